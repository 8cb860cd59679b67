/*
 * Immutable event wrapping one int state; values outside 1 to 6 are not rejected.
 */
package app.data.value;

/**
 * 录音状态 1-6
 */
public class RecordStateEvent {
    private final int state;

    public RecordStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
