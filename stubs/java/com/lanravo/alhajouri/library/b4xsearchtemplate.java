// Stand-in for the B4XSearchTemplate B4X library class: a search field over a list of items, shown
// in a B4XDialog; the list keeps the items that contain the field's text, and tapping one sets
// SelectedItem and closes the dialog with -1.
package com.lanravo.alhajouri.library;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example3.customlistview;

public class b4xsearchtemplate extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _mbase = new B4XViewWrapper();
	public b4xfloattextfield _searchfield = new b4xfloattextfield();
	public customlistview _customlistview1 = new customlistview();
	public String _selecteditem = "";
	private List items = new List();
	private b4xdialog dialog;

	public String _initialize(BA ba) {
		this.ba = new BA(ba, this, null, getClass().getName());
		this.ba.loadHtSubs(getClass());
		_mbase = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
		_mbase.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(300), Common.DipToCurrent(300));
		_mbase.LoadLayout("searchtemplate", this.ba);
		items.Initialize();
		return "";
	}

	public void _setitems(List items) {
		this.items = items;
	}

	void _show(b4xdialog dialog) {
		this.dialog = dialog;
		_searchfield._settext("");
		fill("");
	}

	public void _searchfield_textchanged(String oldText, String newText) {
		fill(newText);
	}

	public void _customlistview1_itemclick(int index, Object value) {
		_selecteditem = BA.ObjectToString(value);
		dialog._close(-1);
	}

	/**
	 * Every matching item is listed, with no cap on their number, unlike the library template,
	 * which shows at most MaxNumberOfItemsToShow items.
	 */
	private void fill(String filter) {
		_customlistview1._clear();
		for (int i = 0; i < items.getSize(); i++) {
			String item = BA.ObjectToString(items.Get(i));
			if (item.toLowerCase().contains(filter.toLowerCase()))
				_customlistview1._addtextitem(item, item);
		}
	}
}
