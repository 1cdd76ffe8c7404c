/*
 * Robolectric tests for the marks page, opened as item 0 of the main menu. Marks are written
 * straight into mark.db, and the page shows each one as category / book / text. The tests check
 * that reopening the page reloads its rows, that search ignores diacritics and quotes, and that a
 * mark without a page is refused.
 */
package com.lanravo.alhajouri.library;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarkTest {
	static m_mark open() {
		MainPageTest.menu(App.mainPage(), 0);
		App.idle(50);
		return (m_mark) b4xpages._getpage(null, "m_markPage");
	}

	/** A mark as the reading page writes it. */
	static void mark(main activity, int book, String text, Integer details, int category) {
		SQLiteDatabase db = IndexTest.db(activity, "mark.db");
		db.execSQL("INSERT INTO mark (IdBook, Text, IdDetails, IdCat) VALUES (?, ?, ?, ?)", new Object[] {book, text, details, category});
	}

	static String row(m_mark page, int index) {
		return page._clv1._getpanel(index).GetView(0).getText();
	}

	@Test
	public void listAndComeBack() throws Exception {
		main activity = App.toMainPage();
		m_mark page = open();
		assertEquals(0, page._clv1._getsize());
		assertTrue(page._nulllistlabel.getVisible());
		assertTrue(page._nulllistlabel.getText().contains("لم تتم اضافة عناصر إلى قائمة العلامات المرجعية"));
		((View) page._return_swiftbutton._mbase.getObject()).performClick();
		mark(activity, 1, "سطر من الكتاب", 3, 1);
		// The same page instance shows again, and it reloads from mark.db, so the row inserted
		// while away appears.
		assertTrue(MainPageTest.rootOf(open()).isShown());
		assertEquals(1, page._clv1._getsize());
		assertEquals("كتب الأدب / حديقة الكلمات / سطر من الكتاب", row(page, 0));
		assertFalse(page._nulllistlabel.getVisible());
	}

	@Test
	public void searchMarks() throws Exception {
		main activity = App.toMainPage();
		mark(activity, 1, "فِي الصَّبْرِ خَيرٌ", 3, 1);
		mark(activity, 3, "بداية الرحلة", 1, 2);
		m_mark page = open();
		// The plain query matches the text written with diacritics.
		page._search_b4xfloattextfield._settext("الصبر");
		assertFalse(page._hint_label.getVisible());
		((View) page._search_swiftbutton._mbase.getObject()).performClick();
		assertEquals(1, page._clv1._getsize());
		assertTrue(row(page, 0).endsWith("فِي الصَّبْرِ خَيرٌ"));
		// A quote in the query must not break the SQL; it just matches nothing.
		page._search_b4xfloattextfield._settext("الرحلة'");
		((android.widget.TextView) page._search_b4xfloattextfield._gettextfield().getObject()).onEditorAction(0);
		assertEquals(0, page._clv1._getsize());
		page._search_b4xfloattextfield._settext("");
		assertTrue(page._hint_label.getVisible());
		((View) page._search_swiftbutton._mbase.getObject()).performClick();
		assertEquals(2, page._clv1._getsize());
	}

	@Test
	public void openAMarkAndABadOne() throws Exception {
		main activity = App.toMainPage();
		File files = activity.getFilesDir();
		// Copies book 1's database into the files folder so the good mark can open it.
		Files.copy(new File("src/main/assets/1_1.db").toPath(), new File(files, "1_1.db").toPath());
		Files.write(new File(files, "10_2.db").toPath(), new byte[0]);
		mark(activity, 1, "سطر", 3, 1);
		mark(activity, 1, "بلا صفحة", null, 1);
		m_mark page = open();
		// Row 1 is the mark with no IdDetails; tapping it shows an error dialog, and the marks
		// page stays.
		MainPageTest.tapRow(page._clv1, 1);
		App.idle(10);
		assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("العلامة خاطئة"));
		assertTrue(MainPageTest.rootOf(page).isShown());
		MainPageTest.tapRow(page._clv1, 0);
		App.idle(10);
		m_pages pages = (m_pages) b4xpages._getpage(null, "m_pagesPage");
		assertTrue(MainPageTest.rootOf(pages).isShown());
		assertEquals("1_1.db", callsuball._db_namebook);
		// The pages page must show the details text under header 3, which is the good mark's
		// IdDetails.
		String text = IndexTest.single(IndexTest.db(activity, "1_1.db"), "SELECT Text FROM details WHERE Parent = 3");
		assertTrue(PagesTest.html(pages).contains(text));
	}

	@Test
	public void backButtonAndBackKey() throws Exception {
		main activity = App.toMainPage();
		// The back button is found by its view tag.
		m_mark page = open();
		((View) page._root.getObject()).findViewWithTag("back_button").performClick();
		assertTrue(MainPageTest.rootOf(App.mainPage()).isShown());
		mark(activity, 4, "سطر آخر", 1, 3);
		open();
		assertEquals("كتب اللغة / قناديل اللغة / سطر آخر", row(page, 0));
		MainPageTest.back(activity);
		assertTrue(MainPageTest.rootOf(App.mainPage()).isShown());
		mark(activity, 2, "سطر ثالث", 1, 1);
		open();
		// Both new marks appear, so the list is refreshed each time the page is shown again.
		assertEquals(2, page._clv1._getsize());
	}
}
