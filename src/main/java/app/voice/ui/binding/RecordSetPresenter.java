/*
 * Relays RecordFormatChangedEvent and SampleRateChangedEvent from the event bus to the view.
 * Attaching a view subscribes to both, and each event calls its matching view method on the main
 * thread.
 */
package app.voice.ui.binding;

import base.event.EventBuilder;
import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.main.profile.RecordSetContract;
import app.data.value.RecordFormatChangedEvent;
import app.voice.base.lib.event.record.settings.SampleRateChangedEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecordSetPresenter extends BasePresenter<RecordSetContract.View> implements RecordSetContract.Presenter {
    @Override
    public void attachView(RecordSetContract.View view) {
        super.attachView(view);
        bindEvents();
    }

    /**
     * attachView calls this once. Each further call registers another pair of subscriptions, so
     * every event would reach the view once per call.
     */
    public void bindEvents() {
        addSubscription(EventBuilder.instance()
                .ofType(RecordFormatChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    view.onRecordFormatChanged();
                }));
        addSubscription(EventBuilder.instance()
                .ofType(SampleRateChangedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    view.onSampleRateChanged();
                }));
    }
}
