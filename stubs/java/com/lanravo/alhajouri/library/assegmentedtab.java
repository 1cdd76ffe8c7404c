// Stand-in for the ASSegmentedTab B4X library class: tabs side by side over a selection panel that
// moves behind the chosen one; tapping a tab raises <event>_TabChanged(Index).
package com.lanravo.alhajouri.library;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class assegmentedtab extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	private final _asegmentedtab_itemtextproperties textProperties = new _asegmentedtab_itemtextproperties();
	private B4XViewWrapper selection, background;
	private int selected;
	private Object mCallBack;
	private String mEventName;

	public static class _asegmentedtab_itemtextproperties {
		public B4XViewWrapper.B4XFont TextFont = new B4XViewWrapper.B4XFont();
		public int TextColor = 0xFFFFFFFF;
	}

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = new BA(ba, this, null, getClass().getName());
		mCallBack = callback;
		mEventName = eventName;
		return "";
	}

	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		selection = B4XViewWrapper.XUI.CreatePanel(ba, "");
		_mbase.AddView((View) selection.getObject(), 0, 0, 0, _mbase.getHeight());
		background = B4XViewWrapper.XUI.CreatePanel(ba, "");
		_mbase.AddView((View) background.getObject(), 0, 0, _mbase.getWidth(), _mbase.getHeight());
	}

	public B4XViewWrapper _getbase() {
		return _mbase;
	}

	public _asegmentedtab_itemtextproperties _getitemtextproperties() {
		return textProperties;
	}

	public B4XViewWrapper _getselectionpanel() {
		return selection;
	}

	/** The panel holding the tabs; each tab is a panel whose first view is its label. */
	public B4XViewWrapper _getbackgroundpanel() {
		return background;
	}

	public void _setcornerradiusselectionpanel(float radius) {
		android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
		android.graphics.drawable.Drawable old = ((View) selection.getObject()).getBackground();
		d.setColor(old instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) old).getColor() : 0);
		d.setCornerRadius(radius);
		((View) selection.getObject()).setBackground(d);
	}

	public void _addtab(String text, B4XViewWrapper.B4XBitmapWrapper icon) {
		final int index = background.getNumberOfViews();
		B4XViewWrapper tab = B4XViewWrapper.XUI.CreatePanel(ba, "");
		B4XViewWrapper lbl = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new TextView(BA.activity));
		lbl.setText(text);
		lbl.setFont(textProperties.TextFont);
		lbl.setTextColor(textProperties.TextColor);
		lbl.SetTextAlignment("CENTER", "CENTER");
		tab.AddView((View) lbl.getObject(), 0, 0, 0, _mbase.getHeight());
		((View) tab.getObject()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selected = index;
				layout();
				Common.CallSubNew(ba, mCallBack, mEventName + "_tabchanged", index);
			}
		});
		background.AddView((View) tab.getObject(), 0, 0, 0, _mbase.getHeight());
		layout();
	}

	/** Tabs share the width; the selection panel sits behind the chosen tab. */
	private void layout() {
		int n = background.getNumberOfViews(), w = _mbase.getWidth() / Math.max(1, n), h = _mbase.getHeight();
		for (int i = 0; i < n; i++) {
			B4XViewWrapper tab = background.GetView(i);
			tab.SetLayoutAnimated(0, _mbase.getWidth() - (i + 1) * w, 0, w, h);
			tab.GetView(0).SetLayoutAnimated(0, 0, 0, w, h);
		}
		selection.SetLayoutAnimated(0, _mbase.getWidth() - (selected + 1) * w, 0, w, h);
	}
}
