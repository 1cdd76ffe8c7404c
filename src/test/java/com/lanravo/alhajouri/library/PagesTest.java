/*
 * Tests the reading page, m_pages, which shows one header of a book in a WebView. It covers the
 * loaded text, the header counter, the font size kept in font_size.txt, bookmarks in mark.db,
 * copying, find-in-page, link handling and leaving the page. Robolectric's WebView runs no
 * JavaScript, so the tests act as the page themselves. They read what was loaded or evaluated
 * through ShadowWebView, report page loads with loaded, and answer the page's calls with script,
 * which calls the registered B4A interface directly. Each helper idles the looper afterwards so
 * the app's posted work has run before the asserts.
 */
package com.lanravo.alhajouri.library;

import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * Labels the mark button shows for a header without a bookmark (after a plain read) and with
	 * one (after marking).
	 */
	static final String EMPTY_MARK = String.valueOf((char) 0xf097), FULL_MARK = String.valueOf((char) 0xf02e);

	/** From the main page, opens book 1, its first chapter and that chapter's second header. */
	static m_pages read(main activity) {
		// Opens the index from main-list row 0 with IndexTest.open. Tapping row 0 and then row 1
		// reaches the header, idling after each tap so the first tap's work has run before the
		// second.
		m_index index = IndexTest.open(0, 1);
		MainPageTest.tapRow(index._clv1, 0);
		App.idle(50);
		MainPageTest.tapRow(index._clv1, 1);
		App.idle(250);
		// The page is fetched by its registered id and told its load has finished, since the
		// shadow WebView never calls the client by itself.
		m_pages pages = (m_pages) b4xpages._getpage(null, "m_pagesPage");
		loaded(pages);
		return pages;
	}

	static ShadowWebView web(m_pages pages) {
		return shadowOf((WebView) pages._webview1.getObject());
	}

	/** The page finishes loading, as the WebView reports it. */
	static void loaded(m_pages pages) {
		// Calls the app's own WebViewClient; the URL passed is only a placeholder.
		web(pages).getWebViewClient().onPageFinished((WebView) pages._webview1.getObject(), "about:blank");
		App.idle(20);
	}

	static String html(m_pages pages) {
		// The HTML the page last passed to loadDataWithBaseURL, as the shadow recorded it.
		return web(pages).getLastLoadDataWithBaseURL().data;
	}

	/** Plays the page script: calls the B4A object's CallSub as the script would. */
	static void script(m_pages pages, String sub, String value) {
		((WebViewExtras.B4AJavascriptInterface) web(pages).getJavascriptInterface("B4A")).CallSub(sub, true, value);
		// Idles so the sub reached through CallSub, and whatever it posts, has run.
		App.idle(10);
	}

	static void click(swiftbutton b) {
		((View) b._mbase.getObject()).performClick();
		App.idle(10);
	}

	static int marks(main activity, String where) {
		SQLiteDatabase db = IndexTest.db(activity, "mark.db");
		// Counts mark.db rows matching where, which is pasted into the SQL as is. Callers pass
		// literal conditions, such as "1 = 1" to count all rows.
		return Integer.parseInt(IndexTest.single(db, "SELECT count(*) FROM mark WHERE " + where));
	}

	static String clipboard(main activity) {
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Text of the first item of the current clip; getPrimaryClip gives null if nothing was
		// copied, and this then throws.
		return cm.getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void showAPage() throws Exception {
		main activity = App.toMainPage();
		File files = activity.getFilesDir();
		// A mark for book 1 at IdDetails 3, the header read() opens, inserted beforehand so the
		// button starts as FULL_MARK.
		IndexTest.db(activity, "mark.db").execSQL("INSERT INTO mark (IdBook, Text, IdDetails, IdCat) VALUES (1, 'x', 3, 1)");
		m_pages pages = read(activity);
		// The first read leaves the default font size 16 in font_size.txt and hafs.ttf in the
		// files folder.
		assertEquals("16", new String(Files.readAllBytes(new File(files, "font_size.txt").toPath())));
		assertTrue(new File(files, "hafs.ttf").exists());
		// The HTML must contain the Text of the detail row whose Parent is 3, the size in pt, and
		// both fonts from the assets.
		String text = IndexTest.single(IndexTest.db(activity, "1_1.db"), "SELECT Text FROM details WHERE Parent = 3");
		assertTrue(html(pages).contains(text));
		assertTrue(html(pages).contains("font-size: 16pt"));
		assertTrue(html(pages).contains("Url('file:///android_asset/naskh.ttf')"));
		assertTrue(html(pages).contains("Url('file:///android_asset/hafs.ttf')"));
		// Four breadcrumb entries; entries 1 to 3 name the header, the chapter and the book.
		assertEquals(4, pages._bread_customlistview._getsize());
		assertEquals("الفصل الثاني: في الصبر", pages._bread_customlistview._getpanel(1).GetView(0).getText());
		assertEquals(IndexTest.CHAPTER1, pages._bread_customlistview._getpanel(2).GetView(0).getText());
		assertEquals("حديقة الكلمات", pages._bread_customlistview._getpanel(3).GetView(0).getText());
		// The counter uses Arabic-Indic digits: header 2 of 3.
		assertEquals("٢/٣", pages._counter_label.getText());
		assertEquals(FULL_MARK, pages._mark_swiftbutton._xlbl.getText());
	}

	@Test
	public void previousAndNext() throws Exception {
		main activity = App.toMainPage();
		m_pages pages = read(activity);
		// No mark row exists in this test, so the button starts empty.
		assertEquals(EMPTY_MARK, pages._mark_swiftbutton._xlbl.getText());
		// Next goes to header 3, shown as 3/3 with the text of Parent 4. Next at the last header
		// leaves callsuball._clv1_index at 3.
		click(pages._next_swiftbutton);
		loaded(pages);
		assertEquals("٣/٣", pages._counter_label.getText());
		assertTrue(html(pages).contains(IndexTest.single(IndexTest.db(activity, "1_1.db"), "SELECT Text FROM details WHERE Parent = 4")));
		click(pages._next_swiftbutton);
		assertEquals(3, callsuball._clv1_index);
		// Two Previous clicks from header 3 reach header 1 (1/3). A third click at the first
		// header leaves _clv1_index 1 and _headerid 2.
		click(pages._previous_swiftbutton);
		click(pages._previous_swiftbutton);
		loaded(pages);
		assertEquals("١/٣", pages._counter_label.getText());
		click(pages._previous_swiftbutton);
		assertEquals(1, callsuball._clv1_index);
		assertEquals(2, callsuball._headerid);
	}

	@Test
	public void fontSizeLimits() throws Exception {
		main activity = App.toMainPage();
		File size = new File(activity.getFilesDir(), "font_size.txt");
		// Starting at 34, one click on the Max button gives 36, so a step is 2 points. The new
		// size is both stored in the file and written into the HTML.
		Files.write(size.toPath(), "34".getBytes());
		m_pages pages = read(activity);
		click(pages._fontmax_swiftbutton);
		assertEquals("36", new String(Files.readAllBytes(size.toPath())));
		assertTrue(html(pages).contains("font-size: 36pt"));
		// At 36 a further Max click keeps the size and shows the upper-limit text.
		click(pages._fontmax_swiftbutton);
		assertTrue(App.texts((View) pages._root.getObject()).contains("لقد وصلت للحد الأعلى للخط"));
		assertEquals(36, pages._fontsize);
		// From 36 in steps of 2, thirteen clicks reach 10 (36 − 26), and the fourteenth meets the
		// lower limit and shows its text.
		for (int i = 0; i < 14; i++)
			click(pages._fontmain_swiftbutton);
		assertEquals("10", new String(Files.readAllBytes(size.toPath())));
		assertTrue(App.texts((View) pages._root.getObject()).contains("لقد وصلت للحد الأدنى للخط"));
	}

	@Test
	public void bookmarkAndRemoveIt() throws Exception {
		main activity = App.toMainPage();
		m_pages pages = read(activity);
		// The mark button asks the page script for the selected text or the first visible line;
		// script then answers as the page would.
		click(pages._mark_swiftbutton);
		assertTrue(web(pages).getLastEvaluatedJavascript().contains("B4A.CallSub('GetVarFromWebview', true, getSelectedTextOrFirstVisibleLine())"));
		script(pages, "GetVarFromWebview", "سطر ظاهر");
		// The answer is stored with the open book, header (IdDetails 3) and category.
		assertEquals(1, marks(activity, "IdBook = 1 AND Text = 'سطر ظاهر' AND IdDetails = 3 AND IdCat = 1"));
		assertEquals(FULL_MARK, pages._mark_swiftbutton._xlbl.getText());
		// Marking the same header again deletes its row instead of adding a second one, as the
		// count over all rows shows.
		click(pages._mark_swiftbutton);
		script(pages, "GetVarFromWebview", "سطر ظاهر");
		assertEquals(0, marks(activity, "1 = 1"));
		assertEquals(EMPTY_MARK, pages._mark_swiftbutton._xlbl.getText());
	}

	@Test
	public void copyWithEndText() throws Exception {
		main activity = App.toMainPage();
		m_pages pages = read(activity);
		// Copy asks the page for its text with hidden footnotes. The reply goes to the clipboard
		// followed by a blank line and callsuball._endtext, and a confirmation text appears.
		click(pages._textcopy_swiftbutton);
		assertTrue(web(pages).getLastEvaluatedJavascript().contains("B4A.CallSub('processHTML', true, copyTextWithHiddenFootnotes());"));
		script(pages, "processHTML", "نص منسوخ");
		assertEquals("نص منسوخ\n\n" + callsuball._endtext, clipboard(activity));
		assertTrue(App.texts((View) pages._root.getObject()).contains("تم النسخ الى الحافظة"));
	}

	@Test
	public void findInPage() throws Exception {
		main activity = App.toMainPage();
		m_pages pages = read(activity);
		click(pages._search_swiftbutton);
		// With the field still empty, Search evaluates no search script.
		assertFalse(web(pages).getLastEvaluatedJavascript().contains("var searchText"));
		pages._search_b4xfloattextfield._settext("العلم");
		click(pages._search_swiftbutton);
		// The typed text is embedded in a quoted JavaScript string. The page's reply, a match
		// count of 3, shows the count panel.
		assertTrue(web(pages).getLastEvaluatedJavascript().contains("var searchText = 'العلم';"));
		script(pages, "Process_HTML2", "3");
		assertTrue(pages._countfindall_panel.getVisible());
		assertEquals("3", pages._countresultfindall_label.getText());
		// Down and Up only evaluate scripts here. Clear empties the field, hides the panel and
		// resets the count to 0.
		click(pages._downfindall_swiftbutton);
		click(pages._upfindall_swiftbutton);
		click(pages._searchclear_swiftbutton);
		assertEquals("", pages._search_b4xfloattextfield._gettext());
		assertFalse(pages._countfindall_panel.getVisible());
		assertEquals("0", pages._countresultfindall_label.getText());
		pages._search_b4xfloattextfield._settext("غير موجود");
		click(pages._search_swiftbutton);
		// A reply of 0 matches keeps the panel hidden.
		script(pages, "Process_HTML2", "0");
		assertFalse(pages._countfindall_panel.getVisible());
	}

	@Test
	public void footnotesAndLinks() throws Exception {
		main activity = App.toMainPage();
		m_pages pages = read(activity);
		// processHTML33 shows its value as a dialog message.
		script(pages, "processHTML33", "نص الحاشية");
		assertEquals("نص الحاشية", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		WebView wv = (WebView) pages._webview1.getObject();
		android.webkit.WebViewClient client = web(pages).getWebViewClient();
		// URLs with a b4i_ftn, b4i_copy or b4i_mark fragment are handled by the app, which returns
		// true and acts on the percent-decoded value: a footnote dialog, a copy with the end text,
		// or a mark row. Any other URL returns false and is left to the WebView.
		assertTrue(client.shouldOverrideUrlLoading(wv, "file:///page#b4i_ftn=%D8%AD%D8%A7%D8%B4%D9%8A%D8%A9"));
		assertEquals("حاشية", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertTrue(client.shouldOverrideUrlLoading(wv, "file:///page#b4i_copy=%D9%86%D8%B5"));
		assertEquals("نص\n\n" + callsuball._endtext, clipboard(activity));
		assertTrue(client.shouldOverrideUrlLoading(wv, "file:///page#b4i_mark=%D8%B3%D8%B7%D8%B1"));
		assertEquals(1, marks(activity, "Text = 'سطر'"));
		assertFalse(client.shouldOverrideUrlLoading(wv, "https://example.org/page"));
	}

	@Test
	public void leaveAndOpenAgain() throws Exception {
		main activity = App.toMainPage();
		m_pages pages = read(activity);
		// A leftover search text, so the test can see that Return clears it.
		callsuball._findalltext = "العلم";
		// Return closes the book database (_sql no longer initialized) and shows the index again.
		click(pages._return_swiftbutton);
		assertFalse(pages._sql.IsInitialized());
		assertEquals("", callsuball._findalltext);
		m_index index = (m_index) b4xpages._getpage(null, "m_indexPage");
		assertTrue(MainPageTest.rootOf(index).isShown());
		// Index row 2 reopens the same page object, now showing the text of Parent 4.
		MainPageTest.tapRow(index._clv1, 2);
		App.idle(250);
		assertTrue(MainPageTest.rootOf(pages).isShown());
		assertTrue(html(pages).contains(IndexTest.single(IndexTest.db(activity, "1_1.db"), "SELECT Text FROM details WHERE Parent = 4")));
		// The back key leaves the page just as Return does, closing the database again.
		MainPageTest.back(activity);
		assertTrue(MainPageTest.rootOf(index).isShown());
		assertFalse(pages._sql.IsInitialized());
	}
}
