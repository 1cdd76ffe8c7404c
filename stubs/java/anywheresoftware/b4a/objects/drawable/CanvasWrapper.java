// Stand-in for the B4A runtime's canvas, used to measure text.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper extends AbsObjectWrapper<Canvas> {
	public void Initialize2(Bitmap bitmap) {
		setObject(new Canvas(bitmap));
	}

	/** Width in pixels of the text in the face at the size (in dip). */
	public float MeasureStringWidth(String text, Typeface typeface, float size) {
		Paint p = new Paint();
		p.setTypeface(typeface);
		p.setTextSize(size * Common.density());
		return p.measureText(text);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}
	}
}
