// Stand-in for the b4xcollections B4X library module; the app only declares fields of its type.
package com.lanravo.alhajouri.library;

public class b4xcollections {
}
