package app.data.model;

/**
 * 待确认的文本
 */
public class TextHolder {
    private final String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
