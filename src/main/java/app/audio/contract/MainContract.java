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

        default void onCountChanged(int count) {
        }

        default void refreshVipText() {
        }

        default void onShowError(Context context, int type, String path) {
        }

        default void onUserActionResult(Context context, int type, String path) {
        }

        default void onAudioFileLoaded(AudioFileBean bean) {
        }

        default void onAudioFileSelected(AudioFileBean bean) {
        }

        default void onRetry() {
        }

        default void onRefresh() {
        }

        default void onResumeAd() {
        }

        default void onConvertSuccess() {
        }

        default void showSoftUpdate(SoftUpdateBean bean) {
            onSoftUpdate(bean);
        }

        default void onIndexChanged(int index) {
            setTargetTab(index);
            onCountChanged(index);
        }

        default void onUserChanged() {
            refreshVipText();
        }

        default void onFileSaved(Context context, int type, String path) {
            onShowError(context, type, path);
            onUserActionResult(context, type, path);
        }

        default void onRecordDeleted(AudioFileBean bean) {
            onAudioFileLoaded(bean);
            onAudioFileSelected(bean);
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
