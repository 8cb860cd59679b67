package app.ui.holder;

import android.app.Activity;

/**
 * Activity 持有者类
 * <p>
 * 用于持有 Activity 引用
 */
public class ActivityHolder {
    /** Activity 实例 */
    public Activity activity;

    /**
     * The Activity is stored as given. getContext returns that same object, which may be null.
     */
    public ActivityHolder(Activity context) {
        this.activity = context;
    }

    public Activity getContext() {
        return activity;
    }

    public void setActivity(Activity context) {
        this.activity = context;
    }
}
