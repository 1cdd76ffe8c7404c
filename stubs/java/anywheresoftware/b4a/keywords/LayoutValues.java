// Stand-in for the B4A runtime's layout variant values; the designer scripts only pass it on.
package anywheresoftware.b4a.keywords;

/**
 * Has no fields, unlike B4A's, which holds the variant's width, height and scale.
 */
public class LayoutValues {
}
