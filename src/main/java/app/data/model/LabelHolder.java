package app.data.model;

/**
 * 录音页提示文字
 */
public class LabelHolder {
    private final String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
