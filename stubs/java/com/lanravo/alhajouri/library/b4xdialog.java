// Stand-in for the B4XDialog B4X library class: shows a content panel or a template over the parent
// with a title bar and up to three buttons; its Show methods return a resumable sub that completes
// with the answer (-1 yes, -2 no, -3 cancel) when a button is tapped or Close is called.
package com.lanravo.alhajouri.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog extends B4AClass.ImplB4AClass {
	public int _backgroundcolor = 0xFF555555, _bordercolor = 0xFFAAAAAA, _bodytextcolor = 0xFFFFFFFF;
	public int _titlebarcolor = 0xFF0083B8, _titlebartextcolor = 0xFFFFFFFF;
	public int _buttonscolor = 0xFF555555, _buttonstextcolor = 0xFFFFFFFF;
	public String _title = "";
	private B4XViewWrapper parent, overlay;
	private BA.ResumableSub shown;

	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = new BA(ba, this, null, getClass().getName());
		this.parent = parent;
		return "";
	}

	public Object _showtemplate(b4xsearchtemplate template, String yes, String no, String cancel) {
		Object rs = _showcustom(template._mbase, yes, no, cancel);
		template._show(this);
		return rs;
	}

	public Object _showcustom(B4XViewWrapper content, String yes, String no, String cancel) {
		_close(-3);
		int pad = Common.DipToCurrent(4), titleH = _title.length() > 0 ? Common.DipToCurrent(40) : 0;
		int buttonsH = (yes + no + cancel).length() > 0 ? Common.DipToCurrent(45) : 0;
		int w = content.getWidth() + 2 * pad, h = content.getHeight() + titleH + buttonsH + 2 * pad;
		overlay = B4XViewWrapper.XUI.CreatePanel(ba, "");
		overlay.setColor(0x88000000);
		((View) overlay.getObject()).setClickable(true);
		parent.AddView((View) overlay.getObject(), 0, 0, parent.getWidth(), parent.getHeight());
		B4XViewWrapper box = B4XViewWrapper.XUI.CreatePanel(ba, "");
		box.SetColorAndBorder(_backgroundcolor, Common.DipToCurrent(2), _bordercolor, Common.DipToCurrent(5));
		overlay.AddView((View) box.getObject(), (parent.getWidth() - w) / 2, Math.max(0, (parent.getHeight() - h) / 2), w, h);
		if (titleH > 0) {
			B4XViewWrapper t = label(_title, _titlebarcolor, _titlebartextcolor);
			box.AddView((View) t.getObject(), pad, pad, content.getWidth(), titleH);
		}
		View c = (View) content.getObject();
		if (c.getParent() != null)
			((ViewGroup) c.getParent()).removeView(c);
		box.AddView(c, pad, pad + titleH, content.getWidth(), content.getHeight());
		String[] texts = {yes, no, cancel};
		int[] answers = {-1, -2, -3};
		int x = w - pad, bw = Common.DipToCurrent(80);
		for (int i = 0; i < 3; i++) {
			if (texts[i].length() == 0)
				continue;
			final int answer = answers[i];
			B4XViewWrapper b = label(texts[i], _buttonscolor, _buttonstextcolor);
			((View) b.getObject()).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					_close(answer);
				}
			});
			x -= bw + pad;
			box.AddView((View) b.getObject(), x, h - buttonsH, bw, buttonsH - pad);
		}
		shown = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
			}
		};
		return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), shown);
	}

	private B4XViewWrapper label(String text, int color, int textColor) {
		B4XViewWrapper l = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new TextView(BA.activity));
		l.setText(text);
		l.setColor(color);
		l.setTextColor(textColor);
		l.SetTextAlignment("CENTER", "CENTER");
		return l;
	}

	/** Hides the dialog and completes its Show with the answer; does nothing when none is shown. */
	public void _close(int result) {
		if (shown == null)
			return;
		View o = (View) overlay.getObject();
		((ViewGroup) o.getParent()).removeView(o);
		BA.ResumableSub s = shown;
		shown = null;
		Common.ReturnFromResumableSub(s, result);
	}
}
