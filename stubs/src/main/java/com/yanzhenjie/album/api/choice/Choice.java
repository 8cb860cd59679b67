// Stand-in for Album's Choice; choice() is the fork's name of singleChoice().
package com.yanzhenjie.album.api.choice;

import android.app.Activity;

import com.yanzhenjie.album.api.VideoSingleWrapper;

public class Choice {

    private final Activity activity;

    public Choice(Activity activity) {
        this.activity = activity;
    }

    public VideoSingleWrapper singleChoice() {
        return new VideoSingleWrapper(activity);
    }

    public VideoSingleWrapper choice() {
        return singleChoice();
    }
}
