package app.ui.holder;

import android.app.Activity;

/**
 * Activity 信息持有者类
 * <p>
 * 用于存储 Activity 的代码标识和 Activity 实例
 */
public class ActivityInfo {
    /** Activity 代码标识 */
    public int code = -1;
    /** Activity 实例 */
    public Activity context;

    /**
     * Both fields are set here, so the -1 default for code never survives construction. The
     * context is stored without a null check.
     */
    public ActivityInfo(int code, Activity context) {
        this.code = code;
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
