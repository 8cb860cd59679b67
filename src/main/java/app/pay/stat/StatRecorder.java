/*
 * Keeps one static StatCollector alive between init and flush. Every log method returns without
 * effect unless init has run and no flush has cleared the collector since. flush turns the
 * collected data into a record string and saves it on a new thread through StatSaveTask. It then
 * drops the collector, so a later init starts fresh. flush and the log methods synchronize on the
 * class, while init does not.
 */
package app.pay.stat;

import android.content.Context;

public class StatRecorder {
    /**
     * StatSaveTask uses this same string as its preference key for a record waiting to be resent.
     */
    public static final String STAT_RECORD_KEY = "alipay_cashier_statistic_record";
    public static StatCollector recorder;

    public static void init(Context context) {
        // A repeated init keeps the existing collector and everything already logged into it.
        if (recorder != null) {
            return;
        }
        recorder = new StatCollector(context);
    }

    public static synchronized void flush(Context context, String eventKey) {
        if (recorder == null) {
            return;
        }
        String record = recorder.buildRecord(eventKey);
        saveRecordAsync(context, record);
        // Clearing after the hand-off makes later log calls no-ops and lets init build a new
        // collector; a second flush without an init does nothing.
        recorder = null;
    }

    public static void saveRecordAsync(Context context, String record) {
        // Each call starts its own thread, so the caller never waits on saving or uploading.
        new Thread(new StatSaveTask(context, record)).start();
    }

    public static synchronized void logException(String tag, Throwable throwable) {
        if (recorder == null) {
            return;
        }
        // A null throwable is dropped; otherwise its simple class name, such as IOException,
        // becomes the logged message.
        if (throwable == null || throwable.getClass() == null) {
            return;
        }
        recorder.addThrowable(tag, throwable.getClass().getSimpleName(), throwable);
    }

    public static synchronized void logThrowableDetail(String tag, String message, Throwable throwable, String detail) {
        if (recorder == null) {
            return;
        }
        recorder.addThrowableDetail(tag, message, throwable, detail);
    }

    public static synchronized void logThrowable(String tag, String message, Throwable throwable) {
        if (recorder == null) {
            return;
        }
        recorder.addThrowable(tag, message, throwable);
    }

    public static synchronized void logEvent(String tag, String event, String detail) {
        if (recorder == null) {
            return;
        }
        recorder.addEvent(tag, event, detail);
    }
}
