/*
 * Extracts the audio track of a video into an mp3 or wav file with FFmpeg, shows progress while
 * the command runs, and records the produced file in the local audio database. The background
 * observable emits Double values as progress fractions and a final Integer code (1 for success, -1
 * for a failed command), and the subscriber tells them apart by runtime type. The database insert
 * runs inside the same background work, before the success code is emitted.
 */
package app.audio.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.arthenica.mobileffmpeg.Config;

import app.presenter.BasePresenter;
import app.voice.text.base.ui.contract.audio.AudioExtractContract;
import app.util.AppPathUtils;
import app.core.common.module.util.FileInfoUtil;
import app.util.FfmpegCommands;
import app.util.FileUtils;
import app.util.RxSchedulers;
import app.util.StringUtil;
import app.settings.AppSettings;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import media.tools.util.file.FileCheckUtils;

import io.reactivex.Observable;

public class AudioExtractPresenter extends BasePresenter<AudioExtractContract.ViewCallback> implements AudioExtractContract.Presenter {

    @Override
    public void extractAudio(String videoPath, String format, String originalFileName) {
        // 1. 显示初始进度，告知用户操作开始。
        view.showProgress(0, "正在提取音频,请稍后...");

        // 2. 使用Observable执行整个耗时操作。
        addSubscription(Observable.create(emitter -> {
            // --- 第一部分：获取输入文件的媒体信息 ---
            // 解析视频文件，以便后续获取其总时长来计算进度。
            MediaInformation info = FFmpeg.getMediaInformation(videoPath);

            // --- 第二部分：设置FFmpeg进度监控 ---
            // 设置一个回调来接收FFmpeg的执行状态。
            Config.resetStatistics();
            // The callback is registered on the global FFmpeg Config and captures this emitter and
            // info; fraction = elapsed time / total duration, so a time of 30000 against a
            // duration of 120000 emits 0.25, which the subscriber shows as 25.
            Config.enableStatisticsCallback(statistics -> {
                // 当FFmpeg有新的状态更新时，这个回调会被触发。
                // 计算当前操作的百分比。
                double progress = statistics.getTime() / (double) info.getDuration().longValue();
                // 将计算出的进度通过emitter发射出去。
                emitter.onNext(progress);
            });

            // --- 第三部分：执行视频到音频的转换操作 ---
            // 根据目标格式生成输出路径
            String getFormatAudio;
            // Only the exact, case-sensitive string "mp3" selects the .mp3 extension; any other
            // value, including "MP3", produces a .wav path, while format itself is still passed
            // unchanged to the command builder.
            if (format.equals("mp3")){
                getFormatAudio = AppPathUtils.getBasePath() + AuthCode.encode(FileUtils.getTempName()) + ".mp3";
            }else{
                getFormatAudio = AppPathUtils.getBasePath() + AuthCode.encode(FileUtils.getTempName()) + ".wav";
            }
            // 生成FFmpeg命令，并传入目标格式
            String fFmpegCommand = FfmpegCommands.build(videoPath,getFormatAudio,format);
            // 执行FFmpeg命令
            int executeCompletedCode = FFmpeg.execute(fFmpegCommand);

            // --- 第四部分：处理执行状态 ---
            // 检查FFmpeg命令是否成功执行。
            // FFmpeg的返回码为0表示成功，非0表示失败。
            if (executeCompletedCode != 0) {
                // 如果失败，发射一个表示错误的负数码后，直接结束当前任务。
                emitter.onNext(-1);
                emitter.onComplete();
                return;
            }
            // --- 第五部分：将导出信息存入数据库 ---
            insertExtractedAudio(getFormatAudio, originalFileName);

            // 发射一个表示成功的正整数码。
            emitter.onNext(1);
            emitter.onComplete();

        })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(o -> {
                    // Every emitted value lands in one of these branches; -1 takes the failure
                    // toast, and any type that is neither Integer nor Double is also shown as a
                    // failure.
                    if (o instanceof Integer) {
                        view.hideLoading();
                        if ((int) o == 1) {
                            view.onExtractSuccess();
                        } else {
                            view.showToast("提取音频失败");
                        }
                    } else if (o instanceof Double) {
                        // 这是进度更新，更新UI
                        int progress = (int) ((double) o * 100);
                        view.showProgress(progress, "正在提取音频,请稍后...");
                    } else {
                        // 任何未知情况均为错误
                        view.hideLoading();
                        view.showToast("提取音频失败");
                    }
                        }, e ->
                    {
                        // Reached when the background work throws, for example while reading media
                        // information or building the command; loading is hidden as for a failure
                        // code.
                        view.hideLoading();
                        view.showToast("执行失败");
                    }));
    }

    /* === 将导出信息存入数据库 === */
    public void insertExtractedAudio(String getFormatAudio, String originalFileName) {
        // The title is the fixed prefix plus originalFileName, both timestamps take the current
        // time, upload status starts at 0, and the return value of insertFile is discarded.
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppSettings.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle("视频转音频-" + originalFileName);
        audioFileBean.setFileSize(FileCheckUtils.getFileSize(getFormatAudio));
        audioFileBean.setDuration(FileInfoUtil.getDuration(getFormatAudio));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtil.getFileName(getFormatAudio));
        audioFileBean.setFileLocalPath(getFormatAudio);
        DBAudioFileUtils.insertFile(audioFileBean);
    }
}
