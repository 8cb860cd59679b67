package app.rx;

import lib.rx.ApiCall;
import lib.rx.SimpleObserver;
import lib.rx.disposable.Disposable;
import lib.rx.schedulers.MainSchedulers;
import lib.rx.android.ui.UiSchedulers;

public class MainThreadRunner {
    /**
     * Calls run() later on the MainSchedulers main thread, not inline; the Disposable is not kept,
     * so the call cannot be cancelled.
     */
    public static <T> void runOnMainThread(final VoidCallback<T> callback){
        ApiCall.just(callback).observeOn(MainSchedulers.mainThread()).subscribe(new SimpleObserver<VoidCallback<T>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VoidCallback<T> tVoidCallback) {
                tVoidCallback.run();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same as above but scheduled on UiSchedulers.get(); the emitted item is the captured callback
     * itself.
     */
    public static <T> void runOnMainThread(final VoidCallbackAlt<T> callback){
        ApiCall.just(callback).observeOn(UiSchedulers.get()).subscribe(new SimpleObserver<VoidCallbackAlt<T>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VoidCallbackAlt<T> tVoidCallback) {
                callback.run();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
