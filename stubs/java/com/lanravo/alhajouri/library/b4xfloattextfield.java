// Stand-in for the B4XFloatTextField B4X library class: an EditText with a hint label, an accept
// (V) label and a clear label; raises <event>_TextChanged(Old, New) and <event>_EnterPressed.
package com.lanravo.alhajouri.library;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xfloattextfield extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public B4XViewWrapper _lblv = new B4XViewWrapper();
	public B4XViewWrapper _lblclear = new B4XViewWrapper();
	public B4XViewWrapper.B4XFont _hintfont = B4XViewWrapper.XUI.CreateFont(Typeface.DEFAULT, 14);
	public String _hinttext = "";
	public float _smalllabeltextsize = 12, _largelabeltextsize = 14;
	public int _hintlabelsmalloffsetx, _hintlabelsmalloffsety, _hintlabellargeoffsetx;
	public int _nonfocusedhintcolor = 0xFF808080;
	private EditText et;
	private TextView hint;
	private Object mCallBack;
	private String mEventName;

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = new BA(ba, this, null, getClass().getName());
		mCallBack = callback;
		mEventName = eventName;
		return "";
	}

	/**
	 * The props argument is ignored in this stub, so designer property settings have no effect,
	 * unlike B4XFloatTextField, which reads its settings from them.
	 */
	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		int w = _mbase.getWidth(), h = _mbase.getHeight(), side = Common.DipToCurrent(30);
		_hinttext = lbl.getObject().getText().toString();
		et = new EditText(BA.activity);
		et.setSingleLine(true);
		et.setImeOptions(EditorInfo.IME_ACTION_DONE);
		_mbase.AddView(et, 0, 0, w, h);
		hint = new TextView(BA.activity);
		_mbase.AddView(hint, 0, 0, w, h);
		_lblv = label("\u2713", w - 2 * side, side, h);
		_lblclear = label("\u2715", w - side, side, h);
		((View) _lblv.getObject()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Common.CallSubNew(ba, mCallBack, mEventName + "_enterpressed");
			}
		});
		((View) _lblclear.getObject()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				_settext("");
			}
		});
		et.addTextChangedListener(new TextWatcher() {
			String old = "";

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				_update();
				Common.CallSubNew(ba, mCallBack, mEventName + "_textchanged", old, s.toString());
			}
		});
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
				Common.CallSubNew(ba, mCallBack, mEventName + "_enterpressed");
				return true;
			}
		});
		_update();
	}

	private B4XViewWrapper label(String text, int left, int width, int height) {
		TextView t = new TextView(BA.activity);
		t.setText(text);
		t.setGravity(android.view.Gravity.CENTER);
		_mbase.AddView(t, left, 0, width, height);
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), t);
	}

	public String _gettext() {
		return et.getText().toString();
	}

	public void _settext(String text) {
		et.setText(text);
	}

	public B4XViewWrapper _gettextfield() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), et);
	}

	/** The hint is large inside an empty field and small above the text once there is text. */
	public void _update() {
		// Only the text decides the hint's state here, and focus plays no part. An empty field
		// that has focus keeps the large hint in the non-focused color. B4XFloatTextField instead
		// floats the hint up and switches to its focused hint color when the field gains focus.
		boolean empty = _gettext().length() == 0;
		hint.setText(_hinttext);
		hint.setTextColor(_nonfocusedhintcolor);
		B4XViewWrapper h = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), hint);
		h.setFont(B4XViewWrapper.XUI.CreateFont2(_hintfont, empty ? _largelabeltextsize : _smalllabeltextsize));
		if (empty)
			h.SetLayoutAnimated(0, _hintlabellargeoffsetx, 0, _mbase.getWidth() - _hintlabellargeoffsetx, _mbase.getHeight());
		else
			h.SetLayoutAnimated(0, _hintlabelsmalloffsetx, _hintlabelsmalloffsety, _mbase.getWidth() - _hintlabelsmalloffsetx, _mbase.getHeight() / 3);
		_lblv.setVisible(!empty);
		_lblclear.setVisible(!empty);
	}
}
