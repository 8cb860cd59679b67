/*
 * Mutable record pairing an Activity with an integer code, a label and a description, where every
 * field is public and also has a getter and a setter.
 */
package app.ui.holder;

import android.app.Activity;

/**
 * Activity 描述符类
 * <p>
 * 用于描述 Activity 的详细信息
 * 包含代码、标签、描述等元数据
 */
public class ActivityDescriptor {
    /** Activity 代码标识 */
    public int code = -1;
    /** Activity 标签 */
    public String label;
    /** Activity 描述 */
    public String description;
    /** Activity 实例 */
    public Activity context;

    /**
     * The parameter order is code, label, context, description. Since label and description are
     * both Strings, swapping them compiles. The -1 default for code is always overwritten, because
     * this is the only constructor.
     */
    public ActivityDescriptor(int code, String label, Activity context, String description) {
        this.code = code;
        this.context = context;
        this.label = label;
        this.description = description;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
