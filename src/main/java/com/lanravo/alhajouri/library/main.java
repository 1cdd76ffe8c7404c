/*
 * Starts the app by resetting BA state for this activity, running the process globals of
 * callsuball and httputils2service, then calling b4xpages._start; a start failure is rethrown
 * unchecked.
 */
package com.lanravo.alhajouri.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;

/**
 * The activity that starts the app: it runs the process globals and hands itself to B4XPages,
 * which creates and shows the main page. The back key goes to the page shown.
 */
public class main extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BA.reset(this);
		BA ba = new BA(null, this, null, "com.lanravo.alhajouri.library.main");
		try {
			callsuball._process_globals();
			httputils2service._process_globals();
			b4xpages._start(ba);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		// Returning true skips the default back handling, so b4xpages._back alone decides whether
		// the activity ends.
		b4xpages._back();
		return true;
	}
}
