// Stand-in for the B4A runtime's view wrapper. Positions and sizes are the layout params (pixels),
// as views sit in absolute layouts.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

	/** Raises <event>_click on the views the owner has a sub for, and a web view's events. */
	public static void wireEvents(final View v, final BA ba, final String eventName) {
		if (v instanceof WebView) {
			WebViewWrapper.wire((WebView) v, ba, eventName);
			return;
		}
		// Only click is wired here; B4A views also raise LongClick when the owner has that sub.
		if (ba.subExists(eventName + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		}
	}

	static ViewGroup.LayoutParams params(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = new AbsoluteLayout.LayoutParams(0, 0, 0, 0);
			v.setLayoutParams(lp);
		}
		return lp;
	}

	public static int left(View v) {
		ViewGroup.LayoutParams lp = params(v);
		if (lp instanceof AbsoluteLayout.LayoutParams)
			return ((AbsoluteLayout.LayoutParams) lp).x;
		if (lp instanceof ViewGroup.MarginLayoutParams)
			return ((ViewGroup.MarginLayoutParams) lp).leftMargin;
		return v.getLeft();
	}

	public static int top(View v) {
		ViewGroup.LayoutParams lp = params(v);
		if (lp instanceof AbsoluteLayout.LayoutParams)
			return ((AbsoluteLayout.LayoutParams) lp).y;
		if (lp instanceof ViewGroup.MarginLayoutParams)
			return ((ViewGroup.MarginLayoutParams) lp).topMargin;
		return v.getTop();
	}

	public static int width(View v) {
		ViewGroup.LayoutParams lp = params(v);
		return lp.width >= 0 ? lp.width : v.getWidth();
	}

	public static int height(View v) {
		ViewGroup.LayoutParams lp = params(v);
		return lp.height >= 0 ? lp.height : v.getHeight();
	}

	/** Sets any of left, top, width and height; null leaves it. */
	public static void layout(View v, Integer left, Integer top, Integer width, Integer height) {
		ViewGroup.LayoutParams lp = params(v);
		if (left != null || top != null) {
			if (lp instanceof AbsoluteLayout.LayoutParams) {
				AbsoluteLayout.LayoutParams a = (AbsoluteLayout.LayoutParams) lp;
				a.x = left != null ? left : a.x;
				a.y = top != null ? top : a.y;
			} else if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
				m.leftMargin = left != null ? left : m.leftMargin;
				m.topMargin = top != null ? top : m.topMargin;
			}
		}
		if (width != null)
			lp.width = width;
		if (height != null)
			lp.height = height;
		v.setLayoutParams(lp);
	}

	public int getLeft() {
		return left(getObject());
	}

	public int getTop() {
		return top(getObject());
	}

	public int getWidth() {
		return width(getObject());
	}

	public int getHeight() {
		return height(getObject());
	}

	public void setLeft(int left) {
		layout(getObject(), left, null, null, null);
	}

	public void setTop(int top) {
		layout(getObject(), null, top, null, null);
	}

	public void setWidth(int width) {
		layout(getObject(), null, null, width, null);
	}

	public void setHeight(int height) {
		layout(getObject(), null, null, null, height);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}
}
