/*
 * Event carrying one text value, fixed at construction and read through getText.
 */
package app.data.model;

/**
 * 待确认的文本
 */
public class ConfirmTextEvent {
    private final String text;

    public ConfirmTextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
