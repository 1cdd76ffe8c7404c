// Stand-in for the SwiftButton B4X library class: a panel with a label, in the primary colour and
// the secondary one while pressed, that raises <event>_Click.
package com.lanravo.alhajouri.library;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class swiftbutton extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public B4XViewWrapper _xlbl = new B4XViewWrapper();
	public int _cornersradius;
	private int primaryColor = 0xFF3F51B5, secondaryColor = 0xFF303F9F;
	private Object mCallBack;
	private String mEventName;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = new BA(ba, this, null, getClass().getName());
		mCallBack = callback;
		mEventName = eventName;
		return "";
	}

	/**
	 * Designer properties are ignored and the button is flat, showing the secondary colour only
	 * while pressed, unlike the library class, which draws the secondary colour as a raised side
	 * and reads its colours from Props.
	 */
	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		_xlbl = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject());
		_mbase.AddView(lbl.getObject(), 0, 0, _mbase.getWidth(), _mbase.getHeight());
		((View) base).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Common.CallSubNew(ba, mCallBack, mEventName + "_click");
			}
		});
		_update();
	}

	public void _setcolors(int primary, int secondary) {
		primaryColor = primary;
		secondaryColor = secondary;
		_update();
	}

	public void _update() {
		if (!_mbase.IsInitialized())
			return;
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] {android.R.attr.state_pressed}, shape(secondaryColor));
		d.addState(new int[0], shape(primaryColor));
		((View) _mbase.getObject()).setBackground(d);
		_xlbl.SetLayoutAnimated(0, 0, 0, _mbase.getWidth(), _mbase.getHeight());
	}

	private GradientDrawable shape(int color) {
		GradientDrawable g = new GradientDrawable();
		g.setColor(color);
		g.setCornerRadius(_cornersradius);
		return g;
	}
}
