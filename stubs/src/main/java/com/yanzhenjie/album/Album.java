// Stand-in for Album (com.yanzhenjie:album 2.1.x) video picking: the system's picker through the file-picker stand-in.
package com.yanzhenjie.album;

import android.app.Activity;

import com.yanzhenjie.album.api.choice.Choice;

public class Album {

    public static Choice video(Activity activity) {
        return new Choice(activity);
    }
}
