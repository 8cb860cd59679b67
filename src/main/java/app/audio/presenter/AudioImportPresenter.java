/*
 * Drives the audio import screen: it scans device storage for audio files in three variants,
 * copies a chosen file into the app's base directory and records it in the audio database,
 * converts a file's format with FFmpeg, and requests storage permissions. attachView must run
 * before the event-driven parts work, because it registers the bus subscriptions that start
 * conversions and page reloads. Every Rx pipeline is handed to addSubscription and results reach
 * the view through its callbacks; successful imports and conversions also post an
 * AudioListRefreshEvent on the event bus.
 */
package app.audio.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.voice.base.core.AppContext;
import app.network.api.ApiServiceProxy;
import app.data.model.AudioFileRecord;
import app.data.model.AudioListRefreshEvent;
import app.data.token.PageReloadEvent;
import app.presenter.BasePresenter;
import app.common.BaseObserver;
import app.voice.text.base.ui.contract.audio.ImportActivityContract;
import app.util.AppPathUtils;
import app.core.common.module.util.FileInfoUtil;
import app.util.AudioFileScanner;
import app.voice.text.base.util.DocumentFileUtils;
import app.voice.text.base.util.DocumentHelper;
import app.util.FfmpegCommands;
import app.util.FileUtils;
import app.util.RxSchedulers;
import app.util.StringUtil;
import app.settings.AppSettings;
import base.event.EventBuilder;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import media.tools.util.file.FileCheckUtils;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AudioImportPresenter extends BasePresenter<ImportActivityContract.ViewCallback> implements ImportActivityContract.Presenter {

    public ApiServiceProxy model;

    /**
     * Subscribes to two event types on the shared bus, delivering on the main thread; attachView
     * is its only caller here, and each call adds two more subscriptions.
     */
    private void registerEventObservers() {
        addSubscription(EventBuilder.get().ofType(AudioFileRecord.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<AudioFileRecord>() {
            @Override
            public void accept(AudioFileRecord event) {
                // Only records whose source type is exactly 1 start a conversion; every other
                // AudioFileRecord event is ignored.
                if (event.getSourceType() == 1) {
                    convertFormat(event.getSourcePath(), event.getOutputPath(), event.getTitle());
                }
            }
        }));
        addSubscription(EventBuilder.get().ofType(PageReloadEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PageReloadEvent>() {
            @Override
            public void accept(PageReloadEvent event) {
                // Reloads only for the page "SelecFileActivity"; other PageReloadEvents pass
                // through without effect.
                if (event.getPageName().equals("SelecFileActivity")) {
                    view.reload();
                }
            }
        }));
    }

    /**
     * Same effect as calling loadLocalAudioFiles directly.
     */
    public void scanAudioFiles() {
        loadLocalAudioFiles();
    }

    /**
     * 加载本地音频文件
     */
    @Override
    public void loadLocalAudioFiles() {
        // 使用 Observable 进行异步操作
        addSubscription(Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                // The whole scan happens in one emission, so the view gets a single complete list
                // rather than incremental results.
                List<LocalAudioFileBean> files = AudioFileScanner.scanLocalAudio();
                emitter.onNext(files);
                emitter.onComplete();
            }
        })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(view) {
                    // Overrides BaseObserver.onError without calling super, so the base error
                    // handling is skipped and the view simply receives an empty list.
                    @Override
                    public void onError(Throwable e) {
                        // 如果扫描失败，返回一个空列表
                        view.showAudioList(new ArrayList<LocalAudioFileBean>());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LocalAudioFileBean> audioFiles) {
                        // 用扫描结果更新UI
                        view.showAudioList(audioFiles);
                    }
                }));
    }

    /**
     * Returns the id reported by DBAudioFileUtils.insertFile; convertFormat treats any value above
     * 0 as a successful insert. Size and duration are read from filePath, so it must only be
     * called once the converted file exists.
     */
    private long insertFormatRecord(String fileName, String filePath) {
        AudioFileBean audioFileBean = new AudioFileBean();
        audioFileBean.setUserId(AppSettings.getUserId());
        audioFileBean.setCreateTime(System.currentTimeMillis());
        audioFileBean.setModifiedTime(System.currentTimeMillis());
        audioFileBean.setTitle("转格式-" + fileName);
        audioFileBean.setFileSize(FileCheckUtils.getFileSize(filePath));
        audioFileBean.setDuration(FileInfoUtil.getDuration(filePath));
        audioFileBean.setUploadCloudStatus(0);
        audioFileBean.setFileName(StringUtil.getFileName(filePath));
        audioFileBean.setFileLocalPath(filePath);
        return DBAudioFileUtils.insertFile(audioFileBean);
    }

    /**
     * 转换文件格式，并将输出文件的信息存入数据库
     *
     * @param sourcePath 输入文件的完整路径
     * @param targetPath 输出文件的完整路径
     * @param fileName   用于生成数据库记录标题的文件名
     */
    public void convertFormat(String sourcePath, String targetPath, String fileName) {
        view.showProgress(0, "正在转格式...");

        // Emissions follow one protocol: Double values are progress fractions from the statistics
        // callback, and a single Integer result code ends the run (1 success, -1 FFmpeg failure,
        // -888008 output failed validation, -999999 insert returned an id of 0 or less).
        addSubscription(Observable.create(emitter -> {
            // --- 第一部分：获取输入文件的媒体信息，用于计算进度 ---
            MediaInformation info = FFmpeg.getMediaInformation(sourcePath);

            // --- 第二部分：设置FFmpeg进度监控 ---
            // 通过回调计算并发射操作进度。
            Config.resetStatistics();
            // Same formula as in extraction: a reported time equal to half the duration emits 0.5,
            // shown as 50.
            Config.enableStatisticsCallback(statistics -> {
                double progress = statistics.getTime() / (double) info.getDuration().longValue();
                emitter.onNext(progress);
            });

            // --- 第三部分：执行转格式操作 ---
            String fFmpegCommand = FfmpegCommands.build(sourcePath, targetPath);
            int executeCompletedCode = FFmpeg.execute(fFmpegCommand);

            // --- 第四部分：处理执行状态 ---
            if (executeCompletedCode != 0) {
                emitter.onNext(-1);
                emitter.onComplete();
                return;
            }

            // --- 第五部分：验证输出文件 ---
            if (!FileCheckUtils.isValidFile(targetPath)) {
                emitter.onNext(-888008);
                emitter.onComplete();
                return;
            }

            // --- 第六部分：将输出文件信息插入数据库 ---
            // 在插入记录时，标题会带上 "转格式-" 的前缀。
            long id = insertFormatRecord(fileName, targetPath);
            if (id > 0) {
                emitter.onNext(1);
                emitter.onComplete();
            } else {
                emitter.onNext(-999999);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Every Integer other than 1 (-1, -888008, -999999) produces the same failure
                    // toast; there is no fallback branch, so values that are neither Integer nor
                    // Double are ignored.
                    if (o instanceof Integer) {
                        view.hideLoading();
                        if ((int) o == 1) {
                            view.showToast("转换成功");
                            EventBuilder.get().post(new AudioListRefreshEvent());
                            view.onConvertSuccess();
                        } else {
                            view.showToast("转格式失败");
                        }
                    } else if (o instanceof Double) {
                        int progress = (int) ((double) o * 100);
                        view.showProgress(progress, "正在转格式...");
                    }
                }, e -> {
                    view.hideLoading();
                    view.showToast("执行失败");
                }));
    }

    @Override
    public void requestStoragePermissions() {
        // requestEach emits one Permission per requested name, so onNext can run twice and
        // onStoragePermissionGranted may be called once for each granted permission.
        addSubscription(permissionRequester.requestEach("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<Permission>(this.view) {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        view.showPermissionDenied();
                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            view.onStoragePermissionGranted();
                            return;
                        }
                        // A denial that can still be explained goes to showPermissionDenied; a
                        // denial without rationale, as after the user chose not to be asked again,
                        // only shows the refusal string resource as a toast.
                        if (permission.shouldShowRequestPermissionRationale) {
                            view.showPermissionDenied();
                            return;
                        }
                        FileUtils.showToast(view.getViewContext(), view.getViewContext().getResources().getString(app.voice.text.base.R.string.permission_refuse_write_and_read));
                    }
                }));
    }

    @Override
    public void attachView(ImportActivityContract.ViewCallback view) {
        // super.attachView comes first so that view is set before any event callback can use it.
        super.attachView(view);
        registerEventObservers();
    }

    /**
     * 加载音频文件（带标志位）
     *
     * @param context Context环境
     * @param isAll 标志位
     * @param dirs 筛选目录
     */
    public void loadAudioFilesWithFlag(Context context,boolean isAll,List<String> dirs) {
        // Same empty-list fallback as loadLocalAudioFiles, but the scan is limited to dirs, with
        // isAll passed unchanged to AudioFileScanner.scanDirectoryAudio.
        addSubscription(Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                List<LocalAudioFileBean> filterAudioFolders = AudioFileScanner.scanDirectoryAudio(context, isAll, dirs);
                emitter.onNext(filterAudioFolders);
                emitter.onComplete();
            }
        })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(this.view) {
                    @Override
                    public void onError(Throwable e) {
                        view.showAudioList(new ArrayList<LocalAudioFileBean>());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LocalAudioFileBean> audioFiles) {
                        view.showAudioList(audioFiles);
                    }
                }));
    }

    /**
     * 加载音频文件
     *
     * @param context Context环境
     * @param dirs    筛选目录
     */
    public void loadAudioFiles(Context context, List<String> dirs) {
        addSubscription(Observable.create(new ObservableOnSubscribe<List<LocalAudioFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalAudioFileBean>> emitter) throws Exception {
                // Differs from loadAudioFilesWithFlag only in the scanner call:
                // scanDirectoryAudioFiltered takes no flag.
                List<LocalAudioFileBean> filterAudioFolders = AudioFileScanner.scanDirectoryAudioFiltered(context, dirs);
                emitter.onNext(filterAudioFolders);
                emitter.onComplete();
            }
        })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<List<LocalAudioFileBean>>(this.view) {
                    @Override
                    public void onError(Throwable e) {
                        view.showAudioList(new ArrayList<LocalAudioFileBean>());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LocalAudioFileBean> audioFiles) {
                        view.showAudioList(audioFiles);
                    }
                }));
    }

    /**
     * 执行导入(复制音频文件存到软件本目录中)
     *
     * @param bean 本地音频文件实体
     */
    public void importAudioFile(LocalAudioFileBean bean) {
        // Emits a single Boolean: false when the copy fails, with no database row written, and
        // true after both the copy and the insert; an exception thrown here goes to onError
        // instead.
        addSubscription(Observable.<Boolean>create(emitter -> {
            // 1. 读取源文件的名称、路径和后缀
            String displayName = bean.getName();
            String filePath = bean.getPath();
            // The destination keeps the extension of the source path (of the URI's path for an
            // entry without a file path), with a file name derived from the display name.
            String extension = StringUtil.getExtension(TextUtils.isEmpty(filePath) ? bean.getUri().getPath() : filePath);

            // 2.生成目标文件的本地路径
            String destinationPath = AppPathUtils.getBasePath() + AuthCode.encode(displayName) + "." + extension;

            // 3.复制音频文件存到软件本目录中
            boolean isCopySuccess;
            // TextUtils.isEmpty is true for both null and "", so an entry carrying only a URI is
            // read through DocumentFile, while one with a file path is copied directly with
            // FileCheckUtils.copyFile.
            if (TextUtils.isEmpty(bean.getPath())) {
                DocumentFile documentFile = DocumentHelper.getDocumentFile(AppContext.getContext(), DocumentHelper.parseUri(bean.getUri().toString()));
                isCopySuccess = DocumentFileUtils.copyDocument(AppContext.getContext(), documentFile, new File(destinationPath));
            } else {
                isCopySuccess = FileCheckUtils.copyFile(filePath, destinationPath);
            }
            if (!isCopySuccess) {
                emitter.onNext(isCopySuccess);
                emitter.onComplete();
                return;
            }

            // 4.将导入的文件信息插入数据库
            AudioFileBean audioFileBean = new AudioFileBean();
            audioFileBean.setUserId(AppSettings.getUserId());
            audioFileBean.setCreateTime(System.currentTimeMillis());
            audioFileBean.setModifiedTime(System.currentTimeMillis());
            // Unlike the conversion and extraction records, the title is the display name with no
            // prefix, while size and duration are measured on the copied file.
            audioFileBean.setTitle(displayName);
            audioFileBean.setFileSize(FileCheckUtils.getFileSize(destinationPath));
            audioFileBean.setDuration(FileInfoUtil.getDuration(destinationPath));
            audioFileBean.setUploadCloudStatus(0);
            audioFileBean.setFileName(StringUtil.getFileName(destinationPath));
            audioFileBean.setFileLocalPath(destinationPath);
            // The insert result is not checked; the value emitted below depends only on the copy.
            DBAudioFileUtils.insertFile(audioFileBean);

            emitter.onNext(isCopySuccess);
            emitter.onComplete();
        })
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<Boolean>(this.view) {
                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and onImportFinished is then reached
                        // on error just as it is in onNext.
                        super.onError(e);
                        view.onImportFinished();
                    }

                    @Override
                    public void onNext(Boolean response) {
                        view.onImportFinished();
                        if (response) {
                            view.showToast("已成功导入至文件库");
                            EventBuilder.get().post(new AudioListRefreshEvent());
                            // The AudioListRefreshEvent is posted before the view finishes.
                            view.finish();
                        } else {
                            view.showToast("执行失败");
                        }
                    }
                }));
    }
}
