// Stand-in for the B4A runtime's BA class: event dispatch, resumable subs and conversions, written
// from what the app's generated code calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	/** The application's context and the activity that shows the pages, set by main. */
	public static Context applicationContext;
	public static Activity activity;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	/** Every Wait For that has not been resumed yet. */
	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();
	private static Handler handler;

	public BA processBA;
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;
	private Exception lastException;

	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
		this.processBA = parent == null ? null : parent.processBA;
	}

	/** Forgets the waits of an earlier run; main calls it when the process starts again. */
	public static void reset(Activity act) {
		activity = act;
		applicationContext = act.getApplicationContext();
		waiters.clear();
	}

	public static Handler handler() {
		if (handler == null)
			handler = new Handler(Looper.getMainLooper());
		return handler;
	}

	/** Runs the runnable on the main thread, after the code that runs now. */
	public static void post(Runnable r, long delay) {
		handler().postDelayed(r, delay);
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(Locale.ROOT));
	}

	/**
	 * Always false in this stub; B4A's runtime returns true when the app runs under its rapid
	 * debugger's shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Resumes a Wait For on this event first; else asks the target's callSub, else calls the
	 * mapped sub. A missing sub is skipped.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String name = event.toLowerCase(Locale.ROOT);
		for (int i = 0; i < waiters.size(); i++) {
			Waiter w = waiters.get(i);
			if (w.ba == this && w.event.equals(name) && w.accepts(sender)) {
				waiters.remove(i);
				resume(w.sub, this, params);
				return null;
			}
		}
		try {
			senderHolder.set(sender);
			if (eventsTarget instanceof SubDelegator) {
				Object o = ((SubDelegator) eventsTarget).callSub(name, sender, params);
				if (o != SubDelegator.SubNotFound)
					return o;
			}
			Method m = htSubs == null ? null : htSubs.get(name);
			if (m == null)
				return null;
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw toRuntime(e.getCause());
		} catch (Exception e) {
			throw toRuntime(e);
		}
	}

	/** Raises the event later on the main thread; threads use it to report back. */
	public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
		post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		}, 0);
	}

	static RuntimeException toRuntime(Throwable t) {
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	static void resume(ResumableSub sub, BA ba, Object[] params) {
		try {
			sub.resume(ba, params);
		} catch (Exception e) {
			throw toRuntime(e);
		}
	}

	/** Registers a Wait For: the next matching event resumes the sub instead of calling a sub. */
	public static void addWaiter(String event, BA ba, ResumableSub sub, Object senderFilter) {
		Waiter w = new Waiter();
		w.event = event.toLowerCase(Locale.ROOT);
		w.ba = ba;
		w.sub = sub;
		w.filter = senderFilter;
		waiters.add(w);
	}

	/** Raises "complete" for a finished sub on the BA whose Wait For waits for it. */
	public static void complete(ResumableSub sub, Object value) {
		for (Waiter w : new ArrayList<Waiter>(waiters)) {
			if (w.event.equals("complete") && w.accepts(sub)) {
				w.ba.raiseEvent(sub, "complete", value);
				return;
			}
		}
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	private static class Waiter {
		String event;
		BA ba;
		ResumableSub sub;
		Object filter;

		boolean accepts(Object sender) {
			if (filter == null || filter == sender)
				return true;
			return filter instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) filter).getObjectOrNull() == sender;
		}
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	// ---- conversions ----

	public static String ObjectToString(Object o) {
		if (o == null)
			return "null";
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		return String.valueOf(o).charAt(0);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o));
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	/** Index of the first case whose value equals o, or -1. */
	public static int switchObjectToInt(Object o, Object... cases) {
		for (int i = 0; i < cases.length; i++) {
			if (cases[i] == null ? o == null : cases[i].equals(o))
				return i;
		}
		return -1;
	}

	/** "[field=value, ...]" of the public fields, as B4A prints a type. */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			if (sb.length() > 1)
				sb.append(", ");
			try {
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
