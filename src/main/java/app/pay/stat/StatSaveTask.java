package app.pay.stat;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import app.sdk.core.common.PrefsUtil;
import app.sdk.core.remote.stat.StatUploader;

public final class StatSaveTask implements Runnable {
    public final Context context;
    public final String record;

    public StatSaveTask(Context context, String record) {
        this.context = context;
        this.record = record;
    }

    @Override
    public void run() {
        StatUploader uploader = new StatUploader();
        // Resend a record kept from an earlier failed attempt, then send the new one
        // and keep it for later if sending fails with an I/O error.
        try {
            String stored = PrefsUtil.getString(context, "alipay_cashier_statistic_record", null);
            if (!TextUtils.isEmpty(stored)) {
                if (uploader.upload(context, stored) != null) {
                    PrefsUtil.remove(context, "alipay_cashier_statistic_record");
                }
            }
        } catch (Throwable ignored) {
        }
        try {
            if (!TextUtils.isEmpty(record)) {
                uploader.upload(context, record);
            }
        } catch (IOException ignored) {
            PrefsUtil.putString(context, "alipay_cashier_statistic_record", record);
        } catch (Throwable ignored) {
        }
    }
}
