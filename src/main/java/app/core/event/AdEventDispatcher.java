/*
 * Provides one eagerly created shared instance through getInstance, so every caller reaches the
 * same dispatcher.
 */
package app.core.event;

/**
 * 信息流弹窗“确认”后的分发点；当前没有等待执行的动作
 */
public class AdEventDispatcher {
    private static final AdEventDispatcher INSTANCE = new AdEventDispatcher();

    public static AdEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch() {
    }
}
