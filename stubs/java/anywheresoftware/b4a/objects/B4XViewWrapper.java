// Stand-in for the B4A runtime's cross-platform view (B4XView) and XUI, on Android's views.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	private TextView textView() {
		return (TextView) getObject();
	}

	public int getLeft() {
		return ViewWrapper.left(view());
	}

	public int getTop() {
		return ViewWrapper.top(view());
	}

	public int getWidth() {
		return ViewWrapper.width(view());
	}

	public int getHeight() {
		return ViewWrapper.height(view());
	}

	public void setLeft(int left) {
		ViewWrapper.layout(view(), left, null, null, null);
	}

	public void setHeight(int height) {
		ViewWrapper.layout(view(), null, null, null, height);
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// The duration is ignored, so the view jumps at once, where B4A animates the change over
		// that many milliseconds.
		ViewWrapper.layout(view(), left, top, width, height);
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return view().getVisibility() == View.VISIBLE;
	}

	public void BringToFront() {
		view().bringToFront();
	}

	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	/** Background of the colour with a border of the given width and colour and rounded corners. */
	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setStroke(borderWidth, borderColor);
		d.setCornerRadius(cornerRadius);
		view().setBackground(d);
	}

	public void SetBitmap(Bitmap bitmap) {
		view().setBackground(new BitmapDrawable(view().getResources(), bitmap));
	}

	public void setText(CharSequence text) {
		textView().setText(text);
	}

	public String getText() {
		return textView().getText().toString();
	}

	public void setTextColor(int color) {
		textView().setTextColor(color);
	}

	public void setTextSize(float size) {
		textView().setTextSize(size);
	}

	public void setFont(B4XFont font) {
		textView().setTypeface(font.typeface);
		textView().setTextSize(font.size);
	}

	public B4XFont getFont() {
		TextView t = textView();
		return new B4XFont(t.getTypeface(), t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity);
	}

	/** Vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
	public void SetTextAlignment(String vertical, String horizontal) {
		int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
		int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
		textView().setGravity(v | h);
	}

	public void LoadLayout(String layout, BA ba) {
		LayoutBuilder.loadLayout((ViewGroup) getObject(), layout, ba);
	}

	public void AddView(View v, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(v, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public B4XViewWrapper GetView(int index) {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	/** The panel inside a scroll view. */
	public B4XViewWrapper getScrollViewInnerPanel() {
		return GetView(0);
	}

	public static class B4XFont {
		final Typeface typeface;
		final float size;

		public B4XFont() {
			this(Typeface.DEFAULT, 14);
		}

		B4XFont(Typeface typeface, float size) {
			this.typeface = typeface;
			this.size = size;
		}

		public float getSize() {
			return size;
		}

		public TypefaceWrapper ToNativeFont() {
			return AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), typeface);
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}

	public static class XUI {
		public static final int Color_Transparent = 0;
		public static final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
		public static final int DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL;

		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			AbsoluteLayout p = new AbsoluteLayout(BA.activity);
			ViewWrapper.wireEvents(p, ba, eventName);
			return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p);
		}

		public static B4XFont CreateFont(Typeface typeface, float size) {
			return new B4XFont(typeface, size);
		}

		public static B4XFont CreateFont2(B4XFont font, float size) {
			return new B4XFont(font.typeface, size);
		}

		/** The stand-in has no icon font: the platform's default face. */
		public static B4XFont CreateFontAwesome(float size) {
			return new B4XFont(Typeface.DEFAULT, size);
		}

		public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) {
			Bitmap b;
			try (InputStream in = File.OpenInput(dir, fileName)) {
				b = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			if (width > 0 && height > 0) {
				if (keepAspectRatio) {
					float r = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
					width = Math.max(1, (int) (b.getWidth() * r));
					height = Math.max(1, (int) (b.getHeight() * r));
				}
				b = Bitmap.createScaledBitmap(b, width, height, true);
			}
			return AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), b);
		}

		public static String FileUri(String dir, String fileName) {
			if (dir.equals(File.getDirAssets()))
				return "file:///android_asset/" + fileName;
			return "file://" + new java.io.File(dir, fileName).getAbsolutePath();
		}

		public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/** Shows the dialog and raises msgbox_result on ba with the answer, the dialog as sender. */
		public static Object Msgbox2Async(final BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon) {
			AlertDialog.Builder b = new AlertDialog.Builder(BA.activity).setTitle(title).setMessage(message);
			final AlertDialog[] dialog = new AlertDialog[1];
			DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					ba.raiseEvent(dialog[0], "msgbox_result", which);
				}
			};
			if (positive.length() > 0)
				b.setPositiveButton(positive, answer);
			if (cancel.length() > 0)
				b.setNeutralButton(cancel, answer);
			if (negative.length() > 0)
				b.setNegativeButton(negative, answer);
			if (icon != null && icon.IsInitialized())
				b.setIcon(new BitmapDrawable(BA.activity.getResources(), icon.getObject()));
			b.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					ba.raiseEvent(dialog[0], "msgbox_result", DialogResponse_Cancel);
				}
			});
			dialog[0] = b.show();
			return dialog[0];
		}
	}
}
