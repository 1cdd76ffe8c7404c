// Stand-in for the B4XSeekBar B4X library class: a vertical bar with a thumb; touching it sets the
// value by the touch position and raises <event>_ValueChanged(Value).
package com.lanravo.alhajouri.library;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xseekbar extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public int _value, _maxvalue = 100;
	private B4XViewWrapper thumb;
	private Object mCallBack;
	private String mEventName;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = new BA(ba, this, null, getClass().getName());
		mCallBack = callback;
		mEventName = eventName;
		return "";
	}

	/**
	 * The bar is always vertical and reads no designer properties, unlike the library class, which
	 * lays itself out horizontally when wider than tall and takes its range and colours from
	 * Props.
	 */
	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		_mbase.setColor(0x40808080);
		thumb = B4XViewWrapper.XUI.CreatePanel(ba, "");
		thumb.setColor(0xFF808080);
		_mbase.AddView((View) thumb.getObject(), 0, 0, _mbase.getWidth(), Common.DipToCurrent(30));
		((View) base).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				int h = Math.max(1, _mbase.getHeight());
				int value = Math.round(Math.max(0, Math.min(1, e.getY() / h)) * _maxvalue);
				if (value != _value) {
					_value = value;
					_update();
					Common.CallSubNew(ba, mCallBack, mEventName + "_valuechanged", value);
				}
				return true;
			}
		});
		_update();
	}

	/** Moves the thumb to the value. */
	public void _update() {
		if (thumb == null)
			return;
		int room = _mbase.getHeight() - thumb.getHeight();
		thumb.SetLayoutAnimated(0, 0, _maxvalue == 0 ? 0 : room * _value / _maxvalue, _mbase.getWidth(), thumb.getHeight());
	}
}
