/*
 * RxJava2 transformers for Observable chains. One group subscribes on the IO pool and observes on
 * the Android main thread. The other unwraps a BaseResponse: it passes data on when status is 1
 * and data is non-null, and otherwise emits an error carrying the response message. The remaining
 * methods are alternate names for these two, plus a shortcut to the IO scheduler.
 */
package app.util;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换与返回结果处理
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Applied through compose. subscribeOn moves the upstream source onto the IO pool wherever
        // the transformer sits in the chain.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMainObservable() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioTransformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> applyIo() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        // Status 1 with null data also becomes an error, since RxJava2 does not allow null items.
        // Any other status, for example 0, errors with getMsg as the message.
        return upstream -> upstream.flatMap(response -> response.getStatus() == 1 && response.getData() != null
                ? Observable.just(response.getData())
                : Observable.<T>error(new Exception(response.getMsg()))).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> handleErrors() {
        return handleResult();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> mainTransformer() {
        return handleResult();
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> observeOnMain() {
        return handleResult();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
