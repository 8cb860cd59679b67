/*
 * Imports, lists and format-converts local audio files for an attached view, running the file and
 * FFmpeg work in RxJava Observables and reporting back through view callbacks. attachView
 * subscribes to three event-bus types, and a posted AudioFileRecord with source type 2 starts
 * convertFormat. convertFormat streams progress fractions and a final result code through a single
 * Observable. Both successful imports and successful conversions end in saveAudioFile, whose
 * insert result must be above 0 to count as success. listAudioFiles builds a list of directories
 * and audio files from one folder.
 */
package app.audio.presenter;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import base.event.EventBuilder;
import app.presenter.BasePresenter;
import app.audio.contract.AudioFileContract;
import app.common.BaseObserver;
import app.common.filepicker.FileItemUtils;
import app.common.filepicker.model.FileItem;
import app.data.token.PageReloadEvent;
import app.data.model.AudioFileRecord;
import app.data.model.ConfirmTextEvent;
import app.data.model.AudioListRefreshEvent;
import app.util.AppPathUtils;
import app.util.FfmpegCommands;
import app.util.FileUtils;
import app.core.common.module.util.FileInfoUtil;
import app.util.RxSchedulers;
import app.util.StringUtil;
import app.settings.AppSettings;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import media.tools.util.file.FileCheckUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class AudioFilePresenter extends BasePresenter<AudioFileContract.View> implements AudioFileContract.Presenter{

    // ==================== 辅助方法 ====================

    /**
     * 保存音频文件到数据库
     *
     * 将新处理的音频文件信息保存到本地数据库
     *
     * @param title 音频标题
     * @param filePath 文件路径
     * @return 插入结果，大于0表示成功
     */
    private long saveAudioFile(String title, String filePath) {
        // Reads size and duration from the file at filePath, so that file must exist first. The
        // title is stored exactly as given, and the insert result is returned to the caller.
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppSettings.getUserId());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(title);
        bean.setFileSize(FileCheckUtils.getFileSize(filePath));
        bean.setDuration(FileInfoUtil.getDuration(filePath));
        bean.setUploadCloudStatus(0);
        bean.setFileName(StringUtil.getFileName(filePath));
        bean.setFileLocalPath(filePath);
        return DBAudioFileUtils.insertFile(bean);
    }

    /**
     * 绑定事件监听
     *
     * 注册事件订阅，包括文本更新、文件列表刷新、转格式等事件
     */
    private void bindEvents() {
        // 文本更新事件
        addSubscription(
                EventBuilder.getDefault().ofType(ConfirmTextEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(n -> {
                            view.showText(n.getText());
                        })
        );

        // 文件列表刷新事件
        addSubscription(
                EventBuilder.getDefault().ofType(PageReloadEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<PageReloadEvent>) event -> {
                    // Only reload events whose page name is "AllAudioFileActivity" refresh this
                    // view.
                    if (event.getPageName().equals("AllAudioFileActivity")) {
                        view.reloadFiles();
                    }
                })
        );

        // 转格式事件
        addSubscription(
                EventBuilder.getDefault().ofType(AudioFileRecord.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(n -> {
                            // Only records whose source type equals 2 start a conversion. Every
                            // other record of this event type is ignored.
                            if (n.getSourceType() == 2) {
                                // The record's source path, output path and title become
                                // convertFormat's name, path and format arguments, in that order.
                                convertFormat(n.getSourcePath(), n.getOutputPath(), n.getTitle());
                            }
                        })
        );
    }

    /**
     * Converts the file at name into path with FFmpeg, then records path in the database. Progress
     * is emitted as Double and the final outcome as Integer, so the subscriber routes by type.
     */
    public void convertFormat(String name, String path, String format) {
        view.showProgress(0, "正在转格式...");
        addSubscription(
                Observable.create(mEmitter -> {
                    // 获取音频的持续时间，以便计算进度
                    MediaInformation mediaInfo = FFmpeg.probe(name);

                    // 设置一个回调来监听进度
                    Config.resetStatistics();
                    // Statistics are reset just before this, so an earlier run's values are not
                    // read into this one. The callback is set on the global Config and captures
                    // this emitter and the probe result.
                    Config.enableStatisticsCallback(new StatisticsCallback() {
                        @Override
                        public void apply(Statistics statistics) {
                            // Progress is elapsed statistics time divided by the probed duration.
                            // For example, 45000 over 100000 gives 0.45, which the subscriber
                            // turns into 45.
                            double progress = (double) statistics.getTime() / mediaInfo.getDuration();
                            mEmitter.onNext(progress);
                        }
                    });

                    int exitCode = FFmpeg.execute(FfmpegCommands.convertCommand(name, path));
                    // The codes -1, -888008 and -999999 come from a failed run, a failed output
                    // check and a failed insert, respectively. The subscriber treats only 1 as
                    // success.
                    if (exitCode != 0) {
                        mEmitter.onNext(-1);
                        mEmitter.onComplete();
                        return;
                    }
                    if (!FileCheckUtils.isValid(path)) {
                        mEmitter.onNext(-888008);
                        mEmitter.onComplete();
                        return;
                    }
                    // The record title is "转格式-" followed by the third argument.
                    if (saveAudioFile("转格式-" + format, path) > 0) {
                        mEmitter.onNext(1);
                        mEmitter.onComplete();
                    } else {
                        mEmitter.onNext(-999999);
                        mEmitter.onComplete();
                    }
                }).compose(RxSchedulers.applySchedulers())
                        .subscribe(result -> {
                            // An Integer means the job has ended, so the progress bar is hidden
                            // for every code. On 1, an AudioListRefreshEvent is posted, then a
                            // toast is shown, then finishActivity runs.
                            if (result instanceof Integer) {
                                view.hideProgress();
                                if (((Integer) result) == 1) {
                                    EventBuilder.getDefault().post(new AudioListRefreshEvent());
                                    view.showToast("转换成功");
                                    view.finishActivity();
                                } else {
                                    view.showToast("转格式失败");
                                }
                            } else if(result instanceof Double) {
                                // The cast to int truncates. For example, 0.999 gives 99, so 100
                                // is shown only when a progress value reaches 1.0.
                                double val = (int) ((Double) result * 100);
                                view.showProgress((int) val, "正在转格式...");
                            }
                        }, throwable -> {
                            view.hideProgress();
                            view.showToast("执行失败");
                        })
        );
    }

    /**
     * Copies the chosen file into the audio directory under a new encoded name with the same
     * extension and records it with an "导入-" title. The mapped Long is -1 on copy failure;
     * otherwise it is the insert result.
     */
    public void importFile(String filePath) {
        view.showLoading();
        addSubscription(
                Observable.just(filePath)
                        .map(path -> {
                            String ext    = StringUtil.getExtension(path);
                            String target = AppPathUtils.getAudioDir()
                                    + AuthCode.encode(FileUtils.generateSeed())
                                    + "." + ext;
                            // A failed copy inserts no row and yields -1.
                            if (!FileCheckUtils.copyFile(path, target)) {
                                return -1L;
                            }
                            return saveAudioFile("导入-" + StringUtil.stripExtension(StringUtil.getFileName(path)), target);
                        })
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new BaseObserver<Long>(view, "导入失败") {
                            // Hands the error to BaseObserver, which was built with the view and
                            // "导入失败", then hides the loading indicator.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(Long aLong) {
                                view.hideLoading();
                                // Both the -1 copy failure and a non-positive insert result arrive
                                // here and show the same failure toast.
                                if (aLong <= 0) {
                                    view.showToast("导入失败");
                                    return;
                                }
                                view.onImportSuccess();
                            }
                        })
        );
    }

    /**
     * Delegates directly to importFile.
     */
    public void importAudio(String filePath) {
        importFile(filePath);
    }

    /**
     * Delegates directly to listAudioFiles.
     */
    public void loadFiles(File folder) {
        listAudioFiles(folder);
    }

    // ==================== 接口实现 ====================

    @Override
    public void attachView(AudioFileContract.View view) {
        // The base class attaches the view before bindEvents runs, because every event handler
        // calls view.
        super.attachView(view);
        bindEvents();
    }

    @Override
    public void listAudioFiles(File folder) {
        view.showLoading();
        // A folder that is not a directory, or whose listing returns null, yields an empty list
        // rather than an error.
        addSubscription(Observable.create(mEmitter -> {
                    List<FileItem> items = new ArrayList<>();

                    // 只列出目录和音频文件
                    if (folder.isDirectory()) {
                        File[] entries = folder.listFiles();
                        if (entries != null) {
                            List<File> sorted = new ArrayList<>();
                            Collections.addAll(sorted, entries);
                            // Entries are sorted with FileItemUtils.FILE_ORDER before filtering,
                            // so kept entries keep that order.
                            Collections.sort(sorted, FileItemUtils.FILE_ORDER);

                            for (File entry : sorted) {
                                if (entry.isHidden()) continue;
                                // Hidden entries are skipped first. Names are lowercased for the
                                // extension test, so "Track.MP3" matches ".mp3". Directories are
                                // kept whatever their name.
                                String lowerEntry = entry.getName().toLowerCase();

                                if (lowerEntry.endsWith(".mp3")
                                        || lowerEntry.endsWith(".wav")
                                        || lowerEntry.endsWith(".aac")
                                        || lowerEntry.endsWith(".m4a")
                                        || lowerEntry.endsWith(".amr")
                                        || lowerEntry.endsWith(".flac")
                                        || lowerEntry.endsWith(".opus")
                                        || lowerEntry.endsWith(".wma")
                                        || lowerEntry.endsWith(".ogg")
                                        || entry.isDirectory()) {
                                    // Each kept entry produces a filled type 0 item followed by a
                                    // blank type 1 item. For example, three matching entries give
                                    // six list items.
                                    FileItem dirItem = new FileItem();
                                    dirItem.setName(entry.getName());
                                    dirItem.setPath(entry.getAbsolutePath());
                                    dirItem.setFileType(FileItemUtils.getFileType(entry));
                                    dirItem.setDirectory(FileItemUtils.isDirectory(entry));
                                    dirItem.setSize(entry.length());
                                    dirItem.setType(0);
                                    items.add(dirItem);

                                    // 每个条目后追加一个类型为1的条目
                                    FileItem fileItem = new FileItem();
                                    fileItem.setType(1);
                                    items.add(fileItem);
                                }

                            }
                        }
                    }
                    mEmitter.onNext(items);
                    mEmitter.onComplete();
                }).compose(RxSchedulers.applySchedulers())
                .subscribe(result -> {
                    view.hideLoading();
                    // The emitter above only ever sends a List<FileItem>, so this unchecked cast
                    // holds.
                    List<FileItem> listItems = (List<FileItem>) result;
                    view.showFileList(listItems);
                }, throwable -> {
                    view.hideLoading();
                    view.showToast("检索文件失败");
                })
        );
    }
}
