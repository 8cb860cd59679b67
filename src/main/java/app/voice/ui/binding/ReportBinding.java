package app.voice.ui.binding;

import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.main.profile.ReportContract;

/**
 * Declares no members of its own; all behaviour comes from BasePresenter.
 */
public class ReportBinding extends BasePresenter<ReportContract.View>
        implements ReportContract.Presenter {}
