/*
 * Converts audio files with FFmpeg and lists, exports and deletes the audio records kept in the
 * local database, reporting each step to the attached view. attachView subscribes to four
 * event-bus types, and each handler passes its payload to convertFormat, loadAudioFiles,
 * exportAudioFile or deleteAudioFile. Each operation does its blocking work inside
 * Observable.create, is composed with RxSchedulers.ioToMain, and emits mixed values: Integer
 * status codes, Double progress or a String path, which the consumer tells apart with instanceof.
 * A successful conversion or deletion reloads the list through loadAudioFiles(false). Every
 * subscription is handed to addSubscription.
 */
package app.audio.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.util.List;

import app.common.BaseObserver;
import app.network.api.ApiServiceProxy;
import app.data.model.DeleteAudioFileEvent;
import app.data.model.AudioFileRecord;
import app.data.model.AudioListRefreshEvent;
import app.data.model.TextRecord;
import app.constants.ErrorHandler;
import app.presenter.BasePresenter;
import app.voice.text.base.ui.contract.main.AudioFormatContract;
import app.core.common.module.util.FileInfoUtil;
import app.util.FfmpegCommands;
import app.util.RxSchedulers;
import app.util.StringUtil;
import app.settings.AppSettings;
import base.event.EventBuilder;

import media.tools.util.file.FileCheckUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AudioFormatPresenter extends BasePresenter<AudioFormatContract.AudioFormatViewContract> implements AudioFormatContract.AudioFormatPresenterContract {

    public ApiServiceProxy apiService;

    // Saves the converted file as a new audio record and returns its row id.
    private long insertAudioRecord(String title, String outputPath) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppSettings.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        // The stored title is the caller's title with a fixed prefix in front of it.
        audioFileBean.setTitle("转格式-" + title);
        // Size and duration are read from the output file itself, so this must run only after that
        // file exists; convertFormat checks this before calling.
        audioFileBean.setFileSize(FileCheckUtils.getFileSize(outputPath));
        audioFileBean.setDuration(FileInfoUtil.getDuration(outputPath));
        // New records start with an upload status of 0.
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtil.getFileName(outputPath));
        audioFileBean.setFileLocalPath(outputPath);

        // convertFormat treats a returned id above 0 as success and any other value as a failed
        // insert.
        return DBAudioFileUtils.insertFile(audioFileBean);
    }

    /**
     * Called from attachView. Each call adds four more subscriptions, and every handler runs on
     * the main thread.
     */
    private void bindEvents() {

        addSubscription(EventBuilder.getInstance().ofType(AudioListRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AudioListRefreshEvent>() {
                    @Override
                    public void accept(AudioListRefreshEvent event) throws Exception {
                        // Reloads without a loading indicator, because the flag is false.
                        loadAudioFiles(false);
                    }
                }));


        addSubscription(EventBuilder.getInstance().ofType(TextRecord.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TextRecord>() {
                    @Override
                    public void accept(TextRecord textRecord) throws Exception {
                        // The record's path is the source file and its dir is the destination
                        // folder, which exportAudioFile joins directly to the title.
                        exportAudioFile(textRecord.getType(), textRecord.getPath(), textRecord.getTitle(),
                                textRecord.getDir());
                    }
                }));


        addSubscription(EventBuilder.getInstance().ofType(DeleteAudioFileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteAudioFileEvent>() {
                    @Override
                    public void accept(DeleteAudioFileEvent event) throws Exception {
                        // The event carries the whole bean, so deletion uses both its id and its
                        // local path.
                        deleteAudioFile(event.getAudioFile());
                    }
                }));


        addSubscription(EventBuilder.getInstance().ofType(AudioFileRecord.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AudioFileRecord>() {
                    @Override
                    public void accept(AudioFileRecord audioFileRecord) throws Exception {
                        // Only records with a source type of exactly 0 start a conversion. All other
                        // records from this event are ignored.
                        if (audioFileRecord.getSourceType() == 0) {
                            convertFormat(audioFileRecord.getSourcePath(), audioFileRecord.getOutputPath(), audioFileRecord.getTitle());
                        }
                    }
                }));
    }


    /**
     * Sets the progress display to 0 on the calling thread, then emits Double progress values
     * while FFmpeg runs, followed by exactly one Integer result code.
     */
    public void convertFormat(final String filePath, final String outputPath, final String fileName) {
        view.updateProgress(0, "正在转格式...");
        addSubscription(Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Object> emitter) {
                        // Media information is read before the run so the statistics callback has
                        // a total duration to divide by.
                        final MediaInformation mediaInfo = FFmpeg.getMediaInformation(filePath);

                        // Clears any statistics kept from an earlier run before the new callback
                        // is installed.
                        Config.resetStatistics();

                        // Progress is reported as the processed time divided by the total duration.
                        Config.enableStatisticsCallback(new StatisticsCallback() {
                            @Override
                            public void apply(Statistics statistics) {

                                long timeInMilliseconds = statistics.getTime();
                                long totalVideoDuration = mediaInfo.getDuration().longValue();

                                // For example, a processed time of 15000 and a duration of 60000
                                // give 0.25, which the consumer shows as 25.
                                Double progress = (double) timeInMilliseconds / totalVideoDuration;
                                // Emitted as a Double so that the consumer handles it as progress
                                // rather than as a final result.
                                emitter.onNext(progress);
                            }
                        });

                        // Result codes: 1 success, -1 ffmpeg failed, -888008 output missing, -999999 insert failed
                        int execute = FFmpeg.execute(FfmpegCommands.build(filePath, outputPath));
                        // FFmpeg.execute returns 0 on success. Any other return code becomes -1,
                        // and the output file is not checked.
                        if (execute != 0) {
                            emitter.onNext(-1);
                            emitter.onComplete();
                            return;
                        }

                        // A zero return code is still not enough: the output file must also exist
                        // before a record is inserted.
                        if (!FileCheckUtils.exists(outputPath)) {
                            emitter.onNext(-888008);
                            emitter.onComplete();
                            return;
                        }

                        // The database record is created only after both checks have passed.
                        long id = insertAudioRecord(fileName, outputPath);
                        if (id > 0) {
                            emitter.onNext(1);
                            emitter.onComplete();
                        } else {
                            emitter.onNext(-999999);
                            emitter.onComplete();
                        }

                    }
                }).compose(RxSchedulers.ioToMain())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // An Integer is the final result, so the progress display is dismissed for
                        // every code, but only 1 counts as success.
                        if (o instanceof Integer) {
                            view.dismissProgress();
                            if ((Integer) o == 1) {
                                view.showToast("转换成功");

                                view.onConvertSuccess();

                                // Reloads the list so the newly inserted record appears.
                                loadAudioFiles(false);
                            } else {
                                view.showToast("转格式失败");
                            }
                        } else if (o instanceof Double) {
                            // The cast truncates, so 0.999 gives 99, not 100.
                            int progress = (int) (((Double) o) * 100.0);
                            view.updateProgress(progress, "正在转格式...");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Covers exceptions thrown inside the emitter, for example from the
                        // statistics callback or the insert.
                        view.dismissProgress();
                        view.showToast("执行失败");
                    }
                }));
    }

    @Override
    public void attachView(AudioFormatContract.AudioFormatViewContract audioFormatViewContract) {
        // super.attachView runs first so the view is set before any event handler can reach it.
        super.attachView(audioFormatViewContract);
        bindEvents();
    }

    @Override
    public void loadAudioFiles(final boolean showLoading) {
        // The same flag controls both showing and hiding the indicator, so a call with false never
        // touches it.
        if (showLoading) {
            view.showLoading();
        }
        addSubscription(Observable.create(new ObservableOnSubscribe<List<AudioFileBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<AudioFileBean>> emitter) {

                        // Loads every record that DBAudioFileUtils.queryAllAudioFile returns, with
                        // no extra filtering here.
                        List<AudioFileBean> list = DBAudioFileUtils.queryAllAudioFile();
                        emitter.onNext(list);
                        emitter.onComplete();
                    }
                }).compose(RxSchedulers.ioToMain())
                .subscribeWith(new BaseObserver<List<AudioFileBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        // Keeps BaseObserver's own error handling, then hides the indicator only
                        // if this call showed it.
                        super.onError(e);
                        if (showLoading) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(List<AudioFileBean> audioFileBeans) {
                        if (showLoading) {
                            view.hideLoading();
                        }
                        // The indicator is hidden before the list is handed to the view.
                        view.showAudioFiles(audioFileBeans);
                    }
                }));
    }

    // Copies the file at oldPath into the newPath folder, named title plus the original extension.
    private void exportAudioFile(final int type, final String oldPath, final String title, final String newPath) {
        // Each outcome, whether a code, a path or an exception, hides this indicator again.
        view.showLoading();
        addSubscription(Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) {

                        // Creates the destination folder before anything else, so the copy has
                        // somewhere to write.
                        FileCheckUtils.ensureDirectory(newPath);


                        if (!FileCheckUtils.exists(oldPath)) {

                            // A missing source file emits -888008 without attempting a copy.
                            emitter.onNext(-888008);
                            emitter.onComplete();
                            return;
                        }


                        // Plain concatenation: newPath "/out/", title "memo" and oldPath
                        // "/a/rec.mp3" give "/out/memo.mp3". newPath must end with a separator.
                        // The extension runs from the last dot, so ".flac" is kept whole. A path
                        // without a dot throws and reaches the error handler.
                        String exportPath = newPath + title + oldPath.substring(oldPath.lastIndexOf("."));

                        boolean isCopy = FileCheckUtils.copy(oldPath, exportPath);
                        if (!isCopy) {

                            // A failed copy emits -888005, which goes to ErrorHandler.showError
                            // like the other Integer codes.
                            emitter.onNext(-888005);
                            emitter.onComplete();
                            return;
                        }
                        // Emits the exported path as a String; the consumer uses that type to tell
                        // success from failure.
                        emitter.onNext(exportPath);
                        emitter.onComplete();
                    }
                }).compose(RxSchedulers.ioToMain())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.hideLoading();
                        if (o instanceof Integer) {
                            ErrorHandler.showError((Integer) o);
                        } else if (o instanceof String) {
                            // The type from the original event is passed through unchanged to the
                            // view together with the new path.
                            view.onExportSuccess(type, (String) o);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.showToast("执行失败");
                    }
                }));
    }


    /**
     * Removes the database row first and then the local file if it exists. Both branches emit 1,
     * so the view always hears of a success unless an exception is thrown.
     */
    private void deleteAudioFile(final AudioFileBean audioFileBean) {
        view.showLoading();
        addSubscription(Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) {


                        String filePath = audioFileBean.getFileLocalPath();


                        // Deleting the row before the existence check means a record whose file is
                        // already gone is still removed.
                        DBAudioFileUtils.deleteByAudioId(audioFileBean.getAudioId());


                        if (!FileCheckUtils.exists(filePath)) {

                            emitter.onNext(1);
                            emitter.onComplete();
                            return;
                        }


                        FileCheckUtils.delete(filePath);


                        emitter.onNext(1);
                        emitter.onComplete();
                    }
                }).compose(RxSchedulers.ioToMain())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.hideLoading();
                        // The view gets the original bean, then the toast is shown and the list is
                        // reloaded.
                        view.onFileDeleted(audioFileBean);
                        view.showToast("删除成功");
                        loadAudioFiles(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.hideLoading();
                        view.showToast("执行失败");
                    }
                }));
    }
}
