package app.voice.ui.binding;

import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.main.profile.FormatSelectContract;

/**
 * Declares no members of its own; all behaviour comes from BasePresenter.
 */
public class FormatSelectPresenter extends BasePresenter<FormatSelectContract.View>
        implements FormatSelectContract.Presenter {}
