/*
 * Runs the library's search page: the user picks a scope on a three-tab control (all books, one
 * category, or one book), types text, and the search walks the matching rows of the category
 * database's Book table. For each book it opens that book's own SQLite file, named from the book's
 * Id and IdCat, and adds one result row per matching details record. The result list builds each
 * row's layout only when the row scrolls into view. Tapping a result copies its fields into shared
 * callsuball globals and opens another page. _indexassegmentedtab1 and _searchtemplateselecteditem
 * are set by the tab handler and read by the search. callsuball._db_namebook must be set before
 * _sqlbook opens it.
 */
package com.lanravo.alhajouri.library;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class whose B4XViewWrapper fields are bound to views when a layout is loaded. Their values
 * change each time a row layout is loaded into the list.
 */
public class m_find extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by every instance. It is filled only by the first innerInitialize that finds it null,
	 * and later instances reuse it.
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
	 * Colours are kept as numeric strings copied from the main page. Each use parses them with
	 * Double.parseDouble and casts to int, so a non-numeric value throws at the first styling
	 * call.
	 */
	public String _colorprimary = "";
	public String _colorsecondry = "";
	public String _colorsecondrywhite = "";
	public String _colorsecondrywhite2 = "";
	public B4XViewWrapper _back_lu_main_clv1_panel = null;
	public B4XViewWrapper _bottom_panel = null;
	public B4XViewWrapper _namebook_label = null;
	/**
	 * The category database is opened once by _loadpage and stays open. The per-book handle below
	 * is reopened by _sqlbook and closed after each book's results are read.
	 */
	public SQL _sqldb_namecat = null;
	public SQL _sqldb_namebook = null;
	/**
	 * True from the first appearance until the return button resets it. It gates the one-time
	 * _loadpage call.
	 */
	public boolean _loaded = false;
	public assegmentedtab _assegmentedtab1 = null;
	public preoptimizedclv _pclv = null;
	public bctoast _toast = null;
	public B4XViewWrapper _bookname_lu_find_clv1_label = null;
	public B4XViewWrapper _text_lu_find_clv1_label = null;
	public B4XViewWrapper _nulllistlabel = null;
	public b4xsearchtemplate _searchtemplate = null;
	public b4xdialog _dialog = null;
	/**
	 * The search scope: 0 searches all books, 1 one category, 2 one book. It matches the order in
	 * which _tools adds the tabs.
	 */
	public int _indexassegmentedtab1 = 0;
	/**
	 * The category or book name picked in the dialog. The search uses it as the LIKE parameter for
	 * scopes 1 and 2.
	 */
	public String _searchtemplateselecteditem = "";
	public B4XViewWrapper _searchin_label = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public callsuball _callsuball = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Builds the BA context once per instance. It then creates all field objects through
	 * class_globals, calling the method by reflection in shell mode and raising the event
	 * otherwise, so the wrappers exist before any layout or page callback uses them.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.lanravo.alhajouri.library.m_find");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", m_find.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Returns this instance so a caller can initialize and use the object in one expression.
	 */
	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return this;
	}

/**
 * One search hit. headerIndex carries the CountH column, which is the 1-based position of the
 * hit's header, and db_NameBook carries the per-book file name so the next page can reopen the
 * same database.
 */
public static class _rowsearchresultdata_find{
public boolean IsInitialized;
public String BookName;
public int BookId;
public String headerName;
public int headerId;
public String Text;
public String db_NameBook;
public int headerIndex;
/**
 * Resets every field to an empty or zero default and marks the record as initialized.
 */
public void Initialize() {
IsInitialized = true;
BookName = "";
BookId = 0;
headerName = "";
headerId = 0;
Text = "";
db_NameBook = "";
headerIndex = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
}

/**
 * Opens the category database from callsuball._dir with CreateIfNecessary set to false, so the
 * file must already be there. The IsInitialized guard keeps a second call from reopening an open
 * handle.
 */
public String _loadpage() throws Exception{
 if (_sqldb_namecat.IsInitialized()==false) {
        _sqldb_namecat.Initialize(callsuball._dir,callsuball._db_namecat,false);
 }
return "";
}
/**
 * Builds and fills a fresh record. Parameters map one-to-one onto the fields, with _dbnamebook
 * going to db_NameBook and _headerindex to headerIndex.
 */
public _rowsearchresultdata_find _createrowsearchresultdata(String _bookname,int _bookid,String _headername,int _headerid,String _text,String _dbnamebook,int _headerindex) throws Exception{
_rowsearchresultdata_find _val = null;
 _val = new _rowsearchresultdata_find();
 _val.Initialize();
 _val.BookName = _bookname;
 _val.BookId = _bookid;
 _val.headerName = _headername;
 _val.headerId = _headerid;
 _val.Text = _text;
 _val.db_NameBook = _dbnamebook;
 _val.headerIndex = _headerindex;
return _val;
}

/**
 * Raised as PCLV_HintRequested because _pclv was initialized with that prefix. It returns the
 * snippet of the item at the index, and the cast assumes every list value is a row record.
 */
public Object  _pclv_hintrequested(int index) throws Exception{
_rowsearchresultdata_find _item = null;
 _item = (_rowsearchresultdata_find) (_clv1._getvalue(index));
return (_item.Text);
}
/**
 * Publishes the chosen hit through callsuball globals before showing the next page, so that page
 * can read them. _findalltext takes the field's text as it is now, which may differ from the text
 * the search ran with.
 */
public String  _clv1_itemclick(int _index,Object _value) throws Exception{
_rowsearchresultdata_find _item = null;
_item = (_rowsearchresultdata_find)(_value);
callsuball._headerid = _item.headerId;
callsuball._headername = _item.headerName;
callsuball._db_namebook = _item.db_NameBook;
callsuball._clv1_index = _item.headerIndex;
callsuball._bookid = _item.BookId;
callsuball._bookname = _item.BookName;
callsuball._findalltext = _search_b4xfloattextfield._gettext();
b4xpages._showpage(ba,"m_pagesPage");
return "";
}
/**
 * _pclv returns the indexes of rows in the visible range that still need content. Loading the
 * layout onto each new panel rebinds the label fields to that row's views, so the styling and text
 * lines after it affect only the row just built.
 */
public String  _clv1_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
BA.IterableList _l = null;
B4XViewWrapper _p1 = null;
_l = _pclv._visiblerangechanged(_firstindex,_lastindex);
final int _size = _l.getSize();
for (int _i = 0; _i < _size; _i++) {
final int _itemindex = (int)(BA.ObjectToNumber(_l.Get(_i)));
final customlistview._clvitem _cli = _clv1._getrawlistitem(_itemindex);
// each visible item gets a fresh panel holding the row layout
_p1 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_cli.Panel.AddView((View)(_p1.getObject()),0,0,_cli.Panel.getWidth(),_cli.Panel.getHeight());
_p1.setColor(Common.Colors.Transparent);
_p1.LoadLayout("lu_find_clv1",ba);
_cli.Panel.setColor(Common.Colors.Transparent);
_back_lu_main_clv1_panel.SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),Common.DipToCurrent(1),(int)(Double.parseDouble(_colorsecondrywhite2)),Common.DipToCurrent(0));
_text_lu_find_clv1_label.SetColorAndBorder(Common.Colors.Transparent,Common.DipToCurrent(0),(int)(Double.parseDouble(_colorsecondry)),Common.DipToCurrent(0));
_text_lu_find_clv1_label.SetTextAlignment("CENTER","RIGHT");
_text_lu_find_clv1_label.setTextColor((int)(Double.parseDouble(_colorsecondry)));
_bookname_lu_find_clv1_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,callsuball._fontscalesize(ba,(float) (14)),callsuball._fontscalesize(ba,(float) (14))));
_bookname_lu_find_clv1_label.SetColorAndBorder((int)(Double.parseDouble(_colorsecondrywhite2)),Common.DipToCurrent(0),(int)(Double.parseDouble(_colorsecondry)),Common.DipToCurrent(0));
_bookname_lu_find_clv1_label.SetTextAlignment("CENTER","RIGHT");
_bookname_lu_find_clv1_label.setTextColor((int)(Double.parseDouble(_colorprimary)));
((LabelWrapper)AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_bookname_lu_find_clv1_label.getObject()))).setEllipsize("END");
((LabelWrapper)AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_bookname_lu_find_clv1_label.getObject()))).setSingleLine(Common.True);
final _rowsearchresultdata_find _rowdata = (_rowsearchresultdata_find) (_cli.Value);
// Flattens line breaks so the snippet fits one line. For example "a\r\nb" becomes "a  b", with one
// space for each break character.
_text_lu_find_clv1_label.setText(BA.ObjectToCharSequence(_rowdata.Text.replace("\n"," ").replace(BA.ObjectToString(Common.Chr(13))," ").replace(BA.ObjectToString(Common.Chr(10))," ")));
Common.LogImpl("29371701",_rowdata.Text,0);
_bookname_lu_find_clv1_label.setText(BA.ObjectToCharSequence(_rowdata.BookName+" / "+_rowdata.headerName));
// Overwritten for each row built, so after the loop these globals hold the ids of the last row in
// the range.
callsuball._bookid = _rowdata.BookId;
callsuball._headerid = _rowdata.headerId;
 }
return "";
}
/**
 * The Enter key runs exactly the same search as tapping the search button.
 */
public String  _search_b4xfloattextfield_enterpressed() throws Exception{
_search_swiftbutton_click();
return "";
}
/**
 * Shows the hint only while the field is empty and hides it after the first character. The
 * getVisible check skips hiding a label that is already hidden.
 */
public String  _search_b4xfloattextfield_textchanged(String _oldtext,String _newtext) throws Exception{
if (_search_b4xfloattextfield._gettext().equals("")) { 
_hint_label.setVisible(Common.True);
}else if(_hint_label.getVisible()) {
_hint_label.setVisible(Common.False);}
return "";
}

/**
 * Makes sure the per-book database named by callsuball._db_namebook is open. It returns a wrapper
 * that callers WaitFor with "complete", and every path through it finishes with True.
 */
public Common.ResumableSubWrapper  _sqlbook() throws Exception{
ResumableSub_SqlBook rsub = new ResumableSub_SqlBook(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Resumable state machine. Each case sets the next state and breaks back into the loop, and a
 * return suspends or ends the sub.
 */
public static class ResumableSub_SqlBook extends BA.ResumableSub {
public ResumableSub_SqlBook(m_find parent) {
this.parent = parent;
}
m_find parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
// When the handle is still open the whole open step is skipped. The search closes the handle after
// each book, so the next book reaches this branch with a closed handle.
if (parent._sqldb_namebook.IsInitialized()==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
// If the file is already in callsuball._dir the asset copy is skipped, so a file copied earlier is
// not overwritten.
if (File.Exists(callsuball._dir,callsuball._db_namebook)==Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// copy the book database out of the assets on first use
if (File.Exists(File.getDirAssets(),callsuball._db_namebook)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
File.Copy(File.getDirAssets(),callsuball._db_namebook,callsuball._dir,callsuball._db_namebook);
if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 12;
// Opens without creating, so the file must exist by now, either from an earlier run or from the
// asset copy.
parent._sqldb_namebook.Initialize(callsuball._dir,callsuball._db_namebook,Common.False);
if (true) break;

case 12:
this.state = -1;
Common.ReturnFromResumableSub(this,Common.True);
return;
}
}
}
}
/**
 * Applies the page colours to the picker dialog and its search field. It runs just before each
 * showtemplate call. The clear label is moved to the left edge and the other label placed right
 * after it.
 */
public String  _searchtemplatelight() throws Exception{
int _clr = 0;
_clr = (int)(Double.parseDouble(_colorsecondry));
_searchtemplate._searchfield._hinttext = "بحث";
_searchtemplate._searchfield._lblclear.setLeft((int) (0));
_searchtemplate._searchfield._lblv.setLeft(_searchtemplate._searchfield._lblclear.getWidth());
_searchtemplate._searchfield._gettextfield().setTextColor((int)(Double.parseDouble(_colorsecondry)));
_searchtemplate._searchfield._nonfocusedhintcolor = _clr;
_searchtemplate._customlistview1._sv.getScrollViewInnerPanel().setColor(Common.Colors.Transparent);
_searchtemplate._customlistview1._defaulttextbackgroundcolor = Common.Colors.Transparent;
_searchtemplate._customlistview1._defaulttextcolor = _clr;
// The label colours are set only on labels that have been initialized.
if (_searchtemplate._searchfield._lblv.IsInitialized()) { 
_searchtemplate._searchfield._lblv.setTextColor(_clr);}
if (_searchtemplate._searchfield._lblclear.IsInitialized()) { 
_searchtemplate._searchfield._lblclear.setTextColor(_clr);}
_dialog._backgroundcolor = (int)(Double.parseDouble(_colorprimary));
_searchtemplate._customlistview1._sv.setColor(_dialog._backgroundcolor);
_dialog._buttonscolor = (int)(Double.parseDouble(_colorsecondry));
_dialog._bordercolor = (int)(Double.parseDouble(_colorsecondry));
_dialog._buttonstextcolor = (int)(Double.parseDouble(_colorprimary));
_dialog._titlebarcolor = (int)(Double.parseDouble(_colorsecondrywhite));
// Makes the search field redraw with the hint and colours set above.
_searchtemplate._searchfield._update();
return "";
}

/**
 * One-time styling, called at the end of b4xpage_created after the layout has bound the views and
 * the colours have been copied. It also adds the three scope tabs and prepares the hidden "no
 * results" label.
 */
public String  _tools() throws Exception{
CSBuilder _logo = null;
final GradientDrawable _shaper = new GradientDrawable();
// Horizontal gradient from colorsecondry to colorsecondrywhite2 with 6 dip rounded corners, used
// as the bottom panel's background.
_shaper.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"RIGHT_LEFT"),new int[]{(int)(Double.parseDouble(_colorsecondry)),(int)(Double.parseDouble(_colorsecondrywhite2))});
_shaper.setCornerRadius((float) (Common.DipToCurrent(6)));
((PanelWrapper)AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_bottom_panel.getObject()))).setBackground((android.graphics.drawable.Drawable)(_shaper.getObject()));
callsuball._setfloattextfield(ba,_search_b4xfloattextfield);
_top_panel.SetColorAndBorder((int)(Double.parseDouble(_colorsecondrywhite)),Common.DipToCurrent(0),(int)(Double.parseDouble(_colorsecondry)),Common.DipToCurrent(0));
_hint_label.setText(BA.ObjectToCharSequence("بحث في المحتوى"));
_hint_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,callsuball._fontscalesize(ba,(float) (14)),callsuball._fontscalesize(ba,(float) (14))));
_hint_label.setTextColor((int)(Double.parseDouble(_colorsecondry)));
_hint_label.SetColorAndBorder(Common.Colors.Transparent,Common.DipToCurrent(0),(int)(Double.parseDouble(_colorsecondry)),Common.DipToCurrent(5));
_hint_label.SetTextAlignment("CENTER","CENTER");
_searchin_label.setText(BA.ObjectToCharSequence(""));
_searchin_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,callsuball._fontscalesize(ba,(float) (14)),callsuball._fontscalesize(ba,(float) (14))));
_searchin_label.setTextColor((int)(Double.parseDouble(_colorprimary)));
_searchin_label.SetColorAndBorder(Common.Colors.Transparent,Common.DipToCurrent(0),(int)(Double.parseDouble(_colorsecondry)),Common.DipToCurrent(5));
_searchin_label.SetTextAlignment("CENTER","CENTER");
((LabelWrapper)AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_searchin_label.getObject()))).setSingleLine(Common.True);
((LabelWrapper)AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_searchin_label.getObject()))).setEllipsize("END");
_namebook_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_jazeel,callsuball._fontscalesize(ba,(float) (14)),callsuball._fontscalesize(ba,(float) (14))));
_namebook_label.setTextColor((int)(Double.parseDouble(_colorsecondry)));
_namebook_label.SetColorAndBorder((int)(Double.parseDouble(_colorsecondrywhite2)),Common.DipToCurrent(0),(int)(Double.parseDouble(_colorsecondry)),Common.DipToCurrent(0));
_namebook_label.SetTextAlignment("CENTER","CENTER");
_search_b4xfloattextfield._gettextfield().setFont(callsuball._createb4xfont(ba,callsuball._fontname_manal,callsuball._fontscalesize(ba,(float) (14)),callsuball._fontscalesize(ba,(float) (14))));
_search_b4xfloattextfield._gettextfield().SetTextAlignment("CENTER","RIGHT");
_search_b4xfloattextfield._gettextfield().setTextColor((int)(Double.parseDouble(_colorsecondry)));
_search_b4xfloattextfield._gettextfield().SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),Common.DipToCurrent(1),(int)(Double.parseDouble(_colorsecondry)),Common.DipToCurrent(5));
_search_b4xfloattextfield._update();
callsuball._swiftbutton_style(ba,_search_swiftbutton);
_search_swiftbutton._xlbl.setFont(B4XViewWrapper.XUI.CreateFontAwesome(callsuball._fontscalesize(ba,(float) (18))));
// The glyph's code point is parsed from hexadecimal text: "f002" base 16 gives 61442, which is
// drawn in the FontAwesome font set just above.
_search_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(Common.Chr(Common.Bit.ParseInt("f002",(int) (16)))));
_search_swiftbutton._xlbl.SetTextAlignment("CENTER","CENTER");
_search_swiftbutton._setcolors((int)(Double.parseDouble(_colorsecondry)),(int)(Double.parseDouble(_colorsecondry)));
_search_swiftbutton._xlbl.setTextColor((int)(Double.parseDouble(_colorprimary)));
_search_swiftbutton._cornersradius = Common.DipToCurrent(5);
_search_swiftbutton._update();
callsuball._swiftbutton_style(ba,_return_swiftbutton);
_return_swiftbutton._xlbl.setFont(B4XViewWrapper.XUI.CreateFontAwesome(callsuball._fontscalesize(ba,(float) (22))));
_return_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(Common.Chr(61540)));
_return_swiftbutton._xlbl.SetTextAlignment("CENTER","CENTER");
_return_swiftbutton._setcolors((int)(Double.parseDouble(_colorsecondrywhite)),(int)(Double.parseDouble(_colorsecondrywhite)));
_return_swiftbutton._xlbl.setTextColor((int)(Double.parseDouble(_colorprimary)));
_return_swiftbutton._cornersradius = Common.DipToCurrent(5);
_return_swiftbutton._update();
_allback_b4ximageview._load(File.getDirAssets(),"all_back.jpg");
_allback_b4ximageview._setresizemode("FILL");
_assegmentedtab1._mbase.setColor(Common.Colors.Transparent);
_assegmentedtab1._getitemtextproperties().TextFont = callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,callsuball._fontscalesize(ba,(float) (14)),callsuball._fontscalesize(ba,(float) (14)));
_assegmentedtab1._getitemtextproperties().TextColor = (int)(Double.parseDouble(_colorsecondry));
_assegmentedtab1._getselectionpanel().setColor((int)(Double.parseDouble(_colorsecondrywhite)));
// A radius of half the base height gives a pill-shaped selection, for example height 40 gives
// radius 20.
_assegmentedtab1._setcornerradiusselectionpanel((float) ((_assegmentedtab1._getbase().getHeight()/(double)2)));
// Tab order sets the index delivered to the tab-changed handler. The first, second and third tabs
// become scopes 0, 1 and 2, and the null bitmap makes each tab text-only.
_assegmentedtab1._addtab("جميع الكتب",(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(Common.Null)));
_assegmentedtab1._addtab("قسم محدد",(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(Common.Null)));
_assegmentedtab1._addtab("كتاب محدد",(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(Common.Null)));
// icon and message shown when a search finds nothing
_logo = new CSBuilder();
// Two styled runs, each closed by PopAll: a size-150 glyph from the web font followed by a
// newline, then a size-30 Arabic message, both centred.
_logo.Initialize().Color((int)(Double.parseDouble(_colorsecondry))).Typeface((Typeface)(callsuball._loadwebfont(ba))).Size((int) (150)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(63871))+"\n")).PopAll().Color((int)(Double.parseDouble(_colorsecondry))).Typeface((Typeface)(((TypefaceWrapper)AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets(callsuball._fontname_droidsansarabic))).getObject())).Size((int) (30)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("لم يتم العثور على نتائج بحث")).PopAll();
_nulllistlabel.setText(BA.ObjectToCharSequence(_logo.getObject()));
// Stays hidden until a finished search leaves the list empty.
_nulllistlabel.setVisible(Common.False);
return "";
}
/**
 * Starts the resumable handler and returns at once. The picker dialog, when shown, completes
 * later.
 */
public void  _assegmentedtab1_tabchanged(int _index) throws Exception{
ResumableSub_ASSegmentedTab1_TabChanged rsub = new ResumableSub_ASSegmentedTab1_TabChanged(this,_index);
rsub.resume(ba, null);
}
public static class ResumableSub_ASSegmentedTab1_TabChanged extends BA.ResumableSub {
public ResumableSub_ASSegmentedTab1_TabChanged(m_find parent,int _index) {
this.parent = parent;
this._index = _index;
}
m_find parent;
int _index;
int limit1;
int step1;
B4XViewWrapper _xpnl_tab_background = null;
B4XViewWrapper _xlbl_text = null;
int _i = 0;
List _items = null;
SQL.ResultSetWrapper _cursor = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// recolour the tab labels so the selected one stands out
this.state = 10;
step1 = 1;
// The loop runs i from 0 to the number of tab views minus one, inclusive, through states 37, 3, 4,
// 6 or 8, 9 and 38. With three tabs that is i = 0, 1, 2.
limit1 = (int) (parent._assegmentedtab1._getbackgroundpanel().getNumberOfViews()-1);
_i = (int) (0) ;
this.state = 37;
if (true) break;

case 3:
this.state = 4;
_xpnl_tab_background = parent._assegmentedtab1._getbackgroundpanel().GetView(_i);
// Expects each tab's background panel to hold its text label as child 0.
_xlbl_text = _xpnl_tab_background.GetView((int) (0));
if (true) break;

case 4:
this.state = 9;
if (_i==_index) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_xlbl_text.setTextColor((int)(Double.parseDouble(parent._colorprimary)));
if (true) break;

case 8:
this.state = 9;
_xlbl_text.setTextColor((int)(Double.parseDouble(parent._colorsecondry)));
if (true) break;

case 9:
this.state = 38;
if (true) break;

case 10:
this.state = 11;
// Changing scope clears earlier results before anything else, even when the dialog is later
// cancelled.
parent._clv1._clear();
parent._dialog._title = "اختر اسما";
parent._indexassegmentedtab1 = _index;
if (true) break;

case 11:
this.state = 14;
// Scope 0 needs no selection, so only the scope label changes and no dialog opens.
if (parent._indexassegmentedtab1==0) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._searchin_label.setText(BA.ObjectToCharSequence("بحث في جميع الكتب"));
if (true) break;

case 14:
this.state = 25;
if (parent._indexassegmentedtab1==1) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_items = new List();
_items.Initialize();
// Collects every category Name into the picker list. The cursor is read to the end and closed
// before the dialog opens.
_cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sqldb_namecat.ExecQuery("SELECT * FROM Cat "));
if (true) break;

case 17:
this.state = 20;
if (_cursor.NextRow()) {
this.state = 19;
}
if (true) break;

case 19:
this.state = 17;
_items.Add((Object)(_cursor.GetString("Name")));
if (true) break;

case 20:
this.state = 21;
_cursor.Close();
parent._searchtemplatelight();
parent._searchtemplate._setitems(_items);
// Suspends until the dialog completes. The sub resumes in state 39 with the response code in
// result[0].
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._searchtemplate,"","","الغاء"));
this.state = 39;
return;
case 39:
this.state = 21;
_result = ((Integer)result[0]).intValue();
if (true) break;

case 21:
this.state = 24;
// Any response other than positive ends the sub here. _indexassegmentedtab1 is already set to the
// new tab, while _searchtemplateselecteditem and the scope label keep their earlier values.
if (_result!=parent._xui.DialogResponse_Positive) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
return;

case 24:
this.state = 25;
// Stores the picked category name. The search matches it with LIKE against Cat.Name.
parent._searchtemplateselecteditem = parent._searchtemplate._selecteditem;
parent._searchin_label.setText(BA.ObjectToCharSequence("بحث في قسم : "+parent._searchtemplateselecteditem));
if (true) break;

case 25:
this.state = 36;
if (parent._indexassegmentedtab1==2) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_items = new List();
_items.Initialize();
// Same flow as the category branch, but the picker lists book names and resumes in state 40.
_cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sqldb_namecat.ExecQuery("SELECT * FROM Book "));
if (true) break;

case 28:
this.state = 31;
if (_cursor.NextRow()) {
this.state = 30;
}
if (true) break;

case 30:
this.state = 28;
_items.Add((Object)(_cursor.GetString("Name")));
if (true) break;

case 31:
this.state = 32;
_cursor.Close();
parent._searchtemplatelight();
parent._searchtemplate._setitems(_items);
Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(parent._searchtemplate,"","","الغاء"));
this.state = 40;
return;
case 40:
this.state = 32;
_result = ((Integer)result[0]).intValue();
if (true) break;

case 32:
this.state = 35;
if (_result!=parent._xui.DialogResponse_Positive) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
return;

case 35:
this.state = 36;
parent._searchtemplateselecteditem = parent._searchtemplate._selecteditem;
parent._searchin_label.setText(BA.ObjectToCharSequence("بحث في كتاب : "+parent._searchtemplateselecteditem));
if (true) break;

case 36:
this.state = -1;
if (true) break;

case 37:
this.state = 10;
// step1 is always 1 here, so only the first condition applies: stay in the loop while i is at most
// limit1.
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
if (true) break;

case 38:
this.state = 37;
_i = ((int)(0 + _i + step1)) ;
if (true) break;
}
}
}
}

/**
 * Starts the search as a resumable sub and returns before the database work finishes.
 */
public void  _search_swiftbutton_click() throws Exception{
ResumableSub_Search_SwiftButton_Click rsub = new ResumableSub_Search_SwiftButton_Click(this);
rsub.resume(ba, null);
}
/**
 * Runs the search for the current scope. In each case it picks books from the category database,
 * opens each book's file through _sqlbook, queries its details table and adds one list item per
 * hit. It then commits the list and shows the empty label when nothing was added. catchState 45
 * sends any exception to a step that hides the progress dialog and logs.
 */
public static class ResumableSub_Search_SwiftButton_Click extends BA.ResumableSub {
public ResumableSub_Search_SwiftButton_Click(m_find parent) {
this.parent = parent;
}
m_find parent;
int _bookid = 0;
int _catid = 0;
String _bookname = "";
SQL.ResultSetWrapper _cursor = null;
boolean _suss = false;
SQL.ResultSetWrapper _cursorbook = null;
String _plaintext = "";
String _q = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Clears the per-search locals and the list so results from a previous search never mix with this
// one.
_bookid = 0;
_catid = 0;
_bookname = "";
parent._clv1._clear();
parent._dialog._title = "";
if (true) break;

case 1:
this.state = 46;
// From here on, an exception thrown in any state moves execution to state 45 instead of leaving
// the sub.
this.catchState = 45;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 45;
callsuball._dialogshow(ba,parent._dialog);
// The one-second pause gives the progress dialog time to appear before the database work. The sub
// resumes in state 47.
Common.Sleep(ba,this,(int) (1000));
this.state = 47;
return;
case 47:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
if (parent._indexassegmentedtab1==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sqldb_namecat.ExecQuery("SELECT * FROM Book "));
if (true) break;

case 7:
this.state = 14;
if (_cursor.NextRow()) {
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
// Ids are read as text and parsed through a double, so "12" becomes 12.0 and then 12.
_bookid = (int)(Double.parseDouble(_cursor.GetString("Id")));
_catid = (int)(Double.parseDouble(_cursor.GetString("IdCat")));
_bookname = _cursor.GetString("Name");
// The per-book file name is "<Id>_<IdCat>.db", for example Id 12 and IdCat 3 give "12_3.db".
callsuball._db_namebook = BA.NumberToString(_bookid)+"_"+BA.NumberToString(_catid)+".db";
Common.WaitFor("complete", ba, this, parent._sqlbook());
this.state = 48;
return;
case 48:
this.state = 10;
_suss = (Boolean) result[0];
Common.LogImpl("28912921",callsuball._db_namebook,0);
// Adds headerName, taken from header where Id equals the row's Parent, and CountH, which is one
// plus the number of headers with a smaller Id. For example, header Ids 2, 5 and 9 with Parent 9
// give CountH 3. Single quotes in the search text are doubled, so O'Neil becomes O''Neil inside
// the literal closed by "%'".
_cursorbook = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sqldb_namebook.ExecQuery("SELECT *,(select Name from header where Id=details.Parent) as headerName ,\n\t\t\t(select (count(Id)+1) from header where  Id<details.Parent) as CountH \n\t\t\tFROM details\n\t\t    where  "+Common.SmartStringFormatter("",callsuball._replaces_sqlite(ba,"Text")+callsuball._replaces_b4x(ba,parent._search_b4xfloattextfield._gettext()).replace("'","''"))+"%'"));
_plaintext = "";
if (true) break;

case 10:
this.state = 13;
if (_cursorbook.NextRow()) { 
this.state = 12;
}if (true) break;

case 12:
{
this.state = 10;
// Snippets are cut from the text with HTML tags removed. If the term is not found there,
// _extractcontext returns "" and the row is still added with empty text.
String _context = parent._extractcontext(callsuball._replaces_b4x(ba,_cursorbook.GetString("Text")),callsuball._replaces_b4x(ba,parent._search_b4xfloattextfield._gettext()));
_plaintext = _context.replace("\n"," ");
// Each hit becomes a row 90 dip tall on colorprimary. Parent becomes headerId and CountH becomes
// headerIndex for the page opened on click.
parent._pclv._additem(Common.DipToCurrent((int) (30)*3),(int)(Double.parseDouble(parent._colorprimary)),parent._createrowsearchresultdata(_bookname,_bookid,_cursorbook.GetString("headerName"),_cursorbook.GetInt("Parent"),_plaintext,callsuball._db_namebook,_cursorbook.GetInt("CountH")));
Common.LogImpl("28912933",_cursorbook.GetString("headerName"),0);
if (true) break;
}

case 13:
this.state = 7;
_cursorbook.Close();
// Closing after each book leaves a closed handle, which _sqlbook reopens on the next book's file
// name.
parent._sqldb_namebook.Close();
if (true) break;

case 14:
this.state = 15;
_cursor.Close();
if (true) break;

case 15:
this.state = 26;
if (parent._indexassegmentedtab1==1) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
// Scope 1: books whose IdCat equals the Id of the category matched by the picked name. No
// wildcards are added, so LIKE acts as a case-insensitive equality for ASCII letters, and if
// several categories match, the scalar subquery uses the first.
_cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sqldb_namecat.ExecQuery2("SELECT * FROM Book where IdCat=( select Id from Cat where Name like ?)",new String[]{parent._searchtemplateselecteditem}));
if (true) break;

case 18:
this.state = 25;
if (_cursor.NextRow()) {
this.state = 20;
}
if (true) break;

case 20:
this.state = 21;
_bookid = (int)(Double.parseDouble(_cursor.GetString("Id")));
_catid = (int)(Double.parseDouble(_cursor.GetString("IdCat")));
_bookname = _cursor.GetString("Name");
callsuball._db_namebook = BA.NumberToString(_bookid)+"_"+BA.NumberToString(_catid)+".db";
Common.WaitFor("complete", ba, this, parent._sqlbook());
this.state = 49;
return;
case 49:
this.state = 21;
_suss = (Boolean) result[0];
Common.LogImpl("28912957",callsuball._db_namebook,0);
_cursorbook = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sqldb_namebook.ExecQuery("SELECT *,(select Name from header where Id=details.Parent) as headerName ,\n\t\t\t(select (count(Id)+1) from header where  Id<details.Parent) as CountH \n\t\t\tFROM details\n\t\t    where  "+Common.SmartStringFormatter("",callsuball._replaces_sqlite(ba,"Text")+callsuball._replaces_b4x(ba,parent._search_b4xfloattextfield._gettext()).replace("'","''"))+"%'"));
_plaintext = "";
if (true) break;

case 21:
this.state = 24;
if (_cursorbook.NextRow()) { 
this.state = 23;
}if (true) break;

case 23:
{
this.state = 21;
String _context = parent._extractcontext(callsuball._replaces_b4x(ba,_cursorbook.GetString("Text")),callsuball._replaces_b4x(ba,parent._search_b4xfloattextfield._gettext()));
_plaintext = _context.replace("\n"," ");
parent._pclv._additem(Common.DipToCurrent((int) (30)*3),(int)(Double.parseDouble(parent._colorprimary)),parent._createrowsearchresultdata(_bookname,_bookid,_cursorbook.GetString("headerName"),_cursorbook.GetInt("Parent"),_plaintext,callsuball._db_namebook,_cursorbook.GetInt("CountH")));
Common.LogImpl("28912969",_cursorbook.GetString("headerName"),0);
if (true) break;
}

case 24:
this.state = 18;
_cursorbook.Close();
parent._sqldb_namebook.Close();
if (true) break;

case 25:
this.state = 26;
_cursor.Close();
if (true) break;

case 26:
this.state = 37;
if (parent._indexassegmentedtab1==2) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Scope 2 opens a single book. The loop below keeps only the last matching row's Id and IdCat, and
// with no match both stay 0, giving "0_0.db".
_cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sqldb_namecat.ExecQuery2("SELECT * FROM Book where Name like ?",new String[]{parent._searchtemplateselecteditem}));
if (true) break;

case 29:
this.state = 32;
if (_cursor.NextRow()) {
this.state = 31;
}
if (true) break;

case 31:
this.state = 29;
_bookid = (int)(Double.parseDouble(_cursor.GetString("Id")));
_catid = (int)(Double.parseDouble(_cursor.GetString("IdCat")));
if (true) break;

case 32:
this.state = 33;
_cursor.Close();
callsuball._db_namebook = BA.NumberToString(_bookid)+"_"+BA.NumberToString(_catid)+".db";
Common.WaitFor("complete", ba, this, parent._sqlbook());
this.state = 50;
return;
case 50:
this.state = 33;
_suss = (Boolean) result[0];
// Same details query as the other scopes, built into _q before it runs.
_q = "SELECT *,(select Name from header where Id=details.Parent) as headerName,\n\t\t(select (count(Id)+1) from header where  Id<details.Parent) as CountH \n\t\t FROM details\n\t\t where  "+Common.SmartStringFormatter("",callsuball._replaces_sqlite(ba,"Text")+callsuball._replaces_b4x(ba,parent._search_b4xfloattextfield._gettext()).replace("'","''"))+"%'";
_cursorbook = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sqldb_namebook.ExecQuery(_q));
_plaintext = "";
if (true) break;

case 33:
this.state = 36;
if (_cursorbook.NextRow()) { 
this.state = 35;
}if (true) break;

case 35:
{
this.state = 33;
String _context = parent._extractcontext(callsuball._replaces_b4x(ba,_cursorbook.GetString("Text")),callsuball._replaces_b4x(ba,parent._search_b4xfloattextfield._gettext()));
_plaintext = _context.replace("\n"," ");
// The book name shown on each row is the picked name, not a value read from the Book table.
parent._pclv._additem(Common.DipToCurrent((int) (30)*3),(int)(Double.parseDouble(parent._colorprimary)),parent._createrowsearchresultdata(parent._searchtemplateselecteditem,_bookid,_cursorbook.GetString("headerName"),_cursorbook.GetInt("Parent"),_plaintext,callsuball._db_namebook,_cursorbook.GetInt("CountH")));
if (true) break;
}

case 36:
this.state = 37;
_cursorbook.Close();
parent._sqldb_namebook.Close();
if (true) break;

case 37:
this.state = 38;
// Commit hands the collected items to the list. Sleep(0) lets it lay out before the seekbar is
// hidden and the progress dialog closed, and the sub resumes in state 51.
parent._pclv._commit();
Common.Sleep(ba,this,(int) (0));
this.state = 51;
return;
case 51:
this.state = 38;
parent._pclv._b4xseekbar1._mbase.setVisible(Common.False);
parent._pclv._b4xseekbar1._update();
callsuball._dialoghide(ba,parent._dialog);
if (true) break;

case 38:
this.state = 43;
// Decides between the empty message and the results using the list size after the commit.
if (parent._clv1._getsize()==0) { 
this.state = 40;
}else {
this.state = 42;
}if (true) break;

case 40:
this.state = 43;
parent._nulllistlabel.setVisible(Common.True);
parent._nulllistlabel.BringToFront();
if (true) break;

case 42:
this.state = 43;
parent._nulllistlabel.setVisible(Common.False);
if (true) break;

case 43:
this.state = 46;
if (true) break;

// Reached only through the catch below. It clears the handler so a failure here is not caught
// again, hides the dialog and logs the stored exception.
case 45:
this.state = 46;
this.catchState = 0;
callsuball._dialoghide(ba,parent._dialog);
Common.LogImpl("28913045",BA.ObjectToString(Common.LastException(ba)),0);
if (true) break;

case 46:
this.state = -1;
this.catchState = 0;
if (true) break;
}
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception is rethrown.
            // Otherwise the machine jumps to the handler state and stores the exception for
            // LastException.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
}
}
}

/**
 * Finds the first case-sensitive occurrence of the term in the text with HTML tags removed. It
 * returns the text from the start of the match to 150 characters past the end of the match, cut at
 * the end of the text. For example, a 100-character text with a 5-character term at 40 gives stop
 * min(195, 100), so substring(40, 100). A missing term returns "", and an empty term matches at 0.
 */
public String  _extractcontext(String _fulltext,String _searchterm) throws Exception{
final String _plaintext = _removehtmltags(_fulltext);
final int _pos = _plaintext.indexOf(_searchterm);
if (_pos==-1) { 
return "";}
final int _contextlength = (int) (150);
final int _stop = (int) (Common.Min(_pos+_searchterm.length()+_contextlength,_plaintext.length()));
return _plaintext.substring(_pos,_stop);
}
/**
 * Removes every run from "<" to the next ">", so "a<b>c</b>" becomes "ac". A "<" with no ">" after
 * it is kept.
 */
public String  _removehtmltags(String _html) throws Exception{
return _regexreplace("<[^>]+>","",_html);
}
/**
 * Replaces each match with the literal replacement by copying the text between matches. For
 * "<[^>]+>" on "x<p>y", the match spans 1 to 4, so it appends "x" and "", moves lastend to 4, then
 * appends the tail "y", giving "xy".
 */
public String  _regexreplace(String _pattern,String _replacement,String _input) throws Exception{
Regex.MatcherWrapper _matcher = null;
StringBuilderWrapper _sb = null;
int _lastend = 0;
_matcher = Regex.Matcher(_pattern,_input);
_sb = new StringBuilderWrapper();
_sb.Initialize();
_lastend = (int) (0);
while (_matcher.Find()) {
_sb.Append(_input.substring(_lastend,_matcher.GetStart((int) (0))));
_sb.Append(_replacement);
_lastend = _matcher.GetEnd((int) (0));
 }
_sb.Append(_input.substring(_lastend));
return _sb.ToString();
}
public String  _return_swiftbutton_click() throws Exception{
// Resetting the flag makes the next appearance call _loadpage again.
_loaded = Common.False;
// Closes this page through the page framework. The close-request handler also ends up here.
b4xpages._closepage(ba,this);
return "";
}
/**
 * The order matters: loading the layout binds the view fields before the toast, list and dialog
 * use them, and the colours are copied from the main page before _tools parses them.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.SetBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"all_back.jpg",_root.getWidth(),_root.getHeight(),Common.False).getObject());
_root.LoadLayout("lu_find",ba);
_toast._initialize(ba,_root);
_colorprimary = b4xpages._mainpage(ba)._colorprimary;
_colorsecondry = b4xpages._mainpage(ba)._colorsecondry;
_colorsecondrywhite = b4xpages._mainpage(ba)._colorsecondrywhite;
_colorsecondrywhite2 = b4xpages._mainpage(ba)._colorsecondrywhite2;
// Wraps _clv1 with the event prefix "PCLV", which routes hint requests to _pclv_hintrequested.
_pclv._initialize(ba,this,"PCLV",_clv1);
_clv1._asview().setColor(Common.Colors.Transparent);
_dialog._initialize(ba,_root);
b4xpages._settitle(ba,this,"بحث عام");
_dialog._title = "اختر اسما";
_searchtemplate._initialize(ba);
_tools();
return "";
}
public String  _b4xpage_appear() throws Exception{
// open the category database only on the first appearance
if (_loaded==Common.False) { 
_loaded = Common.True;
_loadpage();
}
return "";
}
/**
 * Runs the return-button logic, which resets _loaded and closes the page itself, then completes
 * with False so the framework does not close it a second time.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(m_find parent) {
this.parent = parent;
}
m_find parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
parent._return_swiftbutton_click();
Common.ReturnFromResumableSub(this,Common.False);
return;
}
}
}
}

/**
 * Creates fresh wrapper objects for every view, helper and handle field, and resets the plain
 * values. It runs during innerInitialize.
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
_back_lu_main_clv1_panel = new B4XViewWrapper();
_bottom_panel = new B4XViewWrapper();
_namebook_label = new B4XViewWrapper();
_sqldb_namecat = new SQL();
_sqldb_namebook = new SQL();
_loaded = false;
_assegmentedtab1 = new assegmentedtab();
_pclv = new preoptimizedclv();
_toast = new bctoast();
_bookname_lu_find_clv1_label = new B4XViewWrapper();
_text_lu_find_clv1_label = new B4XViewWrapper();
_nulllistlabel = new B4XViewWrapper();
_searchtemplate = new b4xsearchtemplate();
_dialog = new b4xdialog();
_indexassegmentedtab1 = (int) (0);
_searchtemplateselecteditem = "";
_searchin_label = new B4XViewWrapper();
return "";
}

	/**
	 * Dispatches B4XPAGE_CREATED directly and returns SubNotFound for any other name.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Has an empty body and does nothing when called.
	 */
	public void _complete(int _result) throws Exception {
	}
}
