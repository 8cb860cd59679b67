/*
 * Holds an empty final class with no fields or methods, so nothing here runs.
 */
package app.core;

public final class CoreMarker {}
