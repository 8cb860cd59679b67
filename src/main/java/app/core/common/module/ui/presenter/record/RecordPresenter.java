/*
 * Forwards recording events from the app event bus to the recording screen and gates recording on
 * the microphone permission. attachView adds eight subscriptions, one per event type, each
 * observed on the main thread and passing at most one value to the matching view callback.
 * togglePlayPause requests RECORD_AUDIO on every call.
 */
package app.core.common.module.ui.presenter.record;

import android.Manifest;

import app.core.common.module.ui.contract.record.RecordContract;
import app.data.model.RecordToastEvent;
import app.data.value.RecordTimeEvent;
import app.data.value.RecordWaveDataEvent;
import app.data.value.RecordSoundLevelEvent;
import app.data.value.RecordStateEvent;
import app.presenter.BasePresenter;
import base.event.EventBuilder;
import common.base.library.module.model.event.common.ServiceDestroyedEvent;
import common.base.library.module.model.event.record.RecordResetEvent;
import common.base.library.module.model.event.record.RecordSavedEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 录音界面：申请录音权限，并把 RecordService 的总线事件转给界面
 */
public class RecordPresenter extends BasePresenter<RecordContract.View> implements RecordContract.Presenter {

    @Override
    public void attachView(RecordContract.View view) {
        super.attachView(view);
        // The lambdas read this.view when an event arrives, not the attach-time parameter.
        on(RecordStateEvent.class, e -> this.view.onStateChanged(e.getState()));
        on(RecordTimeEvent.class, e -> this.view.onTimeUpdate(e.getSeconds()));
        on(RecordSoundLevelEvent.class, e -> this.view.onAmplitudeChanged(e.getSoundLevel()));
        on(RecordWaveDataEvent.class, e -> this.view.onWaveData(e.getWaveData()));
        on(RecordToastEvent.class, e -> this.view.showToast(e.getMessage()));
        on(RecordResetEvent.class, e -> this.view.onRecordReset());
        on(RecordSavedEvent.class, e -> this.view.onSaveSuccess());
        on(ServiceDestroyedEvent.class, e -> this.view.onRecordStop());
    }

    /**
     * Subscribes to one event type and delivers it on the main thread, since the callbacks touch
     * views.
     */
    private <T> void on(Class<T> type, Consumer<T> action) {
        addSubscription(EventBuilder.getInstance().ofType(type)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(action));
    }

    // 有录音权限时开始/暂停录音，否则显示权限说明
    @Override
    public void togglePlayPause() {
        addSubscription(mPermissions.requestEach(Manifest.permission.RECORD_AUDIO).subscribe(p -> {
            // Granted lets the view start or pause; a denial, each time it happens, shows the
            // explanation dialog instead.
            if (p.granted) {
                view.onPlayPauseClicked();
            } else {
                view.showPermissionDialog();
            }
        }));
    }
}
