/*
 * No-argument callback that MainThreadRunner schedules onto the Android main thread.
 */
package app.rx;

public interface VoidCallback<T> {
    void run();
}
