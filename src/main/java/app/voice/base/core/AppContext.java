/*
 * Gives static access to the application Context by delegating each call to App.getContext().
 */
package app.voice.base.core;

import android.content.Context;

import cn.zenravio.recorder.voicetotext.app.App;

/**
 * 全局 Application Context
 */
public class AppContext {

    public static Context getContext() {
        return App.getContext();
    }
}
