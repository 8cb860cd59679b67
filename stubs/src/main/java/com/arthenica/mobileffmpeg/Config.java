// Stand-in for mobile-ffmpeg (<=4.3 API) Config: the statistics callback of the ffmpeg stand-in.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {

    private static StatisticsCallback statisticsCallback;
    private static Statistics lastReceivedStatistics = new Statistics(0);

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static void resetStatistics() {
        lastReceivedStatistics = new Statistics(0);
    }

    static void statistics(Statistics statistics) {
        lastReceivedStatistics = statistics;
        if (statisticsCallback != null) {
            // 与 mobile-ffmpeg 相同：回调里抛出的异常只记日志，命令继续执行
            try {
                statisticsCallback.apply(statistics);
            } catch (Exception e) {
                Log.e("mobile-ffmpeg", "Exception thrown inside StatisticsCallback block", e);
            }
        }
    }
}
