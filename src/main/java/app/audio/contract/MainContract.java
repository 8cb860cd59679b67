/*
 * Contract between the main page's view and its presenter. Most View methods here have defaults.
 * Among the methods declared in this interface, only showSubmit, onSoftUpdate and onLoadingChanged
 * must be supplied by an implementation.
 */
package app.audio.contract;

import android.content.Context;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import app.presenter.BaseView;

/**
 * 主页（MainActivity / MainPageActivity）
 */
public interface MainContract {

    interface View extends BaseView {
        void showSubmit(android.view.View view);

        void onSoftUpdate(SoftUpdateBean bean);

        void onLoadingChanged(boolean loading);

        default void setTargetTab(int tab) {
        }

        default void refreshVipText() {
        }

        default void onRetry() {
        }

        default void onRefresh() {
        }

        default void onResumeAd() {
        }

        default void onConvertSuccess() {
        }

        /**
         * showSoftUpdate, onIndexChanged, onUserChanged and onFlagChanged forward to onSoftUpdate,
         * setTargetTab, refreshVipText and onLoadingChanged. The other defaults are empty.
         */
        default void showSoftUpdate(SoftUpdateBean bean) {
            onSoftUpdate(bean);
        }

        default void onIndexChanged(int index) {
            setTargetTab(index);
        }

        default void onUserChanged() {
            refreshVipText();
        }

        default void onFileSaved(Context context, int type, String path) {
        }

        default void onRecordDeleted(AudioFileBean bean) {
        }

        default void onFlagChanged(boolean flag) {
            onLoadingChanged(flag);
        }
    }

    interface Presenter {
        void reportMarketingResult();

        void convertTempRecord();

        void loadUserDetail();

        void loadCommonList();

        void checkSoftUpdate();

        void onContextReady(Context context);
    }
}
