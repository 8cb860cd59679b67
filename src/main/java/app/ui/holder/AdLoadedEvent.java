/*
 * Has no fields or methods, so an instance conveys nothing beyond its own class.
 */
package app.ui.holder;

public class AdLoadedEvent {
}
