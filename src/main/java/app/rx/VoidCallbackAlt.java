package app.rx;

/**
 * Same shape as VoidCallback; being a separate type selects the UiSchedulers overload.
 */
public interface VoidCallbackAlt<T> {
    void run();
}
