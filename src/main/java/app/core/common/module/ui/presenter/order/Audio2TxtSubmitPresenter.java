/*
 * Submits a local audio file for transcription. loadLocalAudio keeps localPath and reads its size,
 * duration and format; queryUploadStatus fetches an upload credential for the view to check. From
 * there submitTranscribe first re-encodes to 16 kHz mono wav, and purchaseAndUpload cuts a free
 * part and skips the check. uploadWithSts or the six-argument uploadFile sets uploadPath; the
 * eight-argument uploadFile then hashes and PUTs that file and registers it to obtain an order id,
 * which queryTranscribeStatus submits.
 */
package app.core.common.module.ui.presenter.order;

import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AudioInfo;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.common.BaseObserver;
import app.core.common.module.ui.contract.order.AudioSubmitContract;
import app.core.common.module.util.FileInfoUtil;
import app.data.misc.UserDetailUpdatedEvent;
import app.net.api.RetrofitClient;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import app.presenter.BasePresenter;
import app.settings.AppSettings;
import app.util.AppPathUtils;
import app.util.FfmpegCommands;
import app.util.RxSchedulers;
import app.util.TimeUtil;
import base.event.EventBuilder;
import common.lib.core.app.ui.presenter.order.Video2TxtSubmitPresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import media.tools.util.file.FileCheckUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 音频发起转文字: 取上传凭证 → 上传(登记云端文件并建单) → 提交转写
 */
public class Audio2TxtSubmitPresenter extends BasePresenter<AudioSubmitContract.View> {

    /** 本地音频路径, 以及正在上传的文件路径 */
    public String localPath;
    /**
     * Set by uploadWithSts or the six-argument uploadFile, then read by the eight-argument
     * uploadFile and queryTranscribeStatus, so one of the setters must run first.
     */
    public String uploadPath;
    /** 上传凭证 */
    public GetStsAccountBean account;

    /** 转写说明(配置 voicetext_content), 一行一条 */
    public static List<String> getHitList() {
        // Blank and whitespace-only lines are dropped and the rest trimmed: "a\n \n b " gives [a,
        // b].
        List<String> hits = new ArrayList<>();
        // The stored value must be a String for the cast; the default "" splits to one empty line,
        // so an unset pref yields an empty list.
        for (String line : ((String) CommonPrefs.getPref(CommonPrefs.SWITCH_SERVICE_HIT, "")).split("\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                hits.add(line.trim());
            }
        }
        return hits;
    }

    @Override
    public void attachView(AudioSubmitContract.View view) {
        // After the base attach, every user-detail update refreshes the remaining duration on the
        // main thread.
        super.attachView(view);
        // 购买时长后刷新剩余时长
        addSubscription(EventBuilder.getInstance().ofType(UserDetailUpdatedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> view.refreshDurationInfo()));
    }

    public void loadLocalInfo() {
        view.showHitList(getHitList());
        // Without a token only the hints are shown and no user details are fetched.
        if (!AppSettings.hasToken()) {
            return;
        }
        addSubscription(apiClient.fetchUserDetail()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean detail) {
                        UserPrefs.saveUserDetail(detail);
                        view.refreshDurationInfo();
                    }
                }));
    }

    public void loadOrderDetail(String orderId, String type) {
        addSubscription(apiClient.fetchVoiceTextOrderDetail(orderId, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(view) {
                    @Override
                    public void onNext(VoiceTextOrderDetailBean detail) {
                        view.showOrderDetail(detail);
                    }
                }));
    }

    public void loadLocalAudio(String path) {
        // Stored before the async read, so the six-argument uploadFile can use it even if reading
        // fails.
        localPath = path;
        // Any exception while reading reaches onError, which toasts the fixed corrupt-file text
        // instead of the exception's message.
        addSubscription(Observable.fromCallable(() -> new AudioInfo(FileCheckUtils.getFileSize(path),
                        FileInfoUtil.getDuration(path), FileInfoUtil.getFormat(path)))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<AudioInfo>(view, "文件异常或损坏") {
                    @Override
                    public void onNext(AudioInfo info) {
                        view.showAudioInfo(info);
                    }
                }));
    }

    /**
     * 取上传凭证, 由页面按服务端剩余时长再核对一次
     */
    public void queryUploadStatus(String path) {
        view.showLoading();
        addSubscription(apiClient.fetchStsAccount()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(view) {
                    @Override
                    public void onNext(GetStsAccountBean account) {
                        view.hideLoading();
                        view.onStsAccountLoaded(account, path);
                    }
                }));
    }

    /**
     * 格式或采样率不合要求且服务端不转码时, 先转成 16k 单声道 wav
     */
    public void submitTranscribe(String path) {
        // The output sits in the temp dir and keeps the full source name: a.mp3 becomes
        // a.mp3_16k.wav.
        String out = AppPathUtils.getTempDir() + new File(path).getName() + "_16k.wav";
        view.showLoading();
        // -y overwrites an older output, -vn drops any video stream, -ar 16000 resamples to 16 kHz
        // and -ac 1 mixes down to mono.
        addSubscription(ffmpeg(new String[]{"-y", "-i", path, "-vn", "-ar", "16000", "-ac", "1", out}, out)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<String>(view) {
                    @Override
                    public void onNext(String file) {
                        view.hideLoading();
                        // The converted path goes back to the view's queryUploadStatus, so the
                        // credential step repeats for the new file.
                        view.queryUploadStatus(file);
                    }
                }));
    }

    /**
     * 剩余时长不足时免费转写前 surplusSeconds 秒; 截取后不超过剩余时长, 不再核对
     */
    public void purchaseAndUpload(String path, String name, int surplusSeconds) {
        // The part keeps the source extension, which putObject later uses for the object name.
        String out = AppPathUtils.getTempDir() + "part_" + new File(path).getName();
        view.showLoading();
        // The cut runs from second 0 to surplusSeconds; the credential is requested only after
        // ffmpeg succeeds, and an ffmpeg failure skips it and toasts.
        addSubscription(ffmpeg(FfmpegCommands.cutCommand(path, out, TimeUtil.formatSeconds(0), TimeUtil.formatSeconds(surplusSeconds)), out)
                .flatMap(part -> apiClient.fetchStsAccount())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<GetStsAccountBean>(view) {
                    @Override
                    public void onNext(GetStsAccountBean account) {
                        view.hideLoading();
                        // Goes straight to uploadWithSts, bypassing the view's onStsAccountLoaded
                        // check.
                        uploadWithSts(account, out);
                    }
                }));
    }

    /**
     * The command runs only when the stream is subscribed; a nonzero FFmpeg return code becomes an
     * error whose message BaseObserver toasts, and success emits the output path.
     */
    public static Observable<String> ffmpeg(String[] command, String out) {
        return Observable.fromCallable(() -> {
            if (FFmpeg.execute(command) != 0) {
                throw new Exception("文件异常或损坏");
            }
            return out;
        });
    }

    /**
     * 上传凭证就绪: 交给页面读出文件信息后登记上传
     */
    public void uploadWithSts(GetStsAccountBean account, String path) {
        // Both fields are stored before the view starts the upload because the eight-argument
        // uploadFile reads them back.
        uploadPath = path;
        this.account = account;
        view.startUpload(path, account.getSecurityToken());
    }

    /** 会员直接上传本地文件(先取上传凭证) */
    public void uploadFile(String folder, String fileName, String size, String duration, String format, String modifiedTime) {
        // uploadPath takes localPath from loadLocalAudio, then the credential request runs on that
        // same path.
        uploadPath = localPath;
        queryUploadStatus(localPath);
    }

    /**
     * 用上传凭证把文件传到云存储, 登记云端文件(服务端同时建转写订单), 再提交转写
     */
    public void uploadFile(String type, String folder, String fileName, String size, String duration,
                           String format, String modifiedTime, String stsToken) {
        // Loading stays up through hashing, upload and registration, and is hidden in
        // queryTranscribeStatus or on failure.
        view.showLoading();
        // The MD5 both names the stored object and is sent with the registration; putObject blocks
        // inside flatMap, so the upload finishes before registration, and account must already be
        // set by uploadWithSts.
        addSubscription(Observable.fromCallable(() -> EncryptUtils.encryptMD5File2String(uploadPath))
                .flatMap(md5 -> apiClient.addVoiceCloud(md5, fileName, size, format,
                        putObject(account.getAccessKeyId(), stsToken, Video2TxtSubmitPresenter.BUCKET, uploadPath, md5), duration, fileName, "zh"))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<VoiceCloudAddBean>(view) {
                    @Override
                    public void onNext(VoiceCloudAddBean bean) {
                        view.queryTranscribeStatus(bean.getVoice_text_order_id());
                    }
                }));
    }

    /**
     * 凭上传凭证把文件 PUT 到云存储(地址见 RetrofitClient.getStorageUrl), 以 md5 命名, 返回对象名
     */
    public static String putObject(String accessKeyId, String stsToken, String bucket, String path, String md5) throws IOException {
        // With bucket b, md5 abc and path /t/part_a.mp3 the object is b/abc.mp3; a path without a
        // dot makes substring(-1) throw.
        String object = bucket + "/" + md5 + path.substring(path.lastIndexOf('.'));
        // The access key id goes into the Authorization header and the security token into its own
        // header.
        Request request = new Request.Builder()
                .url(RetrofitClient.getStorageUrl() + object)
                .header("Authorization", "OSS " + accessKeyId)
                .header("x-oss-security-token", stsToken)
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), new File(path)))
                .build();
        // A blocking call that must stay off the main thread; try-with-resources closes the
        // response, and any non-success status throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("上传失败");
            }
        }
        return object;
    }

    public void queryTranscribeStatus(String orderId) {
        // Only uploadPath and orderId are filled in; the rest are empty strings.
        addSubscription(apiClient.submitVoiceOrder("", "", uploadPath, "", orderId, "")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onNext(BaseResponse response) {
                        view.hideLoading();
                        // This stream skips handleResult, so status 1 is checked here; any other
                        // status toasts the server's message and the order is not reported.
                        if (response.getStatus() == 1) {
                            view.onSubmitSuccess(orderId);
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }
                }));
    }
}
