/*
 * Runs the video-to-text submission: it fetches a temporary storage account and hands it to the
 * view, reads the video's duration, extracts the audio track to an MP3 with ffmpeg and takes its
 * MD5, then uploads the MP3, registers it as a cloud file and submits the order id that
 * registration returns. The public fields carry state between these calls, so saveAccount must
 * precede submitTask, loadHitList must precede submitVipTask, and an extraction must precede
 * submitTask. Page failures are sent to the server through reportError and reportPayError.
 */
package common.lib.core.app.ui.presenter.order;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;

import app.common.BaseObserver;
import app.core.common.module.ui.presenter.order.Audio2TxtSubmitPresenter;
import app.core.common.module.util.FileInfoUtil;
import app.data.misc.UserDetailUpdatedEvent;
import app.presenter.BasePresenter;
import app.util.AppPathUtils;
import app.util.FfmpegCommands;
import app.util.RxSchedulers;
import app.util.TimeUtil;
import base.event.EventBuilder;
import common.lib.core.app.ui.contract.order.SubmitContract;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 视频转文字: 提取音轨 → 上传到云存储并登记云端文件(服务端同时建单) → 提交转写
 */
public class Video2TxtSubmitPresenter extends BasePresenter<SubmitContract.View> {

    public static final String BUCKET = "voicetext";
    /**
     * Null until saveAccount runs; submitTask reads its access key id and security token for the
     * upload.
     */
    public GetStsAccountBean account;
    public String bucketName;
    /**
     * Set by loadHitList; submitVipTask extracts from it instead of taking a path.
     */
    public String videoPath;
    /**
     * Rewritten by every extract call, e.g. clip.mp4 gives the temp dir plus clip.mp4.mp3; upload
     * and order submission both read it, so a later extraction replaces the file they use.
     */
    public String audioPath;

    /**
     * Each UserDetailUpdatedEvent makes the view request the hit list again, on the main thread,
     * for as long as this subscription lives.
     */
    @Override
    public void attachView(SubmitContract.View view) {
        super.attachView(view);
        // 购买时长后重新计算所需/剩余时长
        addSubscription(EventBuilder.getInstance().ofType(UserDetailUpdatedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> view.onHitListRequest()));
    }

    public void loadAccount() {
        addSubscription(apiClient.fetchStsAccount()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(null) {
                    @Override
                    public void onNext(GetStsAccountBean bean) {
                        // Passes the fixed BUCKET along with the account; nothing here stores
                        // them, so saveAccount has to be called for that.
                        view.onAccountLoaded(bean, BUCKET);
                    }
                }));
    }

    public void saveAccount(GetStsAccountBean account, String bucketName) {
        this.account = account;
        this.bucketName = bucketName;
    }

    /**
     * 读视频时长与转写说明
     */
    public void loadHitList(String path) {
        videoPath = path;
        // The hit list goes to the view at once, before the duration is known.
        view.onHitListLoaded(Audio2TxtSubmitPresenter.getHitList());
        addSubscription(Observable.fromCallable(() -> FileInfoUtil.getDuration(path))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<Integer>(null) {
                    @Override
                    public void onNext(Integer seconds) {
                        view.onDurationLoaded(seconds);
                    }

                    // A failed duration read goes to onCheckFailed with the exception message
                    // instead of BaseObserver's own error handling.
                    @Override
                    public void onError(Throwable e) {
                        view.onCheckFailed(e.getMessage());
                    }
                }));
    }

    public void reportError(String msg) {
        report("video2txt", msg);
    }

    public void reportPayError(String orderId) {
        report("video2txt_pay", orderId);
    }

    /**
     * Both success and error handlers are empty, so a failed report never reaches the view.
     */
    private void report(String name, String content) {
        addSubscription(apiClient.reportError(name, content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> {
                }, e -> {
                }));
    }

    public void submitVideo(String path) {
        // Seconds 0 makes extract convert the whole track.
        addSubscription(extract(path, 0).subscribeWith(taskObserver()));
    }

    /** 剩余时长不足时只转写前 surplusSeconds 秒 */
    public void submitPartial(String path, int surplusSeconds) {
        // With surplusSeconds 90 the cut runs from 0 to 90 seconds; 0 or less falls back to the
        // whole track.
        addSubscription(extract(path, surplusSeconds).subscribeWith(taskObserver()));
    }

    /** 会员直接提交, 不核对时长 */
    public void submitVipTask(String folder, String title, String size, String duration, String format, String bitrate) {
        // Extracts from the stored videoPath and, once the MD5 arrives, calls submitTask with type
        // "2" itself instead of handing the audio to the view; loading is not hidden in between.
        addSubscription(extract(videoPath, 0).subscribeWith(new BaseObserver<String>(view) {
            @Override
            public void onNext(String md5) {
                submitTask("2", folder, title, size, duration, format, bitrate, md5);
            }
        }));
    }

    /**
     * 提取音轨(可只取前 seconds 秒), 返回音频文件的 md5
     */
    private Observable<String> extract(String path, int seconds) {
        audioPath = AppPathUtils.getTempDir() + new File(path).getName() + ".mp3";
        // Loading is shown before ffmpeg starts; taskObserver and submitOrder hide it on success.
        view.showLoading();
        // A positive seconds picks the cut command from 0 to seconds, otherwise the full
        // conversion; the value ffmpeg emits is then hashed as a file into an MD5 hex string that
        // later serves as the file signature.
        return Audio2TxtSubmitPresenter.ffmpeg(seconds > 0
                        ? FfmpegCommands.cutCommand(path, audioPath, TimeUtil.formatSeconds(0), TimeUtil.formatSeconds(seconds))
                        : FfmpegCommands.convertCommand(path, audioPath), audioPath)
                .map(EncryptUtils::encryptMD5File2String)
                .compose(RxSchedulers.applySchedulers());
    }

    public void submitTask(String type, String folder, String title, String size, String duration, String ext,
                           String bitrate, String fileSignature) {
        view.showLoading();
        // Uploads audioPath under the MD5 key with the stored account inside fromCallable, so an
        // upload exception reaches the observer's error path; the registration that follows
        // returns the order id submitOrder needs, with language fixed to "zh".
        addSubscription(Observable.fromCallable(() -> Audio2TxtSubmitPresenter.putObject(account.getAccessKeyId(), account.getSecurityToken(), bucketName, audioPath, fileSignature))
                .flatMap(object -> apiClient.addVoiceCloud(fileSignature, title, size, ext, object, duration, title, "zh"))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(view) {
                    @Override
                    public void onNext(VoiceCloudAddBean bean) {
                        submitOrder(bean.getVoice_text_order_id());
                    }
                }));
    }

    private void submitOrder(String orderId) {
        // Only audioPath and the order id are filled in; the other arguments are empty strings.
        addSubscription(apiClient.submitVoiceOrder("", "", audioPath, "", orderId, "")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onNext(BaseResponse response) {
                        view.hideLoading();
                        // Status 1 means submitted; any other status shows the server message and
                        // passes the order id to onPayError.
                        if (response.getStatus() == 1) {
                            view.onSubmitSuccess();
                        } else {
                            view.showToast(response.getMsg());
                            view.onPayError(orderId);
                        }
                    }
                }));
    }

    /** 音轨就绪后由页面读出文件信息再提交 */
    private BaseObserver<String> taskObserver() {
        return new BaseObserver<String>(view) {
            @Override
            public void onNext(String md5) {
                // Hides loading and hands the audio path and its MD5 to the view.
                view.hideLoading();
                view.onSubmitTask(audioPath, md5);
            }

            @Override
            public void onError(Throwable e) {
                // BaseObserver's own handling runs first, then the view also gets the message.
                super.onError(e);
                view.onError(e.getMessage());
            }
        };
    }
}
