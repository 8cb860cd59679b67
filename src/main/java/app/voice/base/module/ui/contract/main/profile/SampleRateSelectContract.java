/*
 * Empty MVP contract: a BaseView-based view and a presenter, neither with members.
 */
package app.voice.base.module.ui.contract.main.profile;

import app.presenter.BaseView;

public interface SampleRateSelectContract {

    interface View extends BaseView {
    }

    interface Presenter {
    }
}
