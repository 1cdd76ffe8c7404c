// Stand-in for the B4A runtime's layout loader: inflates res/layout/<name>.xml into a panel, binds
// each tagged view to the owner's field of that name, wires its events and runs the designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every view by 1 + rate * ((100%x + 100%y) / (320dip + 480dip) - 1). */
	public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
		int[] size = Common.contentSize();
		double scale = 1 + scaleRate * ((size[0] + size[1]) / (Common.density() * (320 + 480)) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.setLeft((int) (w.getLeft() * scale));
			w.setTop((int) (w.getTop() * scale));
			w.setWidth((int) (w.getWidth() * scale));
			w.setHeight((int) (w.getHeight() * scale));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
			}
		}
	}

	public static void loadLayout(ViewGroup parent, String name, BA ba) {
		String file = name.toLowerCase(Locale.ROOT);
		Context ctx = parent.getContext();
		// Layouts come from Android layout resources here, while B4A loads its own layout files
		// from the assets.
		int id = ctx.getResources().getIdentifier(file, "layout", ctx.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		ViewGroup root = (ViewGroup) LayoutInflater.from(ctx).inflate(id, new AbsoluteLayout(ctx), false);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		ArrayList<Object[]> customViews = new ArrayList<Object[]>();
		Object owner = ba.eventsTarget;
		ArrayList<View> tree = new ArrayList<View>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v);
			collect(v, tree);
		}
		try {
			for (View v : tree) {
				String viewName = v.getTag().toString().toLowerCase(Locale.ROOT);
				ViewWrapperAndAnchor vwa = new ViewWrapperAndAnchor();
				vwa.vw = AbsObjectWrapper.ConvertToWrapper(new ViewWrapper<View>(), v);
				views.put(viewName, vwa);
				Field f = field(owner, "_" + viewName);
				if (f != null && !AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
					Object custom = f.getType().getConstructor().newInstance();
					f.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, owner, viewName);
					f.set(owner, custom);
					customViews.add(new Object[] {custom, v});
					continue;
				}
				if (f != null)
					f.set(owner, AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) f.getType().getConstructor().newInstance(), v));
				ViewWrapper.wireEvents(v, ba, viewName);
			}
			Class<?> script = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + file);
			script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class, int.class, int.class, float.class)
					.invoke(null, ba, parent, null, new java.util.HashMap<Object, Object>(), views, ViewWrapper.width(parent), ViewWrapper.height(parent), Common.density());
			for (Object[] c : customViews) {
				Map props = new Map();
				props.Initialize();
				LabelWrapper lbl = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(ctx));
				// The props map is always empty here and the label is new and blank, while B4A
				// passes the designer's properties and a label holding the designer's text and
				// font.
				c[0].getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(c[0], c[1], lbl, props);
			}
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** The tagged views of the tree, parents before children. */
	private static void collect(View v, ArrayList<View> tree) {
		if (v.getTag() != null)
			tree.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), tree);
	}

	private static Field field(Object owner, String name) {
		try {
			return owner.getClass().getField(name);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}
}
