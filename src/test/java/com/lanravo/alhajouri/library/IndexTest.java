/*
 * Robolectric tests for the index page that lists a book's headers. The page is reached by tapping
 * a category and then a book on the main page. Opening a book puts its database in the app's files
 * folder, and the tests read and change those SQLite files directly through db and single to set
 * up cases and to check migration. Tapping a header lists the headers under it, and tapping one
 * deeper opens the pages page.
 */
package com.lanravo.alhajouri.library;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
	static final String CHAPTER1 = "الباب الأول: في فضل العلم";

	/** Opens the book at the row of the category's book list from the main page. */
	static m_index open(int category, int book) {
		b4xmainpage page = App.mainPage();
		MainPageTest.tapRow(page._clv1, category);
		// Row indexes follow the main page list at each step, so book is an index into the
		// category's list, not a book id.
		MainPageTest.tapRow(page._clv1, book);
		App.idle(50);
		return (m_index) b4xpages._getpage(null, "m_indexPage");
	}

	static String title(m_index index, int row) {
		java.util.ArrayList<String> texts = App.texts((View) index._clv1._getrawlistitem(row).Panel.getObject());
		// The title is the last text in the row, after any others the row shows.
		return texts.get(texts.size() - 1);
	}

	static SQLiteDatabase db(main activity, String name) {
		// Flag 0 is SQLiteDatabase.OPEN_READWRITE, so writes made here go to the same file the app
		// reads.
		return SQLiteDatabase.openDatabase(new File(activity.getFilesDir(), name).getPath(), null, 0);
	}

	static String single(SQLiteDatabase db, String query) {
		try (Cursor c = db.rawQuery(query, null)) {
			// Reads column 0 of the first row as text, so counts come back as strings such as "7".
			c.moveToFirst();
			return c.getString(0);
		}
	}

	@Test
	public void showsTheTopLevel() throws Exception {
		main activity = App.toMainPage();
		m_index index = open(0, 1);
		assertEquals("حديقة الكلمات", index._namebook_label.getText());
		assertTrue(new File(activity.getFilesDir(), "1_1.db").exists());
		assertTrue(index._sql.IsInitialized());
		assertEquals(2, index._clv1._getsize());
		assertEquals(CHAPTER1, title(index, 0));
		assertEquals("الباب الثاني: في آداب القراءة", title(index, 1));
	}

	@Test
	public void drillDownAndReadMigratesTheBook() throws Exception {
		main activity = App.toMainPage();
		m_index index = open(0, 1);
		MainPageTest.tapRow(index._clv1, 0);
		App.idle(50);
		assertEquals(3, index._clv1._getsize());
		assertEquals("الفصل الثاني: في الصبر", title(index, 1));
		MainPageTest.tapRow(index._clv1, 1);
		App.idle(250);
		// Row 1 of the child list gives clv1_index 2, and row 0 in the next test gives 1, so the
		// field holds the tapped row plus one.
		assertEquals(2, callsuball._clv1_index);
		assertEquals(1, callsuball._headerparent);
		assertEquals(3, callsuball._headerid);
		assertTrue(MainPageTest.rootOf(b4xpages._getpage(null, "m_pagesPage")).isShown());
		// Reading migrates the book: its Ver in cat.db becomes 2, and the old footnote anchors and
		// rules are rewritten, leaving 7 anchors in the new form.
		assertEquals("2", single(db(activity, "cat.db"), "SELECT Ver FROM Book WHERE Id = 1"));
		SQLiteDatabase book = db(activity, "1_1.db");
		assertEquals("0", single(book, "SELECT count(*) FROM details WHERE Text LIKE '%<div id=ftn%' OR Text LIKE '%<hr%'"));
		assertEquals("7", single(book, "SELECT count(*) FROM details WHERE Text LIKE '%<div id=_ftn%'"));
	}

	@Test
	public void bookAtVersionTwoIsLeftAsItIs() throws Exception {
		main activity = App.toMainPage();
		// With Ver already 2 the migration is skipped, so the book keeps its 3 old-style anchors.
		db(activity, "cat.db").execSQL("UPDATE Book SET Ver = 2 WHERE Id = 2");
		m_index index = open(0, 2);
		MainPageTest.tapRow(index._clv1, 0);
		App.idle(250);
		assertEquals(1, callsuball._clv1_index);
		assertEquals("3", single(db(activity, "2_1.db"), "SELECT count(*) FROM details WHERE Text LIKE '%<div id=ftn%'"));
	}

	@Test
	public void goBackUpAndOpenAnotherBook() throws Exception {
		main activity = App.toMainPage();
		m_index index = open(0, 1);
		MainPageTest.tapRow(index._clv1, 0);
		App.idle(50);
		// The back key climbs one header level, back to the book's 2 top rows.
		MainPageTest.back(activity);
		assertEquals(2, index._clv1._getsize());
		MainPageTest.tapRow(index._clv1, 1);
		App.idle(50);
		((View) index._return_swiftbutton._mbase.getObject()).performClick();
		App.idle(50);
		assertEquals(CHAPTER1, title(index, 0));
		((View) index._return_swiftbutton._mbase.getObject()).performClick();
		// A second return at the top closes the book database and goes back to the main page.
		assertFalse(index._sql.IsInitialized());
		assertTrue(MainPageTest.rootOf(App.mainPage()).isShown());
		// The main page still lists that category's books, so row 2 opens a different book that
		// has 3 top rows.
		MainPageTest.tapRow(App.mainPage()._clv1, 2);
		App.idle(50);
		assertTrue(MainPageTest.rootOf(index).isShown());
		assertEquals(3, index._clv1._getsize());
		assertEquals("المقدمة", title(index, 0));
	}

	static void search(m_index index, String text) {
		index._search_b4xfloattextfield._settext(text);
		((View) index._search_swiftbutton._mbase.getObject()).performClick();
		App.idle(50);
	}

	@Test
	public void searchHeaders() throws Exception {
		App.toMainPage();
		m_index index = open(0, 1);
		index._search_b4xfloattextfield._settext("ا");
		assertFalse(index._hint_label.getVisible());
		// A query with diacritics still matches the plain header.
		search(index, "الصَّبر");
		assertEquals(1, index._clv1._getsize());
		assertEquals("الفصل الثاني: في الصبر", title(index, 0));
		// A quote and a trailing space in the query must not break the SQL.
		search(index, "في' ");
		assertEquals(1, index._clv1._getsize());
		search(index, "");
		assertTrue(index._hint_label.getVisible());
		assertEquals(2, index._clv1._getsize());
	}

	@Test
	public void pdfButtonAndScrollHint() throws Exception {
		App.toMainPage();
		m_index index = open(0, 1);
		View root = (View) index._root.getObject();
		((View) index._pdf_swiftbutton._mbase.getObject()).performClick();
		assertTrue(App.texts(root).contains("سيتم تفعيل هذه الميزة  قريبا ان شاء الله"));
		View bar = (View) index._pclv._b4xseekbar1._mbase.getObject();
		long t = SystemClock.uptimeMillis();
		// Dragging the seek bar to its bottom edge shows the last header as a scroll hint.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5, index._pclv._b4xseekbar1._mbase.getHeight(), 0));
		assertTrue(App.texts(root).contains("الباب الثاني: في آداب القراءة"));
	}
}
