// Stand-in for the B4A runtime's WebView wrapper: raises PageFinished and OverrideUrl.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	public void Initialize(BA ba, String eventName) {
		setObject(new WebView(BA.activity));
		wire(getObject(), ba, eventName);
	}

	static void wire(WebView wv, final BA ba, final String eventName) {
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				ba.raiseEvent(view, eventName + "_pagefinished", url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Object o = ba.raiseEvent(view, eventName + "_overrideurl", url);
				return Boolean.TRUE.equals(o);
			}
		});
	}

	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}

	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}
}
