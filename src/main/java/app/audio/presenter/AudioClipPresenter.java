/*
 * Runs FFmpeg cut and merge jobs on a local audio file inside RxJava Observables and reports each
 * outcome to the attached view. The public methods build output paths from the source file's
 * extension. All of them except saveToMyList execute FFmpeg commands. Each emits either a result
 * code or an output path, and the subscriber tells these apart by value or type before calling the
 * matching view callback. cutAudio and saveToMyList write into the audio directory and insert a
 * database row through saveClipRecord, while the segment methods write into the temp directory and
 * hand the new path back to the view.
 */
package app.audio.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import app.presenter.BasePresenter;
import app.audio.contract.AudioClipContract;
import app.network.api.ApiServiceProxy;
import app.constants.ErrorHandler;
import app.util.AppPathUtils;
import app.util.FfmpegCommands;
import app.util.FileUtils;
import app.core.common.module.util.FileInfoUtil;
import app.util.RxSchedulers;
import app.util.StringUtil;
import app.util.TimeUtil;
import app.settings.AppSettings;

import com.arthenica.mobileffmpeg.FFmpeg;
import media.tools.util.file.FileCheckUtils;

import io.reactivex.Observable;

public class AudioClipPresenter extends BasePresenter<AudioClipContract.View>
        implements AudioClipContract.Presenter {


    public ApiServiceProxy apiClient;

    // ==================== 辅助方法 ====================

    /**
     * 保存剪辑记录到数据库
     */
    private void saveClipRecord(String filePath, String originalTitle) {
        // Reads size and duration from the file at filePath, so that file must already exist when
        // this runs. Create and modified times come from two separate clock reads. The title gets
        // the "剪辑-" prefix and the upload status starts at 0. Callers receive no result from the
        // insert.
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppSettings.getUserId());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle("剪辑-" + originalTitle);
        bean.setFileSize(FileCheckUtils.getFileSize(filePath));
        bean.setDuration(FileInfoUtil.getDuration(filePath));
        bean.setUploadCloudStatus(0);
        bean.setFileName(StringUtil.getFileName(filePath));
        bean.setFileLocalPath(filePath);
        DBAudioFileUtils.insertFile(bean);
    }

    // ==================== 接口实现 ====================

    @Override
    public void cutAudio(String filePath, int startTime, int endTime, String title) {
        // Loading is shown before the job is queued, and both subscriber branches hide it again.
        view.showLoading();
        addSubscription(
                Observable.create(mEmitter -> {
                    // The clip keeps the source extension. For example, "/music/a.m4a" yields the
                    // audio dir plus an encoded seed plus ".m4a".
                    String ext = StringUtil.getExtension(filePath);
                    String name = AppPathUtils.getAudioDir() +
                            AuthCode.encode(FileUtils.generateSeed())
                            + "." + ext;
                    // startTime and endTime both pass through TimeUtil.formatMillis before
                    // reaching cutCommand. FFmpeg.execute runs the command synchronously and
                    // returns 0 on success.
                    int exitCode = FFmpeg.execute(
                            FfmpegCommands.cutCommand(filePath, name,
                                    TimeUtil.formatMillis(startTime),
                                    TimeUtil.formatMillis(endTime)));
                    // A non-zero exit skips the database insert and emits -1.
                    if (exitCode != 0) {
                        mEmitter.onNext(-1);
                        mEmitter.onComplete();
                        return;
                    }
                    // The record is written only after a zero exit code, so the row refers to the
                    // FFmpeg output path.
                    saveClipRecord(name, title);
                    mEmitter.onNext(0);
                    mEmitter.onComplete();
                }).compose(RxSchedulers.applySchedulers())
                        .subscribe(result -> {
                            view.hideLoading();
                            // result is boxed, so equals(0) matches only Integer 0. The -1 from
                            // the failed branch shows the failure toast.
                            if (result.equals(0)) view.onCutSuccess();
                            else view.showToast("执行失败");
                        }, throwable -> {
                            view.hideLoading();
                            view.showToast("执行失败");
                        })
        );
    }

    /**
     * Cuts from 0 up to the given value into a new temp file and passes its path to the view;
     * nothing is written to the database. The 0 goes through formatSeconds while seconds goes
     * through formatMillis.
     */
    @Override
    public void removeSegmentFromStart(String filePath, int seconds) {
        addSubscription(
                Observable.create(mEmitter -> {
                    String extension = StringUtil.getExtension(filePath);
                    long tmp = System.currentTimeMillis();
                    // Temp names use the current millisecond. For example, tmp 1000 with a "wav"
                    // source gives tempDir + "1000.wav".
                    String name = AppPathUtils.getTempDir()
                            + tmp + "." + extension;
                    int exitCode = FFmpeg.execute(
                            FfmpegCommands.cutCommand(filePath, name,
                                    TimeUtil.formatSeconds(0),
                                    TimeUtil.formatMillis(seconds)));
                    if (exitCode != 0) {
                        mEmitter.onNext(-1);
                        mEmitter.onComplete();
                        return;
                    }
                    mEmitter.onNext(name);
                    mEmitter.onComplete();
                }).compose(RxSchedulers.applySchedulers())
                        .subscribe(result -> {
                            view.hideLoading();
                            // The two outcomes are told apart by type. An Integer -1 goes to
                            // ErrorHandler.showError, while a String path triggers the success
                            // toast and onStartSegmentRemoved.
                            if (result instanceof Integer)
                                ErrorHandler.showError((Integer) result);
                            else if (result instanceof String) {
                                view.showToast("音频段删除成功");
                                String outputFile = (String) result;
                                view.onStartSegmentRemoved(outputFile);
                            }
                        }, throwable -> {
                            view.hideLoading();
                            view.showToast("执行失败");
                        })
        );
    }

    /**
     * Copies a file into the audio directory under a fresh encoded name with the same extension
     * and records it through saveClipRecord. No FFmpeg command is run here.
     */
    @Override
    public void saveToMyList(String filePath, String title) {
        view.showLoading();
        addSubscription(
                Observable.create(mEmitter -> {
                    String ext = StringUtil.getExtension(filePath);
                    String dstFile = AppPathUtils.getAudioDir()
                            + AuthCode.encode(FileUtils.generateSeed()) + "." + ext;
                    // On a successful copy, the row is inserted and then FileCheckUtils.clearDir
                    // is called on the temp directory. That is the same directory where
                    // removeSegment, removeSegmentFromStart and removeMiddleSegment write their
                    // outputs.
                    if (FileCheckUtils.copyFile(filePath, dstFile)) {
                        saveClipRecord(dstFile, title);
                        FileCheckUtils.clearDir(AppPathUtils.getTempDir());
                        mEmitter.onNext(1);
                        mEmitter.onComplete();
                    } else {
                        // A failed copy emits -888005, inserts nothing and leaves the temp
                        // directory as it was.
                        mEmitter.onNext(-888005);
                        mEmitter.onComplete();
                    }
                }).compose(RxSchedulers.applySchedulers())
                        .subscribe(result -> {
                            view.hideLoading();
                            if (result instanceof Integer) {
                                // Only 1 counts as success. Every other Integer, and any
                                // non-Integer, shows the save-failure toast.
                                if (((Integer) result) == 1) {
                                    view.showToast("成功保存至我的音频列表");
                                    view.onSavedToMyList();
                                } else
                                    view.showToast("保存失败");
                            } else
                                view.showToast("保存失败");
                        }, throwable -> {
                            view.hideLoading();
                            view.showToast("执行失败");
                        })
        );
    }

    /**
     * Follows the same flow as removeSegmentFromStart, but here loading is shown first, both
     * bounds come from the caller through formatMillis, and the path goes to onSegmentRemoved.
     */
    @Override
    public void removeSegment(String filePath, int startSeconds, int endSeconds) {
        view.showLoading();
        addSubscription(
                Observable.create(mEmitter -> {
                    String extension = StringUtil.getExtension(filePath);
                    long tmp = System.currentTimeMillis();
                    String name = AppPathUtils.getTempDir()
                            + tmp + "." + extension;
                    int exitCode = FFmpeg.execute(FfmpegCommands
                            .cutCommand(filePath, name,
                                    TimeUtil.formatMillis(startSeconds),
                                    TimeUtil.formatMillis(endSeconds)));
                    if (exitCode != 0) {
                        mEmitter.onNext(-1);
                        mEmitter.onComplete();
                        return;
                    }
                    mEmitter.onNext(name);
                    mEmitter.onComplete();
                }).compose(RxSchedulers.applySchedulers())
                        .subscribe(result -> {
                            view.hideLoading();
                            if (result instanceof Integer)
                                ErrorHandler.showError((Integer) result);
                            else if (result instanceof String) {
                                view.showToast("音频段删除成功");
                                String outputFile = (String) result;
                                view.onSegmentRemoved(outputFile);
                            }
                        }, throwable -> {
                            view.hideLoading();
                            view.showToast("执行失败");
                        })
        );
    }

    /**
     * Builds a new file from two ranges of the source: 0 to firstEndSeconds, and
     * secondStartSeconds to secondEndSeconds. Each range is cut into its own temp file, and the
     * two are then merged into a third.
     */
    @Override
    public void removeMiddleSegment(String filePath,
                                    int firstEndSeconds, int secondStartSeconds, int secondEndSeconds) {
        view.showLoading();
        addSubscription(
                Observable.create(mEmitter -> {
                    // One clock read names all three temp files with distinct offsets. For
                    // example, tmp 1000 and ext "mp3" give 1001.mp3 for the first cut, 1002.mp3
                    // for the last cut and 1003.mp3 for the merged output.
                    long tmp = System.currentTimeMillis();
                    String ext = StringUtil.getExtension(filePath);
                    String dstFile = AppPathUtils.getTempDir()
                            + (tmp + 3) + "." + ext;
                    String firstFile = AppPathUtils.getTempDir()
                            + (tmp + 1) + "." + ext;
                    String lastFile = AppPathUtils.getTempDir()
                            + (tmp + 2) + "." + ext;
                    String[] firstCmd = FfmpegCommands.cutCommand(filePath, firstFile,
                            TimeUtil.formatSeconds(0),
                            TimeUtil.formatMillis(firstEndSeconds));
                    String[] lastCmd = FfmpegCommands.cutCommand(filePath, lastFile,
                            TimeUtil.formatMillis(secondStartSeconds),
                            TimeUtil.formatMillis(secondEndSeconds));
                    // The merge command is chosen by exact string match. Only lowercase "wav" uses
                    // wavMergeCommand; "WAV" or any other extension uses mergeCommand.
                    String[] mixCmd = ext.equals("wav") ?
                            FfmpegCommands.wavMergeCommand(firstFile, lastFile, dstFile) :
                            FfmpegCommands.mergeCommand(firstFile, lastFile, dstFile);

                    // The three commands run in this order because the merge reads both cut files.
                    // Each failure emits FFmpeg's own exit code rather than -1.
                    int firstRet = FFmpeg.execute(firstCmd);
                    // At this point only the first cut has run, so only its output is deleted.
                    if (firstRet != 0) {
                        FileCheckUtils.delete(firstFile);
                        mEmitter.onNext(firstRet);
                        mEmitter.onComplete();
                        return;
                    }
                    int lastRet = FFmpeg.execute(lastCmd);
                    if (lastRet != 0) {
                        FileCheckUtils.delete(lastFile);
                        mEmitter.onNext(lastRet);
                        mEmitter.onComplete();
                        return;
                    }
                    int mixRet = FFmpeg.execute(mixCmd);
                    // A failed merge deletes both cut files before emitting the exit code.
                    if (mixRet != 0) {
                        FileCheckUtils.delete(firstFile);
                        FileCheckUtils.delete(lastFile);
                        mEmitter.onNext(mixRet);
                        mEmitter.onComplete();
                        return;
                    }
                    // After a successful merge, both cut files are deleted and only dstFile's path
                    // is emitted, as a String.
                    FileCheckUtils.delete(firstFile);
                    FileCheckUtils.delete(lastFile);

                    mEmitter.onNext(dstFile);
                    mEmitter.onComplete();
                }).compose(RxSchedulers.applySchedulers())
                        .subscribe(result -> {
                            view.hideLoading();
                            // Any non-String result is one of the non-zero exit codes above and
                            // shows the delete-failure toast; this method does not route it
                            // through ErrorHandler.
                            if (result instanceof String) {
                                view.showToast("音频段删除成功");
                                String dstFile = (String) result;
                                view.onMiddleSegmentRemoved(dstFile);
                            } else {
                                view.showToast("音频段删除失败");
                            }
                        }, throwable -> {
                            view.hideLoading();
                            view.showToast("执行失败");
                        })
        );
    }
}
