// Stand-in for the B4A runtime's panel: an absolute layout.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		setObject(new AbsoluteLayout(BA.activity));
		wireEvents(getObject(), ba, eventName);
	}

	/**
	 * Returns nothing here, unlike B4A's Panel.LoadLayout, which returns the loaded layout's
	 * LayoutValues.
	 */
	public void LoadLayout(String layout, BA ba) {
		LayoutBuilder.loadLayout(getObject(), layout, ba);
	}
}
