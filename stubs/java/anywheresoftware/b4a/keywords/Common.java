// Stand-in for the B4A runtime's keywords (Common): the members the app calls, on Android's classes.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final Regex Regex = null;
	public static final Bit Bit = null;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final TypefaceWrapper Typeface = null;
	public static final B4AApplication Application = null;

	public static int DipToCurrent(int length) {
		return (int) (density() * length);
	}

	public static float density() {
		return BA.applicationContext.getResources().getDisplayMetrics().density;
	}

	/** Percent of the activity's content width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (contentSize()[0] * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (contentSize()[1] * percent / 100);
	}

	/** The activity's content size: the laid out content view, else the screen less the bars. */
	public static int[] contentSize() {
		View content = BA.activity.findViewById(android.R.id.content);
		if (content != null && content.getWidth() > 0)
			return new int[] {content.getWidth(), content.getHeight()};
		DisplayMetrics dm = BA.activity.getResources().getDisplayMetrics();
		int bar = 0;
		if (BA.activity.getActionBar() != null) {
			TypedArray a = BA.activity.obtainStyledAttributes(new int[] {android.R.attr.actionBarSize});
			bar = a.getDimensionPixelSize(0, 0);
			a.recycle();
		}
		return new int[] {dm.widthPixels, dm.heightPixels - bar};
	}

	/**
	 * The id and color are dropped here, where B4A's runtime passes the color on to the IDE's log.
	 */
	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(char c) {
		return c;
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static double Ceil(double d) {
		return Math.ceil(d);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(Arrays.asList(array));
		return l;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	/** Smart string: "" is the plain text of the value, "1.2" a number with two decimals. */
	public static String SmartStringFormatter(String format, Object value) {
		// Only "" and "digits.decimals" formats work in this stub. B4A's smart strings also take
		// xml, date, time and datetime, and those would throw here on parseInt.
		if (format.length() == 0)
			return BA.ObjectToString(value);
		String[] p = format.split("\\.");
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(java.util.Locale.US);
		nf.setGroupingUsed(false);
		nf.setMinimumIntegerDigits(Integer.parseInt(p[0]));
		nf.setMinimumFractionDigits(Integer.parseInt(p[1]));
		nf.setMaximumFractionDigits(Integer.parseInt(p[1]));
		return nf.format(BA.ObjectToNumber(value));
	}

	public static void StartActivity(BA ba, Object intent) {
		// Only an Intent works in this stub. B4A's StartActivity also accepts an activity module
		// or its name.
		BA.activity.startActivity((Intent) intent);
	}

	/** Ends the activity. */
	public static void ExitApplication() {
		// Unlike B4A's ExitApplication, which ends the whole process, this stub only finishes the
		// activity.
		BA.activity.finish();
	}

	/** Resumes the sub after the delay, from the main thread's message loop. */
	public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
		BA.post(new Runnable() {
			public void run() {
				try {
					sub.resume(ba, new Object[0]);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		}, Math.max(0, milliseconds));
	}

	/** Calls the sub of the component (a class instance), the caller being the sender. */
	public static Object CallSubNew(BA ba, Object component, String sub, Object... args) {
		return ((B4AClass) component).getBA().raiseEvent(ba.eventsTarget, sub, args);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
		BA.addWaiter(event, ba, sub, senderFilter);
	}

	/** Marks the sub complete and, once the current code ends, raises its "complete" event. */
	public static void ReturnFromResumableSub(final BA.ResumableSub sub, final Object value) {
		BA.post(new Runnable() {
			public void run() {
				BA.complete(sub, value);
			}
		}, 0);
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}
}
