// Stand-in for the B4A IME library: hides the soft keyboard.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
	public void Initialize(String eventName) {
	}

	public void HideKeyboard(BA ba) {
		InputMethodManager imm = (InputMethodManager) BA.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(BA.activity.getWindow().getDecorView().getWindowToken(), 0);
	}
}
