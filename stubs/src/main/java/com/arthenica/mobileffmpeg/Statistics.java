// Stand-in for mobile-ffmpeg (<=4.3 API) Statistics: the time ffmpeg has processed so far.
package com.arthenica.mobileffmpeg;

public class Statistics {

    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    /** 已处理时长，毫秒 */
    public int getTime() {
        return time;
    }
}
