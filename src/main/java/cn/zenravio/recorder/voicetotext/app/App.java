/*
 * Application subclass that stores itself in a static field during onCreate, so getInstance, get
 * and getContext can return it from anywhere. All three return null until onCreate has run.
 * initSdks has an empty body.
 */
package cn.zenravio.recorder.voicetotext.app;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static App get() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 用户同意隐私政策后初始化第三方 SDK（广告、统计、分享在此均为替身，无需启动）
     */
    public void initSdks() {
    }
}
