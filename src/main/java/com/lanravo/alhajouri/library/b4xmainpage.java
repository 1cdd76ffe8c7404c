/*
 * Runs the main page of a book library app. At creation it shows a start screen, waits three
 * seconds, then checks the connection and downloads the remote catalogue database into a temporary
 * folder. CompareTables finds Book ids that exist in the downloaded copy but not in the local one
 * and offers them in a dialog, and the download button then fetches, unzips and registers each of
 * those books. LoadPage builds the main layout, copies the bundled databases if needed, adds any
 * missing columns and fills the list with categories. The resumable subs share state through the
 * page's fields and callsuball's static fields: _tablename, _listinserted, _sql, the directories
 * and the database names.
 */
package com.lanravo.alhajouri.library;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance serves as the main page. Every resumable sub below holds it as parent, so a sub
 * that suspends sees whatever other subs wrote to its fields meanwhile, above all _tablename,
 * _listinserted and the views that each layout load rebinds.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static cache that maps sub names to Methods. innerInitialize fills it on the first instance
     * from that instance's BA, and every later instance gets it through the BA constructor.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Page root received in B4XPage_Created. The start screen panel, the MainPage layout, the
     * toast, the dialog and the bottom menu are all placed on it, so none of them may be touched
     * before Created has run.
     */
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * This and the other view fields start as unattached wrappers from _class_globals. Loading a
     * layout that holds a view of the same name rebinds the field to that view, so each one
     * becomes usable only after lu_start_screen, MainPage, lu_main_clv1 or lu_load_new_book has
     * loaded.
     */
    public b4ximageview _startscreen_b4ximageview = null;
    public PanelWrapper _startscreen_panel = null;
    public bctoast _toast = null;
    public swiftbutton _menu_swiftbutton = null;
    public b4ximageview _name_b4ximageview = null;
    public b4ximageview _logo_b4ximageview = null;
    public b4ximageview _allback_b4ximageview = null;
    public b4ximageview _topback_b4ximageview = null;
    public b4ximageview _sayings_b4ximageview = null;
    /**
     * The four colour fields hold ARGB integers written as decimal strings by B4XPage_Created.
     * Every use converts them back with Double.parseDouble and an int cast, so they must be set
     * before _startscreen, _tools or any dialog styling runs; until then they are empty strings
     * and the parse would throw.
     */
    public String _colorprimary = "";
    public String _colorsecondry = "";
    public String _colorsecondrywhite = "";
    public String _colorsecondrywhite2 = "";
    public B4XViewWrapper _sayings_label = null;
    public B4XViewWrapper _cat_label = null;
    public B4XViewWrapper _newbook_label = null;
    /**
     * The lu_main_clv1 fields are rebound on every load of that layout, so they always point at
     * the row added last. _show_clv1 and _show_clv1_return style each row immediately after
     * loading it for that reason.
     */
    public B4XViewWrapper _title_lu_main_clv1_label = null;
    public B4XViewWrapper _back_lu_main_clv1_panel = null;
    public B4XViewWrapper _newbook_panel = null;
    public B4XViewWrapper _titlesayings_label = null;
    public B4XViewWrapper _titlenew_label = null;
    /**
     * Main list. Each item's value is the row's Id as a string, or "0" for the back row, and
     * CLV1_ItemClick reads it back as its value argument.
     */
    public customlistview _clv1 = null;
    public B4XViewWrapper _linebottom_lu_main_clv1_label = null;
    public B4XViewWrapper _hint_label = null;
    public swiftbutton _search_swiftbutton = null;
    public b4xfloattextfield _search_b4xfloattextfield = null;
    public Accessibility.Accessibility2 _access = null;
    /**
     * The page fields are created here, then initialized and registered with b4xpages in
     * B4XPage_Created under the names that _showpage and _getpage later use.
     */
    public m_index _m_indexpage = null;
    public m_pages _m_pagespage = null;
    public m_mark _m_markpage = null;
    public m_find _m_findpage = null;
    public m_about _m_aboutpage = null;
    /**
     * Stays uninitialized until the menu button is first pressed. CloseRequest therefore checks
     * IsInitialized before asking whether the menu is open.
     */
    public as_bottomactionmenu _bottomactionmenu = null;
    /**
     * Local catalogue database in callsuball._dir. LoadPage opens it only if it is not already
     * open and keeps it open, and _show_clv1, CLV1_ItemClick, VerColumnsExist and LoadPage's
     * newest-book query all go through it.
     */
    public SQL _sql = null;
    /**
     * The FROM expression last given to _show_clv1, for example "Cat" or "Book where IdCat=3".
     * Several subs test contains("Book") to tell a book list from the category list. CompareTables
     * sets it to "Book", which the download loop then uses as its table name.
     */
    public String _tablename = "";
    public String _urlanroid = "";
    public String _urliphone = "";
    public B4XViewWrapper _icon_lu_main_clv1_label = null;
    public swiftbutton _dawnloadsearch_swiftbutton = null;
    /**
     * Range downloader re-initialized at the start of every download run. Its single tracker is
     * shared by all books in that run and by the Track progress sub.
     */
    public rangedownloader _downloader = null;
    /**
     * One dialog object shared by CompareTables and CV. Each restyles it before showing, so
     * colours and title set by one stay until the other replaces them.
     */
    public b4xdialog _dialog = null;
    /**
     * The three lu_load_new_book fields are bound when CompareTables loads that layout into its
     * dialog panel. Before that they are placeholders.
     */
    public customlistview _clv_lu_load_new_book = null;
    public B4XViewWrapper _lable_lu_load_new_book = null;
    public swiftbutton _swiftbutton_lu_load_new_book = null;
    /**
     * Name of the book currently downloading. Track prints it under the size figures.
     */
    public String _bookdownload = "";
    /**
     * Names of books found in the downloaded catalogue but absent locally. CompareTables fills it,
     * and the download loop walks it in the same order. Item i of _clv_lu_load_new_book was added
     * with value i, so list index i and panel index i refer to the same book.
     */
    public List _listinserted = null;
    public swiftbutton _dawnloadskip_swiftbutton = null;
    public swiftbutton _sayingsshare_swiftbutton = null;
    /**
     * Read by the last bottom-menu item and appended to callsuball._endtext in _initialize, which
     * the share button sends after the saying.
     */
    public String _webapp = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public callsuball _callsuball = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Builds the BA only on the first call. The first instance of the class also loads the sub
     * table by reflection and caches it in htSubs, so later instances skip that step.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.lanravo.alhajouri.library.b4xmainpage");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked directly by reflection, and otherwise it is
        // raised as an event. Either way every field is reset before any other sub of this
        // instance runs.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Resets all fields to fresh wrappers and default strings. Views created here are unattached
     * placeholders until a layout rebinds them, and _listinserted is a new List that CompareTables
     * initializes before use.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _startscreen_b4ximageview = new b4ximageview();
        _startscreen_panel = new PanelWrapper();
        _toast = new bctoast();
        _menu_swiftbutton = new swiftbutton();
        _name_b4ximageview = new b4ximageview();
        _logo_b4ximageview = new b4ximageview();
        _allback_b4ximageview = new b4ximageview();
        _topback_b4ximageview = new b4ximageview();
        _sayings_b4ximageview = new b4ximageview();
        _colorprimary = "";
        _colorsecondry = "";
        _colorsecondrywhite = "";
        _colorsecondrywhite2 = "";
        _sayings_label = new B4XViewWrapper();
        _cat_label = new B4XViewWrapper();
        _newbook_label = new B4XViewWrapper();
        _title_lu_main_clv1_label = new B4XViewWrapper();
        _back_lu_main_clv1_panel = new B4XViewWrapper();
        _newbook_panel = new B4XViewWrapper();
        _titlesayings_label = new B4XViewWrapper();
        _titlenew_label = new B4XViewWrapper();
        _clv1 = new customlistview();
        _linebottom_lu_main_clv1_label = new B4XViewWrapper();
        _hint_label = new B4XViewWrapper();
        _search_swiftbutton = new swiftbutton();
        _search_b4xfloattextfield = new b4xfloattextfield();
        _access = new Accessibility.Accessibility2();
        _m_indexpage = new m_index();
        _m_pagespage = new m_pages();
        _m_markpage = new m_mark();
        _m_findpage = new m_find();
        _m_aboutpage = new m_about();
        _bottomactionmenu = new as_bottomactionmenu();
        _sql = new SQL();
        _tablename = "";
        _urlanroid = "";
        _urliphone = "";
        _icon_lu_main_clv1_label = new B4XViewWrapper();
        _dawnloadsearch_swiftbutton = new swiftbutton();
        _downloader = new rangedownloader();
        _dialog = new b4xdialog();
        _clv_lu_load_new_book = new customlistview();
        _lable_lu_load_new_book = new B4XViewWrapper();
        _swiftbutton_lu_load_new_book = new swiftbutton();
        _bookdownload = "";
        _listinserted = new List();
        _dawnloadskip_swiftbutton = new swiftbutton();
        _swiftbutton_lu_load_new_book = new swiftbutton();
        _sayingsshare_swiftbutton = new swiftbutton();
        _webapp = "https://library-site.example/library";
        return "";
    }

    /**
     * These four empty subs carry the names and parameter lists of the events that the resumable
     * subs wait for with Common.WaitFor: archiver_dbname_unzipdone, complete, jobdone and
     * msgbox_result. The event values reach the waiting sub through its objArr, not through these
     * bodies.
     */
    public void _archiver_dbname_unzipdone(boolean success, int fileCount) throws Exception {
    }

    public void _complete(int result) throws Exception {
    }

    public void _jobdone(httpjob job) throws Exception {
    }

    public void _msgbox_result(int result) throws Exception {
    }

    /**
     * Records the sender for Sender lookups and always answers SubNotFound, so BA falls back to
     * the Method found in htSubs.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Starts the state machine at once and returns its wrapper, which B4XPages waits on for a
     * boolean. False keeps the page open; the app only ends through ExitApplication after a
     * positive answer.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest resumableSub_B4XPage_CloseRequest = new ResumableSub_B4XPage_CloseRequest(this);
        resumableSub_B4XPage_CloseRequest.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub_B4XPage_CloseRequest);
    }

    /**
     * State machine for the back or close request. Each case sets the next state and either breaks
     * to run it straight away or returns to suspend until WaitFor resumes it.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        b4xmainpage parent;
        /**
         * The message, title and button captions for the exit dialog: _good is the positive button
         * and _bad the cancel button.
         */
        String _message = "";
        String _title = "";
        String _good = "";
        String _bad = "";
        /**
         * Dialog button code copied from the msgbox_result event in state 16.
         */
        int _result = 0;
        /**
         * Handle of the async message box, used as the sender that WaitFor listens to.
         */
        Object _sf = null;

        public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        this._message = "\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u063a\u0644\u0627\u0642 \u0645\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u061f";
                        this._title = "\u0627\u063a\u0644\u0627\u0642 \u0627\u0644\u062a\u0637\u0628\u064a\u0642";
                        this._good = "\u062e\u0631\u0648\u062c";
                        this._bad = "\u0644\u064a\u0633 \u0628\u0639\u062f";
                        this._result = 0;
                        break;
                    // If the bottom menu was never opened, skip both menu checks and go to the
                    // book-list check in state 8.
                    case 1:
                        this.state = 8;
                        if (this.parent._bottomactionmenu.IsInitialized()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    // An open menu consumes the back press: state 6 hides it and returns false, so
                    // the page stays.
                    case 4:
                        this.state = 7;
                        if (this.parent._bottomactionmenu._getisopen()) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        this.parent._bottomactionmenu._hidepicker();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 7:
                        this.state = 8;
                        break;
                    // While a book list is shown, a back press returns to the categories list
                    // instead of asking to exit.
                    case 8:
                        this.state = 11;
                        if (this.parent._tablename.contains("Book")) {
                            this.state = 10;
                        }
                        break;
                    case 10:
                        this.state = 11;
                        this.parent._cat_label_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // Shows the confirm box with the 24dip icon that _initialize loaded into
                    // callsuball._icon, then suspends. The reply arrives in state 16, which stores
                    // it and continues in state 12.
                    case 11:
                        this.state = 12;
                        this._sf = B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToCharSequence(this._message), BA.ObjectToCharSequence(this._title), this._good, "", this._bad,
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) callsuball._icon.getObject()));
                        Common.WaitFor("msgbox_result", ba, this, this._sf);
                        this.state = 16;
                        return;
                    // Only DialogResponse_Positive ends the app. Cancel, or any other code, falls
                    // through to state 15 and returns false.
                    case 12:
                        this.state = 15;
                        if (this._result == B4XViewWrapper.XUI.DialogResponse_Positive) {
                            this.state = 14;
                        }
                        break;
                    case 14:
                        this.state = 15;
                        Common.ExitApplication();
                        break;
                    case 15:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // objArr[0] is the button code delivered with msgbox_result.
                    case 16:
                        this.state = 12;
                        this._result = (Integer) objArr[0];
                        break;
                }
            }
        }
    }

    /**
     * Void entry point: the state machine runs until its Sleep and then resumes on its own, so the
     * caller does not wait for it.
     */
    public void _b4xpage_created(B4XViewWrapper root1) throws Exception {
        new ResumableSub_B4XPage_Created(this, root1).resume(ba, null);
    }

    /**
     * Creation sequence: set up the page and start screen, pause three seconds, make sure the temp
     * folder exists, then start the catalogue check.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        b4xmainpage parent;
        B4XViewWrapper _root1;
        /**
         * Alias of the root used as the parent view for the shared dialog.
         */
        B4XViewWrapper _base = null;

        public ResumableSub_B4XPage_Created(b4xmainpage parent, B4XViewWrapper root1) {
            this.parent = parent;
            this._root1 = root1;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    // Order matters. _root must be set first because the toast, the background
                    // bitmap and both size reads use it. The colours must be set before
                    // _startscreen, which parses them.
                    case 0:
                        this.state = 1;
                        this.parent._root = this._root1;
                        Common.LogImpl("2720903", "Step 1", 0);
                        this.parent._startscreen_panel.Initialize(ba, "");
                        this.parent._toast._initialize(ba, this.parent._root);
                        // Scales all_back.jpg from assets to the root's current pixel size, so the
                        // background fills the page without stretching later.
                        this.parent._root.SetBitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "all_back.jpg",
                                this.parent._root.getWidth(), this.parent._root.getHeight(), false).getObject());
                        // Stores the user font scale and the layout width in callsuball, where the
                        // font scaling helpers used throughout this class read them.
                        callsuball._getuserfontscalevalue = Accessibility.Accessibility2.GetUserFontScale();
                        callsuball._devicelayoutwidth = this.parent._root.getWidth();
                        this.parent._colorprimary = BA.NumberToString(-5428);
                        this.parent._colorsecondry = BA.NumberToString(-12249342);
                        this.parent._colorsecondrywhite = BA.NumberToString(-7187454);
                        this.parent._colorsecondrywhite2 = BA.NumberToString(-3298689);
                        this.parent._urlanroid = "https://play.google.com/store/apps/details?Id="
                                + B4AApplication.getPackageName();
                        this.parent._urliphone = "https://play.google.com/store/apps/details?Id="
                                + B4AApplication.getPackageName();
                        // Each page is initialized and then registered. The registered names must
                        // match those used by _showpage, _getpage and the menu exactly, including
                        // the capital A in "m_AboutPage".
                        this.parent._m_indexpage._initialize(ba);
                        b4xpages._addpage(ba, "m_indexPage", this.parent._m_indexpage);
                        this.parent._m_pagespage._initialize(ba);
                        b4xpages._addpage(ba, "m_pagesPage", this.parent._m_pagespage);
                        this.parent._m_findpage._initialize(ba);
                        b4xpages._addpage(ba, "m_findPage", this.parent._m_findpage);
                        this.parent._m_markpage._initialize(ba);
                        b4xpages._addpage(ba, "m_markPage", this.parent._m_markpage);
                        this.parent._m_aboutpage._initialize(ba);
                        b4xpages._addpage(ba, "m_AboutPage", this.parent._m_aboutpage);
                        this._base = new B4XViewWrapper();
                        this._base = this.parent._root;
                        this.parent._dialog._initialize(ba, this._base);
                        b4xpages._settitle(ba, this.parent,
                                "\u0645\u0643\u062a\u0628\u0629 \u0627\u0644\u0634\u064a\u062e \u0633\u0627\u0644\u0645 \u0627\u0644\u0643\u0631\u064a\u0645\u064a");
                        // The start screen goes over the page before the pause, so it stays
                        // visible during the three seconds.
                        this.parent._startscreen();
                        // Suspends for 3000 ms. Execution resumes in state 5, which only moves on
                        // to state 1.
                        Common.Sleep(ba, this, 3000);
                        this.state = 5;
                        return;
                    // Creates callsuball._dir/datatemp if it is missing. UpdateNamebase writes the
                    // downloaded catalogue there, and CompareTables and the download loop open it
                    // from there.
                    case 1:
                        this.state = 4;
                        if (!File.Exists(callsuball._dir, "datatemp")) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        File.MakeDir(callsuball._dir, "datatemp");
                        break;
                    case 4:
                        this.state = -1;
                        // The temp path is built by plain concatenation with "/", and it must be
                        // set before _updatenamebase runs because every later step reads it.
                        callsuball._dir_datatemp = callsuball._dir + "/datatemp";
                        this.parent._updatenamebase();
                        break;
                    case 5:
                        this.state = 1;
                        break;
                }
            }
        }
    }

    /**
     * BA.switchObjectToInt returns the position of value in the list that follows, or -1, which
     * lands in default. The strings compared are the values passed as the third argument of
     * _additem in _openbottomactionmenu, not the titles shown, so the two must be changed
     * together.
     */
    public String _bottomactionmenu_itemclick(int index, Object value) throws Exception {
        switch (BA.switchObjectToInt(value, "\u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a",
                "\u0628\u062d\u062b \u0639\u0627\u0645",
                "\u062a\u0631\u062c\u0645\u0629 \u0627\u0644\u0634\u064a\u062e", "\u0648\u0627\u062a\u0633\u0627\u0628",
                "\u062a\u0644\u0642\u0631\u0627\u0645", "\u0645\u0648\u0642\u0639 \u0627\u0644\u0634\u064a\u062e",
                "\u0639\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642",
                "\u0635\u0641\u062d\u0629 \u0627\u0644\u062a\u0637\u0628\u064a\u0642")) {
            case 0:
                b4xpages._showpage(ba, "m_markPage");
                break;
            case 1:
                b4xpages._showpage(ba, "m_findPage");
                break;
            case 2:
                // Opens the biography dialog built by CV.
                _cv();
                break;
            case 3: {
                // Builds a view URL whose two placeholders are filled through
                // SmartStringFormatter. The resulting text is handed to an ACTION_VIEW intent, so
                // whichever installed app handles the URL opens it.
                String url = "https://api.whatsapp.com/send?phone=$"
                        + Common.SmartStringFormatter("", "+10000000000") + "&text=$"
                        + Common.SmartStringFormatter("",
                        "\u0631\u062c\u0627\u0621\u0627 \u0627\u0631\u064a\u062f \u0627\u0644\u0627\u0646\u0636\u0645\u0627\u0645 \u0627\u0644\u0649 \u0645\u062c\u0645\u0648\u0639\u0629  \u0627\u0644\u0634\u064a\u062e \u0633\u0627\u0644\u0645 \u0627\u0644\u0643\u0631\u064a\u0645\u064a");
                IntentWrapper intent = new IntentWrapper();
                intent.Initialize("android.intent.action.VIEW", url);
                Common.StartActivity(ba, intent.getObject());
                break;
            }
            // The channel link and the site link are opened with ACTION_VIEW and with
            // PhoneIntents.OpenBrowser respectively; both leave the app for another activity.
            case 4: {
                IntentWrapper intent = new IntentWrapper();
                intent.Initialize("android.intent.action.VIEW", "https://t.me/example_channel");
                Common.StartActivity(ba, intent.getObject());
                break;
            }
            case 5:
                Common.StartActivity(ba, Phone.PhoneIntents.OpenBrowser("https://library-site.example"));
                break;
            case 6:
                b4xpages._showpage(ba, "m_AboutPage");
                break;
            // Opens the app's web page stored in _webapp, the same address _initialize appends to
            // the share text.
            case 7:
                Common.StartActivity(ba, Phone.PhoneIntents.OpenBrowser(_webapp));
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Runs the column check and returns its wrapper. LoadPage waits for that wrapper's "complete"
     * event, which carries the true returned in state 12.
     */
    public Common.ResumableSubWrapper _vercolumnsexist() throws Exception {
        ResumableSub_VerColumnsExist resumableSub_VerColumnsExist = new ResumableSub_VerColumnsExist(this);
        resumableSub_VerColumnsExist.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), resumableSub_VerColumnsExist);
    }

    // Adds any missing columns to the Book table.
    public static class ResumableSub_VerColumnsExist extends BA.ResumableSub {
        b4xmainpage parent;
        /**
         * Maps each required column name to the SQL type and default used when adding it. Adding
         * an entry here adds that column to Book on the next start.
         */
        Map _columns = null;
        SQL.ResultSetWrapper _rs = null;
        /**
         * Names of the columns already in Book, collected before any ALTER runs.
         */
        List _existingcolumns = null;
        String _col = "";
        /**
         * The fields ending in 11 are the iterator state of the loop over _columns.Keys, kept as
         * fields so the loop could span a suspension.
         */
        BA.IterableList group11;
        int index11;
        int groupLen11;

        public ResumableSub_VerColumnsExist(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        this._columns = new Map();
                        this._columns.Initialize();
                        this._columns.Put("Ver", "INTEGER DEFAULT 1");
                        this._rs = new SQL.ResultSetWrapper();
                        // Reads the table layout through the page's shared _sql, so LoadPage must
                        // open _sql before it starts this sub.
                        this._rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), this.parent._sql.ExecQuery("PRAGMA table_info(Book)"));
                        this._existingcolumns = new List();
                        this._existingcolumns.Initialize();
                        break;
                    // States 1 and 3 form a while loop that copies every column name, after which
                    // state 4 closes the cursor.
                    case 1:
                        this.state = 4;
                        if (this._rs.NextRow()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 1;
                        this._existingcolumns.Add(this._rs.GetString("name"));
                        break;
                    case 4:
                        this.state = 5;
                        this._rs.Close();
                        break;
                    // Starts the loop over the required columns. State 13 tests the index, state 7
                    // leads to the check in state 8, and state 14 advances the index.
                    case 5:
                        this.state = 12;
                        this.group11 = this._columns.Keys();
                        this.index11 = 0;
                        this.groupLen11 = this.group11.getSize();
                        this.state = 13;
                        break;
                    case 7:
                        this.state = 8;
                        break;
                    case 8:
                        this.state = 11;
                        // IndexOf returns -1 only when the name is absent, so a column that
                        // already exists is never added twice.
                        if (this._existingcolumns.IndexOf(this._col) == -1) {
                            this.state = 10;
                        }
                        break;
                    // Example: with Ver missing the statement becomes "ALTER TABLE Book ADD COLUMN
                    // Ver INTEGER DEFAULT 1", and rows already in the table take the default of 1.
                    case 10:
                        this.state = 11;
                        this.parent._sql.ExecNonQuery("ALTER TABLE Book ADD COLUMN " + Common.SmartStringFormatter("", this._col) + " " + Common.SmartStringFormatter("", this._columns.Get(this._col)));
                        break;
                    case 11:
                        this.state = 14;
                        break;
                    // Always completes with true once the loop ends; no state returns false.
                    case 12:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 13:
                        this.state = 12;
                        if (this.index11 < this.groupLen11) {
                            this.state = 7;
                            this._col = BA.ObjectToString(this.group11.Get(this.index11));
                        }
                        break;
                    case 14:
                        this.state = 13;
                        this.index11++;
                        break;
                }
            }
        }
    }

    /**
     * Shows the categories list. CloseRequest, an empty search and the back row all return to
     * categories through this.
     */
    public String _cat_label_click() throws Exception {
        _show_clv1("Cat");
        return "";
    }

    /**
     * Fetches the About page registered in B4XPage_Created and sets its _checkupdate field to 1
     * before calling the same handler as its update button.
     */
    public String _checkupdateapp() throws Exception {
        m_about aboutPage = (m_about) b4xpages._getpage(ba, "m_AboutPage");
        aboutPage._checkupdate = 1;
        aboutPage._button_update_click();
        return "";
    }

    /**
     * Called by the list with the clicked index and the value stored by _clv1._add: a row Id as a
     * string, or "0" for the back row.
     */
    public void _clv1_itemclick(int index, Object value) throws Exception {
        new ResumableSub_CLV1_ItemClick(this, index, value).resume(ba, null);
    }

    /**
     * Either opens a book or drills into a category, depending on whether the list currently shows
     * books.
     */
    public static class ResumableSub_CLV1_ItemClick extends BA.ResumableSub {
        b4xmainpage parent;
        SQL.ResultSetWrapper _cursor = null;
        String _name = "";
        String _id = "";
        int _index;
        Object _value;

        public ResumableSub_CLV1_ItemClick(b4xmainpage parent, int index, Object value) {
            this.parent = parent;
            this._index = index;
            this._value = value;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    // States 1 and 3 handle the back row, which returns to categories and stops
                    // without running the later states.
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        // "0" is the back row shown above a book list
                        if (this._value.equals("0")) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        this.parent._show_clv1("Cat");
                        return;
                    // In a book list the value is a book Id, which states 6 to 10 look up.
                    // Otherwise the value is a category Id and state 11 lists that category's
                    // books.
                    case 4:
                        this.state = 11;
                        if (this.parent._tablename.contains("Book")) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        this._cursor = new SQL.ResultSetWrapper();
                        // The Id value is appended straight into the WHERE clause, so it must be
                        // the numeric Id that _show_clv1 stored.
                        this._cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), this.parent._sql.ExecQuery("SELECT * FROM Book where Id=" + BA.ObjectToString(this._value)));
                        break;
                    case 7:
                        this.state = 10;
                        if (this._cursor.NextRow()) {
                            this.state = 9;
                        }
                        break;
                    // Publishes the chosen book in callsuball for the index page. GetString
                    // followed by parseDouble accepts both "12" and "12.0" before the int cast. If
                    // several rows matched, the last one wins.
                    case 9:
                        this.state = 7;
                        this._name = this._cursor.GetString("Name");
                        this._id = this._cursor.GetString("Id");
                        callsuball._bookname = this._name;
                        callsuball._bookid = (int) Double.parseDouble(this._id);
                        callsuball._idcat = (int) Double.parseDouble(this._cursor.GetString("IdCat"));
                        // Example: Id 12 and IdCat 3 give "12_3.db", the same Id_IdCat pattern the
                        // download loop uses for its zip names.
                        callsuball._db_namebook = BA.NumberToString(callsuball._bookid) + "_" + BA.NumberToString(callsuball._idcat) + ".db";
                        break;
                    // Waits 10 ms after closing the cursor. The index page is shown in state 12
                    // once that pause is over.
                    case 10:
                        this.state = 11;
                        this._cursor.Close();
                        Common.Sleep(ba, this, 10);
                        this.state = 12;
                        return;
                    // Example: clicking category value "3" lists "Book where IdCat=3", which
                    // _show_clv1 runs as SELECT * FROM Book where IdCat=3, with the back row
                    // first.
                    case 11:
                        this.state = -1;
                        this.parent._show_clv1("Book where IdCat=" + BA.ObjectToString(this._value));
                        break;
                    case 12:
                        this.state = 11;
                        b4xpages._showpage(ba, "m_indexPage");
                        return;
                }
            }
        }
    }

    /**
     * Starts the comparison without waiting; its outcome is either a reloaded page or the
     * new-books dialog.
     */
    public void _comparetables() throws Exception {
        new ResumableSub_CompareTables(this).resume(ba, null);
    }

    // Lists books present in the downloaded catalogue but missing locally and offers to download them.
    public static class ResumableSub_CompareTables extends BA.ResumableSub {
        b4xmainpage parent;
        /**
         * _sqlite1 opens the local catalogue in callsuball._dir and _sqlite2 the freshly
         * downloaded copy in _dir_datatemp. Both files share the name callsuball._db_namecat.
         */
        SQL _sqlite1 = null;
        SQL _sqlite2 = null;
        SQL.ResultSetWrapper _cursor1 = null;
        SQL.ResultSetWrapper _cursor2 = null;
        /**
         * _table1 holds the local rows and _table2 the downloaded rows, each as a map with keys Id
         * (int) and Name.
         */
        List _table1 = null;
        List _table2 = null;
        Map _row2 = null;
        boolean _found = false;
        Map _row1 = null;
        float _w = 0.0f;
        float _h = 0.0f;
        B4XViewWrapper _p = null;
        int _i = 0;
        B4XViewWrapper _pp = null;
        B4XViewWrapper _v = null;
        /**
         * step59 and limit59 drive the loop that fills the dialog list. The group, index and
         * length fields drive the outer loop over _table2 (28) and the inner loop over _table1
         * (30).
         */
        int step59;
        int limit59;
        BA.IterableList group28;
        BA.IterableList group30;
        int index28;
        int groupLen28;
        int index30;
        int groupLen30;
        Object _sf = null;
        int _result = 0;

        public ResumableSub_CompareTables(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this._sqlite1 = new SQL();
                        this._sqlite2 = new SQL();
                        // Sets the shared _tablename to "Book". The two SELECTs below and the
                        // later download loop both build their SQL from it.
                        this.parent._tablename = "Book";
                        break;
                    case 1:
                        this.state = 4;
                        if (!File.Exists(callsuball._dir, callsuball._db_namecat)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // On a first run the local catalogue may not exist yet, so the copy
                        // bundled in assets is placed in _dir before it is opened.
                        File.Copy(File.getDirAssets(), callsuball._db_namecat, callsuball._dir, callsuball._db_namecat);
                        break;
                    case 4:
                        this.state = 7;
                        if (!this._sqlite1.IsInitialized()) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        this._sqlite1.Initialize(callsuball._dir, callsuball._db_namecat, false);
                        break;
                    case 7:
                        this.state = 10;
                        if (!this._sqlite2.IsInitialized()) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        this._sqlite2.Initialize(callsuball._dir_datatemp, callsuball._db_namecat, false);
                        break;
                    // Both cursors read the full table named by _tablename. Each row must have an
                    // integer Id and a Name.
                    case 10:
                        this.state = 11;
                        this._cursor1 = new SQL.ResultSetWrapper();
                        this._cursor1 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), this._sqlite1.ExecQuery("SELECT * FROM " + this.parent._tablename));
                        this._cursor2 = new SQL.ResultSetWrapper();
                        this._cursor2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), this._sqlite2.ExecQuery("SELECT * FROM " + this.parent._tablename));
                        this._table1 = new List();
                        this._table2 = new List();
                        this._table1.Initialize();
                        this._table2.Initialize();
                        break;
                    case 11:
                        this.state = 14;
                        if (this._cursor1.NextRow()) {
                            this.state = 13;
                        }
                        break;
                    case 13:
                        this.state = 11;
                        this._table1.Add(Common.createMap(new Object[]{"Id", this._cursor1.GetInt("Id"), "Name", this._cursor1.GetString("Name")}).getObject());
                        break;
                    case 14:
                        this.state = 15;
                        this._cursor1.Close();
                        break;
                    case 15:
                        this.state = 18;
                        if (this._cursor2.NextRow()) {
                            this.state = 17;
                        }
                        break;
                    case 17:
                        this.state = 15;
                        this._table2.Add(Common.createMap(new Object[]{"Id", this._cursor2.GetInt("Id"), "Name", this._cursor2.GetString("Name")}).getObject());
                        break;
                    case 18:
                        // Clears _listinserted so names left from an earlier comparison are never
                        // downloaded again.
                        this.state = 19;
                        this._cursor2.Close();
                        this.parent._listinserted.Initialize();
                        break;
                    // Outer loop over the downloaded rows. For each one, _found starts false and
                    // the inner loop over the local rows looks for the same Id.
                    case 19:
                        this.state = 33;
                        this._row2 = new Map();
                        this.group28 = this._table2;
                        this.index28 = 0;
                        this.groupLen28 = this.group28.getSize();
                        this.state = 45;
                        break;
                    case 21:
                        this.state = 22;
                        this._found = false;
                        break;
                    case 22:
                        this.state = 29;
                        this._row1 = new Map();
                        this.group30 = this._table1;
                        this.index30 = 0;
                        this.groupLen30 = this.group30.getSize();
                        this.state = 47;
                        break;
                    case 24:
                        this.state = 25;
                        break;
                    // The Ids are compared with equals on the boxed values from GetInt, so it is a
                    // numeric match. Names play no part in it.
                    case 25:
                        this.state = 28;
                        if (this._row1.Get("Id").equals(this._row2.Get("Id"))) {
                            this.state = 27;
                        }
                        break;
                    // A match sets _found and jumps straight to state 29, which ends the inner
                    // loop early.
                    case 27:
                        this.state = 28;
                        this._found = true;
                        this.state = 29;
                        break;
                    case 28:
                        this.state = 48;
                        break;
                    case 29:
                        this.state = 32;
                        if (!this._found) {
                            this.state = 31;
                        }
                        break;
                    // Example: local Ids {1, 2} and downloaded Ids {1, 2, 3} leave only the Name
                    // of Id 3 in _listinserted. Rows present only locally are ignored.
                    case 31:
                        this.state = 32;
                        this.parent._listinserted.Add(this._row2.Get("Name"));
                        break;
                    case 32:
                        this.state = 46;
                        break;
                    case 33:
                        this.state = 36;
                        if (this.parent._listinserted.getSize() == 0) {
                            this.state = 35;
                        }
                        break;
                    // Nothing new: both databases are closed, the main page is built, and a toast
                    // reports it. The sub ends here without showing the dialog.
                    case 35:
                        this.state = 36;
                        this._sqlite1.Close();
                        this._sqlite2.Close();
                        this.parent._loadpage();
                        callsuball._toastalltrue(ba, this.parent._toast,
                                "\u0627\u0644\u0643\u062a\u0628 \u0627\u0644\u062a\u064a \u0644\u062f\u064a\u0643 \u0647\u064a \u0627\u0644\u0623\u062d\u062f\u062b");
                        return;
                    case 36:
                        this.state = 37;
                        this.parent._dialog._backgroundcolor = (int) Double.parseDouble(this.parent._colorsecondrywhite2);
                        this.parent._dialog._bordercolor = (int) Double.parseDouble(this.parent._colorsecondry);
                        this.parent._dialog._title = "\u0642\u0627\u0626\u0645\u0629 \u0628\u0627\u0644\u0643\u062a\u0628 \u0627\u0644\u062c\u062f\u064a\u062f\u0629 \u0647\u0644 \u062a\u0631\u064a\u062f \u062a\u0646\u0632\u064a\u0644\u0647\u0627 \u061f";
                        this.parent._dialog._titlebarcolor = (int) Double.parseDouble(this.parent._colorsecondrywhite);
                        this.parent._dialog._titlebartextcolor = (int) Double.parseDouble(this.parent._colorprimary);
                        this.parent._dialog._buttonscolor = (int) Double.parseDouble(this.parent._colorsecondry);
                        this.parent._dialog._buttonstextcolor = (int) Double.parseDouble(this.parent._colorprimary);
                        this._w = 0.0f;
                        this._h = 0.0f;
                        // Dialog panel size. Example at density 1 with a 360 by 640 px root: width
                        // 360 minus 20 gives 340, and height 640 / 1.5 = 426.67, cut to 426 by the
                        // int cast.
                        this._w = this.parent._root.getWidth() - Common.DipToCurrent(20);
                        this._h = (float) (this.parent._root.getHeight() / 1.5d);
                        this._p = new B4XViewWrapper();
                        this._p = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        this._p.SetLayoutAnimated(0, Common.DipToCurrent(10), Common.DipToCurrent(10), (int) this._w, (int) this._h);
                        // Loading lu_load_new_book rebinds _clv_lu_load_new_book,
                        // _lable_lu_load_new_book and _swiftbutton_lu_load_new_book to the views
                        // in this panel.
                        this._p.LoadLayout("lu_load_new_book", ba);
                        break;
                    // Loop from 0 to size - 1 inclusive with step 1, one list row per new book.
                    case 37:
                        this.state = 40;
                        this.step59 = 1;
                        this.limit59 = this.parent._listinserted.getSize() - 1;
                        this._i = 0;
                        this.state = 49;
                        break;
                    case 39: {
                        this.state = 50;
                        // The item value is i, so panel i in the dialog list is the same book as
                        // _listinserted index i. The download loop relies on this to mark finished
                        // rows.
                        this.parent._clv_lu_load_new_book._addtextitem(this.parent._listinserted.Get(this._i), this._i);
                        this._pp = new B4XViewWrapper();
                        this._pp = this.parent._clv_lu_load_new_book._getpanel(this._i);
                        this._pp.SetColorAndBorder((int) Double.parseDouble(this.parent._colorsecondrywhite2), Common.DipToCurrent(1),
                                (int) Double.parseDouble(this.parent._colorsecondry), Common.DipToCurrent(1));
                        this._v = new B4XViewWrapper();
                        this._v = this._pp.GetView(0);
                        // Both the item panel and its label are set to 35dip, and the label is
                        // made single-line so long names do not change the row height.
                        this._pp.setHeight(Common.DipToCurrent(35));
                        this._v.setHeight(Common.DipToCurrent(35));
                        this._v.setFont(callsuball._createb4xfont(ba, callsuball._fontname_manal,
                                callsuball._fontscalesize(ba, 16.0f), callsuball._fontscalesize(ba, 16.0f)));
                        this._v.setTextColor((int) Double.parseDouble(this.parent._colorsecondry));
                        this._v.SetColorAndBorder(Common.Colors.Transparent, Common.DipToCurrent(0), (int) Double.parseDouble(this.parent._colorsecondry), Common.DipToCurrent(0));
                        this._v.SetTextAlignment("CENTER", "RIGHT");
                        LabelWrapper labelWrapper = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) this._v.getObject());
                        labelWrapper.setSingleLine(true);
                        break;
                    }
                    case 40:
                        this.state = 41;
                        callsuball._swiftbutton_style(ba, this.parent._swiftbutton_lu_load_new_book);
                        this.parent._swiftbutton_lu_load_new_book._xlbl.setFont(callsuball._createb4xfont(ba, callsuball._fontname_droidsansarabic,
                                callsuball._fontscalesize(ba, 16.0f), callsuball._fontscalesize(ba, 16.0f)));
                        this.parent._swiftbutton_lu_load_new_book._xlbl.setText(BA.ObjectToCharSequence("\u062a\u0646\u0632\u064a\u0644"));
                        this.parent._swiftbutton_lu_load_new_book._xlbl.SetTextAlignment("CENTER", "CENTER");
                        this.parent._swiftbutton_lu_load_new_book._setcolors((int) Double.parseDouble(this.parent._colorsecondry), (int) Double.parseDouble(this.parent._colorsecondry));
                        this.parent._swiftbutton_lu_load_new_book._xlbl.setTextColor((int) Double.parseDouble(this.parent._colorprimary));
                        this.parent._swiftbutton_lu_load_new_book._cornersradius = Common.DipToCurrent(0);
                        this.parent._swiftbutton_lu_load_new_book._update();
                        this.parent._lable_lu_load_new_book.SetColorAndBorder((int) Double.parseDouble(this.parent._colorsecondrywhite), Common.DipToCurrent(0),
                                (int) Double.parseDouble(this.parent._colorsecondry), Common.DipToCurrent(0));
                        this.parent._lable_lu_load_new_book.setTextColor((int) Double.parseDouble(this.parent._colorprimary));
                        this.parent._lable_lu_load_new_book.setText(BA.ObjectToCharSequence("\u0645\u0639\u0627\u0644\u062c \u0627\u0644\u062a\u0646\u0632\u064a\u0644"));
                        this.parent._lable_lu_load_new_book.setFont(callsuball._createb4xfont(ba, callsuball._fontname_droidsansarabic,
                                callsuball._fontscalesize(ba, 11.0f), callsuball._fontscalesize(ba, 11.0f)));
                        this.parent._lable_lu_load_new_book.SetTextAlignment("CENTER", "CENTER");
                        // Shows the panel with only a cancel caption, then suspends until the
                        // dialog's "complete" event. State 51 receives the button code.
                        this._sf = this.parent._dialog._showcustom(this._p, "", "", "\u062a\u062e\u0637\u064a");
                        Common.WaitFor("complete", ba, this, this._sf);
                        this.state = 51;
                        return;
                    // Cancel rebuilds the page and stops. The download loop also closes this
                    // dialog with DialogResponse_Cancel after every book is added, so a finished
                    // run ends here too.
                    case 41:
                        this.state = 44;
                        if (this._result == B4XViewWrapper.XUI.DialogResponse_Cancel) {
                            this.state = 43;
                        }
                        break;
                    case 43:
                        this.state = 44;
                        this.parent._loadpage();
                        return;
                    // Any code other than Cancel starts the download loop directly.
                    case 44:
                        this.state = -1;
                        this.parent._swiftbutton_lu_load_new_book_click();
                        break;
                    // Outer loop test. When every downloaded row has been checked, execution goes
                    // on to state 33.
                    case 45:
                        this.state = 33;
                        if (this.index28 < this.groupLen28) {
                            this.state = 21;
                            this._row2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this.group28.Get(this.index28));
                        }
                        break;
                    case 46:
                        this.state = 45;
                        this.index28++;
                        break;
                    // Inner loop test. Running out of local rows without a match leaves _found
                    // false for the check in state 29.
                    case 47:
                        this.state = 29;
                        if (this.index30 < this.groupLen30) {
                            this.state = 24;
                            this._row1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this.group30.Get(this.index30));
                        }
                        break;
                    case 48:
                        this.state = 47;
                        this.index30++;
                        break;
                    case 49:
                        this.state = 40;
                        if ((this.step59 > 0 && this._i <= this.limit59) || (this.step59 < 0 && this._i >= this.limit59)) {
                            this.state = 39;
                        }
                        break;
                    case 50:
                        this.state = 49;
                        this._i += this.step59;
                        break;
                    // Closes both databases as soon as the dialog returns. The download loop opens
                    // its own connections.
                    case 51:
                        this.state = 41;
                        this._result = (Integer) objArr[0];
                        this._sqlite1.Close();
                        this._sqlite2.Close();
                        break;
                }
            }
        }
    }

    /**
     * Shows the biography dialog and returns at once, without waiting for it to close.
     */
    public void _cv() throws Exception {
        new ResumableSub_CV(this).resume(ba, null);
    }

    // Shows the biography page from assets in a dialog.
    public static class ResumableSub_CV extends BA.ResumableSub {
        b4xmainpage parent;
        B4XViewWrapper _p = null;
        float _w = 0.0f;
        float _h = 0.0f;
        WebViewWrapper _wv = null;
        Object _sf = null;
        int _result = 0;

        public ResumableSub_CV(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    // Restyles the shared dialog with the CV colours, which stay in place for the
                    // next CompareTables dialog until it sets its own.
                    case 0:
                        this.state = 1;
                        this.parent._dialog._backgroundcolor = (int) Double.parseDouble(this.parent._colorprimary);
                        this.parent._dialog._bodytextcolor = (int) Double.parseDouble(this.parent._colorsecondry);
                        this.parent._dialog._buttonscolor = (int) Double.parseDouble(this.parent._colorsecondry);
                        this.parent._dialog._buttonstextcolor = (int) Double.parseDouble(this.parent._colorprimary);
                        this.parent._dialog._bordercolor = (int) Double.parseDouble(this.parent._colorsecondrywhite);
                        this.parent._dialog._titlebarcolor = (int) Double.parseDouble(this.parent._colorsecondry);
                        this.parent._dialog._titlebartextcolor = (int) Double.parseDouble(this.parent._colorprimary);
                        this.parent._dialog._title = "\u062a\u0631\u062c\u0645\u0629 \u0627\u0644\u0634\u064a\u062e";
                        this.parent._dialog._backgroundcolor = (int) Double.parseDouble(this.parent._colorprimary);
                        this._p = new B4XViewWrapper();
                        this._p = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        this._w = 0.0f;
                        this._h = 0.0f;
                        // Panel of 90% of the activity width and 80% of its height, with the
                        // WebView filling it.
                        this._w = Common.PerXToCurrent(90.0f, ba);
                        this._h = Common.PerYToCurrent(80.0f, ba);
                        this._p.SetLayoutAnimated(0, 0, 0, (int) this._w, (int) this._h);
                        this._wv = new WebViewWrapper();
                        this._wv.Initialize(ba, "wv");
                        this._wv.setZoomEnabled(false);
                        this._wv.setColor(Common.Colors.Transparent);
                        this._p.AddView(this._wv.getObject(), 0, 0, this._p.getWidth(), this._p.getHeight());
                        // The dialog is shown first and the HTML from assets cv.html is loaded
                        // afterwards, into the WebView that is already on screen.
                        this._sf = this.parent._dialog._showcustom(this._p, "", "", "\u0631\u062c\u0648\u0639");
                        this._wv.LoadHtml(File.ReadString(File.getDirAssets(), "cv.html"));
                        Common.WaitFor("complete", ba, this, this._sf);
                        this.state = 5;
                        return;
                    case 1:
                        this.state = 4;
                        if (this._result == B4XViewWrapper.XUI.DialogResponse_Positive) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = -1;
                        break;
                    // Stores the button code. State 1 compares it with Positive, and both outcomes
                    // then end the sub.
                    case 5:
                        this.state = 1;
                        this._result = (Integer) objArr[0];
                        break;
                }
            }
        }
    }

    /**
     * Acts only when the button shows the exact retry caption that UpdateNamebase sets after a
     * failure. Changing that caption in one place without the other makes this button do nothing.
     */
    public String _dawnloadsearch_swiftbutton_click() throws Exception {
        if (!this._dawnloadsearch_swiftbutton._xlbl.getText().equals("\u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u0649")) {
            return "";
        }
        // Restarts the connectivity and catalogue check, hides the skip button, and restores the
        // searching caption that _startscreen shows.
        _updatenamebase();
        this._dawnloadskip_swiftbutton._mbase.setVisible(false);
        this._dawnloadsearch_swiftbutton._xlbl.setText(BA.ObjectToCharSequence("\u062c\u0627\u0631\u064a \u0627\u0644\u0628\u062d\u062b \u0639\u0646 \u0643\u062a\u0628 \u062c\u062f\u064a\u062f\u0629 ......."));
        return "";
    }

    /**
     * Skips the update check and builds the main page straight away.
     */
    public String _dawnloadskip_swiftbutton_click() throws Exception {
        _loadpage();
        return "";
    }

    /**
     * innerInitialize must run first so that the class globals, including _webapp, exist before
     * the lines below read them.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        // Loads logo.png from assets at 24 by 24 dip. CloseRequest shows it as the icon of its
        // exit box.
        callsuball._icon = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "logo.png", Common.DipToCurrent(24),
                Common.DipToCurrent(24), false);
        // Share suffix: a fixed line followed by _webapp read through b4xpages._mainpage. The
        // share button appends it after the saying.
        callsuball._endtext = "\u062a\u0637\u0628\u064a\u0642 \u0645\u0643\u062a\u0628\u0629 \u0627\u0644\u0634\u064a\u062e \u0633\u0627\u0644\u0645 \u0627\u0644\u0643\u0631\u064a\u0645\u064a \u0644\u0644\u062c\u0648\u0627\u0644 \u0648\u0627\u0644\u0643\u0645\u0628\u064a\u0648\u062a\u0631  \n"
                + b4xpages._mainpage(this.ba)._webapp;
        return "";
    }

    /**
     * Rebuilds and opens the bottom menu each time it is pressed.
     */
    public String _menu_swiftbutton_click() throws Exception {
        _openbottomactionmenu();
        return "";
    }

    public void _newbook_label_click() throws Exception {
        new ResumableSub_NewBook_Label_Click(this).resume(ba, null);
    }

    // Searches for the newest book, then opens it.
    public static class ResumableSub_NewBook_Label_Click extends BA.ResumableSub {
        b4xmainpage parent;

        public ResumableSub_NewBook_Label_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    // Puts the newest book's name, set by LoadPage, into the search field and runs
                    // the search, then waits one second for the list to fill.
                    case 0:
                        this.state = -1;
                        this.parent._search_b4xfloattextfield._settext(this.parent._newbook_label.getText());
                        this.parent._search_swiftbutton_click();
                        Common.Sleep(ba, this, 1000);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // Index 1 is the first match, because the search result is a book list and
                        // _show_clv1 puts the back row at index 0.
                        this.parent._clv1_itemclick(1, this.parent._clv1._getvalue(1));
                        Common.Sleep(ba, this, 100);
                        this.state = 2;
                        return;
                    // Clears the search field after the click, leaving the list showing the search
                    // result.
                    case 2:
                        this.state = -1;
                        this.parent._search_b4xfloattextfield._settext("");
                        break;
                }
            }
        }
    }

    /**
     * Calls _initialize on the menu again every time with the event prefix "BottomActionMenu", so
     * item clicks arrive at _bottomactionmenu_itemclick. Items are shown in the order they are
     * added.
     */
    public String _openbottomactionmenu() throws Exception {
        _bottomactionmenu._initialize(ba, this, "BottomActionMenu", _root);
        Common.LogImpl("21507330", BA.ObjectToString(_bottomactionmenu._tag), 0);
        // The colour, text colour, width and font are set before any item is added, because each
        // _additem draws its icon with the current TextColor.
        _bottomactionmenu._setcolor((int) Double.parseDouble(_colorprimary));
        _bottomactionmenu._getitemproperties().TextColor = (int) Double.parseDouble(_colorsecondry);
        _bottomactionmenu._getitemproperties().Width = callsuball._fontscalesize(ba, Common.DipToCurrent(120));
        _bottomactionmenu._getitemproperties().xFont = callsuball._createb4xfont(ba, callsuball._fontname_manal,
                callsuball._fontscalesize(ba, 16.0f), callsuball._fontscalesize(ba, 16.0f));
        // One font-scaled icon size shared by every item.
        float iconSize = callsuball._fontscalesize(ba, 24.0f);
        // Each call passes a title, an icon drawn from a font glyph, and a value. The value is
        // what _bottomactionmenu_itemclick matches.
        _bottomactionmenu._additem("\u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a",
                _bottomactionmenu._fonttobitmap(BA.ObjectToString(Common.Chr(61486)), false, iconSize,
                _bottomactionmenu._getitemproperties().TextColor), "\u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a");
        _bottomactionmenu._additem("\u0628\u062d\u062b \u0639\u0627\u0645",
                _bottomactionmenu._fonttobitmap(BA.ObjectToString(Common.Chr(61442)), false, iconSize,
                _bottomactionmenu._getitemproperties().TextColor), "\u0628\u062d\u062b \u0639\u0627\u0645");
        _bottomactionmenu._additem("\u062a\u0631\u062c\u0645\u0629 \u0627\u0644\u0634\u064a\u062e",
                _bottomactionmenu._fonttobitmap(BA.ObjectToString(Common.Chr(62075)), false, iconSize,
                _bottomactionmenu._getitemproperties().TextColor),
                "\u062a\u0631\u062c\u0645\u0629 \u0627\u0644\u0634\u064a\u062e");
        _bottomactionmenu._additem("\u0635\u0641\u062d\u0629 \u0627\u0644\u062a\u0637\u0628\u064a\u0642",
                _bottomactionmenu._fonttobitmap(BA.ObjectToString(Common.Chr(61707)), false, iconSize,
                _bottomactionmenu._getitemproperties().TextColor),
                "\u0635\u0641\u062d\u0629 \u0627\u0644\u062a\u0637\u0628\u064a\u0642");
        // The next two items share one title but carry different values, so the click handler
        // still tells them apart.
        _bottomactionmenu._additem("\u062a\u0627\u0628\u0639 \u0627\u0644\u0634\u064a\u062e",
                _bottomactionmenu._fonttobitmap(BA.ObjectToString(Common.Chr(62150)), false, iconSize,
                _bottomactionmenu._getitemproperties().TextColor), "\u062a\u0644\u0642\u0631\u0627\u0645");
        _bottomactionmenu._additem("\u062a\u0627\u0628\u0639 \u0627\u0644\u0634\u064a\u062e",
                _bottomactionmenu._fonttobitmap(BA.ObjectToString(Common.Chr(62002)), false, iconSize,
                _bottomactionmenu._getitemproperties().TextColor), "\u0648\u0627\u062a\u0633\u0627\u0628");
        _bottomactionmenu._additem("\u0645\u0648\u0642\u0639 \u0627\u0644\u0634\u064a\u062e",
                _bottomactionmenu._fonttobitmap(BA.ObjectToString(Common.Chr(62059)), false, iconSize,
                _bottomactionmenu._getitemproperties().TextColor),
                "\u0645\u0648\u0642\u0639 \u0627\u0644\u0634\u064a\u062e");
        // This item's title and value differ; the click handler switches on the value.
        _bottomactionmenu._additem("\u0639\u0646 \u0627\u0644\u0645\u0628\u0631\u0645\u062c",
                _bottomactionmenu._fonttobitmap(BA.ObjectToString(Common.Chr(62060)), false, iconSize,
                _bottomactionmenu._getitemproperties().TextColor),
                "\u0639\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642");
        _bottomactionmenu._showpicker();
        return "";
    }

    // Shows one random saying from the bundled sayings database.
    public String _sayings() throws Exception {
        // Opens its own connection on every call and closes it at the end, separate from the
        // shared _sql.
        SQL sayingsSql = new SQL();
        // On first use the bundled sayings.db is copied from assets into callsuball._dir, and it
        // is read from there afterwards.
        if (!File.Exists(callsuball._dir, "sayings.db")) {
            File.Copy(File.getDirAssets(), "sayings.db", callsuball._dir, "sayings.db");
        }
        if (!sayingsSql.IsInitialized()) {
            sayingsSql.Initialize(callsuball._dir, "sayings.db", false);
        }
        SQL.ResultSetWrapper cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                sayingsSql.ExecQuery("SELECT Text FROM sayings ORDER BY RANDOM() LIMIT 1"));
        // ORDER BY RANDOM() LIMIT 1 returns one row picked at random. An empty table returns none
        // and leaves the label's text unchanged.
        if (cursor.NextRow()) {
            _sayings_label.setText(BA.ObjectToCharSequence(cursor.GetString("Text")));
        }
        cursor.Close();
        sayingsSql.Close();
        return "";
    }

    /**
     * Shares a fixed prefix, the saying currently in the label, a blank line and
     * callsuball._endtext.
     */
    public String _sayingsshare_swiftbutton_click() throws Exception {
        String shareText = "\u0645\u0646 \u0627\u0642\u0648\u0627\u0644 \u0627\u0644\u0634\u064a\u062e \u0633\u0627\u0644\u0645 \u0628\u0646 \u0623\u062d\u0645\u062f \u0627\u0644\u0643\u0631\u064a\u0645\u064a : \n"
                + _sayings_label.getText() + "\n\n" + callsuball._endtext;
        IntentWrapper intent = new IntentWrapper();
        // ACTION_SEND carries the text in EXTRA_TEXT as text/plain. Wrapping it in a chooser makes
        // the system offer every app that accepts it.
        intent.Initialize("android.intent.action.SEND", "");
        intent.PutExtra("android.intent.extra.TEXT", shareText);
        intent.SetType("text/plain");
        intent.WrapAsIntentChooser("\u0645\u0634\u0627\u0631\u0643\u0629 \u0627\u0644\u0646\u0635");
        Common.StartActivity(ba, intent.getObject());
        return "";
    }

    /**
     * Enter in the search field does the same as the search button.
     */
    public String _search_b4xfloattextfield_enterpressed() throws Exception {
        _search_swiftbutton_click();
        return "";
    }

    /**
     * Shows the hint label only while the field is empty. It reads the field's current text rather
     * than newText.
     */
    public String _search_b4xfloattextfield_textchanged(String oldText, String newText) throws Exception {
        if (_search_b4xfloattextfield._gettext().equals("")) {
            _hint_label.setVisible(true);
        } else if (_hint_label.getVisible()) {
            _hint_label.setVisible(false);
        }
        return "";
    }

    /**
     * An empty field goes back to categories. Otherwise a Book filter expression is built and
     * _show_clv1 runs it.
     */
    public String _search_swiftbutton_click() throws Exception {
        if (_search_b4xfloattextfield._gettext().equals("")) {
            _cat_label_click();
        } else {
            // Single quotes in the typed text are doubled so they stay inside the SQL string
            // literal that the trailing "%'" closes. Because the expression contains "Book",
            // _show_clv1 adds the back row above the results.
            _show_clv1(" Book where  " + Common.SmartStringFormatter("",
                    callsuball._replaces_sqlite(ba, "Name")
                    + BA.ObjectToString(callsuball._replaces_b4x(ba, _search_b4xfloattextfield._gettext())).replace("'", "''")) + "%'");
        }
        return "";
    }

    // Fills the main list from the given table expression.
    public String _show_clv1(String table) throws Exception {
        // The argument becomes the FROM clause as it stands: "Cat" runs SELECT * FROM Cat. Every
        // table it names must have Name and Id columns.
        _tablename = table;
        // One icon font is created per call and reused for every row.
        B4XViewWrapper.B4XFont iconFont = B4XViewWrapper.XUI.CreateFont((Typeface) callsuball._loadwebfont(ba),
                callsuball._fontscalesize(ba, 22.0f));
        // The list is cleared before anything is added, so a book list always starts with the back
        // row at index 0.
        _clv1._clear();
        if (_tablename.contains("Book")) {
            _show_clv1_return();
        }
        SQL.ResultSetWrapper cursor = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _sql.ExecQuery("SELECT * FROM " + table));
        int row = 0;
        // Builds one row per result. The row counter is used only as the panel's tag.
        while (cursor.NextRow()) {
            String name = cursor.GetString("Name");
            String id = cursor.GetString("Id");
            // Row height is 45dip multiplied by the user font scale, so rows grow with larger
            // system fonts.
            float height = callsuball._fontscalesize(ba, Common.DipToCurrent(45));
            B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(ba, BA.NumberToString(row));
            panel.SetLayoutAnimated(0, 0, 0, _clv1._getbase().getWidth(), (int) height);
            panel.setColor(Common.Colors.Transparent);
            // Loading lu_main_clv1 rebinds the row-view fields to this row's views. The styling
            // that follows therefore applies to the row just added and to no other.
            panel.LoadLayout("lu_main_clv1", ba);
            _clv1._asview().setColor(Common.Colors.Transparent);
            // The value stored is the Id column as text, which CLV1_ItemClick receives when the
            // row is tapped.
            _clv1._add(panel, id);
            _clv1._asview().SetColorAndBorder(1979711487, Common.DipToCurrent(1), -1590914, Common.DipToCurrent(10));
            _back_lu_main_clv1_panel.SetColorAndBorder(Common.Colors.Transparent, Common.DipToCurrent(0),
                    (int) Double.parseDouble(_colorsecondry), Common.DipToCurrent(5));
            _linebottom_lu_main_clv1_label.SetColorAndBorder(-1590914, Common.DipToCurrent(0), -2980058,
                    Common.DipToCurrent(0));
            _icon_lu_main_clv1_label.setFont(iconFont);
            _icon_lu_main_clv1_label.SetTextAlignment("CENTER", "CENTER");
            _icon_lu_main_clv1_label.setText(BA.ObjectToCharSequence(Common.Chr(62936)));
            _icon_lu_main_clv1_label.setTextColor((int) Double.parseDouble(_colorsecondry));
            _icon_lu_main_clv1_label.SetColorAndBorder(Common.Colors.Transparent, Common.DipToCurrent(0),
                    (int) Double.parseDouble(_colorsecondrywhite), Common.DipToCurrent(10));
            // Book rows replace the category glyph set just above with a different one.
            if (_tablename.contains("Book")) {
                _icon_lu_main_clv1_label.setText(BA.ObjectToCharSequence(Common.Chr(62938)));
            }
            _title_lu_main_clv1_label.setFont(callsuball._createb4xfont(ba, callsuball._fontname_manal,
                    callsuball._fontscalesize(ba, 16.0f), callsuball._fontscalesize(ba, 16.0f)));
            _title_lu_main_clv1_label.SetTextAlignment("CENTER", "RIGHT");
            // The title is single-line and ends with an ellipsis, so long names keep the row at
            // its fixed height.
            _title_lu_main_clv1_label.setText(BA.ObjectToCharSequence(name));
            _title_lu_main_clv1_label.setTextColor((int) Double.parseDouble(_colorsecondry));
            _title_lu_main_clv1_label.SetColorAndBorder(Common.Colors.Transparent, Common.DipToCurrent(0),
                    (int) Double.parseDouble(_colorsecondrywhite), Common.DipToCurrent(0));
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _title_lu_main_clv1_label.getObject())).setSingleLine(true);
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) _title_lu_main_clv1_label.getObject())).setEllipsize("END");
            callsuball._bookname = name;
            row++;
        }
        cursor.Close();
        return "";
    }

    // Adds the back row at the top of a book list.
    public String _show_clv1_return() throws Exception {
        B4XViewWrapper.B4XFont iconFont = B4XViewWrapper.XUI.CreateFont((Typeface) callsuball._loadwebfont(ba),
                callsuball._fontscalesize(ba, 20.0f));
        // The back row has a fixed 40dip height, not scaled by font size as the data rows are.
        float height = Common.DipToCurrent(40);
        B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(ba, BA.NumberToString(0));
        panel.SetLayoutAnimated(0, 0, 0, _clv1._getbase().getWidth(), (int) height);
        panel.setColor(Common.Colors.Transparent);
        panel.LoadLayout("lu_main_clv1", ba);
        _clv1._asview().setColor(Common.Colors.Transparent);
        // Value "0" is what CLV1_ItemClick treats as the back row.
        _clv1._add(panel, "0");
        _clv1._asview().SetColorAndBorder(1979711487, Common.DipToCurrent(1), -1590914, Common.DipToCurrent(10));
        _back_lu_main_clv1_panel.SetColorAndBorder(Common.Colors.Transparent, Common.DipToCurrent(0), (int) Double.parseDouble(_colorsecondry),
                Common.DipToCurrent(5));
        _linebottom_lu_main_clv1_label.SetColorAndBorder(-1590914, Common.DipToCurrent(0), -2980058,
                Common.DipToCurrent(0));
        _icon_lu_main_clv1_label.setFont(iconFont);
        _icon_lu_main_clv1_label.SetTextAlignment("CENTER", "CENTER");
        _icon_lu_main_clv1_label.setText(BA.ObjectToCharSequence(Common.Chr(62543)));
        _icon_lu_main_clv1_label.setTextColor((int) Double.parseDouble(_colorsecondrywhite));
        _icon_lu_main_clv1_label.SetColorAndBorder(Common.Colors.Transparent, Common.DipToCurrent(0),
                (int) Double.parseDouble(_colorsecondrywhite), Common.DipToCurrent(10));
        _title_lu_main_clv1_label.setFont(callsuball._createb4xfont(ba, callsuball._fontname_manal,
                callsuball._fontscalesize(ba, 16.0f), callsuball._fontscalesize(ba, 16.0f)));
        _title_lu_main_clv1_label.SetTextAlignment("CENTER", "RIGHT");
        // The back row shows only its icon; the title is left empty.
        _title_lu_main_clv1_label.setText(BA.ObjectToCharSequence(""));
        _title_lu_main_clv1_label.setTextColor((int) Double.parseDouble(_colorsecondry));
        _title_lu_main_clv1_label.SetColorAndBorder(Common.Colors.Transparent, Common.DipToCurrent(0),
                (int) Double.parseDouble(_colorsecondrywhite), Common.DipToCurrent(0));
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _title_lu_main_clv1_label.getObject())).setSingleLine(true);
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _title_lu_main_clv1_label.getObject())).setEllipsize("END");
        return "";
    }

    /**
     * Adds a full-screen panel on the root and loads lu_start_screen into it, which binds the
     * start image and the search and skip buttons.
     */
    public String _startscreen() throws Exception {
        _root.AddView(_startscreen_panel.getObject(), 0, 0, Common.PerXToCurrent(100.0f, ba),
                Common.PerYToCurrent(100.0f, ba));
        _startscreen_panel.LoadLayout("lu_start_screen", ba);
        _startscreen_b4ximageview._setresizemode("FILL");
        _dawnloadsearch_swiftbutton._xlbl.setFont(callsuball._createb4xfont(ba, callsuball._fontname_droidsansarabic,
                callsuball._fontscalesize(ba, 14.0f), callsuball._fontscalesize(ba, 14.0f)));
        _dawnloadsearch_swiftbutton._xlbl.setText(BA.ObjectToCharSequence("\u062c\u0627\u0631\u064a \u0627\u0644\u0628\u062d\u062b \u0639\u0646 \u0643\u062a\u0628 \u062c\u062f\u064a\u062f\u0629 ......."));
        _dawnloadsearch_swiftbutton._xlbl.SetTextAlignment("CENTER", "CENTER");
        // The colours are parsed here, so B4XPage_Created must set them before calling this.
        _dawnloadsearch_swiftbutton._setcolors((int) Double.parseDouble(_colorsecondrywhite),
                (int) Double.parseDouble(_colorsecondrywhite));
        _dawnloadsearch_swiftbutton._xlbl.setTextColor((int) Double.parseDouble(_colorprimary));
        _dawnloadsearch_swiftbutton._cornersradius = Common.DipToCurrent(0);
        callsuball._swiftbutton_style(ba, _dawnloadsearch_swiftbutton);
        _dawnloadsearch_swiftbutton._update();
        _dawnloadskip_swiftbutton._xlbl.setFont(callsuball._createb4xfont(ba, callsuball._fontname_droidsansarabic,
                callsuball._fontscalesize(ba, 14.0f), callsuball._fontscalesize(ba, 14.0f)));
        _dawnloadskip_swiftbutton._xlbl.setText(BA.ObjectToCharSequence("\u062a\u062c\u0627\u0648\u0632>>"));
        _dawnloadskip_swiftbutton._xlbl.SetTextAlignment("CENTER", "CENTER");
        _dawnloadskip_swiftbutton._setcolors((int) Double.parseDouble(_colorsecondrywhite),
                (int) Double.parseDouble(_colorsecondrywhite));
        _dawnloadskip_swiftbutton._xlbl.setTextColor((int) Double.parseDouble(_colorprimary));
        _dawnloadskip_swiftbutton._cornersradius = Common.DipToCurrent(0);
        callsuball._swiftbutton_style(ba, _dawnloadskip_swiftbutton);
        _dawnloadskip_swiftbutton._update();
        // The skip button stays hidden until UpdateNamebase fails. On failure it is shown next to
        // the retry caption.
        _dawnloadskip_swiftbutton._mbase.setVisible(false);
        _startscreen_b4ximageview._load(File.getDirAssets(), "start_screen.jpg");
        // A second _setcolors call on the search button, after its _update, with a different
        // second colour.
        _dawnloadsearch_swiftbutton._setcolors((int) Double.parseDouble(_colorsecondrywhite),
                (int) Double.parseDouble(_colorsecondry));
        return "";
    }

    /**
     * Styles the views from the MainPage layout, so it must run after LoadPage loads that layout.
     * It parses the colour fields on almost every line.
     */
    public String _tools() throws Exception {
        // The float text field is prepared by the callsuball helper before its text field is
        // restyled and _update is called.
        callsuball._setfloattextfield(ba, _search_b4xfloattextfield);
        _hint_label.setText(BA.ObjectToCharSequence("\u0628\u062d\u062b \u0639\u0646 \u0643\u062a\u0627\u0628"));
        _hint_label.setFont(callsuball._createb4xfont(ba, callsuball._fontname_droidsansarabic,
                callsuball._fontscalesize(ba, 14.0f), callsuball._fontscalesize(ba, 14.0f)));
        _hint_label.setTextColor((int) Double.parseDouble(_colorsecondry));
        _hint_label.SetColorAndBorder(Common.Colors.Transparent, Common.DipToCurrent(0), (int) Double.parseDouble(_colorsecondry),
                Common.DipToCurrent(5));
        _hint_label.SetTextAlignment("CENTER", "CENTER");
        _search_b4xfloattextfield._gettextfield()
                .setFont(callsuball._createb4xfont(ba, callsuball._fontname_manal, callsuball._fontscalesize(ba, 14.0f),
                callsuball._fontscalesize(ba, 14.0f)));
        _search_b4xfloattextfield._gettextfield().SetTextAlignment("CENTER", "RIGHT");
        _search_b4xfloattextfield._gettextfield().setTextColor((int) Double.parseDouble(_colorsecondry));
        _search_b4xfloattextfield._gettextfield()
                .SetColorAndBorder((int) Double.parseDouble(_colorprimary), Common.DipToCurrent(1),
                (int) Double.parseDouble(_colorsecondry), Common.DipToCurrent(5));
        _search_b4xfloattextfield._update();
        _search_swiftbutton._xlbl.setFont(B4XViewWrapper.XUI.CreateFontAwesome(callsuball._fontscalesize(ba, 16.0f)));
        _search_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(Common.Chr(61442)));
        _search_swiftbutton._xlbl.SetTextAlignment("CENTER", "CENTER");
        _search_swiftbutton._setcolors((int) Double.parseDouble(_colorsecondry),
                (int) Double.parseDouble(_colorsecondry));
        _search_swiftbutton._xlbl.setTextColor((int) Double.parseDouble(_colorprimary));
        _search_swiftbutton._cornersradius = Common.DipToCurrent(5);
        callsuball._swiftbutton_style(ba, _search_swiftbutton);
        _search_swiftbutton._update();
        _allback_b4ximageview._load(File.getDirAssets(), "all_back.jpg");
        _allback_b4ximageview._setresizemode("FILL");
        _logo_b4ximageview._load(File.getDirAssets(), "logo.png");
        _sayings_b4ximageview._load(File.getDirAssets(), "sayings.png");
        _name_b4ximageview._load(File.getDirAssets(), "name.png");
        _topback_b4ximageview._load(File.getDirAssets(), "top_back.jpg");
        _topback_b4ximageview._setresizemode("FILL");
        _logo_b4ximageview._setresizemode("FILL");
        _sayings_b4ximageview._setresizemode("FILL");
        // The sayings image is loaded and then hidden.
        _sayings_b4ximageview._mbase.setVisible(false);
        B4XViewWrapper.B4XFont menuFont = B4XViewWrapper.XUI.CreateFont((Typeface) callsuball._loadwebfont(ba),
                callsuball._fontscalesize(ba, 30.0f));
        callsuball._swiftbutton_style(ba, _menu_swiftbutton);
        _menu_swiftbutton._xlbl.setFont(menuFont);
        _menu_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(Common.Chr(64391)));
        _menu_swiftbutton._xlbl.SetTextAlignment("CENTER", "CENTER");
        _menu_swiftbutton._setcolors(Common.Colors.Transparent, Common.Colors.Transparent);
        _menu_swiftbutton._xlbl.setTextColor((int) Double.parseDouble(_colorsecondry));
        _menu_swiftbutton._xlbl.SetColorAndBorder((int) Double.parseDouble(_colorprimary), Common.DipToCurrent(1),
                (int) Double.parseDouble(_colorsecondry), Common.DipToCurrent(40));
        _menu_swiftbutton._cornersradius = Common.DipToCurrent(40);
        _menu_swiftbutton._update();
        callsuball._swiftbutton_style(ba, _sayingsshare_swiftbutton);
        B4XViewWrapper.B4XFont shareFont = B4XViewWrapper.XUI.CreateFont((Typeface) callsuball._loadwebfont(ba),
                callsuball._fontscalesize(ba, 20.0f));
        _sayingsshare_swiftbutton._xlbl.setText(BA.ObjectToCharSequence(Common.Chr(62615)));
        _sayingsshare_swiftbutton._xlbl.setFont(shareFont);
        _sayingsshare_swiftbutton._xlbl.SetTextAlignment("CENTER", "CENTER");
        _sayingsshare_swiftbutton._setcolors(Common.Colors.Transparent, Common.Colors.Transparent);
        _sayingsshare_swiftbutton._xlbl.setTextColor((int) Double.parseDouble(_colorsecondry));
        _sayingsshare_swiftbutton._xlbl.SetColorAndBorder((int) Double.parseDouble(_colorprimary),
                Common.DipToCurrent(1), (int) Double.parseDouble(_colorsecondry), Common.DipToCurrent(40));
        _sayingsshare_swiftbutton._cornersradius = Common.DipToCurrent(40);
        _sayingsshare_swiftbutton._update();
        // Two-colour gradient from bottom to top with 6dip corners, set as the category label's
        // background.
        GradientDrawable catBackground = new GradientDrawable();
        catBackground.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "BOTTOM_TOP"),
                new int[]{(int) Double.parseDouble(_colorsecondry), (int) Double.parseDouble(_colorsecondrywhite2)});
        catBackground.setCornerRadius(Common.DipToCurrent(6));
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _cat_label.getObject()))
                .setBackground(catBackground.getObject());
        _cat_label.setTextColor((int) Double.parseDouble(_colorprimary));
        _cat_label.setText(BA.ObjectToCharSequence("\u0627\u0644\u0623\u0642\u0633\u0627\u0645 \u0648 \u0627\u0644\u0643\u062a\u0628"));
        _cat_label.setFont(callsuball._createb4xfont(ba, callsuball._fontname_droidsansarabic,
                callsuball._fontscalesize(ba, 14.0f), callsuball._fontscalesize(ba, 14.0f)));
        _cat_label.SetTextAlignment("CENTER", "CENTER");
        _titlesayings_label.setTextColor((int) Double.parseDouble(_colorsecondrywhite));
        _titlesayings_label.setText(BA.ObjectToCharSequence("\u0645\u0646 \u0623\u0642\u0648\u0627\u0644 \u0627\u0644\u0634\u064a\u062e"));
        _titlesayings_label.SetTextAlignment("CENTER", "CENTER");
        _titlesayings_label.SetColorAndBorder((int) Double.parseDouble(_colorprimary), Common.DipToCurrent(1),
                (int) Double.parseDouble(_colorsecondrywhite), Common.DipToCurrent(5));
        _titlesayings_label.setFont(callsuball._createb4xfont(ba, callsuball._fontname_droidsansarabic,
                callsuball._fontscalesize(ba, 14.0f), callsuball._fontscalesize(ba, 14.0f)));
        _sayings_label.SetColorAndBorder((int) Double.parseDouble(_colorsecondrywhite2), Common.DipToCurrent(2),
                (int) Double.parseDouble(_colorsecondrywhite), Common.DipToCurrent(0));
        _sayings_label.SetColorAndBorder((int) Double.parseDouble(_colorprimary), Common.DipToCurrent(1),
                (int) Double.parseDouble(_colorsecondrywhite), Common.DipToCurrent(0));
        _sayings_label.setTextColor((int) Double.parseDouble(_colorsecondry));
        _sayings_label.setFont(callsuball._createb4xfont(ba, callsuball._fontname_amiri,
                callsuball._fontscalesize(ba, 18.0f), callsuball._fontscalesize(ba, 18.0f)));
        _sayings_label.SetTextAlignment("CENTER", "CENTER");
        ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _sayings_label.getObject()))
                .setPadding(new int[]{Common.DipToCurrent(6), Common.DipToCurrent(0), Common.DipToCurrent(6),
                Common.DipToCurrent(0)});
        _titlenew_label.SetColorAndBorder((int) Double.parseDouble(_colorsecondry), Common.DipToCurrent(0),
                (int) Double.parseDouble(_colorsecondry), Common.DipToCurrent(6));
        _titlenew_label.setTextColor((int) Double.parseDouble(_colorprimary));
        _titlenew_label.setText(BA.ObjectToCharSequence("\u062c\u062f\u064a\u062f \u0627\u0644\u0643\u062a\u0628"));
        _titlenew_label.SetTextAlignment("CENTER", "CENTER");
        _titlenew_label.setFont(callsuball._createb4xfont(ba, callsuball._fontname_droidsansarabic,
                callsuball._fontscalesize(ba, 14.0f), callsuball._fontscalesize(ba, 14.0f)));
        _newbook_label.setTextColor((int) Double.parseDouble(_colorprimary));
        _newbook_label.SetColorAndBorder((int) Double.parseDouble(_colorsecondrywhite), Common.DipToCurrent(0),
                (int) Double.parseDouble(_colorsecondry), Common.DipToCurrent(10));
        _newbook_label.setFont(callsuball._createb4xfont(ba, callsuball._fontname_manal,
                callsuball._fontscalesize(ba, 14.0f), callsuball._fontscalesize(ba, 14.0f)));
        _newbook_label.SetTextAlignment("CENTER", "CENTER");
        // Gradient background for the new-book panel, built the same way from the two lighter
        // colours.
        GradientDrawable newBookBackground = new GradientDrawable();
        newBookBackground.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "BOTTOM_TOP"),
                new int[]{(int) Double.parseDouble(_colorsecondrywhite2), (int) Double.parseDouble(_colorsecondrywhite)});
        ((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _newbook_panel.getObject()))
                .setBackground(newBookBackground.getObject());
        return "";
    }

    /**
     * Builds the main page. It is called after a skip, after an empty comparison, and when the
     * new-books dialog closes, so it can run more than once.
     */
    public void _loadpage() throws Exception {
        new ResumableSub_LoadPage(this).resume(ba, null);
    }

    // Builds the main page and opens the local catalogue database.
    public static class ResumableSub_LoadPage extends BA.ResumableSub {
        b4xmainpage parent;
        boolean _ss = false;

        public ResumableSub_LoadPage(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // MainPage must load before _tools and _sayings, because they style and
                        // fill the views that this layout binds. The start screen is hidden
                        // afterwards.
                        this.parent._root.LoadLayout("MainPage", ba);
                        this.parent._tools();
                        this.parent._sayings();
                        this.parent._startscreen_panel.setVisible(false);
                        this.parent._checkupdateapp();
                        break;
                    // States 1 to 6 copy the bookmark and catalogue databases from assets into
                    // callsuball._dir, each only if it is missing.
                    case 1:
                        this.state = 4;
                        if (!File.Exists(callsuball._dir, callsuball._db_namemark)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        File.Copy(File.getDirAssets(), callsuball._db_namemark, callsuball._dir, callsuball._db_namemark);
                        break;
                    case 4:
                        this.state = 7;
                        if (!File.Exists(callsuball._dir, callsuball._db_namecat)) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        File.Copy(File.getDirAssets(), callsuball._db_namecat, callsuball._dir, callsuball._db_namecat);
                        break;
                    // _sql is opened only if not already open, so repeated page loads reuse one
                    // connection.
                    case 7:
                        this.state = 10;
                        if (!this.parent._sql.IsInitialized()) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        this.parent._sql.Initialize(callsuball._dir, callsuball._db_namecat, false);
                        break;
                    // Suspends until VerColumnsExist finishes, so Book has every required column
                    // before it is queried.
                    case 10:
                        this.state = -1;
                        Common.WaitFor("complete", ba, this, this.parent._vercolumnsexist());
                        this.state = 11;
                        return;
                    case 11:
                        this.state = -1;
                        this._ss = (Boolean) objArr[0];
                        // The newest book is taken as the row with the highest Id. The category
                        // list is then shown.
                        this.parent._newbook_label.setText(BA.ObjectToCharSequence(this.parent._sql.ExecQuerySingleResult("SELECT Name FROM Book ORDER BY Id DESC LIMIT 1")));
                        this.parent._show_clv1("Cat");
                        break;
                }
            }
        }
    }

    /**
     * Starts the progress loop for the given tracker without waiting for it.
     */
    public void _track(rangedownloader._rangedownloadtracker tracker) throws Exception {
        new ResumableSub_Track(this, tracker).resume(ba, null);
    }

    // Updates the download progress label until the tracker completes.
    public static class ResumableSub_Track extends BA.ResumableSub {
        b4xmainpage parent;
        /**
         * The tracker shared with the download loop. Its Completed, CurrentLength and TotalLength
         * are read on every pass.
         */
        rangedownloader._rangedownloadtracker _tracker;

        public ResumableSub_Track(b4xmainpage parent, rangedownloader._rangedownloadtracker tracker) {
            this.parent = parent;
            this._tracker = tracker;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    // Checks Completed before sleeping. A tracker already complete on the first
                    // check ends the loop with no label update.
                    case 1:
                        this.state = 4;
                        if (!this._tracker.Completed) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 1;
                        Common.Sleep(ba, this, 100);
                        this.state = 5;
                        return;
                    case 4:
                        this.state = -1;
                        break;
                    case 5:
                        this.state = 1;
                        // Example: CurrentLength 1,572,864 and TotalLength 5,242,880 bytes give
                        // 1.5 and 5.0 MB, shown as "1.5MB / 5MB" because the format allows at most
                        // two decimals, followed by the book name on a new line.
                        this.parent._lable_lu_load_new_book.setText(BA.ObjectToCharSequence(Common.SmartStringFormatter("1.2", this._tracker.CurrentLength / 1024.0d / 1024.0d) + "MB / "
                                + Common.SmartStringFormatter("1.2", this._tracker.TotalLength / 1024.0d / 1024.0d) + "MB\n" + this.parent._bookdownload));
                        break;
                }
            }
        }
    }

    /**
     * Starts the download run and returns; each book is then handled in turn across several
     * suspensions.
     */
    public void _swiftbutton_lu_load_new_book_click() throws Exception {
        new ResumableSub_SwiftButton_lu_load_new_book_Click(this).resume(ba, null);
    }

    // Downloads, unzips and registers each new book.
    public static class ResumableSub_SwiftButton_lu_load_new_book_Click extends BA.ResumableSub {
        b4xmainpage parent;
        /**
         * _sqlite1 opens the local catalogue, which receives the new rows. _sqlite2 opens the
         * downloaded copy in _dir_datatemp, which supplies each book's Id and IdCat.
         */
        SQL _sqlite1 = null;
        SQL _sqlite2 = null;
        /**
         * One tracker for the whole run, so the progress label follows whichever book is
         * downloading.
         */
        rangedownloader._rangedownloadtracker _tracker = null;
        /**
         * One archiver reused for every book. Its event prefix "Archiver_DBName" matches the
         * unzipdone event waited on in state 17.
         */
        ArchiverForB4A _archiver_dbname = null;
        int _i = 0;
        String _bookname = "";
        String _bookdbnamezip = "";
        int _bookid = 0;
        int _idcat = 0;
        SQL.ResultSetWrapper _cursor2 = null;
        boolean _successdownloader = false;
        boolean _archiver_success = false;
        int _nboffiles = 0;
        B4XViewWrapper _pp = null;
        B4XViewWrapper _v = null;
        int step13;
        int limit13;

        public ResumableSub_SwiftButton_lu_load_new_book_Click(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this._sqlite1 = new SQL();
                        this._sqlite2 = new SQL();
                        break;
                    case 1:
                        this.state = 4;
                        if (!this._sqlite1.IsInitialized()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        this._sqlite1.Initialize(callsuball._dir, callsuball._db_namecat, false);
                        break;
                    case 4:
                        this.state = 7;
                        if (!this._sqlite2.IsInitialized()) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        this._sqlite2.Initialize(callsuball._dir_datatemp, callsuball._db_namecat, false);
                        break;
                    case 7:
                        this.state = 8;
                        // The downloader is initialized, the tracker created and Track started
                        // once, before the loop over _listinserted.
                        this.parent._downloader._initialize(ba);
                        this._tracker = this.parent._downloader._createtracker();
                        this.parent._track(this._tracker);
                        this._archiver_dbname = new ArchiverForB4A();
                        break;
                    // Loop from 0 to size - 1 over the names collected by CompareTables.
                    case 8:
                        this.state = 25;
                        this.step13 = 1;
                        this.limit13 = this.parent._listinserted.getSize() - 1;
                        this._i = 0;
                        this.state = 32;
                        break;
                    case 10:
                        this.state = 11;
                        this._bookname = BA.ObjectToString(this.parent._listinserted.Get(this._i));
                        this._bookdbnamezip = "";
                        this._bookid = 0;
                        this._idcat = 0;
                        this._cursor2 = new SQL.ResultSetWrapper();
                        // The name is passed as a parameter to LIKE with no wildcards added, so it
                        // matches that name as a pattern.
                        this._cursor2 = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                                this._sqlite2.ExecQuery2("SELECT * FROM " + this.parent._tablename + " where Name like ?", new String[]{this._bookname}));
                        break;
                    case 11:
                        this.state = 14;
                        if (this._cursor2.NextRow()) {
                            this.state = 13;
                        }
                        break;
                    case 13:
                        this.state = 11;
                        this._bookid = this._cursor2.GetInt("Id");
                        this._idcat = this._cursor2.GetInt("IdCat");
                        // Example: Id 12 and IdCat 3 give "12_3.zip". If no row matched, the name
                        // stays empty and both Ids stay 0.
                        this._bookdbnamezip = BA.NumberToString(this._bookid) + "_" + BA.NumberToString(this._idcat) + ".zip";
                        break;
                    case 14:
                        this.state = 15;
                        this._cursor2.Close();
                        Common.LogImpl("22162737", "CallSubAll.Uri : " + callsuball._uri + this._bookdbnamezip, 0);
                        this.parent._bookdownload = this._bookname;
                        // Downloads callsuball._uri plus the zip name into callsuball._dir, then
                        // suspends until "complete". State 34 stores the boolean result.
                        Common.WaitFor("complete", ba, this,
                                this.parent._downloader._download(callsuball._dir, this._bookdbnamezip, callsuball._uri + this._bookdbnamezip, this._tracker));
                        this.state = 34;
                        return;
                    case 15:
                        this.state = 24;
                        if (this._successdownloader) {
                            this.state = 17;
                        } else {
                            this.state = 23;
                        }
                        break;
                    case 17:
                        this.state = 18;
                        // Unzips into the same folder and suspends. State 35 receives the success
                        // flag and the file count.
                        this._archiver_dbname.AsyncUnZip(ba, callsuball._dir, this._bookdbnamezip, callsuball._dir, "Archiver_DBName");
                        Common.WaitFor("archiver_dbname_unzipdone", ba, this, null);
                        this.state = 35;
                        return;
                    case 18:
                        this.state = 21;
                        if (this._archiver_success) {
                            this.state = 20;
                        }
                        break;
                    case 20:
                        this.state = 21;
                        // Only after a successful unzip is the book inserted into the local Book
                        // table, so a book whose archive failed is offered again by the next
                        // comparison.
                        this._sqlite1.ExecNonQuery2("INSERT INTO Book (Id, Name,IdCat) VALUES (?, ?, ?)",
                                Common.ArrayToList(new Object[]{this._bookid, this._bookname, this._idcat}));
                        this._pp = new B4XViewWrapper();
                        this._pp = this.parent._clv_lu_load_new_book._getpanel(this._i);
                        this._v = new B4XViewWrapper();
                        this._v = this._pp.GetView(0);
                        // Marks the matching dialog row, panel i, with a check-mark prefix and a
                        // new background colour.
                        this._v.setText(BA.ObjectToCharSequence("\u2705" + this._v.getText()));
                        this._v.SetColorAndBorder(-16737276, Common.DipToCurrent(0), (int) Double.parseDouble(this.parent._colorsecondry), Common.DipToCurrent(0));
                        break;
                    case 21:
                        this.state = 24;
                        break;
                    // A failed download closes both databases, shows the error and ends the run.
                    // Books already inserted stay, and the rest are skipped.
                    case 23:
                        this.state = 24;
                        this._sqlite1.Close();
                        this._sqlite2.Close();
                        callsuball._messagefalse(ba,
                                "\u0644\u0645 \u062a\u062a\u0645 \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u0646\u0632\u064a\u0644 \u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0627\u062e\u0631\u0649 \u0623\u0648 \u062a\u0627\u0643\u062f \u0645\u0646 \u0627\u062a\u0635\u0627\u0644\u0643 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a",
                                BA.ObjectToString(Common.Chr(58825)));
                        return;
                    case 24:
                        this.state = 33;
                        break;
                    case 25:
                        this.state = 26;
                        this._sqlite1.Close();
                        this._sqlite2.Close();
                        break;
                    case 26:
                        this.state = 31;
                        // After the loop, _i is one past the last index, so it equals the list
                        // size. Example: three names leave _i at 3.
                        if (this._i == this.parent._listinserted.getSize()) {
                            this.state = 28;
                        } else {
                            this.state = 30;
                        }
                        break;
                    case 28:
                        this.state = 31;
                        // Closing the dialog with Cancel resumes CompareTables, which then
                        // rebuilds the page.
                        this.parent._dialog._close(B4XViewWrapper.XUI.DialogResponse_Cancel);
                        callsuball._messagetrue(ba,
                                "\u062a\u0645 \u0627\u0636\u0627\u0641\u0629 \u0627\u0644\u0643\u062a\u0628 \u0627\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0628\u0646\u062c\u0627\u062d");
                        break;
                    case 30:
                        this.state = 31;
                        callsuball._messagefalse(ba,
                                "\u0644\u0645 \u062a\u062a\u0645 \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u0646\u0632\u064a\u0644 \u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0627\u062e\u0631\u0649 \u0623\u0648 \u062a\u0627\u0643\u062f \u0645\u0646 \u0627\u062a\u0635\u0627\u0644\u0643 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a",
                                BA.ObjectToString(Common.Chr(58825)));
                        break;
                    case 31:
                        this.state = -1;
                        break;
                    case 32:
                        this.state = 25;
                        if ((this.step13 > 0 && this._i <= this.limit13) || (this.step13 < 0 && this._i >= this.limit13)) {
                            this.state = 10;
                        }
                        break;
                    case 33:
                        this.state = 32;
                        this._i += this.step13;
                        break;
                    // objArr[0] is the downloader's boolean result.
                    case 34:
                        this.state = 15;
                        this._successdownloader = (Boolean) objArr[0];
                        break;
                    // objArr holds the unzip success flag and the file count. Both are logged
                    // together with the folder listing.
                    case 35:
                        this.state = 18;
                        this._archiver_success = (Boolean) objArr[0];
                        this._nboffiles = (Integer) objArr[1];
                        Common.LogImpl("22162755", BA.ObjectToString(this._archiver_success), 0);
                        Common.LogImpl("22162756", BA.ObjectToString(File.ListFiles(callsuball._dir)), 0);
                        break;
                }
            }
        }
    }

    /**
     * Starts the connectivity and catalogue check without waiting. Its callers are B4XPage_Created
     * and the retry button.
     */
    public void _updatenamebase() throws Exception {
        new ResumableSub_UpdateNamebase(this).resume(ba, null);
    }

    // Checks connectivity, then downloads the remote catalogue database and compares it with the local one.
    public static class ResumableSub_UpdateNamebase extends BA.ResumableSub {
        b4xmainpage parent;
        /**
         * _job probes connectivity. _j downloads the catalogue file.
         */
        httpjob _job = null;
        httpjob _j = null;
        File.OutputStreamWrapper _out = null;

        public ResumableSub_UpdateNamebase(b4xmainpage parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] objArr) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        this._job = new httpjob();
                        this._job._initialize(ba, "", this.parent);
                        // A fixed external page fetched with a 2 s timeout serves only as a
                        // connectivity probe; its content is never read.
                        this._job._download("https://www.google.com");
                        this._job._getrequest().setTimeout(2000);
                        Common.LogImpl("21900550", "bb", 0);
                        Common.WaitFor("jobdone", ba, this, this._job);
                        this.state = 11;
                        return;
                    // On a failed probe the page shows a toast, switches the search button to the
                    // retry caption the retry handler checks for, reveals the skip button,
                    // releases the job and stops.
                    case 1:
                        this.state = 4;
                        if (!this._job._success) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        callsuball._toastallfalse(ba, this.parent._toast,
                                "\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u062a\u0635\u0627\u0644\u0643 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a , \u062b\u0645 \u062d\u0627\u0648\u0644 \u0645\u062c\u062f\u062f\u0627");
                        this.parent._dawnloadsearch_swiftbutton._xlbl.setText(BA.ObjectToCharSequence("\u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u0649"));
                        this.parent._dawnloadskip_swiftbutton._mbase.setVisible(true);
                        this._job._release();
                        return;
                    // Releases the probe job, then downloads callsuball._uri plus the catalogue
                    // file name with a 5 s timeout.
                    case 4:
                        this.state = 5;
                        this._job._release();
                        this._j = new httpjob();
                        this._j._initialize(ba, "", this.parent);
                        this._j._download(callsuball._uri + callsuball._db_namecat);
                        this._j._getrequest().setTimeout(5000);
                        Common.WaitFor("jobdone", ba, this, this._j);
                        this.state = 12;
                        return;
                    case 5:
                        this.state = 10;
                        if (this._j._success) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        break;
                    case 7:
                        this.state = 10;
                        this._out = new File.OutputStreamWrapper();
                        // Opens the output file with append set to false, so each download
                        // replaces the previous copy in _dir_datatemp before CompareTables reads
                        // it.
                        this._out = File.OpenOutput(callsuball._dir_datatemp, callsuball._db_namecat, false);
                        File.Copy2(this._j._getinputstream().getObject(), this._out.getObject());
                        this._out.Close();
                        // The comparison starts only after the stream has been copied and closed,
                        // so it always reads a complete file.
                        this.parent._comparetables();
                        break;
                    // A failed catalogue download gives the same retry screen as a failed probe.
                    case 9:
                        this.state = 10;
                        callsuball._toastallfalse(ba, this.parent._toast,
                                "\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u062a\u0635\u0627\u0644\u0643 \u0628\u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a , \u062b\u0645 \u062d\u0627\u0648\u0644 \u0645\u062c\u062f\u062f\u0627");
                        this.parent._dawnloadsearch_swiftbutton._xlbl.setText(BA.ObjectToCharSequence("\u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629 \u0645\u0631\u0629 \u0627\u062e\u0631\u0649"));
                        this.parent._dawnloadskip_swiftbutton._mbase.setVisible(true);
                        break;
                    // Releases the catalogue job on both paths, after its stream has been copied
                    // or the failure shown.
                    case 10:
                        this.state = -1;
                        this._j._release();
                        break;
                    // WaitFor hands back the finished job as objArr[0].
                    case 11:
                        this.state = 1;
                        this._job = (httpjob) objArr[0];
                        break;
                    case 12:
                        this.state = 5;
                        this._j = (httpjob) objArr[0];
                        Common.LogImpl("21900582", "Job.Success : " + Common.SmartStringFormatter("", this._j._success), 0);
                        break;
                }
            }
        }
    }
}
