/*
 * Sizes and positions the views of the about screen after auto-scaling them, mostly as fractions
 * of the parent width and height, stacking them top to bottom. Each top is derived from the top
 * and height of an earlier view, so the statements must keep their order. Each centred view's left
 * is computed from its own width, so its width is set first. Every name looked up must be present
 * in views, because a missing key gives null and the .vw access then throws a
 * NullPointerException.
 */
package com.lanravo.alhajouri.library.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lu_about {
public static void LS_general(BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws java.lang.Exception {

LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The image fills the whole parent and starts at the top; with width 400 its left is 200 - 400/2 =
// 0.
anywheresoftware.b4a.objects.ViewWrapper<?> vw = views.get("imageview1").vw;
vw.setHeight((int) (1.0d*height));
vw = views.get("imageview1").vw;
vw.setWidth((int) (1.0d*width));
vw = views.get("imageview1").vw;
vw.setTop((int) (0.0d*scale));
vw = views.get("imageview1").vw;
vw.setLeft((int) (0.5d*width - views.get("imageview1").vw.getWidth()/2));
vw = views.get("labelname").vw;
vw.setHeight((int) (0.2d*height));
vw = views.get("labelname").vw;
// The title label is 2% wider than the parent, so centring gives a slightly negative left: with
// width 400 it is 408 wide and its left is 200 - 204 = -4.
vw.setWidth((int) (1.02d*width));
vw = views.get("labelname").vw;
vw.setTop((int) (5.0d*scale));
vw = views.get("labelname").vw;
vw.setLeft((int) (0.5d*width - views.get("labelname").vw.getWidth()/2));
vw = views.get("back_button").vw;
vw.setHeight((int) (0.1d*height));
vw = views.get("back_button").vw;
vw.setWidth((int) (0.15d*width));
// The back button takes the title's left and top, so it sits over the title's left end instead of
// getting its own row.
views.get("back_button").vw.setLeft(views.get("labelname").vw.getLeft());
vw = views.get("back_button").vw;
vw.setTop((int) (views.get("labelname").vw.getTop() + 0.0d*scale));
views.get("button_aboutapp").vw.setHeight((int) (0.1d*height));
vw = views.get("button_aboutapp").vw;
vw.setWidth((int) (0.8d*width));
vw = views.get("button_aboutapp").vw;
// The three full-width buttons follow one another, each at 80% of the width and centred, with a
// top equal to the previous view's bottom plus 10 or 5 scaled units.
vw.setTop((int) ((views.get("labelname").vw.getTop() + + views.get("labelname").vw.getHeight()) + 10.0d*scale));
vw = views.get("button_aboutapp").vw;
vw.setLeft((int) (0.5d*width - views.get("button_aboutapp").vw.getWidth()/2));
views.get("button_shear").vw.setHeight((int) (0.1d*height));
views.get("button_shear").vw.setWidth((int) (0.8d*width));
vw = views.get("button_shear").vw;
vw.setTop((int) ((views.get("button_aboutapp").vw.getTop() + + views.get("button_aboutapp").vw.getHeight()) + 5.0d*scale));
vw = views.get("button_shear").vw;
vw.setLeft((int) (0.5d*width - views.get("button_shear").vw.getWidth()/2));
views.get("button_mypro").vw.setHeight((int) (0.1d*height));
views.get("button_mypro").vw.setWidth((int) (0.8d*width));
vw = views.get("button_mypro").vw;
vw.setTop((int) ((views.get("button_shear").vw.getTop() + + views.get("button_shear").vw.getHeight()) + 5.0d*scale));
vw = views.get("button_mypro").vw;
vw.setLeft((int) (0.5d*width - views.get("button_mypro").vw.getWidth()/2));
vw = views.get("lcontinue_us").vw;
vw.setHeight((int) (0.08d*height));
views.get("lcontinue_us").vw.setWidth((int) (1.0d*width));
vw = views.get("lcontinue_us").vw;
vw.setTop((int) ((views.get("button_mypro").vw.getTop() + + views.get("button_mypro").vw.getHeight()) + 15.0d*scale));
vw = views.get("lcontinue_us").vw;
vw.setLeft((int) (0.5d*width - views.get("lcontinue_us").vw.getWidth()/2));
vw = views.get("btelegram").vw;
vw.setHeight((int) (0.09d*height));
vw = views.get("btelegram").vw;
vw.setWidth((int) (0.2d*width));
vw = views.get("btelegram").vw;
// The three contact buttons share one row 3 scaled units below lcontinue_us; with width 400 and
// scale 2 this one's left is 0 + 400 - 20 - 80 = 300, leaving a 20 px right margin.
vw.setTop((int) ((views.get("lcontinue_us").vw.getTop() + + views.get("lcontinue_us").vw.getHeight()) + 3.0d*scale));
vw = views.get("btelegram").vw;
vw.setLeft((int) ((views.get("lcontinue_us").vw.getLeft() + + views.get("lcontinue_us").vw.getWidth()) - 10.0d*scale - views.get("btelegram").vw.getWidth()));
views.get("bgmaile").vw.setHeight((int) (0.09d*height));
views.get("bgmaile").vw.setWidth((int) (0.2d*width));
vw = views.get("bgmaile").vw;
vw.setTop((int) ((views.get("lcontinue_us").vw.getTop() + + views.get("lcontinue_us").vw.getHeight()) + 3.0d*scale));
vw = views.get("bgmaile").vw;
vw.setLeft((int) (0.5d*width - views.get("bgmaile").vw.getWidth()/2));
views.get("bwatsapp").vw.setHeight((int) (0.09d*height));
views.get("bwatsapp").vw.setWidth((int) (0.2d*width));
vw = views.get("bwatsapp").vw;
vw.setTop((int) ((views.get("lcontinue_us").vw.getTop() + + views.get("lcontinue_us").vw.getHeight()) + 3.0d*scale));
vw = views.get("bwatsapp").vw;
// This button is inset 10 scaled units from the label's left edge, matching the right-hand
// button's inset, while bgmaile is centred between them.
vw.setLeft((int) (views.get("lcontinue_us").vw.getLeft() + 10.0d*scale));
vw = views.get("lname_var").vw;
vw.setHeight((int) (0.08d*height));
views.get("lname_var").vw.setWidth((int) (1.0d*width));
vw = views.get("lname_var").vw;
// All three contact buttons share the same top and a height of 9% of the parent, so measuring from
// bwatsapp gives the same bottom as the other two.
vw.setTop((int) ((views.get("bwatsapp").vw.getTop() + + views.get("bwatsapp").vw.getHeight()) + 20.0d*scale));
vw = views.get("lname_var").vw;
vw.setLeft((int) (0.5d*width - views.get("lname_var").vw.getWidth()/2));
vw = views.get("lvar").vw;
vw.setHeight((int) (0.08d*height));
vw = views.get("lvar").vw;
vw.setWidth((int) (0.2d*width));
vw = views.get("lvar").vw;
vw.setTop((int) ((views.get("lname_var").vw.getTop() + + views.get("lname_var").vw.getHeight()) + 3.0d*scale));
vw = views.get("lvar").vw;
vw.setLeft((int) (0.5d*width - views.get("lvar").vw.getWidth()/2));
}
}
