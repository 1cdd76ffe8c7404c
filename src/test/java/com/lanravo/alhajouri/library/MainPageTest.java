/*
 * Robolectric tests for the main page, plus helpers that other test classes reuse: tapRow, menu,
 * rootOf and back. The main list clv1 shows categories, then a category's books, and its values
 * are the ids behind the rows. Each test starts offline through App.toMainPage. It then checks the
 * list, callsuball's shared fields, or the intents and dialogs that Robolectric records.
 */
package com.lanravo.alhajouri.library;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
	static final String BOOK3 = "رِحْلَةُ الكِتَابِ";

	/**
	 * Clicks the row panel directly without idling, so callers must idle when the tap starts
	 * delayed work.
	 */
	static void tapRow(b4a.example3.customlistview clv, int index) {
		((View) clv._getrawlistitem(index).Panel.getObject()).performClick();
	}

	static void search(b4xmainpage page, String text) {
		// The search runs at once on click, and the tests read the list right after without
		// idling.
		page._search_b4xfloattextfield._settext(text);
		((View) page._search_swiftbutton._mbase.getObject()).performClick();
	}

	@Test
	public void browseCategoriesAndBooks() throws Exception {
		App.toMainPage();
		b4xmainpage page = App.mainPage();
		tapRow(page._clv1, 0);
		App.idle(50);
		// In a category, row 0 has value 0 and leads back up; tapping it shows the categories
		// again, starting at id 1.
		assertEquals("0", page._clv1._getvalue(0));
		assertEquals(3, page._clv1._getsize());
		assertEquals("2", page._clv1._getvalue(2));
		tapRow(page._clv1, 0);
		assertEquals(3, page._clv1._getsize());
		assertEquals("1", page._clv1._getvalue(0));
		// The category label also returns to the categories list.
		tapRow(page._clv1, 2);
		((View) page._cat_label.getObject()).performClick();
		assertEquals("1", page._clv1._getvalue(0));
	}

	@Test
	public void openABook() throws Exception {
		App.toMainPage();
		b4xmainpage page = App.mainPage();
		tapRow(page._clv1, 1);
		tapRow(page._clv1, 1);
		assertEquals(BOOK3, callsuball._bookname);
		assertEquals(3, callsuball._bookid);
		assertEquals(2, callsuball._idcat);
		// The book file name joins book id and category id: book 3 in category 2 gives 3_2.db.
		assertEquals("3_2.db", callsuball._db_namebook);
		App.idle(20);
		m_index index = (m_index) b4xpages._getpage(null, "m_indexpage");
		assertTrue(((View) index._root.getObject()).isShown());
		assertEquals(BOOK3, index._namebook_label.getText());
	}

	@Test
	public void searchBooksByName() throws Exception {
		App.toMainPage();
		b4xmainpage page = App.mainPage();
		page._search_b4xfloattextfield._settext("رحلة");
		// The hint hides while the search text is not empty and shows again when it is cleared.
		assertFalse(page._hint_label.getVisible());
		page._search_b4xfloattextfield._settext("");
		assertTrue(page._hint_label.getVisible());
		search(page, "رحلة");
		assertEquals(2, page._clv1._getsize());
		assertEquals("3", page._clv1._getvalue(1));
		// A quote in the query must not break the SQL; it leaves a single row.
		search(page, "رحلة'");
		assertEquals(1, page._clv1._getsize());
		// The editor action runs the same search as the button.
		page._search_b4xfloattextfield._settext("اللغة");
		((android.widget.TextView) page._search_b4xfloattextfield._gettextfield().getObject()).onEditorAction(0);
		assertEquals("4", page._clv1._getvalue(1));
		search(page, "");
		assertEquals(3, page._clv1._getsize());
		assertEquals("1", page._clv1._getvalue(0));
	}

	@Test
	public void newestBookOpens() throws Exception {
		App.toMainPage();
		b4xmainpage page = App.mainPage();
		((View) page._newbook_label.getObject()).performClick();
		// The newest-book label opens the index for book 4 after a delay and clears the search
		// field.
		App.idle(1200);
		assertEquals(4, callsuball._bookid);
		m_index index = (m_index) b4xpages._getpage(null, "m_indexPage");
		assertTrue(((View) index._root.getObject()).isShown());
		assertEquals("", page._search_b4xfloattextfield._gettext());
	}

	@Test
	public void shareASaying() throws Exception {
		main activity = App.toMainPage();
		b4xmainpage page = App.mainPage();
		((View) page._sayingsshare_swiftbutton._mbase.getObject()).performClick();
		// Sharing starts a chooser that wraps the ACTION_SEND intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The shared text is a fixed prefix, the saying shown, a blank line, then
		// callsuball._endtext.
		assertTrue(text.startsWith("من اقوال الشيخ سالم بن أحمد الكريمي : \n" + page._sayings_label.getText() + "\n\n"));
		assertTrue(text.endsWith(callsuball._endtext));
	}

	/** Opens the menu and taps its item at the index. */
	static void menu(b4xmainpage page, int index) {
		((View) page._menu_swiftbutton._mbase.getObject()).performClick();
		assertTrue(page._bottomactionmenu._getisopen());
		// The item container is the grandparent of one item's text view, so this helper depends on
		// that nesting in the menu layout.
		android.view.ViewGroup items = (android.view.ViewGroup) App.find((View) page._root.getObject(), "العلامات").getParent().getParent();
		assertEquals(8, items.getChildCount());
		items.getChildAt(index).performClick();
		assertFalse(page._bottomactionmenu._getisopen());
	}

	@Test
	public void menuItems() throws Exception {
		main activity = App.toMainPage();
		b4xmainpage page = App.mainPage();
		View root = (View) page._root.getObject();
		// Items 0, 1 and 7 open pages, and each page is closed again so the next item starts from
		// the main page.
		Object[][] pages = {{0, "m_markPage"}, {1, "m_findPage"}, {7, "m_AboutPage"}};
		for (Object[] p : pages) {
			menu(page, (Integer) p[0]);
			App.idle(100);
			B4XPageRoot((String) p[1]);
			b4xpages._closepage(null, b4xpages._getpage(null, (String) p[1]));
			App.idle(100);
		}
		// Items 3 to 6 open links as ACTION_VIEW intents; only the start of each address is
		// compared.
		Object[][] links = {{3, "https://library-site.example/library"}, {4, "https://t.me/example_channel"},
				{5, "https://api.whatsapp.com/send?phone=$+10000000000&text=$"}, {6, "https://library-site.example"}};
		for (Object[] l : links) {
			menu(page, (Integer) l[0]);
			Intent i = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertTrue(i.getDataString().startsWith((String) l[1]));
		}
		// Item 2 adds a web view with HTML to the main page, and its back button removes it.
		menu(page, 2);
		WebView wv = findWebView(root);
		assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("<html"));
		App.tap(root, "رجوع");
		App.idle(10);
		assertNull(findWebView(root));
	}

	static void B4XPageRoot(String id) {
		assertTrue(rootOf(b4xpages._getpage(null, id)).isShown());
	}

	static View rootOf(Object page) {
		try {
			// Reads the public _root field by reflection, so one helper serves every page class
			// that declares it.
			return (View) ((anywheresoftware.b4a.objects.B4XViewWrapper) page.getClass().getField("_root").get(page)).getObject();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	static WebView findWebView(View v) {
		if (v instanceof WebView)
			return (WebView) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
				if (w != null)
					return w;
			}
		return null;
	}

	static void back(main activity) {
		// Calls onKeyDown directly, as the system would for a back press.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(10);
	}

	@Test
	public void backKey() throws Exception {
		main activity = App.toMainPage();
		b4xmainpage page = App.mainPage();
		((View) page._menu_swiftbutton._mbase.getObject()).performClick();
		// Back first closes the open menu without showing the exit dialog.
		back(activity);
		assertFalse(page._bottomactionmenu._getisopen());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tapRow(page._clv1, 0);
		// Inside a category, back returns to the categories list.
		back(activity);
		assertEquals("1", page._clv1._getvalue(0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// At the top level back asks with a dialog: the negative button keeps the activity, and
		// the positive one finishes it.
		back(activity);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.idle(10);
		assertFalse(activity.isFinishing());
		back(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(10);
		assertTrue(activity.isFinishing());
	}
}
