/*
 * Empty MVP contract: a BaseView-based view and a presenter, neither with members.
 */
package app.voice.base.module.ui.contract.pay;

import app.presenter.BaseView;

public interface SettingsBaseContract {

    interface View extends BaseView {
    }

    interface Presenter {
    }
}
