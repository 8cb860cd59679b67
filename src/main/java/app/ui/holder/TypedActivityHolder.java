/*
 * Holds an integer code with an optional Activity and label. Its four constructors cover each
 * combination of those two optional values, and any value a constructor does not take stays null.
 * TYPE_PRIMARY and TYPE_SECONDARY hold 1 and 2, though nothing in this class compares code against
 * them.
 */
package app.ui.holder;

import android.app.Activity;

/**
 * 类型化 Activity 持有者类
 * <p>
 * 用于持有 Activity 引用并包含标签信息
 */
public class TypedActivityHolder {
    /** Activity 实例 */
    public Activity activity;
    /** 标签 */
    public String label;
    /** 代码标识 */
    public int code = -1;
    /** 类型标识 */
    public static final int TYPE_PRIMARY = 1;
    /** 类型标识 */
    public static final int TYPE_SECONDARY = 2;

    /**
     * Every constructor takes a code, so the -1 default never survives construction.
     */
    public TypedActivityHolder(int code) {
        this.code = code;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The label stays null here until setLabel is called.
     */
    public TypedActivityHolder(int code, Activity context) {
        this.code = code;
        this.activity = context;
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * The activity stays null here until setActivity is called, so getActivity returns null before
     * then.
     */
    public TypedActivityHolder(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public TypedActivityHolder(int code, Activity context, String label) {
        this.code = code;
        this.activity = context;
        this.label = label;
    }
}
