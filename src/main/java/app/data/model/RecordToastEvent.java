/*
 * Immutable event whose single message field is set once in the constructor and never changed.
 */
package app.data.model;

/**
 * 录音页提示文字
 */
public class RecordToastEvent {
    private final String message;

    public RecordToastEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
