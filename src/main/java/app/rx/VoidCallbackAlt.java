package app.rx;

/**
 * Same shape as VoidCallback; being a separate type selects the other MainThreadRunner overload.
 */
public interface VoidCallbackAlt<T> {
    void run();
}
