/*
 * Shows a page listing saved bookmarks from a marks database, each labelled with its book and
 * category names looked up in a second database, and lets the user filter the list by text and
 * open a bookmark. _b4xpage_created loads the layout, opens both SQL connections and styles the
 * views through _tools. _b4xpage_appear then fills the list once through _markshow, guarded by
 * _loaded. A search rebuilds the list through _markshow, and a click in _clv1_itemclick stores the
 * chosen header and book ids in callsuball's shared fields before showing the pages page. Both
 * close paths clear _loaded, so the list reloads the next time the page appears.
 */
package com.lanravo.alhajouri.library;

import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class m_mark extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Shared by every instance: the first instance to initialize fills it from the class's
	 * methods, and each later BA is given the same map.
	 */
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA li) throws Exception {
		// A BA is created only on the first call, so calling _initialize again keeps it but still
		// reruns the class globals below, which resets every view field.
		if (ba == null) {
			ba = new BA(li, this, htSubs, "com.lanravo.alhajouri.library.m_mark");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// In shell mode class_globals is invoked by reflection with a null argument; otherwise it
		// is raised as an event through the BA.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", m_mark.class).invoke(this, new Object[]{null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Close request as a resumable sub. The first resume (state 0) closes the page through the
	 * return button handler and completes with true; state -1 completes with null.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(m_mark parent) {
			this.parent = parent;
		}
		m_mark parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						parent._return_swiftbutton_click();
						Common.ReturnFromResumableSub(this, true);
						return;
				}
			}
		}
	}


public  Common __c = null;
public  B4XViewWrapper _root = null;
public  B4XViewWrapper.XUI _xui = null;
public  SQL _sql = null;
public  SQL _sql_mark = null;
public  String _colorprimary = "";
public  String _colorsecondry = "";
public  String _colorsecondrywhite = "";
public  String _colorsecondrywhite2 = "";
public  B4XViewWrapper _title_label = null;
public  b4ximageview _back_b4ximageview = null;
public  B4XViewWrapper _top_panel = null;
public  swiftbutton _return_swiftbutton = null;
public  customlistview _clv1 = null;
public  B4XViewWrapper _hint_label = null;
public  b4xfloattextfield _search_b4xfloattextfield = null;
public  swiftbutton _search_swiftbutton = null;
public  B4XViewWrapper _nulllistlabel = null;
public  boolean _loaded = false;
public  dateutils _dateutils = null;
public  main _main = null;
public  callsuball _callsuball = null;
public  starter _starter = null;
public  b4xpages _b4xpages = null;
public  b4xcollections _b4xcollections = null;
public  httputils2service _httputils2service = null;
public  xuiviewsutils _xuiviewsutils = null;

public String  _b4xpage_appear() throws Exception{
// The list loads only on the first appearance after creation or after a close, so later
// appearances keep the current rows, including a filtered search result.
if (_loaded==false) { 
_loaded = true;
_markshow("SELECT * FROM mark ");
// When no bookmark rows were added, the empty-state label is shown and brought in front of the
// list.
if (_clv1._getsize()==0) { 
_nulllistlabel.setVisible(true);
_nulllistlabel.BringToFront();
}else {
_nulllistlabel.setVisible(false);
};
};
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
// The sub is started synchronously before it is wrapped and returned to the caller.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The background image is scaled to the root's current width and height, so the root must already
// be sized when this runs.
_root1.SetBitmap(B4XViewWrapper.XUI.LoadBitmapResize(__c.File.getDirAssets(),"all_back.jpg",_root.getWidth(),_root.getHeight(),false).getObject());
// The layout must load before _tools, which styles the views this layout creates.
_root.LoadLayout("lu_mark",ba);
b4xpages._settitle(ba,m_mark.this,"قائمة العلامات المرجعية");
// Each connection is opened only if it is not open yet. The mark database holds bookmarks, and the
// category database holds the Book and Cat tables queried in _markshow.
if (_sql_mark.IsInitialized()==__c.False) { 
_sql_mark.Initialize(callsuball._dir,callsuball._db_namemark,__c.False);};
if (_sql.IsInitialized()==__c.False) { 
_sql.Initialize(callsuball._dir,callsuball._db_namecat,__c.False);};
// _tools also copies the theme colours that _markshow parses, so it must run before the first
// _b4xpage_appear.
_tools();
return "";
}
public String  _back_button_click() throws Exception{
// Clearing _loaded makes the next appearance reload the list.
_loaded = __c.False;
b4xpages._closepage(ba,m_mark.this);
return "";
}
/**
 * Re-creates every view and database wrapper; the SQL wrappers come back unopened, which
 * _b4xpage_created checks before opening them.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_sql = new SQL();
_sql_mark = new SQL();
_colorprimary = "";
_colorsecondry = "";
_colorsecondrywhite = "";
_colorsecondrywhite2 = "";
_title_label = new B4XViewWrapper();
_back_b4ximageview = new b4ximageview();
_top_panel = new B4XViewWrapper();
_return_swiftbutton = new swiftbutton();
_clv1 = new customlistview();
_hint_label = new B4XViewWrapper();
_search_b4xfloattextfield = new b4xfloattextfield();
_search_swiftbutton = new swiftbutton();
_nulllistlabel = new B4XViewWrapper();
_loaded = false;
return "";
}
public String  _clv1_itemclick(int _index,Object _value) throws Exception{
try {
// Value holds "headerid///bookid"
String[] _s = null;
_s = __c.Regex.Split("///",BA.ObjectToString(_value));
// Both parts are parsed as doubles and then truncated, so "15///3" sets headerid 15 and bookid 3.
callsuball._headerid = (int)(Double.parseDouble(_s[(int) (0)]));
callsuball._bookid = (int)(Double.parseDouble(_s[(int) (1)]));
// The book's database file name is resolved from the id and stored before the pages page is shown.
callsuball._db_namebook = _findfilesdb(callsuball._bookid);
b4xpages._showpage(ba,"m_pagesPage");
 } 
       catch (Exception e) {
			// A value without "///" (index out of range) or with a non-numeric part ends here: the
			// exception is recorded, an error message with an icon is shown, and no page opens.
			ba.setLastException(e);
callsuball._messagefalse(ba,"العلامة خاطئة",BA.ObjectToString(__c.Chr((int)(0xe867))));
 };
return "";
}
/**
 * Returns the last file whose prefix before the first "_" equals the book id. For 12, "12_x.db"
 * matches but "120_x.db" does not. Returns "" when no file matches or the folder is empty.
 */
public String  _findfilesdb(int _bookid) throws Exception{
List _filescol = null;
String _namedb = "";
_filescol = new List();
_filescol = __c.File.ListFiles(callsuball._dir);
{
final int step2 = 1;
final int limit2 = (int) (_filescol.getSize()-1);
// i runs from 0 to size-1; the step is fixed at 1, so only the first condition ever applies.
for (int i = (int) (0); (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2))) {
final String _filename = BA.ObjectToString(_filescol.Get(i));
// book databases are named "<bookid>_<name>.db"
if (_filename.endsWith(".db") && _filename.contains("_")) { 
// Only the part before the first underscore is compared, as text, with the id converted by
// NumberToString.
if (__c.Regex.Split("_",_filename)[(int) (0)].equals(BA.NumberToString(_bookid))) { 
_namedb = _filename;
 };
 };
 }
};
return _namedb;
}
public Object  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public String  _markshow(String _command) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _markrs = null;
String _text = "";
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
int _row = 0;
String _namebook = "";
String _namecat = "";
// Clearing first keeps panel indexes aligned with _row, which counts from 0 for the rows added by
// this call.
_clv1._clear();
_markrs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_markrs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), (android.database.Cursor)(_sql_mark.ExecQuery(_command)));
_text = "";
_namebook = "";
_namecat = "";
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_row = (int) (0);
while (_markrs.NextRow()) {
_text = _markrs.GetString("Text");
// The shared markid is overwritten on each row, so after the loop it holds the last row's id.
callsuball._markid = (int)(Double.parseDouble(_markrs.GetString("Id")));
// One query runs on the category database for each bookmark, and the subselect supplies the
// category name. IdBook is concatenated into the query as a number.
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.ResultSetWrapper(), (android.database.Cursor)(_sql.ExecQuery("SELECT *,(Select Name from Cat where Id=IdCat) as CatName  FROM Book where Id="+BA.NumberToString(_markrs.GetInt("IdBook")))));
// If several rows match, the last one wins. If none match, namebook and namecat keep the previous
// bookmark's values, or "" for the first bookmark.
while (_rs.NextRow()) {
_namebook = _rs.GetString("Name");
_namecat = _rs.GetString("CatName");
 }
;
_rs.Close();
// The item value "IdDetails///IdBook" is the format _clv1_itemclick splits; details 15 and book 3
// give "15///3". The shown text reads "category / book / mark text".
_clv1._addtextitem(_namecat+" / "+_namebook+" / "+_text,_markrs.GetString("IdDetails")+"///"+BA.NumberToString(_markrs.GetInt("IdBook")));
final anywheresoftware.b4a.objects.B4XViewWrapper _pl = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Takes the panel created for this row; the child at index 0 is the label styled below.
_pl.setObject((java.lang.Object)(_clv1._getpanel(_row).getObject()));
// Theme colours are stored as decimal strings and parsed through double to int. They must already
// be set by _tools, because an empty string makes parseDouble throw.
_pl.SetColorAndBorder((int)(Double.parseDouble(_colorsecondrywhite2)),__c.DipToCurrent((int) (1)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
final anywheresoftware.b4a.objects.B4XViewWrapper _tlab = new anywheresoftware.b4a.objects.B4XViewWrapper();
_tlab.setObject((java.lang.Object)(_pl.GetView((int) (0)).getObject()));
_tlab.setFont(callsuball._createb4xfont(ba,callsuball._fontname_manal,callsuball._fontscalesize(ba,(float) (16)),callsuball._fontscalesize(ba,(float) (16))));
_tlab.setTextColor((int)(Double.parseDouble(_colorsecondry)));
_tlab.SetColorAndBorder(_xui.Color_Transparent,__c.DipToCurrent((int) (0)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
_tlab.SetTextAlignment("CENTER","RIGHT");
_row = (int) (_row+1);
 }
;
// The bookmark cursor is closed only after every row has been added.
_markrs.Close();
return "";
}
public String  _return_swiftbutton_click() throws Exception{
// Does the same as the back button, and is also what the close request runs.
_loaded = __c.False;
b4xpages._closepage(ba,m_mark.this);
return "";
}
public String  _search_b4xfloattextfield_enterpressed() throws Exception{
// Pressing enter runs the same search as the button.
_search_swiftbutton_click();
return "";
}
public String  _search_b4xfloattextfield_textchanged(String _old,String _new) throws Exception{
// The hint is shown when the field is empty and hidden only if it is currently visible.
if ((_search_b4xfloattextfield._gettext()).equals("")) { 
_hint_label.setVisible(__c.True);
 }else if(_hint_label.getVisible()==__c.True) { 
_hint_label.setVisible(__c.False);
 };
return "";
}
public String  _search_swiftbutton_click() throws Exception{
String _command = "";
// An empty search shows every bookmark again.
if ((_search_b4xfloattextfield._gettext()).equals("")) { 
_markshow("SELECT * FROM mark ");
 }else {
// The search text passes through replaces_b4x and then _quoteliteral, the column expression comes
// from replaces_sqlite, and "%'" is appended to end the pattern.
_command = "SELECT * FROM mark  where  "+__c.SmartStringFormatter("",callsuball._replaces_sqlite(ba,"Text")+_quoteliteral(callsuball._replaces_b4x(ba,_search_b4xfloattextfield._gettext())))+"%'";
_markshow(_command);
 };
return "";
}
private String _quoteliteral(String _value) {
// Doubles each single quote, so "it's" becomes "it''s" and the text stays inside the SQL string
// literal.
return _value.replace("'", "''");
}
public String  _tools() throws Exception{
// Theme colours are copied from the main page as strings, and every colour parse in this class
// depends on them.
_colorprimary = b4xpages._mainpage(ba)._colorprimary;
_colorsecondry = b4xpages._mainpage(ba)._colorsecondry;
_colorsecondrywhite = b4xpages._mainpage(ba)._colorsecondrywhite;
_colorsecondrywhite2 = b4xpages._mainpage(ba)._colorsecondrywhite2;
_root.setColor((int)(Double.parseDouble(_colorprimary)));
_back_b4ximageview._load(__c.File.getDirAssets(),"all_back.jpg");
_back_b4ximageview._mbackgroundcolor = _xui.Color_Transparent;
_back_b4ximageview._setresizemode("FILL");
// The empty label and the list get transparent backgrounds so the page background shows through.
_nulllistlabel.SetColorAndBorder(_xui.Color_Transparent,__c.DipToCurrent((int) (0)),_xui.Color_Transparent,__c.DipToCurrent((int) (0)));
_clv1._defaulttextbackgroundcolor = _xui.Color_Transparent;
_clv1._getbase().setColor(_xui.Color_Transparent);
// The shared helper styles the field first; the font, alignment and colours set afterwards are
// then applied by _update.
callsuball._setfloattextfield(ba,_search_b4xfloattextfield);
_top_panel.SetColorAndBorder((int)(Double.parseDouble(_colorsecondrywhite)),__c.DipToCurrent((int) (0)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
_hint_label.setText(BA.ObjectToCharSequence("بحث في العلامات"));
_hint_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,callsuball._fontscalesize(ba,(float) (14)),callsuball._fontscalesize(ba,(float) (14))));
_hint_label.setTextColor((int)(Double.parseDouble(_colorsecondry)));
_hint_label.SetColorAndBorder(_xui.Color_Transparent,__c.DipToCurrent((int) (0)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (5)));
_hint_label.SetTextAlignment("CENTER","CENTER");
_title_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_jazeel,callsuball._fontscalesize(ba,(float) (17)),callsuball._fontscalesize(ba,(float) (17))));
_title_label.setTextColor((int)(Double.parseDouble(_colorsecondry)));
_title_label.SetColorAndBorder((int)(Double.parseDouble(_colorsecondrywhite2)),__c.DipToCurrent((int) (0)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
_title_label.SetTextAlignment("CENTER","CENTER");
_title_label.setText(BA.ObjectToCharSequence("قائمة العلامات المرجعية"));
_search_b4xfloattextfield._gettextfield().setFont(callsuball._createb4xfont(ba,callsuball._fontname_manal,callsuball._fontscalesize(ba,(float) (14)),callsuball._fontscalesize(ba,(float) (14))));
_search_b4xfloattextfield._gettextfield().SetTextAlignment("CENTER","RIGHT");
_search_b4xfloattextfield._gettextfield().setTextColor((int)(Double.parseDouble(_colorsecondry)));
_search_b4xfloattextfield._gettextfield().SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (1)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (5)));
_search_b4xfloattextfield._update();
// Each button is styled by the shared helper and then given its own icon glyph, colours and corner
// radius before _update.
callsuball._swiftbutton_style(ba,_search_swiftbutton);
_search_swiftbutton._xlbl.setFont(_xui.CreateFontAwesome(callsuball._fontscalesize(ba,(float) (18))));
_search_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf002))));
_search_swiftbutton._xlbl.SetTextAlignment("CENTER","CENTER");
_search_swiftbutton._setcolors((int)(Double.parseDouble(_colorsecondry)),(int)(Double.parseDouble(_colorsecondry)));
_search_swiftbutton._xlbl.setTextColor((int)(Double.parseDouble(_colorprimary)));
_search_swiftbutton._cornersradius = __c.DipToCurrent((int) (5));
_search_swiftbutton._update();
callsuball._swiftbutton_style(ba,_return_swiftbutton);
_return_swiftbutton._xlbl.setFont(_xui.CreateFontAwesome(callsuball._fontscalesize(ba,(float) (22))));
_return_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf064))));
_return_swiftbutton._xlbl.SetTextAlignment("CENTER","CENTER");
_return_swiftbutton._setcolors((int)(Double.parseDouble(_colorsecondrywhite)),(int)(Double.parseDouble(_colorsecondrywhite)));
_return_swiftbutton._xlbl.setTextColor((int)(Double.parseDouble(_colorprimary)));
_return_swiftbutton._cornersradius = __c.DipToCurrent((int) (5));
_return_swiftbutton._update();
// empty-list message: a large icon followed by the Arabic notice text
CSBuilder _cs = new CSBuilder();
TypefaceWrapper _arabicfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets(callsuball._fontname_droidsansarabic));
// Builds two spans: an icon in the Material Icons typeface at size 150 followed by a newline, then
// the Arabic notice in the asset font at size 30, both centred. PopAll closes each span's styles.
_cs.Initialize().Color((int)(Double.parseDouble(_colorsecondry))).Typeface(TypefaceWrapper.getMATERIALICONS()).Size((int) (150)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(BA.ObjectToString(__c.Chr((int) (0xe928)))+"\n")).PopAll().Color((int)(Double.parseDouble(_colorsecondry))).Typeface(_arabicfont.getObject()).Size((int) (30)).Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("لم تتم اضافة عناصر إلى قائمة العلامات المرجعية")).PopAll();
_nulllistlabel.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The label stays hidden until _b4xpage_appear finds the list empty.
_nulllistlabel.setVisible(__c.False);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// The sender is stored before dispatch. Only B4XPAGE_CREATED is handled here, with the root
	// view as args[0]; any other name returns SubNotFound.
	BA.senderHolder.set(sender);
	if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
		return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
	}
	return BA.SubDelegator.SubNotFound;
}
}
