// Stand-in for the B4A runtime's Typeface wrapper. The icon font is the platform's default face:
// no icon font ships with this stand-in.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

	public static Typeface LoadFromAssets(String fileName) {
		Typeface t = cache.get(fileName);
		if (t == null) {
			t = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
			cache.put(fileName, t);
		}
		return t;
	}

	public static Typeface getMATERIALICONS() {
		// B4A returns its bundled Material Icons face; this stub gives the platform default.
		return Typeface.DEFAULT;
	}
}
