package app.voice.ui.binding;

import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.main.profile.TutorialListContract;

/**
 * Declares no members of its own; all behaviour comes from BasePresenter.
 */
public class TutorialListPresenter extends BasePresenter<TutorialListContract.View>
        implements TutorialListContract.Presenter {}
