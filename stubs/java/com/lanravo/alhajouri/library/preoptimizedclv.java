// Stand-in for the PreoptimizedCLV B4X library class: adds empty items to a CustomListView, hands
// the owner the indices whose content is still to be built as they come into view, and shows a
// seek bar beside the list whose drag raises <event>_HintRequested(Index) and scrolls the list.
package com.lanravo.alhajouri.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example3.customlistview;

import java.util.HashSet;

public class preoptimizedclv extends B4AClass.ImplB4AClass {
	public b4xseekbar _b4xseekbar1 = new b4xseekbar();
	private customlistview clv;
	private final HashSet<Integer> built = new HashSet<Integer>();
	private boolean committed;
	private TextView hint;
	private Object mCallBack;
	private String mEventName;

	public String _initialize(BA ba, Object callback, String eventName, customlistview clv) {
		this.ba = new BA(ba, this, null, getClass().getName());
		this.ba.loadHtSubs(getClass());
		mCallBack = callback;
		mEventName = eventName;
		this.clv = clv;
		B4XViewWrapper base = clv._getbase();
		ViewGroup parent = (ViewGroup) ((View) base.getObject()).getParent();
		int w = Common.DipToCurrent(30);
		B4XViewWrapper strip = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
		AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent).AddView((View) strip.getObject(), base.getLeft() + base.getWidth() - w, base.getTop(), w, base.getHeight());
		strip.LoadLayout("pclvseekbar", this.ba);
		_b4xseekbar1._mbase.setHeight(base.getHeight());
		hint = new TextView(BA.activity);
		hint.setVisibility(View.GONE);
		hint.setBackgroundColor(0xCC000000);
		hint.setTextColor(0xFFFFFFFF);
		AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent).AddView(hint, base.getLeft(), base.getTop() + base.getHeight() / 2, base.getWidth() - w, Common.DipToCurrent(40));
		return "";
	}

	/** Adds an empty item of the height and colour; its content is built when it comes into view. */
	public void _additem(int height, int color, Object value) {
		if (committed) {
			committed = false;
			built.clear();
		}
		B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
		p.SetLayoutAnimated(0, 0, 0, clv._getbase().getWidth(), height);
		p.setColor(color);
		clv._add(p, value);
	}

	public void _commit() {
		committed = true;
		_b4xseekbar1._maxvalue = Math.max(0, clv._getsize() - 1);
		_b4xseekbar1._value = 0;
		_b4xseekbar1._update();
		clv._refresh();
	}

	/** The indices in the range whose content has not been built yet. */
	public BA.IterableList _visiblerangechanged(int firstIndex, int lastIndex) {
		List l = new List();
		l.Initialize();
		if (!committed)
			return l;
		for (int i = Math.max(0, firstIndex); i <= Math.min(lastIndex, clv._getsize() - 1); i++) {
			if (built.add(i))
				l.Add(i);
		}
		return l;
	}

	public void _b4xseekbar1_valuechanged(int value) {
		if (value < 0 || value >= clv._getsize())
			return;
		Object text = Common.CallSubNew(ba, mCallBack, mEventName + "_hintrequested", value);
		hint.setText(BA.ObjectToCharSequence(text));
		// The hint stays visible after the drag, because nothing here hides it again, unlike the
		// library class, which hides it when the touch ends.
		hint.setVisibility(View.VISIBLE);
		View sv = (View) clv._getbase().getObject();
		int offset = 0;
		for (int i = 0; i < value; i++)
			offset += clv._getrawlistitem(i).Panel.getHeight();
		sv.scrollTo(0, offset);
	}
}
