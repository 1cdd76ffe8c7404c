/*
 * After auto-scaling, a background panel is centred in the parent with a small margin, and two
 * labels are stacked over it. The labels split the height 35% to 65%, each less a scaled margin.
 * The text label's top is read from the book-name label, so that label is placed first.
 */
package com.lanravo.alhajouri.library.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lu_find_clv1 {
public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception {

LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
anywheresoftware.b4a.objects.ViewWrapper<?> vw = views.get("back_lu_main_clv1_panel").vw;
vw.setHeight((int) (1.0d*height - 6.0d*scale));
vw = views.get("back_lu_main_clv1_panel").vw;
vw.setWidth((int) (1.0d*width - 5.0d*scale));
vw = views.get("back_lu_main_clv1_panel").vw;
vw.setLeft((int) (0.5d*width - views.get("back_lu_main_clv1_panel").vw.getWidth()/2));
vw = views.get("back_lu_main_clv1_panel").vw;
// With height 200 and scale 2, the panel is 188 tall and its top is 100 - 94 = 6.
vw.setTop((int) (0.5d*height - views.get("back_lu_main_clv1_panel").vw.getHeight()/2));
vw = views.get("bookname_lu_find_clv1_label").vw;
vw.setHeight((int) (0.35d*height - 5.0d*scale));
vw = views.get("bookname_lu_find_clv1_label").vw;
vw.setWidth((int) (1.0d*width - 10.0d*scale));
views.get("bookname_lu_find_clv1_label").vw.setTop((int) (5.0d*scale));
vw = views.get("bookname_lu_find_clv1_label").vw;
vw.setLeft((int) (0.5d*width - views.get("bookname_lu_find_clv1_label").vw.getWidth()/2));
vw = views.get("text_lu_find_clv1_label").vw;
vw.setHeight((int) (0.65d*height - 10.0d*scale));
views.get("text_lu_find_clv1_label").vw.setWidth((int) (1.0d*width - 5.0d*scale));
vw = views.get("text_lu_find_clv1_label").vw;
// With height 200 and scale 2, the name label ends at 10 + 60 = 70, so this label starts at 80
// and, being 110 tall, ends at 190.
vw.setTop((int) ((views.get("bookname_lu_find_clv1_label").vw.getTop() + + views.get("bookname_lu_find_clv1_label").vw.getHeight()) + 5.0d*scale));
vw = views.get("text_lu_find_clv1_label").vw;
vw.setLeft((int) (0.5d*width - views.get("text_lu_find_clv1_label").vw.getWidth()/2));
}
}
