/*
 * Scales all views at rate 0.3, then centers two buttons horizontally in the parent while keeping
 * their designed tops and sizes.
 */
package com.lanravo.alhajouri.library.designerscripts;

public class LS_lu_start_screen {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float Scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Centering uses each button's width after scaling, so these lines must run after the scaling
// call.
views.get("dawnloadsearch_swiftbutton").vw.setLeft((int) ((width * 0.5) - (views.get("dawnloadsearch_swiftbutton").vw.getWidth()/2)));
views.get("dawnloadskip_swiftbutton").vw.setLeft((int) ((width * 0.5) - (views.get("dawnloadskip_swiftbutton").vw.getWidth()/2)));

}
}
