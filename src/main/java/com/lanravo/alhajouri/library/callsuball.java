/*
 * Static helpers for a B4A Arabic book-reading app. They convert today's Gregorian date to a Hijri
 * date string through a Julian day number, turn Western digits into Arabic-Indic ones, and fold
 * Arabic letter variants for searching, both in Java strings and as a matching SQLite expression.
 * They also style dialogs, toasts, message boxes and floating text fields. Shared state is held in
 * static fields that _process_globals fills with defaults; _xui, the font file names and the font
 * scale divisor must be set before the UI helpers use them. Methods that return String return ""
 * as an empty result.
 */
package com.lanravo.alhajouri.library;

import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class callsuball {
private static callsuball mostCurrent = new callsuball();
/**
 * Always throws a RuntimeException, so the members are reached statically.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
 public Common __c = null;
/**
 * Divisor in _fontscalesize; it must not be zero, and _process_globals sets it to 1.
 */
public static double _getuserfontscalevalue = 0;
/**
 * Compared with 800 in _fontscalesize to choose the larger text scale.
 */
public static int _devicelayoutwidth = 0;
public static String _bookname = "";
public static int _bookid = 0;
public static int _idcat = 0;
public static int _headerid = 0;
public static String _headername = "";
public static int _headerparent = 0;
public static int _detailsid = 0;
public static String _db_namebook = "";
public static String _db_namemark = "";
public static String _db_namecat = "";
public static String _uri = "";
public static int _markid = 0;
public static String _findalltext = "";
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _icon = null;
public static String _endtext = "";
public static int _clv1_index = 0;
public static String _fontname_manal = "";
public static String _fontname_droidsansarabic = "";
public static String _fontname_jazeel = "";
public static String _fontname_amiri = "";
/**
 * Shared XUI instance used by _createb4xfont, _measuretextwidth, _setfloattextfield and the
 * message boxes; _process_globals creates it, and the dialog helpers replace it.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public static String _dir = "";
public static String _dir_datatemp = "";
public b4a.example.dateutils _dateutils = null;
public com.lanravo.alhajouri.library.main _main = null;
public com.lanravo.alhajouri.library.starter _starter = null;
public com.lanravo.alhajouri.library.b4xpages _b4xpages = null;
public com.lanravo.alhajouri.library.b4xcollections _b4xcollections = null;
public com.lanravo.alhajouri.library.httputils2service _httputils2service = null;
public com.lanravo.alhajouri.library.xuiviewsutils _xuiviewsutils = null;
public static String  _buttontextcolor(anywheresoftware.b4a.BA _ba,int _color,anywheresoftware.b4a.objects.ButtonWrapper _mb) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _view = null;
// The button is wrapped as a B4XView so the cross-platform setTextColor can be used.
_view = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_mb.getObject()));
_view.setTextColor(_color);
return "";
}
/**
 * Loads the font file from the app assets at the given size; _xui must already be created.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont  _createb4xfont(anywheresoftware.b4a.BA _ba,String _filename,float _size,float _adjust) throws Exception{
return _xui.CreateFont(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(_filename),_size);
}
public static String  _date_hijri(anywheresoftware.b4a.BA _ba,com.lanravo.alhajouri.library.swiftbutton _swiftbutton) throws Exception{
long _ts = 0L;
anywheresoftware.b4a.objects.collections.List _lsdate = null;
String _y = "";
String _m = "";
String _d = "";
_ts = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_lsdate = new anywheresoftware.b4a.objects.collections.List();
_lsdate = _gregoriantohijri(_ba,_ts);
_y = BA.ObjectToString(_lsdate.Get((int) (0)));
_m = BA.ObjectToString(_lsdate.Get((int) (1)));
// Month and day are zero-padded to two digits, so a list of 1420, 9, 24 becomes "1420-09-24".
if ((int) (Double.parseDouble(_m))<10) { 
_m = "0"+_m;};
_d = BA.ObjectToString(_lsdate.Get((int) (2)));
if ((int) (Double.parseDouble(_d))<10) { 
_d = "0"+_d;};
// The formatted date is written straight into the button's label.
_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(_y+"-"+_m+"-"+_d));
return "";
}
public static anywheresoftware.b4a.objects.collections.List  _date_hijri_list5(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _list = null;
int _i = 0;
long _ts = 0L;
anywheresoftware.b4a.objects.collections.List _lsdate = null;
String _y = "";
String _m = "";
String _d = "";
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
// Hijri dates from two days ago to two days ahead
for (_i = (int) (1); _i <= 5; _i++) {
// DateTime.Add moves the current moment by i-3 days, so the list runs oldest first and index 2
// holds today.
_ts = anywheresoftware.b4a.keywords.Common.DateTime.Add(anywheresoftware.b4a.keywords.Common.DateTime.getNow(),(int) (0),(int) (0),(int) (_i-3));
_lsdate = new anywheresoftware.b4a.objects.collections.List();
_lsdate = _gregoriantohijri(_ba,_ts);
_y = BA.ObjectToString(_lsdate.Get((int) (0)));
_m = BA.ObjectToString(_lsdate.Get((int) (1)));
if ((int) (Double.parseDouble(_m))<10) { 
_m = "0"+_m;};
_d = BA.ObjectToString(_lsdate.Get((int) (2)));
if ((int) (Double.parseDouble(_d))<10) { 
_d = "0"+_d;};
// Each entry uses the same year-MM-DD padding as _date_hijri.
_list.Add((Object)((_y+"-"+_m+"-"+_d)));
 }
return _list;
}
/**
 * Same conversion and padding as _date_hijri, but the string is returned and no view is touched.
 */
public static String  _date_hijri_return(anywheresoftware.b4a.BA _ba) throws Exception{
String _tmp = "";
long _ts = 0L;
anywheresoftware.b4a.objects.collections.List _lsdate = null;
String _y = "";
String _m = "";
String _d = "";
_ts = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_lsdate = new anywheresoftware.b4a.objects.collections.List();
_lsdate = _gregoriantohijri(_ba,_ts);
_y = BA.ObjectToString(_lsdate.Get((int) (0)));
_m = BA.ObjectToString(_lsdate.Get((int) (1)));
if ((int) (Double.parseDouble(_m))<10) { 
_m = "0"+_m;};
_d = BA.ObjectToString(_lsdate.Get((int) (2)));
if ((int) (Double.parseDouble(_d))<10) { 
_d = "0"+_d;};
_tmp = _y+"-"+_m+"-"+_d;
return _tmp;
}
public static String  _dialoghide(anywheresoftware.b4a.BA _ba,com.lanravo.alhajouri.library.b4xdialog _b4xdialog) throws Exception{
// A fresh XUI is made here so the Cancel constant can be read even before _process_globals has
// run.
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
// Closing with DialogResponse_Cancel means any code waiting on the dialog receives Cancel as its
// result.
_b4xdialog._close(_xui.DialogResponse_Cancel);
return "";
}
public static String  _dialogshow(anywheresoftware.b4a.BA _ba,com.lanravo.alhajouri.library.b4xdialog _b4xdialog) throws Exception{
anywheresoftware.b4a.BA _myprocessba = null;
anywheresoftware.b4a.objects.B4XViewWrapper _mip = null;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
// Transparent background and border let the loaded layout supply the whole look of the dialog.
_b4xdialog._backgroundcolor = _xui.Color_Transparent;
_b4xdialog._bordercolor = _xui.Color_Transparent;
// the panel is created on the process context when there is one
if (_ba.processBA == null) { 
_myprocessba = _ba;
 }else {
_myprocessba = _ba.processBA;
 };
_mip = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mip = _xui.CreatePanel(_myprocessba,"");
// The content panel is fixed at 300 by 300 dip before the layout is loaded, so the "dialog" layout
// is sized against those bounds.
_mip.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (300)),Common.DipToCurrent((int) (300)));
_mip.LoadLayout("dialog",_ba);
// Empty strings for all three button texts, so the dialog shows no buttons of its own and is
// closed through _dialoghide.
_b4xdialog._showcustom(_mip,"","","");
return "";
}
public static String  _entoar(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
String[] _clt = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _aretval = null;
int _i = 0;
// escaped Arabic-Indic digits zero to nine
_clt = new String[]{"\\u0660","\\u0661","\\u0662","\\u0663","\\u0664","\\u0665","\\u0666","\\u0667","\\u0668","\\u0669"};
_aretval = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_aretval.Initialize();
// An empty input skips the loop and returns an empty string; a null input throws a
// NullPointerException at s.length().
final int limit3 = (int) (_s.length()-1);
for (_i = (int) (0); _i <= limit3; _i++) {
// Each character is tested on its own, so only single digits are mapped and every other character
// is copied unchanged.
if (Common.IsNumber(BA.ObjectToString(_s.charAt(_i)))) { 
// The digit value indexes the table, whose entries are escape text and not characters, so each one
// is decoded by _unescapeunicode; "12a" gives the Arabic-Indic one and two followed by "a".
_aretval.Append(_unescapeunicode(_ba,_clt[(int) (Double.parseDouble(BA.ObjectToString(_s.charAt(_i))))]));
 }else {
_aretval.Append(BA.ObjectToString(_s.charAt(_i)));
 };
 }
return _aretval.ToString();
}
/**
 * Ceil of an int returns that same int, so the rounding the Hijri formula depends on comes from
 * the (int) casts at each call site, which truncate toward zero.
 */
public static int  _fix(anywheresoftware.b4a.BA _ba,int _value) throws Exception{
return (int) (Common.Ceil(_value));
}
public static float  _fontscalesize(anywheresoftware.b4a.BA _ba,float _osize) throws Exception{
double _newscale = 0;
_newscale = 1;
// larger screens get slightly bigger text
if (_devicelayoutwidth>=800) { 
_newscale = 1.2;};
// Example: with osize 14, a layout width of 900 and a user scale of 1.0 the result is 1.2*14/1.0 =
// 16.8; with a width of 360 and a user scale of 1.4 it is 14/1.4 = 10.
return (float) (_newscale*_osize/_getuserfontscalevalue);
}
// Converts a Gregorian date to a Hijri (year, month, day) list via the Julian day number
public static anywheresoftware.b4a.objects.collections.List  _gregoriantohijri(anywheresoftware.b4a.BA _ba,long _timestamp) throws Exception{
long _day = 0L;
long _month = 0L;
long _year = 0L;
long _jd = 0L;
long _l = 0L;
long _n = 0L;
long _i = 0L;
long _j = 0L;
long _ii = 0L;
long _k = 0L;
long _kk = 0L;
_day = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_timestamp);
_month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_timestamp);
_year = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_timestamp);
_jd = 0L;
// Dates after 14 October 1582 use the Gregorian-calendar day-number formula, and earlier dates use
// the Julian-calendar one.
if ((_year>1582) || ((_year==1582) && (_month>10)) || ((_year==1582) && (_month==10) && (_day>14))) { 
// Each division is done in double and then truncated toward zero by its cast; for month 1,
// (1-14)/12 = -1.08 becomes -1, so January and February count as months of the previous year.
_jd = _fix(_ba,(int) ((1461*(_year+4800+_fix(_ba,(int) ((_month-14)/(double)12))))/(double)4))+_fix(_ba,(int) ((367*(_month-2-_fix(_ba,(int) ((_month-14)/(double)12))*12))/(double)12))-_fix(_ba,(int) ((3*(_fix(_ba,(int) ((_year+4900+_fix(_ba,(int) ((_month-14)/(double)12)))/(double)100))))/(double)4))+(int) (_day)-32075;
 }else {
_jd = 367*_year-_fix(_ba,(int) ((7*(_year+5001+_fix(_ba,(int) ((_month-9)/(double)7))))/(double)4))+_fix(_ba,(int) ((275*_month)/(double)9))+(int) (_day)+1729777;
 };
// Shifts the day number onto a Hijri-based count, and n below is the number of whole 10631-day
// blocks of 30 Hijri years.
_l = _jd-1948440+10632;
_n = (long) (_fix(_ba,(int) ((_l-1)/(double)10631)));
_l = _l-10631*_n+354;
// j is the year within the current 30-year block, worked out from the day offset l with piecewise
// integer terms.
_j = (long) ((_fix(_ba,(int) ((10985-_l)/(double)5316)))*(_fix(_ba,(int) ((50*_l)/(double)17719)))+(_fix(_ba,(int) (_l/(double)5670)))*(_fix(_ba,(int) ((43*_l)/(double)15238))));
// l becomes the day of the Hijri year, counted from 1 for the first day.
_l = _l-(_fix(_ba,(int) ((30-_j)/(double)15)))*(_fix(_ba,(int) ((17719*_j)/(double)50)))-(_fix(_ba,(int) (_j/(double)16)))*(_fix(_ba,(int) ((15238*_j)/(double)43)))+29;
// i is the month: each month averages 709/24 days, so 24*l/709 truncated gives the month number,
// as in 24*289/709 = 9.78, which becomes 9.
_i = (long) (_fix(_ba,(int) ((24*_l)/(double)709)));
_ii = (long) (_fix(_ba,(int) ((709*_i)/(double)24)));
// Day of month is the day of the year minus the days before month i; 289-265 gives 24.
_k = _l-_ii;
// Hijri year: 30 years for each full block plus the year inside the block, with 30 taken off for
// the extra block added by the 10632 offset.
_kk = 30*_n+_j-30;
return anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_kk,_i,_k});
}
/**
 * Returns the raw Typeface loaded from the assets.
 */
public static Object  _loadwebfont(anywheresoftware.b4a.BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("materialdesignicons-webfont.ttf");
}
public static float  _measuretextwidth(anywheresoftware.b4a.BA _ba,String _text,anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas _c1 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
_c1 = new anywheresoftware.b4a.objects.B4XCanvas();
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
// A tiny panel is made only to give the canvas a surface; its size does not affect what is
// measured.
_pnl = _xui.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (2)));
_c1.Initialize(_pnl);
// Width of the text in the given font, as reported by B4XCanvas.MeasureText.
return _c1.MeasureText(_text,_font).getWidth();
}
public static String  _messagefalse(anywheresoftware.b4a.BA _ba,String _msgbody,String _msgtitle) throws Exception{
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _alt_face = null;
anywheresoftware.b4a.objects.CSBuilder _csb_title = null;
anywheresoftware.b4a.objects.CSBuilder _csb_body = null;
_alt_face = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_alt_face = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(_fontname_droidsansarabic));
_csb_title = new anywheresoftware.b4a.objects.CSBuilder();
_csb_body = new anywheresoftware.b4a.objects.CSBuilder();
// Everything that is shown goes into this builder: the title text is drawn in the Material Icons
// typeface at size 70 in red, then the body at size 20 in black, both centred.
_csb_title.Initialize().Color(Common.Colors.Red).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()).Size((int) (70)).Alignment((android.text.Layout.Alignment)(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER"))).Append(BA.ObjectToCharSequence(_msgtitle+"\n")).PopAll().Color(Common.Colors.Black).Typeface(_alt_face.getObject()).Size((int) (20)).Alignment((android.text.Layout.Alignment)(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER"))).Append(BA.ObjectToCharSequence(_msgbody)).PopAll();
// The app label is put in a second builder, which MsgboxAsync uses as the dialog's title.
_csb_body.Initialize().Color(Common.Colors.Red).Typeface(_alt_face.getObject()).Size((int) (16)).Append(BA.ObjectToCharSequence(Common.Application.getLabelName())).PopAll();
// MsgboxAsync takes the message first and the title second, so the styled builder is the message
// and the app label is the title; the call returns without waiting for the user.
_xui.MsgboxAsync(_ba.processBA != null ? _ba.processBA : _ba,BA.ObjectToCharSequence(_csb_title.getObject()),BA.ObjectToCharSequence(_csb_body.getObject()));
return "";
}
public static String  _messagetrue(anywheresoftware.b4a.BA _ba,String _msgbody) throws Exception{
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _alt_face = null;
anywheresoftware.b4a.objects.CSBuilder _csb_title = null;
anywheresoftware.b4a.objects.CSBuilder _csb_body = null;
_alt_face = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_alt_face = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(_fontname_droidsansarabic));
_csb_title = new anywheresoftware.b4a.objects.CSBuilder();
_csb_body = new anywheresoftware.b4a.objects.CSBuilder();
// A Material Icons glyph is shown above the message. Unlike MessageFalse, the body is aligned
// normally rather than centred.
_csb_title.Initialize().Color(Common.Colors.Green).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getMATERIALICONS()).Size((int) (70)).Alignment((android.text.Layout.Alignment)(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_CENTER"))).Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr((int) (58826)))+"\n")).PopAll().Color(Common.Colors.Black).Typeface(_alt_face.getObject()).Size((int) (16)).Alignment((android.text.Layout.Alignment)(BA.getEnumFromString(android.text.Layout.Alignment.class,"ALIGN_NORMAL"))).Append(BA.ObjectToCharSequence(_msgbody)).PopAll();
// As in _messagefalse, the app label becomes the dialog title, here in black.
_csb_body.Initialize().Color(Common.Colors.Black).Typeface(_alt_face.getObject()).Size((int) (16)).Append(BA.ObjectToCharSequence(Common.Application.getLabelName())).PopAll();
_xui.MsgboxAsync(_ba.processBA != null ? _ba.processBA : _ba,BA.ObjectToCharSequence(_csb_title.getObject()),BA.ObjectToCharSequence(_csb_body.getObject()));
return "";
}
/**
 * Sets the default value of each static field; it must run before the helpers that read _xui, the
 * font names or _getuserfontscalevalue.
 */
public static String  _process_globals() throws Exception{
// Starts at 1 so that _fontscalesize never divides by zero before the real scale is known.
_getuserfontscalevalue = 1;
_devicelayoutwidth = (int) (0);
_bookname = "";
_bookid = (int) (0);
_idcat = (int) (0);
_headerid = (int) (0);
_headername = "";
_headerparent = (int) (0);
_detailsid = (int) (0);
_db_namebook = "";
_db_namemark = "mark.db";
_db_namecat = "cat.db";
_uri = "https://books.example/library/";
_markid = (int) (0);
_findalltext = "";
_icon = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_endtext = "";
_clv1_index = (int) (0);
_fontname_manal = "ah-manal-high.ttf";
_fontname_droidsansarabic = "droid-sans.ttf";
_fontname_jazeel = "jazeel.otf";
_fontname_amiri = "amiri.ttf";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
// Internal storage folder of the app.
_dir = Common.File.getDirInternal();
_dir_datatemp = "";
return "";
}
// Strips Arabic diacritics and folds alef, waw and yeh variants to their base letters
public static String  _replaces_b4x(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
// Each replace works on the result of the one before it. Because the targets here are only base
// alef, waw and yeh, no replacement brings back a character that an earlier step removed. A null
// input throws a NullPointerException.
_s = _s.replace(BA.ObjectToString(Common.Chr((int) (0x064c))),"").replace(BA.ObjectToString(Common.Chr((int) (0x064b))),"").replace(BA.ObjectToString(Common.Chr((int) (0x064d))),"").replace(BA.ObjectToString(Common.Chr((int) (0x064e))),"").replace(BA.ObjectToString(Common.Chr((int) (0x064f))),"").replace(BA.ObjectToString(Common.Chr((int) (0x0650))),"").replace(BA.ObjectToString(Common.Chr((int) (0x0651))),"").replace(BA.ObjectToString(Common.Chr((int) (0x0652))),"").replace(BA.ObjectToString(Common.Chr((int) (0x0670))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0671))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0672))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0673))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0674))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0653))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0654))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0655))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0625))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0622))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0623))),"\u0627").replace(BA.ObjectToString(Common.Chr((int) (0x0624))),"\u0648").replace(BA.ObjectToString(Common.Chr((int) (0x0626))),"\u064a");
return _s;
}
// SQL counterpart of Replaces_b4x applied to the expression s, followed by the start of a LIKE pattern
public static String  _replaces_sqlite(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
String _rsql = "";
// The char() arguments are the decimal forms of the code points in _replaces_b4x; for example,
// 1612 is 0x064C. s is concatenated as is, and the result ends inside an open LIKE literal, so the
// caller must append the search term and its closing %' to finish the clause.
_rsql = " replace (replace(replace(replace (replace(replace (replace(replace (replace (replace (replace (replace(replace(replace(replace (replace(replace(replace(replace(replace(replace(replace(replace(replace(  "+_s+" ,char(1612) ,'') ,char(1611) ,''),char(1613) ,''),char(1614) ,'')  ,char(1612) ,'') ,char(1611) ,''),char(1614) ,''),char(1615) ,'')  ,char(1616) ,''),char(1617) ,''),char(1618) ,''),char(1648) ,'\u0627') ,char(1649) ,'\u0627'),char(1650) ,'\u0627'),char(1651) ,'\u0627'),char(1652) ,'\u0627') ,char(1619) ,'\u0627'),char(1620) ,'\u0627'),char(1621) ,'\u0627') ,char(1573) ,'\u0627'),char(1570) ,'\u0627'),char(1571) ,'\u0627'),char(1572) ,'\u0648') ,char(1574) ,'\u064a')  like '%";
return _rsql;
}
public static String  _setfloattextfield(anywheresoftware.b4a.BA _ba,com.lanravo.alhajouri.library.b4xfloattextfield _txt) throws Exception{
int _ww = 0;
int _ww2 = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _tf1 = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _tf2 = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
// The label sizes are set first because the hint is measured below at both of them.
_txt._smalllabeltextsize = (float) (12);
_txt._largelabeltextsize = (float) (14);
_txt._gettextfield().setTextSize((float) (16));
_tf1 = _xui.CreateFont2(_txt._hintfont,_txt._smalllabeltextsize);
// Hint width at the small label size; at the large size the width is measured again just below.
_ww = (int) (_measuretextwidth(_ba,_txt._hinttext,_tf1));
_tf2 = _xui.CreateFont2(_txt._hintfont,_txt._largelabeltextsize);
_ww2 = (int) (_measuretextwidth(_ba,_txt._hinttext,_tf2));
// hint labels are aligned to the right edge of the field
_txt._hintlabelsmalloffsety = (int) (5);
// Right-aligns each hint: for a 300-pixel field and an 80-pixel hint the x offset is 300-80-5 =
// 215.
_txt._hintlabelsmalloffsetx = (int) (_txt._gettextfield().getWidth()-_ww-5);
_txt._hintlabellargeoffsetx = (int) (_txt._gettextfield().getWidth()-_ww2-5);
// _update applies the new sizes and offsets before the side labels are moved.
_txt._update();
if (_txt._lblv.IsInitialized()) { 
// The side labels are moved only if they are initialized, because calling SetLayoutAnimated on an
// uninitialized view would fail.
_txt._lblv.SetLayoutAnimated((int) (0),Common.DipToCurrent((int) (2)),(int) (0),_txt._lblv.getWidth(),_txt._mbase.getHeight());};
if (_txt._lblclear.IsInitialized()) { 
// The clear label is placed 4 dip to the right of lblv, which sits at a left of 2 dip.
_txt._lblclear.SetLayoutAnimated((int) (0),(int) (_txt._lblv.getWidth()+Common.DipToCurrent((int) (4))),(int) (0),_txt._lblclear.getWidth(),_txt._mbase.getHeight());};
_et = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (EditText)(_txt._gettextfield().getObject()));
// Centred both ways by OR-ing the two gravity flags.
_et.setGravity(Common.Bit.Or(Common.Gravity.CENTER_VERTICAL,Common.Gravity.CENTER));
_txt._gettextfield().setTextColor(Common.Colors.Blue);
// An empty field gets no left padding; once it holds text, 60 dip of left padding is added and 10
// dip is kept on the right in both cases.
if ((_txt._gettext()).equals("")) { 
((anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (EditText)(_txt._gettextfield().getObject()))).setPadding(new int[]{Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (0))});
 }else {
((anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (EditText)(_txt._gettextfield().getObject()))).setPadding(new int[]{Common.DipToCurrent((int) (60)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (0))});
 };
return "";
}
public static String  _swiftbutton_style(anywheresoftware.b4a.BA _ba,com.lanravo.alhajouri.library.swiftbutton _swiftbutton) throws Exception{
return "";
}
public static String  _toastallfalse(anywheresoftware.b4a.BA _ba,com.lanravo.alhajouri.library.bctoast _b4stoast,String _txt) throws Exception{
// right-to-left text for Arabic
_b4stoast._bb1._rtl = Common.True;
_b4stoast._verticalcenterpercentage = (int) (60);
// The main page stores its colours as numeric strings, which are parsed to double and then cast to
// an int colour.
_b4stoast._pnl.setColor((int)(Double.parseDouble(mostCurrent._b4xpages._mainpage(_ba)._colorprimary)));
_b4stoast._defaulttextcolor = Common.Colors.Red;
// The font size passes through _fontscalesize, so it follows both the screen width and the user's
// font scale.
_b4stoast._bb1._parsedata.DefaultFont = _createb4xfont(_ba,_fontname_droidsansarabic,_fontscalesize(_ba,(float) (14)),_fontscalesize(_ba,(float) (14)));
_b4stoast._show(_txt);
return "";
}
public static String  _toastalltrue(anywheresoftware.b4a.BA _ba,com.lanravo.alhajouri.library.bctoast _b4stoast,String _txt) throws Exception{
// right-to-left text for Arabic
_b4stoast._bb1._rtl = Common.True;
_b4stoast._verticalcenterpercentage = (int) (60);
// The colours are reversed compared with _toastallfalse: the secondary colour is the background
// and the primary colour is the text, and word wrap is on.
_b4stoast._pnl.setColor((int)(Double.parseDouble(mostCurrent._b4xpages._mainpage(_ba)._colorsecondrywhite)));
_b4stoast._defaulttextcolor = (int)(Double.parseDouble(mostCurrent._b4xpages._mainpage(_ba)._colorprimary));
_b4stoast._bb1._wordwrap = Common.True;
_b4stoast._bb1._parsedata.DefaultFont = _createb4xfont(_ba,_fontname_droidsansarabic,_fontscalesize(_ba,(float) (14)),_fontscalesize(_ba,(float) (14)));
_b4stoast._show(_txt);
return "";
}
public static String  _unescapeunicode(anywheresoftware.b4a.BA _ba,String _input) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _output = null;
int _i = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
String _c = null;
int _ccode = 0;
int _value = 0;
_output = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_output.Initialize();
for (_i = (int) (0); _i < _input.length(); _i++) {
_c = BA.ObjectToString(_input.charAt(_i));
// a backslash followed by "u" starts a run of hex digits
if ((_c).equals("\\") && _i<_input.length()-1 && _input.charAt(_i+1) == 'u') {
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_i = (int) (_i+2);
while (_i<_input.length()) {
// Lower-casing lets A to F count as hex digits too.
_ccode = Common.Asc(BA.ObjectToChar(BA.ObjectToString(_input.charAt(_i)).toLowerCase()));
if (_ccode>=Common.Asc('0') && _ccode<=Common.Asc('9') || _ccode>=Common.Asc('a') && _ccode<=Common.Asc('f')) { 
_sb.Append(BA.ObjectToString(_input.charAt(_i)));
 }else {
// Steps back one place so that the for loop's own increment lands on the first character that is
// not hex, which is then copied normally.
_i = (int) (_i-1);
break;
 };
_i = (int) (_i+1);
 }
;
// The collected digits are parsed as base 16, and Chr turns the value into one character.
_value = Common.Bit.ParseInt(_sb.ToString(),(int) (16));
_output.Append(BA.ObjectToString(Common.Chr(_value)));
 }else {
_output.Append(_c);
 };
 }
return _output.ToString();
}
}
