/*
 * Lays out a list row after scaling all views at rate 0.3: it centers a background panel and sets
 * an icon label inside the panel's right edge. A title label sits to the icon's left, and a thin
 * line runs under the panel. Each position reads sizes set earlier, so the statement order
 * matters.
 */
package com.lanravo.alhajouri.library.designerscripts;

public class LS_lu_main_clv1 {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("back_lu_main_clv1_panel").vw.setHeight((int) ((height * 1.0) - (6.0 * Scale)));
views.get("back_lu_main_clv1_panel").vw.setWidth((int) ((width * 1.0) - (10.0 * Scale)));
views.get("back_lu_main_clv1_panel").vw.setLeft((int) ((width * 0.5) - (views.get("back_lu_main_clv1_panel").vw.getWidth()/2)));
views.get("back_lu_main_clv1_panel").vw.setTop((int) ((height * 0.5) - (views.get("back_lu_main_clv1_panel").vw.getHeight()/2)));
views.get("icon_lu_main_clv1_label").vw.setHeight((int) ((height * 1.0) - (12.0 * Scale)));
views.get("icon_lu_main_clv1_label").vw.setWidth((int) ((30.0 * Scale)));
views.get("icon_lu_main_clv1_label").vw.setLeft((int) ((views.get("back_lu_main_clv1_panel").vw.getLeft() + views.get("back_lu_main_clv1_panel").vw.getWidth()) - (5.0 * Scale) - views.get("icon_lu_main_clv1_label").vw.getWidth()));
views.get("icon_lu_main_clv1_label").vw.setTop((int) ((height * 0.5) - (views.get("icon_lu_main_clv1_label").vw.getHeight()/2)));
views.get("title_lu_main_clv1_label").vw.setHeight((int) ((height * 1.0) - (12.0 * Scale)));
// The title takes what remains of the row after the icon and 24 dip of gaps. It sits 4 dip left of
// the icon and 3 dip below the panel's top.
views.get("title_lu_main_clv1_label").vw.setWidth((int) ((width * 1.0) - (views.get("icon_lu_main_clv1_label").vw.getWidth() + (24.0 * Scale))));
views.get("title_lu_main_clv1_label").vw.setLeft((int) (views.get("icon_lu_main_clv1_label").vw.getLeft() - (4.0 * Scale) - views.get("title_lu_main_clv1_label").vw.getWidth()));
views.get("title_lu_main_clv1_label").vw.setTop((int) (views.get("back_lu_main_clv1_panel").vw.getTop() + (3.0 * Scale)));
views.get("linebottom_lu_main_clv1_label").vw.setHeight((int) ((1.0 * Scale)));
// The 1 dip line spans 80% of the row minus 20 dip, with its right edge on the icon's right edge
// and its top on the panel's bottom. With width 400, height 100 and Scale 1, the panel is 390 by
// 94 at (5, 3). The icon's right edge is 390, so the line is 300 wide at left 90 and top 97.
views.get("linebottom_lu_main_clv1_label").vw.setWidth((int) ((width * 0.8) - (20.0 * Scale)));
views.get("linebottom_lu_main_clv1_label").vw.setLeft((int) ((views.get("icon_lu_main_clv1_label").vw.getLeft() + views.get("icon_lu_main_clv1_label").vw.getWidth()) - (0.0 * Scale) - views.get("linebottom_lu_main_clv1_label").vw.getWidth()));
views.get("linebottom_lu_main_clv1_label").vw.setTop((int) (views.get("back_lu_main_clv1_panel").vw.getTop() + views.get("back_lu_main_clv1_panel").vw.getHeight()));

}
}
