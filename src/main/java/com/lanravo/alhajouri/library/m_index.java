/*
 * Drives a B4XPages screen that browses a book's table of contents. The contents are stored as a
 * tree in the header table, where each row points to its Parent and top-level rows have Parent 0.
 * On its first appearance the page opens the book database and lists the top-level headers.
 * Tapping a header lists its children through _show_clv1, and a header with no children opens the
 * pages page after a short pause. The return button and the page close request move back up one
 * level using the parent id kept in callsuball, and close the page at the top. Rows reach the list
 * through a preoptimized list whose visible-range callback builds and styles them, and a search
 * box filters headers by name.
 */
package com.lanravo.alhajouri.library;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Created and wired by the B4XPages framework; _initialize must run before any event handler,
 * since it creates the BA that the resumable subs and callsuball helpers receive.
 */
public class m_index extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by every instance: the first innerInitialize fills it from this class's methods, and
	 * later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public b4ximageview _allback_b4ximageview = null;
	public B4XViewWrapper _top_panel = null;
	public swiftbutton _return_swiftbutton = null;
	public customlistview _clv1 = null;
	public B4XViewWrapper _hint_label = null;
	public b4xfloattextfield _search_b4xfloattextfield = null;
	public swiftbutton _search_swiftbutton = null;
	/**
	 * Colour values copied from the main page as numeric strings; every use parses them with
	 * Double.parseDouble and casts to int, so they must be set in _b4xpage_created before _tools
	 * or any row styling runs.
	 */
	public String _colorprimary = "";
	public String _colorsecondry = "";
	public String _colorsecondrywhite = "";
	public String _colorsecondrywhite2 = "";
	/**
	 * Rebound by each LoadLayout of the row layout in _clv1_visiblerangechanged, so this field and
	 * the row fields below point at the views of the row loaded most recently.
	 */
	public B4XViewWrapper _title_lu_main_clv1_label = null;
	public B4XViewWrapper _back_lu_main_clv1_panel = null;
	public B4XViewWrapper _bottom_panel = null;
	public B4XViewWrapper _namebook_label = null;
	/**
	 * Connection to the per-book database, opened in _loadpage and closed when the page is left at
	 * the top level; every header query here goes through it.
	 */
	public SQL _sql = null;
	/**
	 * Row count of the latest _show_clv1 query; ResumableSub_CLV1_ItemClick reads it to tell
	 * whether a clicked header has children.
	 */
	public int _cursorrowcount = 0;
	/**
	 * Set on the first appearance and cleared by the return handler, so the index reloads each
	 * time the page is reopened.
	 */
	public boolean _loaded = false;
	public preoptimizedclv _pclv = null;
	public bctoast _toast = null;
	public swiftbutton _pdf_swiftbutton = null;
	public B4XViewWrapper _icon_lu_main_clv1_label = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public callsuball _callsuball = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Creates the BA only once per instance, then resets all fields through _class_globals, called
	 * by reflection in shell mode or raised as the class_globals event otherwise.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "com.lanravo.alhajouri.library.m_index");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", m_index.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Value stored with each list item: the header's display name and its Id in the header table;
	 * item clicks, the hint callback and row rendering cast item values back to this type.
	 */
	public static class _rowsearchresultdata_index{
		public boolean IsInitialized;
		public String headerName;
		public int headerId;
		public void Initialize() {
			IsInitialized = true;
			headerName = "";
			headerId = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

	public String  _b4xpage_appear() throws Exception{
		// Load the index only on the first appearance after the page was opened
		if (!_loaded) {
			_loaded = true;
			// Shows the book name held in callsuball before the database is opened and the list
			// filled.
			_namebook_label.setText(BA.ObjectToCharSequence(callsuball._bookname));
			_loadpage();
		}
		return "";
	}

	/**
	 * Runs the return-button logic, then reports false to B4XPages so the framework does not close
	 * the page by itself; _return_swiftbutton_click either moves one level up or closes the page
	 * at the top level.
	 */
	public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * State 0 does all the work and ends with ReturnFromResumableSub, so the wrapper handed back
	 * by the caller is already complete with the value false.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(m_index parent) {
			this.parent = parent;
		}
		m_index parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						this.state = -1;
						parent._return_swiftbutton_click();
						Common.ReturnFromResumableSub(this, false);
						return;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Runs as a resumable sub because the path for a header without children waits before opening
	 * the pages page.
	 */
	public void  _clv1_itemclick(int _index,Object _value) throws Exception{
		ResumableSub_CLV1_ItemClick rsub = new ResumableSub_CLV1_ItemClick(this,_index,_value);
		rsub.resume(ba, null);
	}

	/**
	 * States: 0 loads the clicked header's children and queries its own row, 1 and 3 read the
	 * name, 4 closes the cursor, 5 branches on the child count, 7 and 9 pause and open the pages
	 * page, and 8 records the clicked header as the current parent.
	 */
	public static class ResumableSub_CLV1_ItemClick extends BA.ResumableSub {
		public ResumableSub_CLV1_ItemClick(m_index parent,int _index,Object _value) {
			this.parent = parent;
			this._index = _index;
			this._value = _value;
		}
		m_index parent;
		int _index;
		Object _value;
		_rowsearchresultdata_index _resultvalues = null;
		SQL.ResultSetWrapper _cursor = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						_resultvalues = (_rowsearchresultdata_index)(_value);
						// _show_clv1 runs its own resumable sub synchronously up to its Sleep(0),
						// so _cursorrowcount already holds this header's child count when state 5
						// reads it; with zero children the sibling list stays on screen.
						parent._show_clv1("where Parent="+BA.NumberToString(_resultvalues.headerId));
						callsuball._headerid = _resultvalues.headerId;
						_cursor = new SQL.ResultSetWrapper();
						// Fetches the clicked row itself to publish its Name; if several rows
						// match, the loop through state 3 keeps the last one.
						_cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sql.ExecQuery("SELECT * FROM header where Id="+BA.NumberToString(callsuball._headerid)));
						continue;
					case 1:
						this.state = 4;
						if (_cursor.NextRow()) {
							this.state = 3;
						}
						continue;
					case 3:
						this.state = 1;
						callsuball._headername = _cursor.GetString("Name");
						continue;
					case 4:
						this.state = 5;
						_cursor.Close();
						continue;
					case 5:
						this.state = 8;
						// A header without children opens the pages view
						if (parent._cursorrowcount==0) {
							this.state = 7;
						}
						continue;
					case 7:
						this.state = 8;
						// Stores a one-based position, e.g. the third row (index 2) gives 3.
						callsuball._clv1_index = _index+1;
						// The 200 ms pause resumes in state 9, which returns right after showing
						// the pages page, so state 8 does not run on this path and _headerparent
						// keeps the parent of the list still shown.
						Common.Sleep(ba,this,200);
						this.state = 9;
						return;
					case 8:
						this.state = -1;
						// Reached only when the header has children: the list now shows them, so
						// the return button's lookup starts from this Id.
						callsuball._headerparent = _resultvalues.headerId;
						continue;
					case 9:
						this.state = 8;
						parent._update_ver();
						b4xpages._showpage(ba,"m_pagesPage");
						return;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Called when the visible range changes; _pclv returns the indices whose panels must be
	 * filled, and each one gets a transparent panel covering the item with the row layout loaded
	 * into it.
	 */
	public String  _clv1_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
		final BA.IterableList group1 = _pclv._visiblerangechanged(_firstindex,_lastindex);
		final int groupLen1 = group1.getSize();
		for (int index1 = 0; index1 < groupLen1; index1++) {
			int _i = (int)(BA.ObjectToNumber(group1.Get(index1)));
			customlistview._clvitem _item = _clv1._getrawlistitem(_i);
			B4XViewWrapper _pnl = B4XViewWrapper.XUI.CreatePanel(ba, "");
			_item.Panel.AddView((View) _pnl.getObject(), 0, 0, _item.Panel.getWidth(), _item.Panel.getHeight());
			_pnl.setColor(_xui.Color_Transparent);
			// LoadLayout rebinds the row view fields to this panel's views, so all styling below
			// must follow it and applies to this row only.
			_pnl.LoadLayout("lu_index_clv1", ba);
			_item.Panel.setColor(_xui.Color_Transparent);
			_clv1._asview().SetColorAndBorder(_xui.Color_Transparent, Common.DipToCurrent(0), -1590914, Common.DipToCurrent(0));
			// The border colour is parsed from the numeric string taken from the main page.
			_back_lu_main_clv1_panel.SetColorAndBorder(_xui.Color_Transparent, Common.DipToCurrent(0), (int)(Double.parseDouble(_colorsecondry)), Common.DipToCurrent(0));
			_icon_lu_main_clv1_label.setFont(_xui.CreateFont((Typeface)(callsuball._loadwebfont(ba)), callsuball._fontscalesize(ba,(float) (25))));
			_icon_lu_main_clv1_label.setText(BA.ObjectToCharSequence(Common.Chr(0xfbb0)));
			_icon_lu_main_clv1_label.SetTextAlignment("CENTER","CENTER");
			_icon_lu_main_clv1_label.setTextColor((int)(Double.parseDouble(_colorsecondry)));
			_icon_lu_main_clv1_label.SetColorAndBorder(_xui.Color_Transparent, Common.DipToCurrent(0), (int)(Double.parseDouble(_colorsecondrywhite)), Common.DipToCurrent(0));
			_title_lu_main_clv1_label.SetTextAlignment("CENTER","RIGHT");
			_title_lu_main_clv1_label.setTextColor((int)(Double.parseDouble(_colorsecondry)));
			_title_lu_main_clv1_label.SetColorAndBorder(_xui.Color_Transparent, Common.DipToCurrent(0), (int)(Double.parseDouble(_colorsecondrywhite)), Common.DipToCurrent(0));
			_title_lu_main_clv1_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_manal,callsuball._fontscalesize(ba,(float) (16)),callsuball._fontscalesize(ba,(float) (17))));
			((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _title_lu_main_clv1_label.getObject())).setSingleLine(true);
			((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _title_lu_main_clv1_label.getObject())).setPadding(new int[]{Common.DipToCurrent(0), -Common.DipToCurrent(3), Common.DipToCurrent(0), Common.DipToCurrent(0)});
			((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _title_lu_main_clv1_label.getObject())).setEllipsize("END");
			// The item value is the record built by _createrowsearchresultdata in _show_clv1.
			_rowsearchresultdata_index _rowdata = (_rowsearchresultdata_index) _item.Value;
			_title_lu_main_clv1_label.setText(BA.ObjectToCharSequence(_rowdata.headerName));
			// Leaves the shared _headerid at the Id of the last row filled in this pass.
			callsuball._headerid = _rowdata.headerId;
		}
		return "";
	}

	/**
	 * Resets every field to a fresh, uninitialized wrapper; runs from innerInitialize, before
	 * _b4xpage_created assigns the views.
	 */
	public String  _class_globals() throws Exception{
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_allback_b4ximageview = new b4ximageview();
		_top_panel = new B4XViewWrapper();
		_return_swiftbutton = new swiftbutton();
		_clv1 = new customlistview();
		_hint_label = new B4XViewWrapper();
		_search_b4xfloattextfield = new b4xfloattextfield();
		_search_swiftbutton = new swiftbutton();
		_colorprimary = "";
		_colorsecondry = "";
		_colorsecondrywhite = "";
		_colorsecondrywhite2 = "";
		_title_lu_main_clv1_label = new B4XViewWrapper();
		_back_lu_main_clv1_panel = new B4XViewWrapper();
		_bottom_panel = new B4XViewWrapper();
		_namebook_label = new B4XViewWrapper();
		_sql = new SQL();
		_cursorrowcount = (int) (0);
		_loaded = false;
		_pclv = new preoptimizedclv();
		_toast = new bctoast();
		_pdf_swiftbutton = new swiftbutton();
		_icon_lu_main_clv1_label = new B4XViewWrapper();
		return "";
	}

	public Object  _initialize(BA _ba) throws Exception{
		innerInitialize(_ba);
		return this;
	}

	/**
	 * Callback of _pclv (event prefix PCLV, set in _b4xpage_created): returns the header name of
	 * the item at the given index as its hint text.
	 */
	public Object  _pclv_hintrequested(int _index) throws Exception{
		return ((_rowsearchresultdata_index) _clv1._getvalue(_index)).headerName;
	}

	/**
	 * Shows a fixed notice through the toast helper and does nothing else.
	 */
	public String  _pdf_swiftbutton_click() throws Exception{
		callsuball._toastallfalse(ba,_toast,"سيتم تفعيل هذه الميزة  قريبا ان شاء الله");
		return "";
	}

	/**
	 * Order matters here. The layout fills the view fields, and the colour strings must be copied
	 * from the main page before _tools parses them. _pclv is bound to _clv1 with the PCLV prefix
	 * so its callbacks reach this class, and the background bitmap is loaded at the root's current
	 * size.
	 */
	public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
		_root = _root1;
		_root.SetBitmap(_xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"all_back.jpg",_root.getWidth(),_root.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject());
		_root.LoadLayout("lu_index",ba);
		b4xpages._settitle(ba,this,"فهرس الكتاب");
		_toast._initialize(ba,_root);
		_colorprimary = b4xpages._mainpage(ba)._colorprimary;
		_colorsecondry = b4xpages._mainpage(ba)._colorsecondry;
		_colorsecondrywhite = b4xpages._mainpage(ba)._colorsecondrywhite;
		_colorsecondrywhite2 = b4xpages._mainpage(ba)._colorsecondrywhite2;
		_pclv._initialize(ba,this,"PCLV",_clv1);
		_clv1._asview().setColor(_xui.Color_Transparent);
		_tools();
		return "";
	}

	/**
	 * At the top level (_headerparent 0) the database is closed, the list emptied and _loaded
	 * cleared before the page closes, so the next appearance reloads from scratch.
	 */
	public String  _return_swiftbutton_click() throws Exception{
		SQL.ResultSetWrapper _cursor1 = null;

		// At the top level close the page, otherwise go one level up
		if (callsuball._headerparent==0) {
			_sql.Close();
			_clv1._clear();
			_loaded = anywheresoftware.b4a.keywords.Common.False;
			b4xpages._closepage(ba,this);
			return "";
		}
		// Below the top level, the current parent's own Parent becomes the new level; e.g.
		// _headerparent 12, whose row has Parent 3, becomes 3, and the children of 3 are listed.
		// If no row matches, _headerparent stays the same and that level is listed again.
		_cursor1 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery("SELECT * FROM header where Id="+BA.NumberToString(callsuball._headerparent)));
		while (_cursor1.NextRow()) {
			callsuball._headerparent = (int)(Double.parseDouble(_cursor1.GetString("Parent")));
		}
		_cursor1.Close();
		_show_clv1("where Parent="+BA.NumberToString(callsuball._headerparent));
		return "";
	}

	/**
	 * Initialize first sets default values, and the two arguments then overwrite them.
	 */
	public _rowsearchresultdata_index  _createrowsearchresultdata(String _headername,int _headerid) throws Exception{
		_rowsearchresultdata_index _res = null;
		_res = new _rowsearchresultdata_index();
		_res.Initialize();
		_res.headerName = _headername;
		_res.headerId = _headerid;
		return _res;
	}

	/**
	 * Pressing Enter in the search field acts exactly like the search button.
	 */
	public String  _search_b4xfloattextfield_enterpressed() throws Exception{
		_search_swiftbutton_click();
		return "";
	}

	/**
	 * Keeps the hint label visible only while the field is empty, so it acts as a placeholder; it
	 * reads the field's current text, not the arguments.
	 */
	public String  _search_b4xfloattextfield_textchanged(String _oldtext,String _newtext) throws Exception{
		if (_search_b4xfloattextfield._gettext().equals("")) {
			_hint_label.setVisible(anywheresoftware.b4a.keywords.Common.True);
		}else {
			if (_hint_label.getVisible()==anywheresoftware.b4a.keywords.Common.True) {
				_hint_label.setVisible(anywheresoftware.b4a.keywords.Common.False);
			}
		}
		return "";
	}

	/**
	 * An empty search returns to the top-level headers. Otherwise the typed text, normalized by
	 * _replaces_b4x, goes in as a bound query argument, not joined into the SQL, and the Name
	 * column expression comes from _replaces_sqlite. Searching does not change _headerparent.
	 */
	public String  _search_swiftbutton_click() throws Exception{
		if (_search_b4xfloattextfield._gettext().equals("")) {
			_show_clv1("where Parent=0");
		}else {
			_show_clv1(" where  "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",callsuball._replaces_sqlite(ba,"Name"))+"' || ? || '%'", new String[]{callsuball._replaces_b4x(ba,_search_b4xfloattextfield._gettext())});
		}
		return "";
	}

	/**
	 * Overload for filters that need no bound arguments.
	 */
	public void  _show_clv1(String _where) throws Exception{
		_show_clv1(_where, new String[0]);
	}

	/**
	 * Arguments are stored on the sub before resume so that state 0 can pass them to both queries.
	 */
	private void  _show_clv1(String _where, String[] _args) throws Exception{
		ResumableSub_Show_clv1 rsub = new ResumableSub_Show_clv1(this,_where);
		rsub._args = _args;
		rsub.resume(ba, null);
	}

	/**
	 * Runs the same clause twice, once for the rows and once as count(*), and _where is appended
	 * right after FROM header. So it must start with where, or be empty.
	 */
	public static class ResumableSub_Show_clv1 extends BA.ResumableSub {
		public ResumableSub_Show_clv1(m_index parent,String _where) {
			this.parent = parent;
			this._where = _where;
		}
		m_index parent;
		String _where;
		String[] _args = new String[0];
		SQL.ResultSetWrapper _cursor = null;
		int _numberofmatches = 0;
		String _name = "";
		String _id = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						_cursor = new SQL.ResultSetWrapper();
						_cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sql.ExecQuery2("SELECT * FROM header "+_where, _args));
						_numberofmatches = (int) (0);
						// The count comes back as a string and is parsed; it is stored on the page
						// for ResumableSub_CLV1_ItemClick.
						_numberofmatches = (int)(Double.parseDouble(parent._sql.ExecQuerySingleResult2("SELECT count(*) FROM header "+_where, _args)));
						parent._cursorrowcount = _numberofmatches;
						continue;
					case 1:
						this.state = 4;
						// Keep the current list when the query has no rows
						if (parent._cursorrowcount>0) {
							this.state = 3;
						}
						continue;
					case 3:
						this.state = 4;
						parent._clv1._clear();
						continue;
					case 4:
						this.state = 7;
						if (_cursor.NextRow()) {
							this.state = 6;
						}
						continue;
					case 6:
						this.state = 4;
						_name = _cursor.GetString("Name");
						_id = _cursor.GetString("Id");
						// Each row is 45 dip high, has the primary colour as its background and
						// carries a row record; the Id column is read as a string and parsed, e.g.
						// "17" becomes 17.
						parent._pclv._additem(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),(int)(Double.parseDouble(parent._colorprimary)),(Object)(parent._createrowsearchresultdata(_name,(int)(Double.parseDouble(_id)))));
						continue;
					case 7:
						this.state = -1;
						// Commit hands the items to _pclv; Sleep(0) lets the message queue run
						// once before state 8 hides and refreshes the seek bar.
						parent._pclv._commit();
						anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
						this.state = 8;
						return;
					case 8:
						this.state = -1;
						parent._pclv._b4xseekbar1._mbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
						parent._pclv._b4xseekbar1._update();
						// The cursor is closed only after the pause, when the sub resumes.
						_cursor.Close();
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Styles the fixed views of the page layout; it must run after LoadLayout and after the colour
	 * strings are set, because every colour here is parsed from them.
	 */
	public String  _tools() throws Exception{
		GradientDrawable _gg = null;
		B4XViewWrapper.B4XFont _icon_fontawesome_light = null;
		_gg = new GradientDrawable();
		// Right-to-left gradient from the secondary colour to the second light variant, with 6 dip
		// corners, used as the bottom panel's background.
		_gg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"RIGHT_LEFT"),new int[]{(int)(Double.parseDouble(_colorsecondry)),(int)(Double.parseDouble(_colorsecondrywhite2))});
		_gg.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
		((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _bottom_panel.getObject())).setBackground(_gg.getObject());
		callsuball._setfloattextfield(ba,_search_b4xfloattextfield);
		_top_panel.SetColorAndBorder((int)(Double.parseDouble(_colorsecondrywhite)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int)(Double.parseDouble(_colorsecondry)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
		_hint_label.setText(BA.ObjectToCharSequence("بحث في الفهرس"));
		_hint_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,callsuball._fontscalesize(ba,(float) (14)),callsuball._fontscalesize(ba,(float) (14))));
		_hint_label.setTextColor((int)(Double.parseDouble(_colorsecondry)));
		_hint_label.SetColorAndBorder(_xui.Color_Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int)(Double.parseDouble(_colorsecondry)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
		_hint_label.SetTextAlignment("CENTER","CENTER");
		_namebook_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_jazeel,callsuball._fontscalesize(ba,(float) (15)),callsuball._fontscalesize(ba,(float) (15))));
		_namebook_label.setTextColor((int)(Double.parseDouble(_colorsecondry)));
		_namebook_label.SetColorAndBorder((int)(Double.parseDouble(_colorsecondrywhite2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int)(Double.parseDouble(_colorsecondry)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
		_namebook_label.SetTextAlignment("TOP","CENTER");
		_search_b4xfloattextfield._gettextfield().setFont(callsuball._createb4xfont(ba,callsuball._fontname_manal,callsuball._fontscalesize(ba,(float) (14)),callsuball._fontscalesize(ba,(float) (14))));
		_search_b4xfloattextfield._gettextfield().SetTextAlignment("CENTER","RIGHT");
		_search_b4xfloattextfield._gettextfield().setTextColor((int)(Double.parseDouble(_colorsecondry)));
		_search_b4xfloattextfield._gettextfield().SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int)(Double.parseDouble(_colorsecondry)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
		_search_b4xfloattextfield._update();
		// Each button gets an icon font, a glyph, colours and 5 dip corners; the shared style
		// helper and _update then apply the changes.
		_search_swiftbutton._xlbl.setFont(_xui.CreateFontAwesome(callsuball._fontscalesize(ba,(float) (18))));
		_search_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf002))));
		_search_swiftbutton._xlbl.SetTextAlignment("CENTER","CENTER");
		_search_swiftbutton._setcolors((int)(Double.parseDouble(_colorsecondry)),(int)(Double.parseDouble(_colorsecondry)));
		_search_swiftbutton._xlbl.setTextColor((int)(Double.parseDouble(_colorprimary)));
		_search_swiftbutton._cornersradius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
		callsuball._swiftbutton_style(ba,_search_swiftbutton);
		_search_swiftbutton._update();
		_return_swiftbutton._xlbl.setFont(_xui.CreateFontAwesome(callsuball._fontscalesize(ba,(float) (22))));
		_return_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf064))));
		_return_swiftbutton._xlbl.SetTextAlignment("CENTER","CENTER");
		_return_swiftbutton._setcolors((int)(Double.parseDouble(_colorsecondrywhite)),(int)(Double.parseDouble(_colorsecondrywhite)));
		_return_swiftbutton._xlbl.setTextColor((int)(Double.parseDouble(_colorprimary)));
		_return_swiftbutton._cornersradius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
		callsuball._swiftbutton_style(ba,_return_swiftbutton);
		_return_swiftbutton._update();
		// The PDF button uses the web font from callsuball at a scaled size of 28, not
		// FontAwesome.
		_icon_fontawesome_light = _xui.CreateFont((Typeface)(callsuball._loadwebfont(ba)),callsuball._fontscalesize(ba,(float) (28)));
		_pdf_swiftbutton._xlbl.setFont(_icon_fontawesome_light);
		_pdf_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf225))));
		_pdf_swiftbutton._xlbl.SetTextAlignment("CENTER","CENTER");
		_pdf_swiftbutton._setcolors((int)(Double.parseDouble(_colorsecondrywhite)),(int)(Double.parseDouble(_colorsecondrywhite)));
		_pdf_swiftbutton._xlbl.SetColorAndBorder((int)(Double.parseDouble(_colorsecondrywhite)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int)(Double.parseDouble(_colorprimary)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
		_pdf_swiftbutton._xlbl.setTextColor((int)(Double.parseDouble(_colorprimary)));
		_pdf_swiftbutton._cornersradius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
		callsuball._swiftbutton_style(ba,_pdf_swiftbutton);
		_pdf_swiftbutton._update();
		// Shows the same asset as the root bitmap, filling the image view.
		_allback_b4ximageview._load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"all_back.jpg");
		_allback_b4ximageview._setresizemode("FILL");
		return "";
	}

	/**
	 * Opens the catalog database in a new connection on each call, checks the current book's Ver
	 * and closes the connection at the end.
	 */
	public String  _update_ver() throws Exception{
		SQL _sql1 = null;
		_sql1 = new SQL();
		if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
			_sql1.Initialize(callsuball._dir,callsuball._db_namecat,anywheresoftware.b4a.keywords.Common.False);
		}
		// Books still at version 1 get their footnote markup migrated once
		if ((int)(Double.parseDouble(_sql1.ExecQuerySingleResult("SELECT Ver FROM Book where Id ="+BA.NumberToString(callsuball._bookid))))==1) {
			try {
				// Both edits run on the book database through _sql, so _loadpage must have opened
				// it. Ver becomes 2 only if both succeed; any failure is logged and leaves Ver at
				// 1, so a later call tries again.
				_sql.ExecQuerySingleResult("UPDATE details SET Text = REPLACE(Text, '<div id=ftn', '<div id=_ftn') WHERE Text LIKE '%<div id=ftn%'");
				_sql.ExecQuerySingleResult("UPDATE details SET Text = REPLACE(Text, '<hr align=\"right\" size=\"1\" width=\"70%\" style=\"border: none; border-top: 2px solid var(--Buni); margin-right: 0px;>\"', '') WHERE Text LIKE '%<hr%'");
				_sql1.ExecQuerySingleResult("UPDATE Book SET Ver =2 where Id ="+BA.NumberToString(callsuball._bookid));
				anywheresoftware.b4a.keywords.Common.LogImpl("22818080","تم تحديث قاعدة البيانات بنجاح!",0);
			}
			catch (Exception e5) {
				ba.setLastException(e5);
				anywheresoftware.b4a.keywords.Common.LogImpl("22818082",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
			}
		}
		_sql1.Close();
		return "";
	}

	/**
	 * Makes sure the book database file exists in callsuball._dir and is open, then lists the
	 * top-level headers.
	 */
	public String  _loadpage() throws Exception{
		// Copy the bundled book database on first use
		if (File.Exists(callsuball._dir,callsuball._db_namebook)==anywheresoftware.b4a.keywords.Common.False) {
			File.Copy(File.getDirAssets(),callsuball._db_namebook,callsuball._dir,callsuball._db_namebook);
		}
		// Skips reopening while the connection is still open from an earlier call.
		if (_sql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
			_sql.Initialize(callsuball._dir,callsuball._db_namebook,anywheresoftware.b4a.keywords.Common.False);
		}
		_show_clv1("where Parent=0");
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}
}
