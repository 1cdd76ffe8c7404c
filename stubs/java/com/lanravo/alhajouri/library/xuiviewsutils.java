// Stand-in for the xuiviewsutils B4X library module; the app only declares fields of its type.
package com.lanravo.alhajouri.library;

public class xuiviewsutils {
}
