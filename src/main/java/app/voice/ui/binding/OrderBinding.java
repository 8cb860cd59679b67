package app.voice.ui.binding;

import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.main.profile.OrderContract;

/**
 * Declares no members of its own; all behaviour comes from BasePresenter.
 */
public class OrderBinding extends BasePresenter<OrderContract.View>
        implements OrderContract.Presenter {}
