package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainThreadRunner {
    /**
     * Calls run() later on the AndroidSchedulers main thread, not inline; the Disposable is not kept,
     * so the call cannot be cancelled.
     */
    public static <T> void runOnMainThread(final VoidCallback<T> callback){
        Observable.just(callback).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VoidCallback<T>>() {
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
     * Same as above but scheduled on AndroidSchedulers.mainThread(); the emitted item is the captured callback
     * itself.
     */
    public static <T> void runOnMainThread(final VoidCallbackAlt<T> callback){
        Observable.just(callback).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VoidCallbackAlt<T>>() {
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
