package com.lanravo.alhajouri.library;

/** The starter service module; the app only declares fields of its type. */
public class starter {
}
