/*
 * Pairs a presenter logout action with a view onLogoutSuccess callback; unlike LogoutContract, it
 * supplies no default.
 */
package app.voice.base.module.ui.contract.pay;

import app.presenter.BaseView;

/**
 * 注销账号契约
 */
public interface SettingsContract {

    interface View extends BaseView {
        void onLogoutSuccess();
    }

    interface Presenter {
        void logout();
    }
}
