// Stand-in for the B4A runtime's text view wrapper, the base of labels, buttons and edit texts.
package anywheresoftware.b4a.objects;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}

	public void setEllipsize(String mode) {
		getObject().setEllipsize(TextUtils.TruncateAt.valueOf(mode));
	}

	/** Left, top, right and bottom padding. */
	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}
