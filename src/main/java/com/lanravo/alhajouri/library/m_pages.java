/*
 * Displays one section of a book, read from a local SQLite database, as styled right-to-left HTML
 * in a WebView. It also lets the reader step between sibling sections, resize the text, search,
 * bookmark a passage and copy text with its footnotes. On first appearance the page opens the book
 * database and calls _start with callsuball's current header id, which loads the section text into
 * the WebView. When the page finishes loading, footnote handlers are injected and _loadafterstart
 * rebuilds the breadcrumb bar and the counter, restores the last bookmark and reapplies any
 * pending search. Navigation state lives in callsuball fields that this class both reads and
 * writes. JavaScript in the page calls back through the "B4A" interface and through special URLs
 * handled in _webview1_overrideurl.
 */
package com.lanravo.alhajouri.library;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4j.object.JavaObject;

/**
 * A B4X page class: the framework raises its B4XPage_* events, and subs are looked up by lowercase
 * name, either through callSub or through the htSubs map.
 */
public class m_pages extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the sub-name-to-method map is built by the first instance and
     * reused by later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Must run through _initialize before any other member is used, because every field stays null
     * until class_globals has run.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance, so calling _initialize again only reruns
        // class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanravo.alhajouri.library.m_pages");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // through the BA context.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", m_pages.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _wvs = null;
/**
 * Colors are kept as decimal integer strings copied from the main page, and each use turns them
 * into an int with Double.parseDouble, e.g. "-1" becomes -1.
 */
public String _colorprimary = "";
public String _colorsecondry = "";
public String _colorsecondrywhite = "";
public String _colorsecondrywhite2 = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _bottun_panel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _bottom_panel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _top_panel = null;
public swiftbutton _return_swiftbutton = null;
public swiftbutton _search_swiftbutton = null;
public b4xfloattextfield _search_b4xfloattextfield = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _hint_label = null;
public b4ximageview _allback_b4ximageview = null;
public swiftbutton _previous_swiftbutton = null;
public swiftbutton _mark_swiftbutton = null;
public swiftbutton _fontmax_swiftbutton = null;
public swiftbutton _fontmain_swiftbutton = null;
public swiftbutton _next_swiftbutton = null;
public swiftbutton _textcopy_swiftbutton = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _counter_label = null;
public bctoast _toast = null;
/**
 * Guards _b4xpage_appear so its setup runs once, until _return_swiftbutton_click clears it.
 */
public boolean _loaded = false;
public anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * Body font size in CSS points. It is read from and saved to the file named by _fontsizetext in
 * callsuball._dir, and the two font buttons step it by 2.
 */
public int _fontsize = 0;
public String _fontsizetext = "";
public b4a.example3.customlistview _bread_customlistview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lu_bread_clv_label = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _myinterface = null;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _myinterface2 = null;
/**
 * Number of header rows that share callsuball._headerparent, recomputed by _counter and used as
 * the upper bound for Next.
 */
public int _numberheader = 0;
public swiftbutton _searchclear_swiftbutton = null;
public swiftbutton _downfindall_swiftbutton = null;
public swiftbutton _upfindall_swiftbutton = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _countfindall_panel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _countresultfindall_label = null;
/**
 * Match count reported by the page script through Process_HTML2.
 */
public int _countfindall = 0;
/**
 * Holds the numbers 1 to _numberheader, filled when the page appears.
 */
public anywheresoftware.b4a.objects.collections.List _numberspage = null;
public String _font_naskh = "";
public String _font_hafs = "";
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public callsuball _callsuball = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Runs the one-time setup. It fills _numberspage, opens the book database if needed, loads the
 * saved font size and renders the current header.
 */
public String  _b4xpage_appear() throws Exception{
if (_loaded==__c.False) { 
_loaded = __c.True;
_numberspage.Clear();
{
// The list is filled from whatever _numberheader holds at this point. On a fresh instance that is
// 0, so nothing is added; if it holds 5, the list becomes 1, 2, 3, 4, 5.
final int step4 = 1;
final int limit4 = _numberheader;
for (int i = (int) (1) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
_numberspage.Add((Object)(i));
 }
};
// The database is reopened here because _return_swiftbutton_click closes it when the page is left.
if (__c.Not(_sql.IsInitialized())) { 
_sql.Initialize(_callsuball._dir,_callsuball._db_namebook,__c.False);};
// Reset here; _counter sets the real value once the page has loaded.
_numberheader = (int) (0);
_fontsize_load();
_start(_callsuball._headerid);
 };
return "";
}
/**
 * Closing the page (for example with the back key) goes through the same path as the return
 * button. The sub then answers True so the framework goes on and closes the page.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(m_pages parent) {
this.parent = parent;
}
m_pages parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

// State 0 is the only entry point: it sets state -1 first, so resuming again just returns null.
case 0:
this.state = -1;
parent._return_swiftbutton_click();
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;
            }
        }
    }
}
/**
 * Runs once when the page is created. The layout must load first so the view fields are bound. The
 * colors must be copied before _tools, because _tools parses them.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("lu_pages",ba);
_toast._initialize(ba,_root);
_colorprimary = _b4xpages._mainpage(ba)._colorprimary;
_colorsecondry = _b4xpages._mainpage(ba)._colorsecondry;
_colorsecondrywhite = _b4xpages._mainpage(ba)._colorsecondrywhite;
_colorsecondrywhite2 = _b4xpages._mainpage(ba)._colorsecondrywhite2;
// The stored color string is parsed as a double and truncated to an ARGB int.
_root.setColor((int)(Double.parseDouble(_colorprimary)));
_root.SetBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(__c.File.getDirAssets(),"all_back.jpg",_root.getWidth(),_root.getHeight(),__c.False).getObject()));
_webview1.setColor(__c.Colors.Transparent);
_countfindall_panel.setVisible(__c.False);
_numberspage.Initialize();
// Copies the font file from assets to the app directory only when it is not already there.
if (__c.File.Exists(_callsuball._dir,_font_hafs)==__c.False) { 
__c.File.Copy(__c.File.getDirAssets(),_font_hafs,_callsuball._dir,_font_hafs);};
// Lets the WebView load file URIs, which the @font-face rules built in _start depend on.
_wvs.setAllowFileAccess((android.webkit.WebView)(_webview1.getObject()),__c.True);
// Exposes the object named "B4A" to page scripts. Every B4A.CallSub in the injected JavaScript
// reaches this class through it.
_myinterface.addJavascriptInterface(ba,(android.webkit.WebView)(_webview1.getObject()),"B4A");
_b4xpages._settitle(ba,this,"محتوى الكتاب");
_tools();
return "";
}
/**
 * Resets every field to a new, uninitialized wrapper and sets the default file names. It runs from
 * innerInitialize before any event.
 */
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_wvs = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
_colorprimary = "";
_colorsecondry = "";
_colorsecondrywhite = "";
_colorsecondrywhite2 = "";
_bottun_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bottom_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_top_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_return_swiftbutton = new swiftbutton();
_search_swiftbutton = new swiftbutton();
_search_b4xfloattextfield = new b4xfloattextfield();
_hint_label = new anywheresoftware.b4a.objects.B4XViewWrapper();
_allback_b4ximageview = new b4ximageview();
_previous_swiftbutton = new swiftbutton();
_mark_swiftbutton = new swiftbutton();
_fontmax_swiftbutton = new swiftbutton();
_fontmain_swiftbutton = new swiftbutton();
_next_swiftbutton = new swiftbutton();
_textcopy_swiftbutton = new swiftbutton();
_counter_label = new anywheresoftware.b4a.objects.B4XViewWrapper();
_toast = new bctoast();
_loaded = false;
_sql = new anywheresoftware.b4a.sql.SQL();
_fontsize = 0;
_fontsizetext = "font_size.txt";
_bread_customlistview = new b4a.example3.customlistview();
_lu_bread_clv_label = new anywheresoftware.b4a.objects.B4XViewWrapper();
_myinterface = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
_myinterface2 = new uk.co.martinpearman.b4a.webviewextras.WebViewExtras();
_numberheader = 0;
_searchclear_swiftbutton = new swiftbutton();
_downfindall_swiftbutton = new swiftbutton();
_upfindall_swiftbutton = new swiftbutton();
_countfindall_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_countresultfindall_label = new anywheresoftware.b4a.objects.B4XViewWrapper();
_countfindall = 0;
_numberspage = new anywheresoftware.b4a.objects.collections.List();
_font_naskh = "naskh.ttf";
_font_hafs = "hafs.ttf";
return "";
}
/**
 * Counts the headers that share the current parent and shows "index/count", with both numbers
 * passed through _entoar. For example, index 2 among 3 siblings gives "2/3" in converted digits.
 */
public String  _counter() throws Exception{
// ExecQuerySingleResult returns the count as a string, so it is parsed before being stored.
_numberheader = (int)(Double.parseDouble(_sql.ExecQuerySingleResult("SELECT count(*) FROM header WHERE Parent="+BA.NumberToString(_callsuball._headerparent))));
_counter_label.setText(BA.ObjectToCharSequence(_callsuball._entoar(ba,BA.NumberToString(_callsuball._clv1_index))+"/"+_callsuball._entoar(ba,BA.NumberToString(_numberheader))));
return "";
}
/**
 * URL-decodes the text as UTF-8 through StringUtils. For example, "a%20b" becomes "a b".
 */
public String  _decodeuricomponent(String _encodeduri) throws Exception{
String _decodeduri = "";
anywheresoftware.b4a.objects.StringUtils _stringutils = null;
_decodeduri = "";
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
_decodeduri = _stringutils.DecodeUrl(_encodeduri,"UTF-8");
return _decodeduri;
}
/**
 * Moves to the next match (the argument is true) among those highlighted by findAllAsync. It
 * reaches the native WebView method through JavaObject reflection.
 */
public String  _downfindall_swiftbutton_click() throws Exception{
JavaObject _wrview = null;
_wrview = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _webview1.getObject());
_wrview.RunMethod("findNext",new Object[]{__c.True});
return "";
}
/**
 * Runs a script in the WebView and returns at once. A failure inside executeJavascript is logged
 * instead of being thrown to the caller.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _executejavascript(String _js) throws Exception{
ResumableSub_ExecuteJavaScript rsub = new ResumableSub_ExecuteJavaScript(this,_js);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ExecuteJavaScript extends BA.ResumableSub {
public ResumableSub_ExecuteJavaScript(m_pages parent,String _js) {
this.parent = parent;
this._js = _js;
}
m_pages parent;
String _js;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            // When an exception is thrown, control jumps to catchState. A catchState of 0 means no
            // handler is active, so the exception is rethrown.
            try {
                switch (state) {
                    case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

// States 1 and 3 arm catchState 5 before the script runs, so only the executeJavascript call is
// covered.
case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
parent._myinterface.executeJavascript((android.webkit.WebView)(parent._webview1.getObject()),_js);
break;

// Error path: the exception is logged and the sub finishes with Null.
case 5:
this.state = 6;
this.catchState = 0;
parent.__c.LogImpl("26160401",BA.ObjectToString(parent.__c.LastException(ba)),0);
parent.__c.ReturnFromResumableSub(this,parent.__c.Null);
return;

// Normal path: state 6 leads to -1, and the sub finishes with null.
case 6:
this.state = -1;
this.catchState = 0;
break;
                }
            } catch (Exception e) {
                if (this.catchState == 0)
                    throw e;
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
    }
}
/**
 * Starts native highlighting of every occurrence of the text and shows the match panel. findNext
 * in the up and down handlers then steps through these matches.
 */
public String  _findall(String _text) throws Exception{
JavaObject _wrview = null;
_wrview = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _webview1.getObject());
_wrview.RunMethod("findAllAsync",new Object[]{(Object)(_text)});
_countfindall_panel.setVisible(__c.True);
return "";
}
/**
 * Starts the counting sub and returns at once; the count arrives later, after the page script
 * answers.
 */
public void  _findtextandcount(String _searchtext) throws Exception{
new ResumableSub_FindTextAndCount(this,_searchtext).resume(ba, null);
}
public static class ResumableSub_FindTextAndCount extends BA.ResumableSub {
public ResumableSub_FindTextAndCount(m_pages parent,String _searchtext) {
this.parent = parent;
this._searchtext = _searchtext;
}
m_pages parent;
String _searchtext;
String _cleanedsearchtext = "";
String _js = "";
String _html = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The search text is cleaned through _replaces_b4x before it is embedded in the script.
_cleanedsearchtext = parent._callsuball._replaces_b4x(ba,_searchtext);
_js = "";
// The search text is escaped for the single-quoted literal, and the script escapes its regular
// expression characters so that it matches as plain text. The body text has its marks stripped,
// while the search text only goes through _replaces_b4x.
_js = "var searchText = '"+m_pages._jsstringescape(parent.__c.SmartStringFormatter("",(Object)(_cleanedsearchtext)))+"';\n"+"    var bodyText = document.body.innerText || document.body.textContent;\n"+"    var cleanedBodyText = bodyText.normalize('NFD').replace(/[\\u0300-\\u036f]/g, '').replace(/[\\u064B-\\u065F]/g, '');\n"+"    var searchRegex = new RegExp(searchText.replace(/[.*+?^${}()|[\\]\\\\]/g, '\\\\$&'), 'gi');\n"+"    var matches = cleanedBodyText.match(searchRegex);\n"+"    B4A.CallSub('Process_HTML2', true, matches ? matches.length.toString() : '0');";
// The script sends its count back through B4A.CallSub, which resumes the Wait For below.
parent._executejavascript(_js);
// The page script reports the match count back through Process_HTML2
parent.__c.WaitFor("process_html2", ba, this, null);
// Parks the sub in state 7. The next resume carries the event arguments in result.
this.state = 7;
return;
case 7:
this.state = 1;
// The script always sends a string, "0" when there are no matches, so the parse below gets a
// number. For example, "3" gives 3.
_html = (String) result[0];
parent._countfindall = (int)(Double.parseDouble(_html));
break;

case 1:
this.state = 6;
// A positive count shows the panel with the number; zero hides it.
if (parent._countfindall>0) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
parent._countfindall_panel.setVisible(parent.__c.True);
parent._countresultfindall_label.setText(BA.ObjectToCharSequence(parent._countfindall));
break;

case 5:
this.state = 6;
parent._countfindall_panel.setVisible(parent.__c.False);
break;

case 6:
this.state = -1;
parent.__c.LogImpl("25177366","عدد النتائج: "+BA.NumberToString(parent._countfindall),0);
break;
            }
        }
    }
}
private static String _jsstringescape(String _s) {
if (_s == null) return "";
StringBuilder _sb = new StringBuilder(_s.length());
for (int _i = 0; _i < _s.length(); _i++) {
char _ch = _s.charAt(_i);
if (_ch == '\\' || _ch == '\'' || _ch == '"' || _ch < 0x20 || _ch == '\u2028' || _ch == '\u2029') {
_sb.append(String.format(java.util.Locale.ROOT, "\\u%04x", (int) _ch));
} else {
_sb.append(_ch);
}
}
return _sb.toString();
}
/**
 * Shrinks the text by 2 points, saves the new size and re-renders, because the size is written
 * into the page CSS. The check is on the value before the change: 12 goes to 10, but 10 and 11
 * only show the limit toast.
 */
public String  _fontmain_swiftbutton_click() throws Exception{
if (_fontsize<12) { 
_callsuball._toastalltrue(ba,_toast,"لقد وصلت للحد الأدنى للخط");
return "";
 };
_fontsize = (int) (_fontsize-2);
__c.File.WriteString(_callsuball._dir,_fontsizetext,BA.NumberToString(_fontsize));
_start(_callsuball._headerid);
return "";
}
/**
 * Enlarges the text by 2 points and re-renders. 34 goes to 36, while 35 and above only show the
 * limit toast.
 */
public String  _fontmax_swiftbutton_click() throws Exception{
if (_fontsize>34) { 
_callsuball._toastalltrue(ba,_toast,"لقد وصلت للحد الأعلى للخط");
return "";
 };
_fontsize = (int) (_fontsize+2);
__c.File.WriteString(_callsuball._dir,_fontsizetext,BA.NumberToString(_fontsize));
_start(_callsuball._headerid);
return "";
}
/**
 * On first run it writes the default of 16 to the file. Later runs parse the stored text, so a
 * non-numeric file makes Double.parseDouble throw.
 */
public String  _fontsize_load() throws Exception{
if (__c.File.Exists(_callsuball._dir,_fontsizetext)==__c.False) { 
__c.File.WriteString(_callsuball._dir,_fontsizetext,BA.NumberToString(16));
_fontsize = (int) (16);
 }else {
_fontsize = (int)(Double.parseDouble(__c.File.ReadString(_callsuball._dir,_fontsizetext)));
 };
return "";
}
/**
 * Toggles the bookmark for the current details row, using the mark button's glyph as the state.
 * The glyph 0xf097 means no mark: a row is inserted with the text, last_insert_rowid is stored in
 * callsuball._markid, and the glyph becomes 0xf02e. With any other glyph, the row with _markid is
 * deleted and the glyph goes back to 0xf097.
 */
public String  _getvarfromwebview(String _text) throws Exception{
anywheresoftware.b4a.sql.SQL _sql2 = null;
_sql2 = new anywheresoftware.b4a.sql.SQL();
if (__c.Not(_sql2.IsInitialized())) { 
// Bookmarks live in their own database, which is opened on each call and closed at the end.
_sql2.Initialize(_callsuball._dir,_callsuball._db_namemark,__c.False);};
__c.LogImpl("25832717"," WebVar "+_text,0);
if (_mark_swiftbutton._xlbl.getText().equals(BA.ObjectToString(__c.Chr((int)(0xf097))))) { 
// The passage text is a bound parameter; the ids come from callsuball's current book, details and
// category.
_sql2.ExecNonQuery2("INSERT INTO mark (IdBook, Text,IdDetails,IdCat) VALUES ("+BA.NumberToString(_callsuball._bookid)+",?,"+BA.NumberToString(_callsuball._detailsid)+","+BA.NumberToString(_callsuball._idcat)+")",Common.ArrayToList(new Object[]{(Object)(_text)}));
_callsuball._markid = (int)(Double.parseDouble(_sql2.ExecQuerySingleResult("SELECT last_insert_rowid()")));
_mark_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(__c.Chr((int)(0xf02e))));
 }else {
_sql2.ExecNonQuery("DELETE FROM mark WHERE Id = "+BA.NumberToString(_callsuball._markid));
_mark_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(__c.Chr((int)(0xf097))));
 };
_sql2.Close();
return "";
}
public String  _gobutton_click() throws Exception{
_executejavascript("goToLastPosition();");
return "";
}
public String  _gofind() throws Exception{
// Highlights and counts callsuball._findalltext, and only when it is not empty.
__c.LogImpl("24521987",_callsuball._findalltext,0);
if (_callsuball._findalltext.equals("")==__c.False) { 
_findall(_callsuball._findalltext);
_findtextandcount(_callsuball._findalltext);
 };
return "";
}
/**
 * Restores the bookmark state for the shown details row. It first sets the glyph to unmarked, then
 * loads the newest mark for this book and details row. If one exists, its id goes to _markid, its
 * text is highlighted and the glyph is set to marked. This keeps the toggle in _getvarfromwebview
 * consistent.
 */
public String  _gomark() throws Exception{
anywheresoftware.b4a.sql.SQL _sql2 = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs2 = null;
String _text = "";
_sql2 = new anywheresoftware.b4a.sql.SQL();
if (__c.Not(_sql2.IsInitialized())) { 
_sql2.Initialize(_callsuball._dir,_callsuball._db_namemark,__c.False);};
_mark_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(__c.Chr((int)(0xf097))));
_rs2 = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// ORDER BY Id DESC LIMIT 1, so the loop body runs at most once.
_rs2.setObject((android.database.Cursor)(_sql2.ExecQuery("SELECT * FROM mark where IdBook="+BA.NumberToString(_callsuball._bookid)+" and IdDetails="+BA.NumberToString(_callsuball._detailsid)+" ORDER BY Id DESC LIMIT 1")));
while (_rs2.NextRow()) {
_text = _rs2.GetString("Text");
_callsuball._markid = (int)(Double.parseDouble(_rs2.GetString("Id")));
_findall(_text);
_mark_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(__c.Chr((int)(0xf02e))));
 }
;
_rs2.Close();
_sql2.Close();
return "";
}
/**
 * Entry point for creating the page: it sets up BA and runs class_globals, then returns this
 * instance.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
/**
 * Builds one breadcrumb item and inserts it at position 0. Items added later therefore come before
 * earlier ones in the list.
 */
public String  _load_bread_customlistview(int _index,String _bookname,String _ico) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
float _itemwidth = 0f;
float _iconsize = 0f;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
// Loading the layout rebinds _lu_bread_clv_label to the label inside this new panel, so the
// styling below applies only to this item.
_pnl.LoadLayout("lu_bread_clv",ba);
_pnl.setColor(__c.Colors.Transparent);
_bread_customlistview._getbase().setColor((int)(Double.parseDouble(_colorsecondry)));
_bread_customlistview._asview().setColor((int)(Double.parseDouble(_colorsecondry)));
_lu_bread_clv_label.setText(BA.ObjectToCharSequence(_bookname));
// Item width is the measured text width plus 10 pixels, so each item fits its name.
_itemwidth = (float) (_measuretextwidth(_bookname,_lu_bread_clv_label.getFont())+10);
_iconsize = _callsuball._fontscalesize(ba,__c.DipToCurrent((int)(45)));
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_itemwidth),_bread_customlistview._getbase().getHeight());
// The label starts a quarter of the list height down and is as tall as the base height minus the
// scaled icon size. For example, a height of 100 with an icon size of 45 gives top 25 and height
// 55.
_lu_bread_clv_label.SetLayoutAnimated((int) (0),(int) (0),(int) (_bread_customlistview._asview().getHeight()/4.0),(int) (_itemwidth),(int) ((_bread_customlistview._getbase().getHeight()-_iconsize)));
_bread_customlistview._insertat((int) (0),_pnl,(Object)(_index));
_lu_bread_clv_label.setTextSize(_callsuball._fontscalesize(ba,14));
_lu_bread_clv_label.SetColorAndBorder((int) (Double.parseDouble(_colorsecondrywhite2)),__c.DipToCurrent((int)(1)),(int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int)(5)));
_lu_bread_clv_label.SetTextAlignment("CENTER","CENTER");
_lu_bread_clv_label.setTextColor((int) (Double.parseDouble(_colorsecondry)));
// The native label is wrapped so that long names stay on one line and end with an ellipsis.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_lu_bread_clv_label.getObject()));
_lbl.setSingleLine(__c.True);
_lbl.setEllipsize("END");
return "";
}
/**
 * Adds up the widths of the existing breadcrumb items. If the total is less than the bar width, it
 * inserts a transparent filler at position 0.
 */
public String  _load_bread_empty() throws Exception{
float _width = 0f;
int _height = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
int _i = 0;
_i = 0;
_width = (float) (0);
{
final int step3 = 1;
// With an empty list the limit is -1, so the loop is skipped and the width stays 0.
final int limit3 = (int) (_bread_customlistview._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_width = (float) (_width+_bread_customlistview._getpanel(_i).getWidth());
 }
};
// Fill the remaining width of the breadcrumb bar with an empty item
if (_width<_bread_customlistview._getbase().getWidth()) { 
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = _xui.CreatePanel(ba,"");
_height = (int) (_callsuball._fontscalesize(ba,__c.DipToCurrent((int)(20))));
// Filler width is the bar width minus the items' width minus 10dip. For example, a 400-pixel bar
// with 250 pixels of items at density 1 gives 140.
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_bread_customlistview._getbase().getWidth()-_width-__c.DipToCurrent((int)(10))),_height);
_pnl.LoadLayout("lu_bread_clv",ba);
_pnl.setColor(__c.Colors.Transparent);
_bread_customlistview._insertat((int) (0),_pnl,(Object)(0));
 };
return "";
}
/**
 * Rebuilds the breadcrumb bar in this order: book name, the parent header's name, the current
 * header's name, then the filler, and refreshes the counter. It then restores the bookmark and the
 * pending search, which need the loaded page, so it is called from PageFinished.
 */
public String  _loadafterstart() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_bread_customlistview._clear();
_load_bread_customlistview((int) (0),""+_callsuball._bookname,"");
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// Id equals the current parent, so this adds at most the one parent header row.
_rs.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM header where Id="+BA.NumberToString(_callsuball._headerparent))));
while (_rs.NextRow()) {
_load_bread_customlistview(_callsuball._headerid,""+_rs.GetString("Name"),BA.ObjectToString(__c.Chr((int)(0xf100))));
 }
;
_rs.Close();
_load_bread_customlistview(_callsuball._headerid,""+_callsuball._headername,BA.ObjectToString(__c.Chr((int)(0xf100))));
_load_bread_empty();
_counter();
_gomark();
_gofind();
return "";
}
/**
 * Asks the page for the selected text, or for the first <p> that is fully visible. The page sends
 * the result to GetVarFromWebview, which does the bookmark toggle.
 */
public String  _mark_swiftbutton_click() throws Exception{
_executejavascript(("B4A.CallSub('GetVarFromWebview', true, getSelectedTextOrFirstVisibleLine())"));
return "";
}
/**
 * Measures the text width in pixels for the given font. The 2x2 dip bitmap only exists to host a
 * Canvas, and the cast truncates the width toward zero.
 */
public int  _measuretextwidth(String _text,anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b.InitializeMutable(__c.DipToCurrent((int)(2)),__c.DipToCurrent((int)(2)));
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize2((android.graphics.Bitmap)(_b.getObject()));
return (int) (_c.MeasureStringWidth(_text,(android.graphics.Typeface)(_f.ToNativeFont().getObject()),_f.getSize()));
}
/**
 * Finds the sibling with the next higher Id under the same parent and makes it current. The view
 * is re-rendered only while the index is below _numberheader. For example, index 2 of 3 becomes 3
 * and _start runs; at 3 of 3 nothing is re-rendered.
 */
public String  _next_swiftbutton_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM header WHERE Id > "+BA.NumberToString(_callsuball._headerid)+" and Parent=  "+BA.NumberToString(_callsuball._headerparent)+" ORDER BY Id ASC LIMIT 1")));
while (_rs.NextRow()) {
_callsuball._headerid = (int)(Double.parseDouble(_rs.GetString("Id")));
_callsuball._headername = _rs.GetString("Name");
 }
;
_rs.Close();
if (_callsuball._clv1_index<_numberheader) { 
_callsuball._clv1_index = (int) (_callsuball._clv1_index+1);
_start(_callsuball._headerid);
 };
return "";
}
/**
 * The mirror of Next: it takes the sibling with the next lower Id and re-renders only while the
 * index is above 1.
 */
public String  _previous_swiftbutton_click() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM header WHERE Id < "+BA.NumberToString(_callsuball._headerid)+" and Parent=  "+BA.NumberToString(_callsuball._headerparent)+" ORDER BY Id DESC LIMIT 1")));
while (_rs.NextRow()) {
_callsuball._headerid = (int)(Double.parseDouble(_rs.GetString("Id")));
_callsuball._headername = _rs.GetString("Name");
 }
;
_rs.Close();
if (_callsuball._clv1_index>1) { 
_callsuball._clv1_index = (int) (_callsuball._clv1_index-1);
_start(_callsuball._headerid);
 };
return "";
}
/**
 * Receives the copied text from the page script and adds a blank line plus callsuball._endtext. It
 * then puts the result on the clipboard and shows a toast.
 */
public String  _processhtml(String _html) throws Exception{
b4xclipboard _clipboard = null;
String _html2 = "";
_html2 = _html+"\n\n"+_callsuball._endtext;
_clipboard = new b4xclipboard();
_clipboard._initialize(ba);
_clipboard._settext(_html2);
_callsuball._toastalltrue(ba,_toast,"تم النسخ الى الحافظة");
return "";
}
/**
 * Receives footnote text from the script injected in PageFinished and shows it in a non-blocking
 * message box.
 */
public String  _processhtml33(String _footnotecontent) throws Exception{
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_footnotecontent),BA.ObjectToCharSequence("محتوى الحاشية"));
return "";
}
// Event target for the match count sent from JavaScript; consumed by Wait For in FindTextAndCount
public void  _process_html2(String _html) throws Exception{
}
/**
 * Closes the book database and clears _loaded, so the next appearance reopens it and renders
 * again. It also clears the pending search so that search is not reapplied, then closes the page.
 */
public String  _return_swiftbutton_click() throws Exception{
_sql.Close();
_loaded = __c.False;
_callsuball._findalltext = "";
_b4xpages._closepage(ba,this);
return "";
}
/**
 * Reads the WebView's vertical scroll offset in pixels by calling getScrollY through reflection.
 */
public int  _savescrollposition() throws Exception{
JavaObject _wrview = null;
int _scrollposition = 0;
_wrview = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _webview1.getObject());
_scrollposition = 0;
_scrollposition = (int)(BA.ObjectToNumber(_wrview.RunMethod("getScrollY",(Object[]) __c.Null)));
return _scrollposition;
}
/**
 * Pressing Enter in the search field does the same as the search button.
 */
public String  _search_b4xfloattextfield_enterpressed() throws Exception{
_search_swiftbutton_click();
return "";
}
/**
 * Shows the hint label only while the field is empty; it is hidden only when it is currently
 * visible.
 */
public String  _search_b4xfloattextfield_textchanged(String _old,String _new) throws Exception{
if ((_search_b4xfloattextfield._gettext()).equals("")) { 
_hint_label.setVisible(__c.True);
 }else if(_hint_label.getVisible()) { 
_hint_label.setVisible(__c.False);
 };
return "";
}
/**
 * An empty field is ignored. Otherwise the text is highlighted natively and counted by script, and
 * the keyboard is hidden.
 */
public String  _search_swiftbutton_click() throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
if ((_search_b4xfloattextfield._gettext()).equals("") == false) { 
_findall(_search_b4xfloattextfield._gettext());
_findtextandcount(_search_b4xfloattextfield._gettext());
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("");
_ime.HideKeyboard(ba);
 };
return "";
}
/**
 * Empties the field and passes the empty text to _findall. It then hides the match panel and
 * resets the count label to 0.
 */
public String  _searchclear_swiftbutton_click() throws Exception{
_search_b4xfloattextfield._settext("");
_findall(_search_b4xfloattextfield._gettext());
_countfindall_panel.setVisible(__c.False);
_countresultfindall_label.setText(BA.ObjectToCharSequence(0));
return "";
}
/**
 * Renders a header's details into the WebView. If several details rows share the parent, the last
 * one read wins. If none do, the body is empty and callsuball._detailsid keeps its old value.
 * Loading the HTML raises PageFinished, which continues with _loadafterstart.
 */
public String  _start(int _mainheader) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String _text = "";
String _naskhuri = "";
String _hafsuri = "";
String _green = "";
String _red = "";
String _blue = "";
String _fontsizes = "";
String _head = "";
String _html = "";
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT * FROM details where Parent= "+BA.NumberToString(_mainheader))));
_text = "";
while (_rs.NextRow()) {
_text = _rs.GetString("Text");
_callsuball._detailsid = (int)(Double.parseDouble(_rs.GetString("Id")));
 }
;
_rs.Close();
// The fonts are referenced by asset file URIs, and the font size goes into the body rule in
// points.
_naskhuri = __c.SmartStringFormatter("",(Object)(_xui.FileUri(__c.File.getDirAssets(),_font_naskh)));
_hafsuri = __c.SmartStringFormatter("",(Object)(_xui.FileUri(__c.File.getDirAssets(),_font_hafs)));
_green = "#006600";
_red = "#8A0000";
_blue = "#000098";
_fontsizes = BA.NumberToString(_fontsize);
// The CSS hides any div that directly holds a br with clear="all", together with every sibling
// after it.
_head = ("\n"+"\t<!DOCTYPE html>\n"+"<html dir='rtl'>\n"+"<head>\n"+"<meta charset=\"utf-8\"/>\n"+"<meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no'/>\n"+"<body\">\n"+"\n"+"\n"+"<style Type='text/css'>\n"+"@font-face {font-family: Font_Naskh;src: Url('"+_naskhuri+"');}\n"+"@font-face {font-family: Font_HAFS;src: Url('"+_hafsuri+"');}\n"+"\n"+":root {\n"+"    --Akhdr: "+_green+"; \n"+"    --Buni: "+_red+"; \n"+"    --Azrg: "+_blue+"; \n"+"}\n"+"\n"+"body {\n"+"    font-family: 'Font_Naskh', 'Font_HAFS', sans-serif;\n"+"    font-size: "+_fontsizes+"pt; \n"+"    text-align: justify;\n"+"  //  background-image: url('"+__c.SmartStringFormatter("",(Object)(_xui.FileUri(__c.File.getDirAssets(),"web_j.jpg")))+"'); /* تحديد صورة الخلفية */\n"+"  //  background-size: cover; /* لضبط حجم الصورة لتغطية الخلفية بالكامل */\n"+"  //  background-repeat: no-repeat; /* لضمان عدم تكرار الصورة */\n"+"  //  background-position: center; /* لضبط الصورة في المنتصف */\n"+"\t/* background-color: transparent;  ضبط الخلفية كخلفية شفافة */\n"+"\t\n"+"\n"+"}\n"+"\n"+"\n"+"\n"+"div:has(> br[clear=\"all\"]), div:has(> br[clear=\"all\"]) ~ * {\n"+"    display: none;}\n"+"</style>\n"+"</head>\n"+"<body>\n");
// The page script defines getSelectedTextOrFirstVisibleLine for the mark button, blocks the
// context menu and cancels the default navigation of #_ftn links.
_html = ((_head)+(_text)+"\n"+"\n"+"    <script type=\"text/javascript\">\n"+"        function getSelectedTextOrFirstVisibleLine() {\n"+"            var selectedText = document.getSelection().toString();\n"+"            if (selectedText) {\n"+"                return selectedText;\n"+"            } else {\n"+"                var lines = document.getElementsByTagName('p');  // أو أي عنصر HTML آخر يمثل السطور\n"+"                for (var i = 0; i < lines.length; i++) {\n"+"                    var bounding = lines[i].getBoundingClientRect();\n"+"                    if (bounding.top >= 0 && bounding.bottom <= window.innerHeight) {\n"+"                        return lines[i].innerText;\n"+"                    }\n"+"                }\n"+"                return \"\";\n"+"            }\n"+"        }\n"+"\t\t\n"+"\tdocument.addEventListener('contextmenu', function(event) {\n"+"    event.preventDefault();\n"+"}, false);\n"+"\n"+"\n"+"// استهداف الروابط التي تشير إلى الحواشي\n"+"document.querySelectorAll('a[href^=\"#_ftn\"]').forEach(item => {\n"+"    item.onclick = function(event) {\n"+"        event.preventDefault(); // تعطيل السلوك الافتراضي\n"+"    //    saveScrollPosition();\n"+"    };\n"+"});\n"+"\n"+"\n"+"\n"+"    </script>\n"+"\n"+"\n");
_webview1.LoadHtml(_html);
return "";
}
/**
 * Gives a toolbar button a FontAwesome glyph at scaled size 24 and the page colors. The corner
 * radius is set after the shared style call, so _update uses 5dip.
 */
public String  _style_swiftbutton(swiftbutton _swbtu,String _text) throws Exception{
_swbtu._xlbl.setFont(_xui.CreateFontAwesome(_callsuball._fontscalesize(ba,24)));
_swbtu._xlbl.setText(BA.ObjectToCharSequence(_text));
_swbtu._xlbl.SetTextAlignment("CENTER","CENTER");
_swbtu._setcolors((int) (Double.parseDouble(_colorprimary)),(int) (Double.parseDouble(_colorprimary)));
_swbtu._xlbl.setTextColor((int) (Double.parseDouble(_colorsecondry)));
_callsuball._swiftbutton_style(ba,_swbtu);
_swbtu._cornersradius = __c.DipToCurrent((int)(5));
_swbtu._update();
return "";
}
/**
 * Sends a script that defines and then calls copyTextWithHiddenFootnotes, so the function is
 * defined again on every click. If nothing is selected, the script selects the whole body. It then
 * adds the text of each footnote whose anchor lies in the selection and returns the result to
 * processHTML.
 */
public String  _textcopy_swiftbutton_click() throws Exception{
String _js = "";
_js = ("\n"+"\n"+"function copyTextWithHiddenFootnotes() {\n"+"    // الحصول على النص المحدد\n"+"    var selectedText = window.getSelection().toString().trim();\n"+"    var result = '';\n"+"\n"+"    // إذا لم يتم تحديد نص، نعتبر أن النص الكامل هو النص المحدد\n"+"    if (selectedText.length === 0) {\n"+"        // تظليل كامل النص في الصفحة\n"+"        var range = document.createRange();\n"+"        range.selectNodeContents(document.body); // تحديد كل محتوى الصفحة\n"+"        var selection = window.getSelection();\n"+"        selection.removeAllRanges(); // إزالة أي تحديد سابق\n"+"        selection.addRange(range); // إضافة التحديد الجديد\n"+"\n"+"        // الآن نحصل على النص الكامل كأنه محدد\n"+"        selectedText = window.getSelection().toString().trim();\n"+"    }\n"+"\n"+"    // البحث عن عناصر الحواشي المرتبطة بالنص المحدد (سواء كان النص المحدد أو النص الكامل)\n"+"    var anchorElements = document.querySelectorAll('a[href^=\\\"#\\\"]');\n"+"\n"+"    var footnotesAdded = false; // لتحديد ما إذا تم إضافة حواشي أم لا\n"+"\n"+"    anchorElements.forEach(function(anchor) {\n"+"        if (window.getSelection().containsNode(anchor, true)) {\n"+"            var footnoteId = anchor.getAttribute('href').substring(1);\n"+"            var footnoteElement = document.getElementById(footnoteId);\n"+"\n"+"            if (footnoteElement) {\n"+"                // إذا كانت هذه هي الحاشية الأولى، نضيف سطرًا فارغًا كفاصل\n"+"                if (!footnotesAdded) {\n"+"\t\t\t\t // إضافة سطر فارغ قبل الحواشي\n"+"                    result += '\\n\\n[الحاشية]';    \n"+"                    footnotesAdded = true;\n"+"                }\n"+"                // إضافة محتوى الحاشية حتى لو كانت مخفية\n"+"                result += '\\n' + footnoteElement.textContent.trim();\n"+"            }\n"+"        }\n"+"    });\n"+"\n"+"    // إضافة النص المحدد إلى النتيجة النهائية\n"+"    result = selectedText + result;\n"+"\n"+"    return result;\n"+"}\n"+"\n"+"");
_js = _js+__c.SmartStringFormatter("",(Object)("B4A.CallSub('processHTML', true, copyTextWithHiddenFootnotes());"))+"\n";
_executejavascript(_js);
return "";
}
/**
 * Styles the toolbar, the search field and the buttons from the parsed color strings, so it must
 * run after _b4xpage_created has copied them.
 */
public String  _tools() throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// The bottom panel gets a top-to-bottom gradient from the secondary color to secondarywhite2, with
// 6dip corners.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{(int) (Double.parseDouble(_colorsecondry)),(int) (Double.parseDouble(_colorsecondrywhite2))});
_gd.setCornerRadius((float) (__c.DipToCurrent((int)(6))));
((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _bottom_panel.getObject())).setBackground(_gd.getObject());
_callsuball._setfloattextfield(ba,_search_b4xfloattextfield);
_top_panel.SetColorAndBorder((int) (Double.parseDouble(_colorsecondrywhite)),__c.DipToCurrent((int)(0)),(int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int)(0)));
_bottun_panel.SetColorAndBorder((int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int)(0)),(int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int)(0)));
_hint_label.setText(BA.ObjectToCharSequence("بحث في الصفحة"));
_hint_label.setFont(_callsuball._createb4xfont(ba,_callsuball._fontname_droidsansarabic,_callsuball._fontscalesize(ba,14),_callsuball._fontscalesize(ba,14)));
_hint_label.setTextColor((int) (Double.parseDouble(_colorsecondry)));
_hint_label.SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int)(0)),(int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int)(5)));
_hint_label.SetTextAlignment("CENTER","CENTER");
_counter_label.setText(BA.ObjectToCharSequence("0 / 0"));
_counter_label.setFont(_callsuball._createb4xfont(ba,_callsuball._fontname_manal,_callsuball._fontscalesize(ba,18),_callsuball._fontscalesize(ba,18)));
_counter_label.setTextColor((int) (Double.parseDouble(_colorprimary)));
_counter_label.SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int)(0)),(int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int)(5)));
_counter_label.SetTextAlignment("CENTER","CENTER");
_search_b4xfloattextfield._gettextfield().setFont(_callsuball._createb4xfont(ba,_callsuball._fontname_manal,_callsuball._fontscalesize(ba,14),_callsuball._fontscalesize(ba,14)));
_search_b4xfloattextfield._gettextfield().SetTextAlignment("CENTER","RIGHT");
_search_b4xfloattextfield._gettextfield().setTextColor((int) (Double.parseDouble(_colorsecondry)));
_search_b4xfloattextfield._gettextfield().SetColorAndBorder((int) (Double.parseDouble(_colorprimary)),__c.DipToCurrent((int)(1)),(int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int)(5)));
_search_b4xfloattextfield._update();
_search_swiftbutton._xlbl.setFont(_xui.CreateFont((android.graphics.Typeface)(_callsuball._loadwebfont(ba)),_callsuball._fontscalesize(ba,24)));
_search_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(__c.Chr((int)(0xf349))));
_search_swiftbutton._xlbl.SetTextAlignment("CENTER","CENTER");
_search_swiftbutton._setcolors((int) (Double.parseDouble(_colorsecondry)),(int) (Double.parseDouble(_colorsecondry)));
_search_swiftbutton._xlbl.setTextColor((int) (Double.parseDouble(_colorprimary)));
_search_swiftbutton._cornersradius = __c.DipToCurrent((int)(5));
_callsuball._swiftbutton_style(ba,_search_swiftbutton);
_search_swiftbutton._update();
_searchclear_swiftbutton._xlbl.setFont(_xui.CreateFont((android.graphics.Typeface)(_callsuball._loadwebfont(ba)),_callsuball._fontscalesize(ba,24)));
_searchclear_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(__c.Chr((int)(0xf97f))));
_searchclear_swiftbutton._xlbl.SetTextAlignment("CENTER","CENTER");
_searchclear_swiftbutton._setcolors((int) (Double.parseDouble(_colorsecondry)),(int) (Double.parseDouble(_colorsecondry)));
_searchclear_swiftbutton._xlbl.setTextColor((int) (Double.parseDouble(_colorprimary)));
_searchclear_swiftbutton._cornersradius = __c.DipToCurrent((int)(5));
_callsuball._swiftbutton_style(ba,_searchclear_swiftbutton);
_searchclear_swiftbutton._update();
_return_swiftbutton._xlbl.setFont(_xui.CreateFontAwesome(_callsuball._fontscalesize(ba,24)));
_return_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(__c.Chr((int)(0xf064))));
_return_swiftbutton._xlbl.SetTextAlignment("CENTER","CENTER");
_return_swiftbutton._setcolors((int) (Double.parseDouble(_colorsecondrywhite)),(int) (Double.parseDouble(_colorsecondrywhite)));
_return_swiftbutton._xlbl.setTextColor((int) (Double.parseDouble(_colorprimary)));
_return_swiftbutton._cornersradius = __c.DipToCurrent((int)(5));
_callsuball._swiftbutton_style(ba,_return_swiftbutton);
_return_swiftbutton._update();
_allback_b4ximageview._load(__c.File.getDirAssets(),"all_back.jpg");
_allback_b4ximageview._setresizemode("FILL");
_style_swiftbutton(_textcopy_swiftbutton,BA.ObjectToString(__c.Chr((int)(0xf0c5))));
_style_swiftbutton(_fontmain_swiftbutton,BA.ObjectToString(__c.Chr((int)(0xf010))));
_style_swiftbutton(_fontmax_swiftbutton,BA.ObjectToString(__c.Chr((int)(0xf00e))));
_style_swiftbutton(_mark_swiftbutton,BA.ObjectToString(__c.Chr((int)(0xf097))));
_style_swiftbutton(_previous_swiftbutton,BA.ObjectToString(__c.Chr((int)(0xfb8e))));
_style_swiftbutton(_next_swiftbutton,BA.ObjectToString(__c.Chr((int)(0xfb8c))));
_f = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_f = _xui.CreateFont((android.graphics.Typeface)(_callsuball._loadwebfont(ba)),_callsuball._fontscalesize(ba,24));
// _style_swiftbutton gave these buttons FontAwesome; this line replaces it with the web font so
// their glyph codes come from that font.
_previous_swiftbutton._xlbl.setFont(_f);
_next_swiftbutton._xlbl.setFont(_f);
_countfindall_panel.SetColorAndBorder(927274754,__c.DipToCurrent((int)(0)),__c.Colors.Transparent,__c.DipToCurrent((int)(5)));
_style_swiftbutton(_upfindall_swiftbutton,BA.ObjectToString(__c.Chr((int)(0xfa54))));
_style_swiftbutton(_downfindall_swiftbutton,BA.ObjectToString(__c.Chr((int)(0xfa52))));
_upfindall_swiftbutton._xlbl.setFont(_f);
_downfindall_swiftbutton._xlbl.setFont(_f);
_countresultfindall_label.setFont(_callsuball._createb4xfont(ba,_callsuball._fontname_manal,_callsuball._fontscalesize(ba,12),_callsuball._fontscalesize(ba,12)));
_countresultfindall_label.setTextColor((int) (Double.parseDouble(_colorsecondry)));
_countresultfindall_label.SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int)(0)),(int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int)(5)));
_countresultfindall_label.SetTextAlignment("CENTER","CENTER");
return "";
}
/**
 * Moves to the previous match (the argument is false) among those highlighted by findAllAsync.
 */
public String  _upfindall_swiftbutton_click() throws Exception{
JavaObject _wrview = null;
_wrview = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _webview1.getObject());
_wrview.RunMethod("findNext",new Object[]{__c.False});
return "";
}
/**
 * Handles the special URLs the page may navigate to. Returning true cancels the navigation; any
 * other URL returns false and loads normally. The markers are checked in the order footnote, copy,
 * mark. Only the part after the first occurrence of the marker is decoded, so "x?b4i_copy=a%20b"
 * copies "a b".
 */
public boolean  _webview1_overrideurl(String _url1) throws Exception{
String[] _parts1 = null;
String _expanded = "";
String[] _parts = null;
String _encodedtext = "";
String _decodedtext = "";
String _html2 = "";
b4xclipboard _clipboard = null;
String[] _footnoteparts = null;
__c.LogImpl("24063233","OverrideUrl: "+_url1,0);
if (_url1.contains("b4i_ftn=")) { 
_parts1 = __c.Regex.Split("b4i_ftn=",_url1);
// When nothing follows the marker, the split gives one part, so the URL falls through and is not
// handled.
if (_parts1.length>1) { 
_expanded = _decodeuricomponent(_parts1[(int) (1)]);
__c.LogImpl("24063240","b4i_ftn: "+_expanded,0);
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_expanded),BA.ObjectToCharSequence("محتوى الحاشية"));
return __c.True;
 };
 }else if(_url1.contains("b4i_copy=")) { 
_parts = __c.Regex.Split("b4i_copy=",_url1);
if (_parts.length>1) { 
_encodedtext = _parts[(int) (1)];
_decodedtext = _decodeuricomponent(_encodedtext);
__c.LogImpl("24063250","b4i_copy: "+_decodedtext,0);
_html2 = _decodedtext+"\n\n"+_callsuball._endtext;
_clipboard = new b4xclipboard();
_clipboard._initialize(ba);
_clipboard._settext(_html2);
_callsuball._toastalltrue(ba,_toast,"تم النسخ الى الحافظة");
return __c.True;
 };
 }else if(_url1.contains("b4i_mark=")) { 
_footnoteparts = __c.Regex.Split("b4i_mark=",_url1);
if (_footnoteparts.length>1) { 
_encodedtext = _footnoteparts[(int) (1)];
_decodedtext = _decodeuricomponent(_encodedtext);
__c.LogImpl("24063268","b4i_mark: "+_decodedtext,0);
// Decoded mark text goes through the same toggle as the mark button.
_getvarfromwebview(_decodedtext);
return __c.True;
 };
 };
return __c.False;
}
/**
 * Runs after each page load, including the reloads caused by navigation and font changes. It waits
 * 10 ms and then injects footnote click handlers that replace those set in the page. After that it
 * rebuilds the breadcrumb, counter, mark and search state.
 */
public void  _webview1_pagefinished(String _url) throws Exception{
new ResumableSub_WebView1_PageFinished(this,_url).resume(ba, null);
}
public static class ResumableSub_WebView1_PageFinished extends BA.ResumableSub {
public ResumableSub_WebView1_PageFinished(m_pages parent,String _url) {
this.parent = parent;
this._url = _url;
}
m_pages parent;
String _url;
String _jscode = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
parent.__c.LogImpl("24194311","WebView1_PageFinished : "+_url,0);
// Sleep suspends the sub with state 1, and it resumes at case 1 after the delay.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 1;
return;
case 1:
this.state = -1;
// Each #_ftn link now sends the text of the element its href points to into processHTML33.
_jscode = ("document.querySelectorAll('a[href^=\"#_ftn\"]').forEach(item => {  item.onclick = function(event) {    event.preventDefault();     const footnoteId = this.getAttribute('href').substring(1);     alert('Footnote ID: ' + footnoteId);     const footnoteContent = document.getElementById(footnoteId).innerText;     alert('Footnote Content: ' + footnoteContent);     B4A.CallSub('processHTML33', true, footnoteContent);   };});");
parent._executejavascript(_jscode);
parent._loadafterstart();
break;
            }
        }
    }
}
/**
 * Only B4XPage_Created is dispatched directly here. Other names return SubNotFound and are
 * resolved through the htSubs map.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so the Sender keyword works inside the called sub.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
