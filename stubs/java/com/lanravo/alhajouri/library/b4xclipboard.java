// Stand-in for the B4XClipboard B4X library class: puts text on the system clipboard.
package com.lanravo.alhajouri.library;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xclipboard extends B4AClass.ImplB4AClass {
	public String _initialize(BA ba) {
		this.ba = new BA(ba, this, null, getClass().getName());
		return "";
	}

	public void _settext(String text) {
		ClipboardManager cm = (ClipboardManager) BA.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("", text));
	}
}
