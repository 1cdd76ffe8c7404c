/*
 * Robolectric tests for the find page, opened as item 1 of the main menu. Searches run while a
 * progress bar sits in the page, so search waits on busy instead of a fixed time. Three scope tabs
 * choose between all books, a chosen category and a chosen book. The choice changes both the
 * results in clv1 and the label that names the scope.
 */
package com.lanravo.alhajouri.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FindTest {
	static m_find open() {
		MainPageTest.menu(App.mainPage(), 1);
		App.idle(50);
		return (m_find) b4xpages._getpage(null, "m_findPage");
	}

	/**
	 * Looks for a ProgressBar anywhere under the view, visible or not, so it turns false only once
	 * the bar has left the tree.
	 */
	static boolean busy(View v) {
		if (v instanceof ProgressBar)
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (busy(((ViewGroup) v).getChildAt(i)))
					return true;
		return false;
	}

	/** Searches the text with the search button and waits until the progress dialog closes. */
	static void search(m_find find, String text) throws Exception {
		find._search_b4xfloattextfield._settext(text);
		((View) find._search_swiftbutton._mbase.getObject()).performClick();
		App.idle(50);
		// Checking for the bar first makes sure the wait below does not pass before the search has
		// started.
		assertTrue(busy((View) find._root.getObject()));
		App.until(() -> !busy((View) find._root.getObject()));
		App.idle(50);
	}

	static View tab(m_find find, int index) {
		// Tab 0 is all books, 1 a category and 2 a book; each tab view holds its label as child 0.
		return (View) find._assegmentedtab1._getbackgroundpanel().GetView(index).getObject();
	}

	static ArrayList<String> row(m_find find, int index) {
		// Text 0 of a hit row is book / header, and text 1 is the matched passage.
		return App.texts((View) find._clv1._getrawlistitem(index).Panel.getObject());
	}

	@Test
	public void scopes() throws Exception {
		App.toMainPage();
		m_find find = open();
		assertTrue(find._sqldb_namecat.IsInitialized());
		View root = (View) find._root.getObject();
		String[] names = {"جميع الكتب", "قسم محدد", "كتاب محدد"};
		for (int i = 0; i < 3; i++)
			assertEquals(names[i], App.texts(tab(find, i)).get(0));
		search(find, "العلم");
		// Over all books the word gives 8 hits; switching to the category tab empties the list.
		assertEquals(8, find._clv1._getsize());
		tab(find, 1).performClick();
		assertEquals(0, find._clv1._getsize());
		// The clicked tab's label and the other tabs' labels take different fixed colours, so
		// these numbers must follow any change to the tab colours.
		assertEquals(-5428, ((TextView) ((ViewGroup) tab(find, 1)).getChildAt(0)).getCurrentTextColor());
		assertEquals(-12249342, ((TextView) ((ViewGroup) tab(find, 0)).getChildAt(0)).getCurrentTextColor());
		// The category tab fills searchtemplate with 3 categories to choose from; the book tab
		// below lists 4 books.
		assertEquals(3, find._searchtemplate._customlistview1._getsize());
		App.tap(root, "كتب التاريخ");
		App.idle(10);
		assertEquals("بحث في قسم : كتب التاريخ", find._searchin_label.getText());
		tab(find, 2).performClick();
		assertEquals(4, find._searchtemplate._customlistview1._getsize());
		// Cancelling the chooser keeps the earlier category as the scope, in both the label and
		// _searchtemplateselecteditem.
		App.tap(root, "الغاء");
		App.idle(10);
		assertEquals("بحث في قسم : كتب التاريخ", find._searchin_label.getText());
		assertEquals("كتب التاريخ", find._searchtemplateselecteditem);
		tab(find, 2).performClick();
		App.tap(root, "حديقة الكلمات");
		App.idle(10);
		assertEquals("بحث في كتاب : حديقة الكلمات", find._searchin_label.getText());
	}

	@Test
	public void searchEachScope() throws Exception {
		App.toMainPage();
		m_find find = open();
		search(find, "الصبر");
		assertEquals(3, find._clv1._getsize());
		assertEquals("حديقة الكلمات / الفصل الثاني: في الصبر", row(find, 0).get(0));
		assertTrue(row(find, 0).get(1).startsWith("الصبر"));
		// The passage carries no '<', so markup from the book text does not reach the row.
		assertFalse(row(find, 0).get(1).contains("<"));
		assertTrue(row(find, 1).get(0).startsWith("مفاتيح الفهم / "));
		tab(find, 1).performClick();
		App.tap((View) find._root.getObject(), "كتب التاريخ");
		App.idle(10);
		// onEditorAction fires the keyboard action, which starts the same search as the button.
		find._search_b4xfloattextfield._settext("العلم");
		((TextView) find._search_b4xfloattextfield._gettextfield().getObject()).onEditorAction(0);
		App.idle(50);
		App.until(() -> !busy((View) find._root.getObject()));
		App.idle(50);
		assertEquals(2, find._clv1._getsize());
		assertTrue(row(find, 0).get(0).startsWith("رِحْلَةُ الكِتَابِ / "));
		tab(find, 2).performClick();
		App.tap((View) find._root.getObject(), "قناديل اللغة");
		App.idle(10);
		search(find, "الزعفران");
		assertEquals(2, find._clv1._getsize());
		assertTrue(row(find, 1).get(0).startsWith("قناديل اللغة / "));
	}

	@Test
	public void noResultAndMissingBook() throws Exception {
		main activity = App.toMainPage();
		m_find find = open();
		search(find, "كلمة لا توجد");
		assertTrue(find._nulllistlabel.getVisible());
		assertTrue(find._nulllistlabel.getText().contains("لم يتم العثور على نتائج بحث"));
		search(find, "العلم");
		assertFalse(find._nulllistlabel.getVisible());
		// A book is added only to cat.db; the search over all books must still finish with the
		// progress bar gone.
		IndexTest.db(activity, "cat.db").execSQL("INSERT INTO Book (Id, Name, IdCat) VALUES (6, 'كتاب مفقود', 3)");
		search(find, "العلم");
		assertFalse(busy((View) find._root.getObject()));
	}

	@Test
	public void openAHit() throws Exception {
		main activity = App.toMainPage();
		m_find find = open();
		search(find, "الصبر");
		MainPageTest.tapRow(find._clv1, 0);
		App.idle(50);
		m_pages pages = (m_pages) b4xpages._getpage(null, "m_pagesPage");
		assertTrue(MainPageTest.rootOf(pages).isShown());
		// Opening a hit sets shared callsuball fields before the pages page shows: the search
		// word, book file, book id, header id and list index.
		assertEquals("الصبر", callsuball._findalltext);
		assertEquals("1_1.db", callsuball._db_namebook);
		assertEquals(1, callsuball._bookid);
		assertEquals(3, callsuball._headerid);
		assertEquals(3, callsuball._clv1_index);
		PagesTest.loaded(pages);
		// The search word reaches the web view as a script variable, and the breadcrumb holds the
		// header at panel 1 and the book at panel 2.
		assertTrue(PagesTest.web(pages).getLastEvaluatedJavascript().contains("var searchText = 'الصبر';"));
		assertTrue(pages._countfindall_panel.getVisible());
		assertEquals("الفصل الثاني: في الصبر", pages._bread_customlistview._getpanel(1).GetView(0).getText());
		assertEquals("حديقة الكلمات", pages._bread_customlistview._getpanel(2).GetView(0).getText());
		PagesTest.click(pages._mark_swiftbutton);
		// Answers the page script's callback with a text after the mark button; one matching mark
		// must then exist for book 1.
		PagesTest.script(pages, "GetVarFromWebview", "سطر");
		assertEquals(1, PagesTest.marks(activity, "IdBook = 1 AND Text = 'سطر'"));
	}

	@Test
	public void leaveAndComeBack() throws Exception {
		main activity = App.toMainPage();
		m_find find = open();
		((View) find._return_swiftbutton._mbase.getObject()).performClick();
		assertTrue(MainPageTest.rootOf(App.mainPage()).isShown());
		// Reopening returns the same page instance, so its state survives leaving it.
		assertSame(find, open());
		assertTrue(MainPageTest.rootOf(find).isShown());
		search(find, "الزعفران");
		assertEquals(2, find._clv1._getsize());
		MainPageTest.back(activity);
		assertTrue(MainPageTest.rootOf(App.mainPage()).isShown());
	}
}
