/*
 * Runs an about page on B4XPages. On creation it loads a layout over an asset background image,
 * colors and fonts the views from color strings copied off the main page, and shows the installed
 * version name. Buttons open contact links, a share chooser, a store page, a description dialog
 * and an update check. The dialog and the update check are resumable subs: state machines whose
 * resume method returns at each WaitFor and is re-entered with the event's arguments. _checkupdate
 * decides whether the check reports only an available update (1) or also the up-to-date and
 * failed-download outcomes (0).
 */
package com.lanravo.alhajouri.library;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class m_about extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * State machine behind the description dialog. The state field picks the next step, and the
	 * method returns after registering WaitFor so the dialog result can re-enter it at state 5.
	 */
	public static class ResumableSub_Button_AboutApp_Click extends BA.ResumableSub {
		public ResumableSub_Button_AboutApp_Click(com.lanravo.alhajouri.library.m_about parent) {
			this.parent = parent;
		}
		com.lanravo.alhajouri.library.m_about parent;
		String _m = "";
		String _t = "";
		Object _sf = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				// The loop keeps running consecutive states without returning until a WaitFor step
				// returns or state -1 ends the sub.
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						_m = "";
						_t = "";
						// The message opens with a newline and the shared end text from
						// callsuball, followed by the fixed description block.
						_m = "\n" + parent.__c.SmartStringFormatter("", callsuball._endtext)
								+ "\n\u0648\u0635\u0641 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 :-\n- \u062a\u0635\u0641\u062d \u0627\u0644\u0643\u062a\u0628 \u0648\u0627\u0645\u0643\u0627\u0646\u064a\u0629 \u0627\u0644\u0646\u0633\u062e \u0645\u0646\u0647\u0627 \u0627\u0644\u062c\u0632\u0626\u064a \u0627\u0648 \u0627\u0644\u0643\u0644\u064a \u0644\u0644\u0635\u0641\u062d\u0629 .\n- \u0627\u0645\u0643\u0627\u0646\u064a\u0629 \u0627\u0644\u0628\u062d\u062b \u0641\u064a \u0627\u0644\u0639\u0646\u0627\u0648\u064a\u0646 \u0627\u0648 \u0641\u064a \u0642\u0627\u0626\u0645\u0629 \u0627\u0644\u0643\u062a\u0628 \u0627\u0648 \u0641\u064a \u0627\u0644\u0635\u0641\u062d\u0629 .\n- \u0634\u0627\u0634\u0629 \u0628\u062d\u062b \u0645\u062e\u0635\u0635\u0629 \u0644\u0644\u0628\u062d\u062b \u0641\u064a \u0643\u062a\u0627\u0628 \u0645\u062d\u062f\u062f \u0627\u0648 \u0642\u0633\u0645 \u0645\u062d\u062f\u062f \u0627\u0648 \u0643\u0644 \u0627\u0644\u0643\u062a\u0628 .\n- \u0639\u0645\u0644 \u0627\u0634\u0627\u0631\u0629 \u0645\u0631\u062c\u0639\u064a\u0629 \u0641\u064a \u0627\u064a \u0645\u0643\u0627\u0646 \u0641\u064a \u0627\u0644\u0635\u0641\u062d\u0629 \u0644\u0645\u062a\u0627\u0628\u0639\u0629 \u0627\u0644\u0642\u0631\u0627\u0621\u0629 \u0644\u0627\u062d\u0642\u0627 .\n- \u064a\u0642\u0648\u0645 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0628\u0627\u0644\u0628\u062d\u062b \u0639\u0646 \u0643\u062a\u0628 \u062c\u062f\u064a\u062f\u0629 \u0645\u0639 \u0643\u0644 \u0639\u0645\u0644\u064a\u0629 \u062a\u0634\u063a\u064a\u0644 \u0644\u0644\u062a\u0637\u0628\u064a\u0642 , \u0648\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u0628\u0648\u062c\u0648\u062f\u0647 \u0644\u062a\u0646\u0632\u064a\u0644\u0647\u0627 .\n- \u0627\u0644\u062a\u062d\u062f\u064a\u062b \u0627\u0644\u0645\u0633\u062a\u0645\u0631 \u0644\u0644\u0643\u062a\u0628 \u062d\u062a\u0649 \u0627\u0643\u062a\u0645\u0627\u0644 \u0627\u0644\u0645\u0643\u062a\u0628\u0629 .\n- \u0648\u0645\u0645\u064a\u0632\u0627\u062a \u0627\u062e\u0631\u0649 \u0645\u062a\u0646\u0648\u0639\u0629 \u062a\u062c\u062f\u0647\u0627 \u0627\u062b\u0646\u0627\u0621 \u062a\u0635\u0641\u062d\u0629 \u0644\u0644\u062a\u0637\u0628\u064a\u0642 .\n- \u062d\u0631\u0635\u0646\u0627 \u0628\u0641\u0636\u0644 \u0627\u0644\u0644\u0647 \u0623\u0646 \u064a\u0643\u0648\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0633\u0647\u0644 \u0627\u0644\u062a\u0635\u0641\u062d \u0642\u0644\u064a\u0644 \u0627\u0644\u0634\u0627\u0634\u0627\u062a \u0648\u0627\u0644\u062a\u0641\u0631\u064a\u0639\u0627\u062a \u0644\u064a\u0643\u0648\u0646 \u0633\u0647\u0644\u0627 \u0639\u0644\u0649 \u0627\u0644\u0645\u0633\u062a\u062e\u062f\u0645 .\n";
						_t = "عن التطبيق";
						// MsgboxAsync returns a sender object, which is passed to WaitFor so that
						// only this dialog's msgbox_result resumes the sub.
						_sf = parent._xui .MsgboxAsync(ba,BA.ObjectToCharSequence(_m),BA.ObjectToCharSequence(_t));
						parent.__c.WaitFor("msgbox_result", ba, this, _sf);
						this.state = 5;
						return;
					// Entered on resume, and result[0] holds the dialog response as an Integer.
					case 5:
						this.state = 1;
						_result = (Integer) result[0];
						break;
					// States 1, 3 and 4 compare the stored response with the positive button, then
					// reach state -1 either way.
					case 1:
						this.state = 4;
						if (_result == parent._xui.DialogResponse_Positive) {
						this.state = 3;
						}
						break;
					case 3:
						this.state = 4;
						break;
					case 4:
						this.state = -1;
						break;
					default:
						break;
				}
			}
		}
	}
	/**
	 * State machine behind the update check. It downloads a text file named after the package,
	 * writes it to callsuball._dir, compares its first line with the installed version code, and
	 * always releases the job and deletes the saved file before it ends.
	 */
	public static class ResumableSub_Button_Update_Click extends BA.ResumableSub {
		public ResumableSub_Button_Update_Click(com.lanravo.alhajouri.library.m_about parent) {
			this.parent = parent;
		}
		com.lanravo.alhajouri.library.m_about parent;
		/**
		 * Loop bounds for the line scan in states 8, 41 and 42. They are fields because the loop
		 * crosses several switch states.
		 */
		int limit24;
		int step24;
		String _message = "";
		String _title = "";
		String _good = "";
		String _bad = "";
		/**
		 * Remote and local file names both derive from the package name. The local copy appends
		 * another ".txt", so a package "a.b" is saved as "a.b_android.txt.txt".
		 */
		String _nameapp = "";
		String _uri = "";
		httpjob _jupdateapp = null;
		httpjob _job1 = null;
		anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
		String _myreadtext_versioncode = "";
		String _myreadtext_new = "";
		String _cancel = "";
		anywheresoftware.b4a.objects.collections.List _list1 = null;
		int _i = 0;
		int _result = 0;
		anywheresoftware.b4a.phone.Phone.PhoneIntents _p2 = null;
		String _m = "";
		String _t = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						_message = "يوجد تحديث للتطبيق على المتجر  هل تريد تثبيته ؟";
						_title = "تحديث التطبيق";
						_good = " تحديث ";
						_bad = "ذكرني لاحقا";
						_nameapp = parent.__c.Application.getPackageName()+"_android.txt";
						// Stored on the page so state 15 can compare against it.
						parent._versioncode = parent.__c.Application.getVersionCode();
						_uri = "https://updates.example/library/"+_nameapp;
						_jupdateapp = new httpjob();
						// The page is passed as the job's target, and "JUpdateApp" is the job
						// name. The download is started before the WaitFor in state 4 is
						// registered.
						_jupdateapp._initialize(ba,"JUpdateApp",parent);
						_jupdateapp._download(_uri);
						// The request timeout is in milliseconds, so the download is limited to 5
						// seconds.
						_jupdateapp._getrequest().setTimeout((int) (5000));
						break;

					case 1:
						this.state = 4;
						if (parent._checkupdate==0) {
						this.state = 3;}
						break;

					case 3:
						this.state = 4;
						break;

					// Waits for jobdone from this job only, so other jobs finishing on the page do
					// not resume this sub.
					case 4:
						this.state = 5;
						parent.__c.WaitFor("jobdone", ba, this, _jupdateapp);
						this.state = 40;
						return;
					// result[0] is the finished job, which is read below through _job1.
					case 40:
						this.state = 5;
						_job1 = (httpjob) result[0];
						break;

					case 5:
						this.state = 35;
						// A failed download goes to state 30, and both branches meet at state 35
						// for cleanup.
						if (_jupdateapp._success) {
						this.state = 7;
						}else {
						this.state = 30;
						}
						break;

					case 7:
						this.state = 8;
						_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
						// Opens with append false, so an earlier copy is overwritten before the
						// response stream is copied into it.
						_out = parent.__c.File.OpenOutput(parent._callsuball._dir,_nameapp+".txt",parent.__c.False);
						parent.__c.File.Copy2((java.io.InputStream)(_job1._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
						_out.Close();
						_myreadtext_versioncode = "";
						_myreadtext_new = "";
						_cancel = " الغاء ";
						_list1 = new anywheresoftware.b4a.objects.collections.List();
						// first line holds the version code, the rest are release notes
						_list1 = parent.__c.File.ReadList(parent._callsuball._dir,_nameapp+".txt");
						break;

					case 8:
						this.state = 15;
						this.step24 = 1;
						// The loop runs i from 0 to size-1 with step 1. For a three-line file the
						// limit is 2.
						this.limit24 = (int) (_list1.getSize()-1);
						_i = (int) (0) ;
						this.state = 41;
						break;

					case 41:
						this.state = 15;
						// The test works for either step sign. With step 1 it stops once i passes
						// limit24, then moves to state 15.
						if (this.step24 >0 && _i <= limit24 || this.step24 <0 && _i >= limit24) this.state = 10;
						break;

					case 42:
						this.state = 41;
						_i = ((int)(0 + _i + step24)) ;
						break;

					case 10:
						this.state = 11;
						_myreadtext_versioncode = BA.ObjectToString(_list1.Get((int) (0)));
						break;

					case 11:
						this.state = 14;
						// Lines after the first are joined, each preceded by Chr(10). For the
						// lines "12", "Fixes", "New books" the notes become "\nFixes\nNew books".
						if (_i>0) {
						this.state = 13;
						}
						break;

					case 13:
						this.state = 14;
						_myreadtext_new = _myreadtext_new+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(_list1.Get(_i));
						break;

					case 14:
						this.state = 42;
						break;

					case 15:
						this.state = 28;
						// The first line is parsed as a double and must be strictly greater than
						// the installed code. "12" against 11 shows the prompt, while "11" against
						// 11 takes the up-to-date branch.
						if (Double.parseDouble(_myreadtext_versioncode)>parent._versioncode) {
						this.state = 17;
						}else {
						this.state = 23;
						}
						break;

					case 17:
						this.state = 18;
						// The prompt appends the notes to the message. Its buttons map to
						// positive, cancel and negative in that order, and no icon bitmap is
						// given.
						parent._xui .Msgbox2Async(ba,BA.ObjectToCharSequence(_message+_myreadtext_new),BA.ObjectToCharSequence(_title),_good,_cancel,_bad,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null))));
						// A null sender means the first msgbox_result on this page resumes the
						// sub.
						parent.__c.WaitFor("msgbox_result", ba, this, null);
						this.state = 43;
						return;
					case 43:
						this.state = 18;
						_result = (Integer) result[0];
						break;

					case 18:
						this.state = 21;
						// Only the positive button acts. Cancel and the remind-later button fall
						// through to state 21 without doing anything.
						if (_result==parent._xui.DialogResponse_Positive) {
						this.state = 20;
						}
						break;

					case 20:
						this.state = 21;
						_p2 = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
						// Opens the page's store URL, copied from the main page in _initialize, in
						// a browser activity.
						parent.__c.StartActivity(ba,(Object)(_p2.OpenBrowser(parent._urlanroid)));
						break;

					case 21:
						this.state = 28;
						break;

					case 23:
						this.state = 24;
						break;

					case 24:
						this.state = 27;
						// The up-to-date notice is shown only when _checkupdate is 0.
						if (parent._checkupdate==0) {
						this.state = 26;
						}
						break;

					case 26:
						this.state = 27;
						_t = " تنبيه ";
						_m = ("الاصدار المثبت لديك هو أحدث اصدار للتطبيق");
						parent._xui .MsgboxAsync(ba,BA.ObjectToCharSequence(_m),BA.ObjectToCharSequence(_t));
						break;

					case 27:
						this.state = 28;
						break;

					case 28:
						this.state = 35;
						break;

					case 30:
						this.state = 31;
						break;

					case 31:
						this.state = 34;
						// The connection notice is likewise only shown when _checkupdate is 0, so
						// the check run by _b4xpage_appear fails without a message.
						if (parent._checkupdate==0) {
						this.state = 33;
						}
						break;

					case 33:
						this.state = 34;
						_t = " تنبيه ";
						_m = (" تأكد من اتصالك بالانترنت ");
						parent._xui .MsgboxAsync(ba,BA.ObjectToCharSequence(_m),BA.ObjectToCharSequence(_t));
						break;

					case 34:
						this.state = 35;
						break;

					case 35:
						this.state = 36;
						// Every path reaches this release, whether the download succeeded or
						// failed.
						_jupdateapp._release();
						break;

					case 36:
						this.state = 39;
						// The existence check matters because the saved file is only written when
						// the download succeeded.
						if (parent.__c.File.Exists(parent._callsuball._dir,_nameapp+".txt")) {
						this.state = 38;
						}
						break;

					case 38:
						this.state = 39;
						parent.__c.File.Delete(parent._callsuball._dir,_nameapp+".txt");
						break;

					case 39:
						this.state = -1;
						break;

					default:
						break;
                    }
                }
            }
}
	/**
	 * Static, so every instance shares the sub table that the first instance loads in
	 * innerInitialize.
	 */
	private static HashMap<String, Method>  htSubs;
public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public String _colorprimary = "";
	public String _colorsecondry = "";
	public String _fontname_droidsansarabic = "";
	/**
	 * Update-check mode. 0 from _class_globals, set to 1 by _b4xpage_appear. While it is nonzero
	 * only an available update produces a dialog.
	 */
	public int _checkupdate = 0;
	public B4XViewWrapper _lcontinue_us = null;
	public B4XViewWrapper _lvar = null;
	public B4XViewWrapper _lname_var = null;
	public B4XViewWrapper _bwatsapp = null;
	public B4XViewWrapper _bgmaile = null;
	public B4XViewWrapper _btelegram = null;
	public B4XViewWrapper _button_aboutapp = null;
	public B4XViewWrapper _button_mypro = null;
	public B4XViewWrapper _button_shear = null;
	public B4XViewWrapper _labelname = null;
	public String _versionname = "";
	/**
	 * Zero until an update check stores the installed version code.
	 */
	public int _versioncode = 0;
	public String _urlanroid = "";
	public String _urliphone = "";
	public B4XViewWrapper _back_button = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public callsuball _callsuball = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

/**
 * Creates this instance's BA only once, loads the shared sub table on first use, then runs
 * _class_globals to reset every field.
 */
private void innerInitialize(BA _ba) throws Exception {
	if (ba == null) {
		ba = new BA(_ba, this, htSubs, "com.lanravo.alhajouri.library.m_about");
		if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
	}
	// In shell mode _class_globals is called by reflection. Otherwise it is raised as the
	// class_globals event.
	if (BA.isShellModeRuntimeCheck(ba))
		this.getClass().getMethod("_class_globals", com.lanravo.alhajouri.library.m_about.class).invoke(this, new Object[] {null});
	else
		ba.raiseEvent2(null, true, "class_globals", false);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender for the sub that runs next. Only B4XPAGE_CREATED is dispatched here, and any
// other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Sets silent mode before starting the check, so opening the page only shows a dialog when a newer
 * version is found.
 */
public String  _b4xpage_appear() throws Exception{
_checkupdate = (int) (1);
_button_update_click();
return "";
}
/**
 * The layout must be loaded before _tools, which styles the views it provides. The version label
 * is filled last, from the name read in _initialize.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
b4xpages._settitle(ba,this,"عن التطبيق");
_root = _root1;
// The asset image is resized to the root's current width and height, without keeping the aspect
// ratio, because the last argument is False.
_root.SetBitmap((android.graphics.Bitmap)(_xui.LoadBitmapResize(__c.File.getDirAssets(),"all_back.jpg",_root.getWidth(),_root.getHeight(),__c.False).getObject()));
_root.LoadLayout("lu_about",ba);
_root.setColor(__c.Colors.Transparent);
_tools();
_lvar.setText(BA.ObjectToCharSequence(_versionname));
return "";
}
/**
 * Closes this page through B4XPages.
 */
public String  _back_button_click() throws Exception{
b4xpages._closepage(ba,this);
return "";
}
/**
 * Builds an email intent with one recipient and an empty subject and body, then starts it.
 */
public String  _bgmaile_click() throws Exception{
anywheresoftware.b4a.phone.Phone.Email _e = null;
_e = new anywheresoftware.b4a.phone.Phone.Email();
_e.To.Add("user@example.com");
_e.Subject = "";
_e.Body = "";
__c.StartActivity(ba,(Object)(_e.GetIntent()));
return "";
}
/**
 * Opens a profile link through a plain VIEW intent.
 */
public String  _btelegram_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _browser = null;
_browser = new anywheresoftware.b4a.objects.IntentWrapper();
_browser.Initialize("android.intent.action.VIEW","https://telegram.me/example_user");
__c.StartActivity(ba,(Object)(_browser.getObject()));
return "";
}
/**
 * Starts the dialog state machine at state 0. The call returns when the sub first waits, before
 * the user answers.
 */
public void  _button_aboutapp_click() throws Exception{
ResumableSub_Button_AboutApp_Click rsub = new ResumableSub_Button_AboutApp_Click(this);
rsub.resume(ba, null);
}
/**
 * Opens a developer store listing in a browser activity.
 */
public String  _button_mypro_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _p2 = null;
_p2 = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(ba,(Object)(_p2.OpenBrowser("https://play.google.com/store/apps/dev?id=0000000000000000000")));
return "";
}
public String  _button_shear_click() throws Exception{
String _text = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// Shares the same end text that the description dialog shows, as plain text, through a system
// chooser with a fixed title.
_text = callsuball._endtext;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_SEND,"");
_in.PutExtra("android.intent.extra.TEXT",(Object)(_text));
_in.SetType("text/plain");
_in.WrapAsIntentChooser("مشاركة التطبيق مع");
__c.StartActivity(ba,(Object)(_in.getObject()));
return "";
}
/**
 * Starts the update state machine, which returns to the caller at the first WaitFor.
 */
public void  _button_update_click() throws Exception{
ResumableSub_Button_Update_Click rsub = new ResumableSub_Button_Update_Click(this);
rsub.resume(ba, null);
}
public String  _bwatsapp_click() throws Exception{
String _url = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// Builds a messaging link from a fixed phone number and an empty text parameter.
// SmartStringFormatter with an empty format only converts each value to a string.
_url = ("https://api.whatsapp.com/send?phone=" + __c.SmartStringFormatter("","+10000000000")+"&text="+__c.SmartStringFormatter("",(Object)("")));
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,_url);
__c.StartActivity(ba,(Object)(_in.getObject()));
return "";
}
/**
 * Resets every field to a fresh default. It runs from innerInitialize, so _initialize copies the
 * main page values only after this reset.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_colorprimary = "";
_colorsecondry = "";
_fontname_droidsansarabic = "droid-sans.ttf";
_checkupdate = (int) (0);
_lcontinue_us = new B4XViewWrapper();
_lvar = new B4XViewWrapper();
_lname_var = new B4XViewWrapper();
_bwatsapp = new B4XViewWrapper();
_bgmaile = new B4XViewWrapper();
_btelegram = new B4XViewWrapper();
_button_aboutapp = new B4XViewWrapper();
_button_mypro = new B4XViewWrapper();
_button_shear = new B4XViewWrapper();
_labelname = new B4XViewWrapper();
_versionname = "";
_versioncode = (int) (0);
_urlanroid = "";
_urliphone = "";
_back_button = new B4XViewWrapper();
return "";
}
/**
 * Loads the typeface from the assets folder and wraps it as a cross-platform font of size
 * _sizefont.
 */
public B4XViewWrapper.B4XFont  _createb4xfont(String _namefont,float _sizefont,float _size) throws Exception{
return _xui.CreateFont(__c.Typeface.LoadFromAssets(_namefont),_sizefont);
}
/**
 * Takes colors and store URLs from the main page, which must already exist, and reads the version
 * name for the label.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_colorprimary = b4xpages._mainpage(ba)._colorprimary;
_colorsecondry = b4xpages._mainpage(ba)._colorsecondry;
_urlanroid = b4xpages._mainpage(ba)._urlanroid;
_urliphone = b4xpages._mainpage(ba)._urliphone;
_versionname = __c.Application.getVersionName();
return this;
}
/**
 * Both handlers have empty bodies. Their events are consumed by the WaitFor calls in the resumable
 * subs, which get the same arguments in result[0].
 */
public void  _jobdone(httpjob _job1) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Re-reads both colors from the main page so the styling follows its current values. Each color
 * string is parsed as a double and cast to int, so "-16777216" gives the int -16777216. A value
 * beyond the signed int range saturates at 2147483647.
 */
public String  _tools() throws Exception{
_colorprimary = b4xpages._mainpage(ba)._colorprimary;
_colorsecondry = b4xpages._mainpage(ba)._colorsecondry;
// Sets the root's background color after the bitmap set in _b4xpage_created.
_root.setColor((int)(Double.parseDouble(_colorprimary)));
_lcontinue_us.setFont(_createb4xfont(_fontname_droidsansarabic,_callsuball._fontscalesize(ba,(float) (22)),_callsuball._fontscalesize(ba,(float) (22))));
// SetColorAndBorder takes background color, border width, border color and corner radius. The
// widths and radii go through DipToCurrent so they scale with screen density.
_lcontinue_us.SetColorAndBorder((int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (1)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
_lcontinue_us.setTextColor((int)(Double.parseDouble(_colorprimary)));
_labelname.setFont(_createb4xfont(_fontname_droidsansarabic,_callsuball._fontscalesize(ba,(float) (32)),_callsuball._fontscalesize(ba,(float) (32))));
_labelname.SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (3)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
_labelname.setTextColor((int)(Double.parseDouble(_colorsecondry)));
// This label's font size is fixed, while most other views use callsuball._fontscalesize.
_lvar.setFont(_createb4xfont(_fontname_droidsansarabic,(float) (30),(float) (30)));
_lvar.SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (1)),(int)(Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (20)));
_lvar.setTextColor((int)(Double.parseDouble(_colorsecondry)));
_bwatsapp.setTextColor((int)(Double.parseDouble(_colorsecondry)));
// The three contact buttons share a 4-dip border and a 50-dip corner radius.
_bwatsapp.SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (4)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (50)));
_bgmaile.SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (4)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (50)));
_btelegram.SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (4)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (50)));
_lname_var.setFont(_createb4xfont(_fontname_droidsansarabic,(float) (22),(float) (22)));
_lname_var.SetColorAndBorder((int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (1)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
_lname_var.setTextColor(__c.Colors.White);
_button_aboutapp.setFont(_createb4xfont(_fontname_droidsansarabic,_callsuball._fontscalesize(ba,(float) (22)),_callsuball._fontscalesize(ba,(float) (22))));
_button_aboutapp.SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (1)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (10)));
_button_shear.setFont(_createb4xfont(_fontname_droidsansarabic,_callsuball._fontscalesize(ba,(float) (22)),_callsuball._fontscalesize(ba,(float) (22))));
_button_shear.SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (1)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (10)));
_button_mypro.setFont(_createb4xfont(_fontname_droidsansarabic,_callsuball._fontscalesize(ba,(float) (22)),_callsuball._fontscalesize(ba,(float) (22))));
_button_mypro.SetColorAndBorder((int)(Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (1)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (10)));
// Button text color is set through callsuball after each view is wrapped as a ButtonWrapper, so
// these views must be Buttons in the layout.
_callsuball._buttontextcolor(ba,(int)(Double.parseDouble(_colorsecondry)),(anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_btelegram.getObject()))));
_callsuball._buttontextcolor(ba,(int)(Double.parseDouble(_colorsecondry)),(anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_bwatsapp.getObject()))));
_callsuball._buttontextcolor(ba,(int)(Double.parseDouble(_colorsecondry)),(anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_bgmaile.getObject()))));
_callsuball._buttontextcolor(ba,(int)(Double.parseDouble(_colorsecondry)),(anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_button_mypro.getObject()))));
_callsuball._buttontextcolor(ba,(int)(Double.parseDouble(_colorsecondry)),(anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_button_shear.getObject()))));
_callsuball._buttontextcolor(ba,(int)(Double.parseDouble(_colorsecondry)),(anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_button_aboutapp.getObject()))));
_callsuball._buttontextcolor(ba,(int)(Double.parseDouble(_colorsecondry)),(anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_back_button.getObject()))));
_back_button.SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int) (0)),(int)(Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
// The back button is drawn as a FontAwesome glyph on a transparent background and aligned to the
// left.
_back_button.setFont(_xui.CreateFontAwesome(_callsuball._fontscalesize(ba,(float) (27))));
_back_button.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf122))));
_back_button.setTextColor((int)(Double.parseDouble(_colorsecondry)));
_back_button.SetTextAlignment("CENTER","LEFT");
return "";
}
}
