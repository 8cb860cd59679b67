/*
 * Contract shared by two "My" page implementations. Every view method has an empty default, so
 * each implementer overrides only its own set. The presenter-facing combiners refreshUserInfo,
 * onTalkMessageLoaded and onSoftUpdate each call one hook from each set, so a single presenter
 * call reaches whichever implementer is attached.
 */
package app.voice.text.base.ui.contract.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;

import app.presenter.BaseView;

/**
 * “我的”页面（MyPageActivity / MyPageFragment）
 */
public interface MyPageContract {

    interface MyPageViewContract extends BaseView {
        // MyPageActivity
        default void onUserInfoUpdated() {
        }

        default void updateNoticeRedDot(String id) {
        }

        default void onSoftUpdateChecked(SoftUpdateBean bean) {
        }

        default void setFeedbackRedDot(int count) {
        }

        default void showLoggedInState() {
        }

        default void showLoggedOutState() {
        }

        default void showSharePopup() {
        }

        default void onLoadStart() {
        }

        default void onLoadComplete() {
        }

        // MyPageFragment
        default void showUserInfo() {
        }

        default void updateNoticeDot(String id) {
        }

        default void handleUpdateResult(SoftUpdateBean bean) {
        }

        default void showLoginState() {
        }

        default void showLogoutState() {
        }

        default void onShareClicked() {
        }

        // presenter 调用
        default void refreshUserInfo() {
            // Both the activity-side and fragment-side hooks are called; since both default to
            // no-ops, only the one the implementer overrides has any effect.
            onUserInfoUpdated();
            showUserInfo();
        }

        default void onTalkMessageLoaded(String id) {
            updateNoticeRedDot(id);
            updateNoticeDot(id);
        }

        default void onSoftUpdate(SoftUpdateBean bean) {
            onSoftUpdateChecked(bean);
            handleUpdateResult(bean);
        }

        /**
         * Only the activity-side hook receives the unread count; there is no fragment-side
         * counterpart.
         */
        default void updateUnreadCount(int count) {
            setFeedbackRedDot(count);
        }

        /**
         * These event hooks default to empty bodies and are not reached from any combiner in this
         * contract.
         */
        default void onCollectEvent() {
        }

        default void onDownloadEvent() {
        }

        default void onAdRemoved() {
        }

        default void onStoragePermissionGranted() {
        }
    }

    interface MyPagePresenterContract {
        void checkStoragePermission();

        void detachView2();

        void loadUserInfo();

        void loadTalkMessages(boolean getLastFirstId);

        void checkSoftUpdate();

        void loadUnreadFeedback();
    }
}
