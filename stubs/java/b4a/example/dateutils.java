// Stand-in for the DateUtils library module; the app only declares fields of its type.
package b4a.example;

/**
 * An empty class, unlike the DateUtils module, which offers date and period helper subs.
 */
public class dateutils {
}
