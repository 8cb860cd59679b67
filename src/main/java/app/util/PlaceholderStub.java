/*
 * Declares an empty class with no members or behavior.
 */
package app.util;

public class PlaceholderStub {
}
