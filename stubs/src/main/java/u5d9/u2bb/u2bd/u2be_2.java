// Stand-in for an unidentified, obfuscated download library, under the FQN and names its callers use: an OkHttp download of a url
// to AppConstants.DOWNLOAD_DIR + the url's file name, emitting progress items (ʽ() downloaded, ʼ() total bytes).
package u5d9.u2bb.u2bd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.constants.AppConstants;
import app.util.StringUtil;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class u2be_2 {

    /** 进度：已下载 ʽ()，总大小 ʼ()（未知时下载完才给出） */
    public static class Progress {
        private final long downloaded;
        private final long total;

        Progress(long downloaded, long total) {
            this.downloaded = downloaded;
            this.total = total;
        }

        public long ʽ() {
            return downloaded;
        }

        public long ʼ() {
            return total;
        }
    }

    private Observable<Progress> observable;

    private u2be_2(Observable<Progress> observable) {
        this.observable = observable;
    }

    /** 下载 url */
    public static u2be_2 ʻ(String url) {
        return new u2be_2(Observable.create(emitter -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                File file = new File(AppConstants.DOWNLOAD_DIR + StringUtil.getFileName(url));
                file.getParentFile().mkdirs();
                long done = 0;
                long lastEmit = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1 && !emitter.isDisposed(); ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (System.currentTimeMillis() - lastEmit >= 100 && done != total) {
                            lastEmit = System.currentTimeMillis();
                            emitter.onNext(new Progress(done, total));
                        }
                    }
                }
                emitter.onNext(new Progress(done, total < 0 ? done : total));
                emitter.onComplete();
            }
        }));
    }

    /** 在 scheduler 上下载，主线程回调 */
    public u2be_2 ʻ(Scheduler scheduler) {
        observable = observable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        return this;
    }

    /** subscribe(onNext, onError) */
    public Disposable ʼ(Consumer<Progress> onNext, Consumer<Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}
