/*
 * Robolectric tests for the about page and for callsuball's date and digit helpers. Each test
 * first starts the app offline through App.toMainPage. The about page is reached through item 7 of
 * the main menu, and each button's result is read from the intent that Robolectric records as the
 * next started activity.
 */
package com.lanravo.alhajouri.library;

import android.content.Intent;
import android.view.View;

import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	static m_about open() {
		MainPageTest.menu(App.mainPage(), 7);
		App.idle(50);
		return (m_about) b4xpages._getpage(null, "m_AboutPage");
	}

	/**
	 * Clicks the button, lets queued work run, then takes the recorded intent; each call consumes
	 * one intent, so calls must pair one for one with buttons.
	 */
	static Intent click(main activity, anywheresoftware.b4a.objects.B4XViewWrapper button) {
		((View) button.getObject()).performClick();
		App.idle(10);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aboutPageButtons() throws Exception {
		main activity = App.toMainPage();
		m_about about = open();
		assertEquals("عن التطبيق", activity.getTitle());
		assertEquals("1.0", about._lvar.getText());
		NewBooksTest.settle();
		// No dialog exists before the about-app button is clicked, so the dialog read below is the
		// one that click opens.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		((View) about._button_aboutapp.getObject()).performClick();
		App.idle(10);
		String message = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(message.startsWith("\n" + callsuball._endtext + "\nوصف التطبيق :-\n"));

		// Sharing puts the ACTION_SEND intent as an extra of the started intent, and the shared
		// text equals callsuball._endtext.
		Intent share = click(activity, about._button_shear);
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(callsuball._endtext, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", click(activity, about._button_mypro).getDataString());
		assertEquals("https://api.whatsapp.com/send?phone=+10000000000&text=", click(activity, about._bwatsapp).getDataString());
		assertEquals("https://telegram.me/example_user", click(activity, about._btelegram).getDataString());
		Intent email = click(activity, about._bgmaile);
		assertEquals("user@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		((View) about._back_button.getObject()).performClick();
		assertTrue(MainPageTest.rootOf(App.mainPage()).isShown());
	}

	@Test
	public void hijriDates() throws Exception {
		App.toMainPage();
		// Month 0 is January, so this is 1 January 2000, expected as the list of year 1420, month
		// 9, day 24.
		List l = callsuball._gregoriantohijri(null, new GregorianCalendar(2000, 0, 1).getTimeInMillis());
		assertEquals("[1420, 9, 24]", l.getObject().toString());
		l = callsuball._gregoriantohijri(null, new GregorianCalendar(1500, 0, 1).getTimeInMillis());
		assertEquals("[905, 5, 29]", l.getObject().toString());
		// The returned date is year-month-day with a four-digit year, and its year matches element
		// 0 of the list computed for the current time.
		String today = callsuball._date_hijri_return(null);
		assertTrue(today.matches("\\d{4}-\\d\\d-\\d\\d"));
		List now = callsuball._gregoriantohijri(null, System.currentTimeMillis());
		assertTrue(today.startsWith(now.Get(0) + "-"));
		swiftbutton b = App.mainPage()._search_swiftbutton;
		callsuball._date_hijri(null, b);
		assertEquals(today, b._xlbl.getText());
		// The five dates come in order with today at index 2; plain string comparison works
		// because the regex above shows fixed-width, zero-padded fields.
		List five = callsuball._date_hijri_list5(null);
		assertEquals(5, five.getSize());
		assertEquals(today, five.Get(2));
		assertTrue(((String) five.Get(1)).compareTo(today) < 0 && ((String) five.Get(3)).compareTo(today) > 0);
	}

	@Test
	public void arabicDigits() throws Exception {
		assertEquals("٢٠٢٥", callsuball._entoar(null, "2025"));
		assertEquals("ص ٣/٤", callsuball._entoar(null, "ص 3/4"));
		assertEquals("x١y\\q", callsuball._unescapeunicode(null, "x\\u0661y\\q"));
		assertEquals("\u0627z", callsuball._unescapeunicode(null, "\\u0627z"));
	}
}
