// Stand-in for the AS_BottomActionMenu B4X library class: a row of items (icon and text) that rises
// from the bottom of the parent; tapping an item hides it and raises <event>_ItemClick(Index, Value).
package com.lanravo.alhajouri.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class as_bottomactionmenu extends B4AClass.ImplB4AClass {
	public Object _tag;
	private final _asbottomactionmenu_itemproperties itemProperties = new _asbottomactionmenu_itemproperties();
	private B4XViewWrapper parent, overlay, row;
	private int color = 0xFFFFFFFF, count;
	private boolean open;
	private Object mCallBack;
	private String mEventName;

	public static class _asbottomactionmenu_itemproperties {
		public int TextColor = 0xFF000000;
		public float Width = 100;
		public B4XViewWrapper.B4XFont xFont = new B4XViewWrapper.B4XFont();
	}

	public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent) {
		_hidepicker();
		this.ba = new BA(ba, this, null, getClass().getName());
		mCallBack = callback;
		mEventName = eventName;
		this.parent = parent;
		count = 0;
		row = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
		return "";
	}

	public _asbottomactionmenu_itemproperties _getitemproperties() {
		return itemProperties;
	}

	public void _setcolor(int color) {
		this.color = color;
	}

	public boolean _getisopen() {
		return open;
	}

	/** The text drawn in the icon font (Material Icons or FontAwesome) at the size, as a bitmap. */
	public B4XViewWrapper.B4XBitmapWrapper _fonttobitmap(String text, boolean materialIcons, float size, int color) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(materialIcons ? TypefaceWrapper.getMATERIALICONS() : B4XViewWrapper.XUI.CreateFontAwesome(size).ToNativeFont().getObject());
		p.setTextSize(size * Common.density());
		p.setColor(color);
		int s = Math.max(1, (int) (size * Common.density() * 1.2f));
		Bitmap b = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawText(text, 0, s * 0.85f, p);
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), b);
	}

	public void _additem(String text, B4XViewWrapper.B4XBitmapWrapper icon, final Object value) {
		final int index = count++;
		int w = (int) itemProperties.Width, h = Common.DipToCurrent(80), iconSize = Common.DipToCurrent(36);
		B4XViewWrapper item = B4XViewWrapper.XUI.CreatePanel(ba, "");
		ImageView iv = new ImageView(BA.activity);
		iv.setImageBitmap(icon.getObject());
		item.AddView(iv, (w - iconSize) / 2, Common.DipToCurrent(8), iconSize, iconSize);
		B4XViewWrapper lbl = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new TextView(BA.activity));
		lbl.setText(text);
		lbl.setFont(itemProperties.xFont);
		lbl.setTextColor(itemProperties.TextColor);
		lbl.SetTextAlignment("TOP", "CENTER");
		item.AddView((View) lbl.getObject(), 0, iconSize + Common.DipToCurrent(10), w, h - iconSize - Common.DipToCurrent(10));
		((View) item.getObject()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_hidepicker();
				Common.CallSubNew(ba, mCallBack, mEventName + "_itemclick", index, value);
			}
		});
		row.AddView((View) item.getObject(), index * w, 0, w, h);
	}

	public void _showpicker() {
		int h = Common.DipToCurrent(80);
		overlay = B4XViewWrapper.XUI.CreatePanel(ba, "");
		overlay.setColor(0x66000000);
		((View) overlay.getObject()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_hidepicker();
			}
		});
		parent.AddView((View) overlay.getObject(), 0, 0, parent.getWidth(), parent.getHeight());
		HorizontalScrollView sv = new HorizontalScrollView(BA.activity);
		sv.setBackgroundColor(color);
		sv.addView((View) row.getObject(), new android.widget.FrameLayout.LayoutParams((int) (count * itemProperties.Width), h));
		overlay.AddView(sv, 0, parent.getHeight() - h, parent.getWidth(), h);
		open = true;
	}

	public void _hidepicker() {
		if (!open)
			return;
		View o = (View) overlay.getObject();
		((android.view.ViewGroup) o.getParent()).removeView(o);
		((android.view.ViewGroup) ((View) row.getObject()).getParent()).removeView((View) row.getObject());
		open = false;
	}
}
