/*
 * Tests the start screen's new-books check against a local web directory. Each test writes a
 * version file into that directory, and sometimes the bundled catalogue too, before App.start,
 * because web() is what points the app at the directory. The test then idles the main looper until
 * the screen settles. If the served catalogue equals the bundled one, nothing is offered. If it
 * differs, one new book is offered to download or skip. A version of 2 raises the update prompt,
 * and a version of 1 raises nothing.
 */
package com.lanravo.alhajouri.library;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewBooksTest {
	/**
	 * Name of the single book offered when the served catalogue differs. The tests look for it in
	 * the offer row, the local catalogue and the new-book label.
	 */
	static final String NEW_BOOK = "أسفار المعرفة";
	/**
	 * Path, under the web directory, of the version file the start screen reads. The tests put a
	 * version number on its first line and note lines after it.
	 */
	static final String VERSION = "updates.example/library/com.lanravo.alhajouri.library_android.txt";

	/**
	 * With sameCatalogue, overwrites the served cat.db with the app's own asset, so no book counts
	 * as new. It then writes versionFile as UTF-8 and hands the directory to App. The directory is
	 * returned so a test can delete served files before starting.
	 */
	static File web(boolean sameCatalogue, String versionFile) throws Exception {
		File web = App.webCopy();
		if (sameCatalogue)
			Files.copy(new File("src/main/assets/cat.db").toPath(), new File(web, "books.example/library/cat.db").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.write(new File(web, VERSION).toPath(), versionFile.getBytes("UTF-8"));
		App.web(web.getPath());
		return web;
	}

	/**
	 * Gives "" instead of null while no dialog has shown, so App.until conditions can call
	 * contains on it from the first poll.
	 */
	static String latestMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
	}

	/** Lets the threads and the main looper run for about a second. */
	static void settle() throws InterruptedException {
		// Sleeping and idling alternate so that work finished on other threads and posted to the
		// looper actually runs; 50 rounds of 20 ms make up the second.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			App.idle(20);
		}
	}

	/** Waits past the start screen's check until the new-books dialog lists the served book. */
	static b4xmainpage offered() throws InterruptedException {
		b4xmainpage page = App.mainPage();
		// IsInitialized is checked before _getsize so the size is only read from a list that has
		// been set up.
		App.idle(3000);
		App.until(() -> page._clv_lu_load_new_book.IsInitialized() && page._clv_lu_load_new_book._getsize() == 1);
		return page;
	}

	@Test
	public void noNewBooks() throws Exception {
		// The served catalogue equals the bundled one, so the screen closes by itself with the
		// up-to-date text and the main list holds the 3 bundled books.
		web(true, "1\n");
		App.start();
		b4xmainpage page = App.mainPage();
		App.idle(3000);
		App.until(() -> !page._startscreen_panel.getObject().isShown());
		assertTrue(App.texts((View) page._root.getObject()).contains("الكتب التي لديك هي الأحدث"));
		assertEquals(3, page._clv1._getsize());
	}

	@Test
	public void newBookOfferedThenSkipped() throws Exception {
		// A served catalogue unlike the bundled one makes NEW_BOOK the only offered row.
		web(false, "1\n");
		App.start();
		b4xmainpage page = offered();
		assertEquals(NEW_BOOK, page._clv_lu_load_new_book._getpanel(0).GetView(0).getText());
		// Skip downloads nothing, so the new-book label keeps the name of the newest bundled book
		// rather than NEW_BOOK.
		App.tap((View) page._root.getObject(), "تخطي");
		App.until(() -> !page._startscreen_panel.getObject().isShown());
		assertEquals("قناديل اللغة", page._newbook_label.getText());
	}

	@Test
	public void downloadTheNewBook() throws Exception {
		web(false, "1\n");
		main activity = App.start();
		b4xmainpage page = offered();
		// The row view is kept now because after the download it is marked with the check mark and
		// hidden.
		View row = (View) page._clv_lu_load_new_book._getpanel(0).GetView(0).getObject();
		((View) page._swiftbutton_lu_load_new_book._mbase.getObject()).performClick();
		App.until(() -> latestMessage().contains("تم اضافة الكتب الى التطبيق بنجاح"));
		// The progress label shows downloaded and total sizes with two decimals, a line break,
		// then the book name, for example "0.41MB / 0.41MB" over the name.
		App.until(() -> page._lable_lu_load_new_book.getText().matches("\\d+\\.\\d\\dMB / \\d+\\.\\d\\dMB\n" + NEW_BOOK));
		assertTrue(((android.widget.TextView) row).getText().toString().startsWith("\u2705"));
		assertFalse(row.isShown());
		// A finished download leaves 5_2.db in the files folder and a Book row with Id 5 and IdCat
		// 2 in the local catalogue.
		assertTrue(new File(activity.getFilesDir(), "5_2.db").exists());
		SQLiteDatabase cat = SQLiteDatabase.openDatabase(new File(activity.getFilesDir(), "cat.db").getPath(), null, 0);
		try (Cursor c = cat.rawQuery("SELECT Name, IdCat FROM Book WHERE Id = 5", null)) {
			assertTrue(c.moveToFirst());
			assertEquals(NEW_BOOK, c.getString(0));
			assertEquals(2, c.getInt(1));
		}
		// Once the start screen closes, the new-book label names the downloaded book.
		App.until(() -> !page._startscreen_panel.getObject().isShown());
		assertEquals(NEW_BOOK, page._newbook_label.getText());
	}

	@Test
	public void missingZipFails() throws Exception {
		File web = web(false, "1\n");
		// Deleting the served zip makes the download fail: the failure message shows and no 5_2.db
		// is written.
		new File(web, "books.example/library/5_2.zip").delete();
		main activity = App.start();
		b4xmainpage page = offered();
		((View) page._swiftbutton_lu_load_new_book._mbase.getObject()).performClick();
		App.until(() -> latestMessage().contains("لم تتم عملية التنزيل"));
		assertFalse(new File(activity.getFilesDir(), "5_2.db").exists());
	}

	@Test
	public void retryOnline() throws Exception {
		// Without a web directory the check fails and shows the retry label. Serving a directory
		// only afterwards shows that Retry runs the whole check again.
		App.web(null);
		App.start();
		b4xmainpage page = App.mainPage();
		App.idle(3000);
		App.until(() -> page._dawnloadsearch_swiftbutton._xlbl.getText().equals(StartTest.RETRY));
		web(false, "1\n");
		((View) page._dawnloadsearch_swiftbutton._mbase.getObject()).performClick();
		offered();
	}

	@Test
	public void appUpdatePrompt() throws Exception {
		// Version 2 with two note lines: the prompt must show the notes, and its positive button
		// must open the store page.
		web(true, "2\n- note one\n- note two\n");
		main activity = App.start();
		App.idle(3000);
		App.until(() -> latestMessage().contains("note two"));
		assertTrue(latestMessage().contains("\n- note one\n- note two"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(10);
		Intent i = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?Id=com.lanravo.alhajouri.library", i.getDataString());
		// No copy of the version file under this doubled .txt name is left in the files folder.
		assertFalse(new File(activity.getFilesDir(), "com.lanravo.alhajouri.library_android.txt.txt").exists());
	}

	@Test
	public void sameVersionShowsNothing() throws Exception {
		// Version 1 with a note raises no dialog, even after settle gives late threads time to
		// post one.
		web(true, "1\n- note\n");
		main activity = App.start();
		b4xmainpage page = App.mainPage();
		App.idle(3000);
		App.until(() -> !page._startscreen_panel.getObject().isShown());
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(new File(activity.getFilesDir(), "com.lanravo.alhajouri.library_android.txt.txt").exists());
	}
}
