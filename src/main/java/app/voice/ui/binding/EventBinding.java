package app.voice.ui.binding;

import app.voice.base.common.rx.EventBuilder;
import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.main.profile.EventContract;
import app.voice.base.module.model.event.home.UpdateEvent;
import app.voice.base.module.model.event.home.RefreshEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

public class EventBinding extends BasePresenter<EventContract.View> implements EventContract.Presenter {
    @Override
    public void attachView(EventContract.View view) {
        // super.attachView must run before bindEvents so the view the handlers call is already
        // set. Each attach adds another pair of subscriptions.
        super.attachView(view);
        bindEvents();
    }

    /**
     * Both handlers run on the main thread and ignore the event payload.
     */
    public void bindEvents() {
        addSubscription(EventBuilder.instance()
                .ofType(UpdateEvent.class)
                .onThread(AndroidSchedulers.mainThread())
                .subscribe((Consumer<UpdateEvent>) event -> {
                    view.onUpdateEvent();
                }));
        addSubscription(EventBuilder.instance()
                .ofType(RefreshEvent.class)
                .onThread(AndroidSchedulers.mainThread())
                .subscribe((Consumer<RefreshEvent>) event -> {
                    view.onRefreshEvent();
                }));
    }
}
