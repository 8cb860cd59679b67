package app.voice.ui.binding;

import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.main.profile.CommentContract;

/**
 * Declares no members of its own; all behaviour comes from BasePresenter.
 */
public class CommentBinding extends BasePresenter<CommentContract.View>
        implements CommentContract.Presenter {}
