/*
 * Binds SettingsBaseContract's view to BasePresenter and adds no behaviour of its own.
 */
package app.order.pay;

import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.pay.SettingsBaseContract;

public class SettingsPresenterBase extends BasePresenter<SettingsBaseContract.View> implements SettingsBaseContract.Presenter {
}
