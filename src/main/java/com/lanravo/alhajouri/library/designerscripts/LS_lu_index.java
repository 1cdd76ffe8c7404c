/*
 * Sets the auto-scale rate to 0.3 and scales every view in the map, leaving all views at their
 * scaled designer sizes and positions.
 */
package com.lanravo.alhajouri.library.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lu_index {
public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception {

LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
