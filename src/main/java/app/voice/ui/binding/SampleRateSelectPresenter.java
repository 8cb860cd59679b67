package app.voice.ui.binding;

import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.main.profile.SampleRateSelectContract;

/**
 * Declares no members of its own; all behaviour comes from BasePresenter.
 */
public class SampleRateSelectPresenter extends BasePresenter<SampleRateSelectContract.View>
        implements SampleRateSelectContract.Presenter {}
