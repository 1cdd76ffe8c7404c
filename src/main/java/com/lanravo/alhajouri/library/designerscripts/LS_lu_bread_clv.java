/*
 * After auto-scaling, a single label fills the parent less 10 scaled units in each direction,
 * centred horizontally and 5 units from the top. With width 300, height 100 and scale 2, it is 280
 * by 80, with left 150 - 140 = 10 and top 10.
 */
package com.lanravo.alhajouri.library.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lu_bread_clv {
public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception {

LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
anywheresoftware.b4a.objects.ViewWrapper<?> vw = views.get("lu_bread_clv_label").vw;
vw.setHeight((int) (1.0d*height - 10.0d*scale));
vw = views.get("lu_bread_clv_label").vw;
vw.setWidth((int) (1.0d*width - 10.0d*scale));
vw = views.get("lu_bread_clv_label").vw;
vw.setLeft((int) (0.5d*width - views.get("lu_bread_clv_label").vw.getWidth()/2));
vw = views.get("lu_bread_clv_label").vw;
vw.setTop((int) (5.0d*scale));
}
}
