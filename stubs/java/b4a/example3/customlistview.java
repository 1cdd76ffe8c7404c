// Stand-in for the xCustomListView B4X library class. Its base view in the layout is a ScrollView
// (a vertical list) or a HorizontalScrollView (a horizontal one) holding the items' panel; raises
// <event>_ItemClick(Index, Value) and <event>_VisibleRangeChanged(FirstIndex, LastIndex).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _sv = new B4XViewWrapper();
	public int _defaulttextcolor = 0xFFFFFFFF;
	public int _defaulttextbackgroundcolor = 0xFF464646;
	private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();
	private AbsoluteLayout inner;
	private boolean horizontal, rangeCheckPosted;
	private int firstVisible = -1, lastVisible = -1;
	private Object mCallBack;
	private String mEventName;

	public static class _clvitem {
		public B4XViewWrapper Panel;
		public Object Value;
		int offset, size;
	}

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = new BA(ba, this, null, getClass().getName());
		mCallBack = callback;
		mEventName = eventName;
		return "";
	}

	/**
	 * The base must already be the scroll view, whereas xCustomListView gets a base panel and adds
	 * its own scroll view to it. The lbl and props arguments are ignored, so designer settings
	 * such as divider size and pressed color have no effect.
	 */
	public void _designercreateview(Object base, LabelWrapper lbl, Map props) {
		ViewGroup sv = (ViewGroup) base;
		horizontal = sv instanceof HorizontalScrollView;
		_sv = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
		inner = new AbsoluteLayout(BA.activity);
		sv.addView(inner, new FrameLayout.LayoutParams(_sv.getWidth(), _sv.getHeight()));
		sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
				checkRangeLater();
			}
		});
	}

	/**
	 * Returns the scroll view itself, while xCustomListView returns the base panel that holds its
	 * scroll view.
	 */
	public B4XViewWrapper _getbase() {
		return _sv;
	}

	public B4XViewWrapper _asview() {
		return _sv;
	}

	public int _getsize() {
		return items.size();
	}

	public Object _getvalue(int index) {
		return items.get(index).Value;
	}

	public _clvitem _getrawlistitem(int index) {
		return items.get(index);
	}

	/** The panel that was added for the item. */
	public B4XViewWrapper _getpanel(int index) {
		return items.get(index).Panel.GetView(0);
	}

	public void _clear() {
		items.clear();
		inner.removeAllViews();
		firstVisible = lastVisible = -1;
		layoutItems();
	}

	public void _add(B4XViewWrapper pnl, Object value) {
		_insertat(items.size(), pnl, value);
	}

	public void _insertat(int index, B4XViewWrapper pnl, Object value) {
		final _clvitem item = new _clvitem();
		item.Value = value;
		item.size = horizontal ? pnl.getWidth() : pnl.getHeight();
		item.Panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
		item.Panel.AddView((View) pnl.getObject(), 0, 0, horizontal ? item.size : _sv.getWidth(), horizontal ? _sv.getHeight() : item.size);
		((View) item.Panel.getObject()).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int i = items.indexOf(item);
				Common.CallSubNew(ba, mCallBack, mEventName + "_itemclick", i, item.Value);
			}
		});
		items.add(index, item);
		inner.addView((View) item.Panel.getObject());
		layoutItems();
	}

	/** A panel holding a label with the text, as tall as the text needs. */
	public void _addtextitem(Object text, Object value) {
		TextView t = new TextView(BA.activity);
		t.setText(BA.ObjectToCharSequence(text));
		t.setTextColor(_defaulttextcolor);
		t.setBackgroundColor(_defaulttextbackgroundcolor);
		t.setPadding(Common.DipToCurrent(10), 0, Common.DipToCurrent(10), 0);
		t.setGravity(android.view.Gravity.CENTER_VERTICAL);
		int width = _sv.getWidth();
		t.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		int height = Math.max(Common.DipToCurrent(60), t.getMeasuredHeight() + Common.DipToCurrent(10));
		B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
		p.SetLayoutAnimated(0, 0, 0, width, height);
		p.AddView(t, 0, 0, width, height);
		_add(p, value);
	}

	/**
	 * Items are packed edge to edge with no divider between them, unlike xCustomListView, which
	 * leaves a divider gap of the designer's size.
	 */
	private void layoutItems() {
		int offset = 0;
		for (_clvitem it : items) {
			it.offset = offset;
			if (horizontal)
				it.Panel.SetLayoutAnimated(0, offset, 0, it.size, _sv.getHeight());
			else
				it.Panel.SetLayoutAnimated(0, 0, offset, _sv.getWidth(), it.size);
			offset += it.size;
		}
		inner.setLayoutParams(new FrameLayout.LayoutParams(horizontal ? Math.max(offset, _sv.getWidth()) : _sv.getWidth(),
				horizontal ? _sv.getHeight() : Math.max(offset, _sv.getHeight())));
		checkRangeLater();
	}

	/** Raises VisibleRangeChanged again for the items in view. */
	public void _refresh() {
		firstVisible = lastVisible = -1;
		checkRangeLater();
	}

	private void checkRangeLater() {
		if (rangeCheckPosted)
			return;
		rangeCheckPosted = true;
		BA.post(new Runnable() {
			public void run() {
				rangeCheckPosted = false;
				checkRange();
			}
		}, 0);
	}

	/** Raises VisibleRangeChanged when the items in view are not those of the last time. */
	private void checkRange() {
		if (items.isEmpty())
			return;
		View sv = (View) _sv.getObject();
		int start = horizontal ? sv.getScrollX() : sv.getScrollY();
		int end = start + (horizontal ? _sv.getWidth() : _sv.getHeight());
		int first = -1, last = -1;
		for (int i = 0; i < items.size(); i++) {
			_clvitem it = items.get(i);
			if (it.offset + it.size > start && it.offset < end) {
				if (first == -1)
					first = i;
				last = i;
			}
		}
		if (first == -1 || (first == firstVisible && last == lastVisible))
			return;
		firstVisible = first;
		lastVisible = last;
		Common.CallSubNew(ba, mCallBack, mEventName + "_visiblerangechanged", first, last);
	}
}
