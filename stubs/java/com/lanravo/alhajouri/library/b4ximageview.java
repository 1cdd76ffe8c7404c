// Stand-in for the B4XImageView B4X library class: shows a bitmap in its panel by a resize mode.
package com.lanravo.alhajouri.library;

import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public int _mbackgroundcolor;
	private ImageView iv;
	private String resizeMode = "FIT";

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = new BA(ba, this, null, getClass().getName());
		return "";
	}

	/**
	 * The designer properties are ignored here, so the resize mode and background colour keep
	 * their defaults, unlike the library class, which reads them from Props.
	 */
	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		iv = new ImageView(BA.activity);
		_mbase.AddView(iv, 0, 0, _mbase.getWidth(), _mbase.getHeight());
		update();
	}

	public void _load(String dir, String fileName) {
		iv.setImageBitmap(B4XViewWrapper.XUI.LoadBitmapResize(dir, fileName, 0, 0, true).getObject());
		update();
	}

	/** FILL stretches, FILL_NO_DISTORTIONS crops, NONE centres, FIT fits inside. */
	public void _setresizemode(String mode) {
		resizeMode = mode;
		update();
	}

	private void update() {
		iv.setScaleType(resizeMode.equals("FILL") ? ImageView.ScaleType.FIT_XY
				: resizeMode.equals("FILL_NO_DISTORTIONS") ? ImageView.ScaleType.CENTER_CROP
				: resizeMode.equals("NONE") ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
		iv.setBackgroundColor(_mbackgroundcolor);
	}
}
