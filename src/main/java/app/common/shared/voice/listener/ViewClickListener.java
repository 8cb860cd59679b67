/*
 * Click listener that drops taps arriving too soon after the last accepted one and passes each
 * accepted tap to both overridable hooks.
 */
package app.common.shared.voice.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止快速重复点击的点击监听：间隔小于 500 毫秒的点击被忽略
 */
public abstract class ViewClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no tap yet, so the first tap always passes; with taps at 1000, 1300 and 1600
        // ms the middle one is dropped.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        // Only accepted taps move the reference time.
        lastClickTime = now;
        onViewClick(v);
        onSingleClick(v);
    }

    public void onViewClick(View v) {
    }

    public void onSingleClick(View v) {
    }
}
