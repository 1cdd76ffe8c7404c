// Stand-in for the BCToast B4X library class: a panel with a text over the parent that hides itself
// after a few seconds.
package com.lanravo.alhajouri.library;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctoast extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _pnl = new B4XViewWrapper();
	public _bblabel _bb1 = new _bblabel();
	public int _verticalcenterpercentage = 80;
	public int _defaulttextcolor = 0xFFFFFFFF;
	private B4XViewWrapper parent;
	private int shown;

	/** The text engine's label settings that the toast uses. */
	public static class _bblabel {
		public boolean _rtl, _wordwrap;
		public _bcparsedata _parsedata = new _bcparsedata();
	}

	public static class _bcparsedata {
		public B4XViewWrapper.B4XFont DefaultFont = new B4XViewWrapper.B4XFont();
	}

	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = new BA(ba, this, null, getClass().getName());
		this.parent = parent;
		_pnl = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
		_pnl.setColor(0xDD000000);
		return "";
	}

	public void _show(String text) {
		View p = (View) _pnl.getObject();
		if (p.getParent() != null)
			((android.view.ViewGroup) p.getParent()).removeView(p);
		((android.view.ViewGroup) p).removeAllViews();
		TextView t = new TextView(BA.activity);
		B4XViewWrapper tw = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), t);
		// The text is set as it is, so BBCode tags show literally, unlike the library class, which
		// renders them through its text engine.
		tw.setText(text);
		tw.setFont(_bb1._parsedata.DefaultFont);
		tw.setTextColor(_defaulttextcolor);
		tw.SetTextAlignment("CENTER", _bb1._rtl ? "RIGHT" : "LEFT");
		t.setSingleLine(!_bb1._wordwrap);
		int w = parent.getWidth() * 9 / 10, h = Common.DipToCurrent(60);
		_pnl.AddView(t, Common.DipToCurrent(8), 0, w - Common.DipToCurrent(16), h);
		parent.AddView(p, (parent.getWidth() - w) / 2, parent.getHeight() * _verticalcenterpercentage / 100 - h / 2, w, h);
		final int id = ++shown;
		BA.post(new Runnable() {
			public void run() {
				if (id == shown && p.getParent() != null)
					((android.view.ViewGroup) p.getParent()).removeView(p);
			}
		}, 3000);
	}
}
