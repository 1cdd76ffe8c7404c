/*
 * Lays out a list row after scaling all views at rate 0.3: it centers a background panel, then
 * sets an icon label inside the panel's right edge and a title label to the icon's left, both
 * centered vertically. Each step reads sizes set by the steps before it.
 */
package com.lanravo.alhajouri.library.designerscripts;

public class LS_lu_index_clv1 {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("back_lu_main_clv1_panel").vw.setHeight((int) ((height * 1.0) - (6.0 * Scale)));
views.get("back_lu_main_clv1_panel").vw.setWidth((int) ((width * 1.0) - (5.0 * Scale)));
views.get("back_lu_main_clv1_panel").vw.setLeft((int) ((width * 0.5) - (views.get("back_lu_main_clv1_panel").vw.getWidth()/2)));
views.get("back_lu_main_clv1_panel").vw.setTop((int) ((height * 0.5) - (views.get("back_lu_main_clv1_panel").vw.getHeight()/2)));
views.get("icon_lu_main_clv1_label").vw.setHeight((int) ((height * 1.0) - (12.0 * Scale)));
views.get("icon_lu_main_clv1_label").vw.setWidth((int) ((40.0 * Scale)));
// The icon's right edge sits 5 dip inside the panel's right edge. With width 300 and Scale 2, the
// panel is 290 wide at left 5, so the icon's left is 5 + 290 - 10 - 80 = 205.
views.get("icon_lu_main_clv1_label").vw.setLeft((int) ((views.get("back_lu_main_clv1_panel").vw.getLeft() + views.get("back_lu_main_clv1_panel").vw.getWidth()) - (5.0 * Scale) - views.get("icon_lu_main_clv1_label").vw.getWidth()));
views.get("icon_lu_main_clv1_label").vw.setTop((int) ((height * 0.5) - (views.get("icon_lu_main_clv1_label").vw.getHeight()/2)));
views.get("title_lu_main_clv1_label").vw.setHeight((int) ((height * 0.6)));
// the 10 pixel margin here is not scaled
views.get("title_lu_main_clv1_label").vw.setWidth((int) ((width * 1.0) - (views.get("icon_lu_main_clv1_label").vw.getWidth() + 10.0)));
// The title's right edge ends 5 dip left of the icon, so these lines must follow the icon's sizing
// and placement.
views.get("title_lu_main_clv1_label").vw.setLeft((int) (views.get("icon_lu_main_clv1_label").vw.getLeft() - (5.0 * Scale) - views.get("title_lu_main_clv1_label").vw.getWidth()));
views.get("title_lu_main_clv1_label").vw.setTop((int) ((height * 0.5) - (views.get("title_lu_main_clv1_label").vw.getHeight()/2)));

}
}
