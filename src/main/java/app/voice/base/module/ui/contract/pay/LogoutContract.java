/*
 * The presenter exposes logout, and the view's default onLogoutSuccess just calls close, so a
 * successful logout shuts the view.
 */
package app.voice.base.module.ui.contract.pay;

import app.presenter.BaseView;

/**
 * 软件设置(退出登录)契约
 */
public interface LogoutContract {

    interface View extends BaseView {
        void close();

        default void onLogoutSuccess() {
            close();
        }
    }

    interface Presenter {
        void logout();
    }
}
