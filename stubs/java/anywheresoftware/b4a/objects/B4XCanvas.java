// Stand-in for the B4A runtime's cross-platform canvas, used to measure text.
package anywheresoftware.b4a.objects;

import android.graphics.Paint;

import anywheresoftware.b4a.keywords.Common;

public class B4XCanvas {
	public void Initialize(B4XViewWrapper view) {
	}

	public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
		Paint p = new Paint();
		p.setTypeface(font.typeface);
		p.setTextSize(font.size * Common.density());
		B4XRect res = new B4XRect();
		// Only width is measured; B4A also gives height.
		res.width = p.measureText(text);
		return res;
	}

	public static class B4XRect {
		float width;

		public float getWidth() {
			return width;
		}
	}
}
