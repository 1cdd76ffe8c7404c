// Stand-in for the WebViewExtras library: a JavaScript object whose CallSub raises a sub of the
// page, and running a script in the page.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewExtras {
	public void addJavascriptInterface(BA ba, WebView webView, String name) {
		webView.addJavascriptInterface(new B4AJavascriptInterface(ba), name);
	}

	public void executeJavascript(WebView webView, String js) {
		webView.evaluateJavascript(js, null);
	}

	public static class B4AJavascriptInterface {
		private final BA ba;

		B4AJavascriptInterface(BA ba) {
			this.ba = ba;
		}

		/** Raises the sub with the text on the main thread. */
		@JavascriptInterface
		public void CallSub(String sub, boolean callUIThread, String parameter) {
			// The callUIThread flag is ignored here; the library runs the sub on the JavaScript
			// thread when it is False.
			ba.raiseEventFromDifferentThread(null, sub, parameter);
		}
	}
}
