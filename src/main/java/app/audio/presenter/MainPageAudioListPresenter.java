/*
 * Drives the audio list page. It loads saved audio records from the database, fetches banner ads,
 * gates the import button behind a tip dialog and the storage permission, downloads files and
 * opens downloaded APKs for installation. attachView hooks it to the event bus, so refresh,
 * reload, delete and banner events from other screens arrive here on the main thread. They are
 * routed to the view, to loadAudioFiles or to deleteAudioFile. Database and file work runs inside
 * observables composed with RxSchedulers.io_main, and each subscription is handed to
 * addSubscription.
 */
package app.audio.presenter;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.event.EventBuilder;
import cn.zenravio.recorder.voicetotext.app.App;
import app.voice.text.main.R;
import app.common.BaseObserver;
import app.voice.text.base.component.dialog.ImportDialog;
import app.common.dialog.ImportDialogSettings;
import app.presenter.BasePresenter;
import app.data.model.AudioListRefreshEvent;
import app.data.model.DeleteAudioFileEvent;
import app.voice.text.main.event.bus.banner.BannerRefreshEvent;
import app.voice.text.main.event.bus.home.HomeEvent;
import app.voice.text.main.event.bus.home.HomeRefreshEvent;
import app.voice.text.main.event.bus.list.ListRefreshEvent;
import app.voice.text.main.ui.contract.audio.AudioListContract;
import app.core.common.module.util.FileInfoUtil;
import app.util.StringUtil;
import app.util.RxSchedulers;
import app.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.Permission;

import u5d9.u2bb.u2bd.u2be_2;

public class MainPageAudioListPresenter extends BasePresenter<AudioListContract.View> implements AudioListContract.Presenter {

    /**
     * Created on the first showDialog call and reused afterwards. Only its click listener is
     * replaced each time.
     */
    public ImportDialog dialog;

    /**
     * Adds six event-bus subscriptions. Each observes on the main thread because every handler
     * touches mView.
     */
    private void registerEvents() {
        addSubscription(EventBuilder.getDefault()
                .toFlowable(HomeEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeEvent>() {
                    @Override
                    public void accept(HomeEvent event) {
                        // 仅订阅，不做处理
                    }
                }));

        // ListRefreshEvent and HomeRefreshEvent both end in mView.refresh, so the view decides
        // what a refresh reloads.
        addSubscription(EventBuilder.getDefault()
                .toFlowable(ListRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ListRefreshEvent>() {
                    @Override
                    public void accept(ListRefreshEvent event) {
                        mView.refresh();
                    }
                }));

        addSubscription(EventBuilder.getDefault()
                .toFlowable(HomeRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeRefreshEvent>() {
                    @Override
                    public void accept(HomeRefreshEvent event) {
                        mView.refresh();
                    }
                }));

        // 音频文件列表刷新
        addSubscription(EventBuilder.getDefault()
                .toFlowable(AudioListRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AudioListRefreshEvent>() {
                    @Override
                    public void accept(AudioListRefreshEvent event) {
                        // Reloads from the database without showing the progress indicator.
                        loadAudioFiles(false);
                    }
                }));

        // 删除音频
        addSubscription(EventBuilder.getDefault()
                .toFlowable(DeleteAudioFileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteAudioFileEvent>() {
                    @Override
                    public void accept(DeleteAudioFileEvent event) {
                        // Deletion requests reach the private deleteAudioFile only through this
                        // event.
                        deleteAudioFile(event.getAudioFile());
                    }
                }));

        addSubscription(EventBuilder.getDefault()
                .toFlowable(BannerRefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BannerRefreshEvent>() {
                    @Override
                    public void accept(BannerRefreshEvent event) {
                        mView.refreshBanners();
                    }
                }));
    }

    /**
     * Builds two fixed banner beans, ids "3" and "4" with type 2, which loadBanners shows when the
     * request fails.
     */
    private List<GetAdBean> createBanners() {
        List<GetAdBean> banners = new ArrayList<>();
        GetAdBean bean = new GetAdBean();
        bean.setId("3");
        bean.setType(2);
        bean.setPic_url("http://res.example/common/images/voicetotext/banner1.png");
        bean.setJump_url("http://res.example/common/voice2text/quickimport/js/js_import.html");
        banners.add(bean);

        GetAdBean bean2 = new GetAdBean();
        bean2.setId("4");
        bean2.setType(2);
        bean2.setPic_url("http://res.example/common/images/voicetotext/banner2.png");
        bean2.setJump_url("http://res.example/common/voice2text/allfile/js/js_import.html");
        banners.add(bean2);
        return banners;
    }

    /**
     * 保存音频文件
     */
    public long saveAudioFile(String title, String path) {
        AudioFileBean bean = new AudioFileBean();
        // The record gets a fixed audio id of -1 and a user id of "-1". Create and modified times
        // come from two separate clock reads, so they can differ by a millisecond.
        bean.setAudioId(-1l);
        bean.setUserId("-1");
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        bean.setTitle(title);
        // Size and duration are read from the file at path now, when the record is built.
        bean.setFileSize(FileUtils.getFileLength(path));
        bean.setDuration(FileInfoUtil.getDuration(path));
        bean.setUploadCloudStatus(1);
        bean.setFileName(StringUtil.getFileName(path));
        bean.setFileLocalPath(path);

        return DBAudioFileUtils.insertFile(bean);
    }

    @Override
    public void loadBanners() {
        // On an error the view still gets a list: super.onError runs first, then the two banners
        // from createBanners are shown.
        addSubscription(dataManager.fetchAds("2")
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.observeOnMain())
                .subscribeWith(new BaseObserver<List<GetAdBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showBanners(createBanners());
                    }

                    @Override
                    public void onNext(List<GetAdBean> data) {
                        mView.showBanners(data);
                    }
                }));
    }

    private void checkStoragePermission(View v) {
        // requestEachCombined folds the request for this single permission into one Permission
        // result.
        addSubscription(rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseObserver<Permission>(mView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // There are three outcomes. Granted shows the submit view. Denied with no
                        // rationale to show, as after the user chose not to be asked again, shows
                        // the refusal toast. Denied while a rationale could still be shown does
                        // nothing, so the user can tap again.
                        if (permission.granted) {
                            //允许
                            mView.showSubmit(v);
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            //权限被拒绝
                            FileUtils.show(mView.getViewContext(), mView.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                        }
                    }
                }));
    }


    public void showDialog(View v) {
        if (dialog == null) {
            dialog = new ImportDialog(mView.getViewContext(), ImportDialogSettings.getTipContent());
        }

        // The listener is set on every call so the permission check passes this click's view to
        // showSubmit, not one from an earlier click.
        dialog.setOnDialogClickListener(() -> checkStoragePermission(v));

        dialog.display();
    }


    public void downloadFile(String path, String url) {
        String fileName = StringUtil.getFileName(url);
        // The name is appended with no separator, so path must end with one.
        String filePath = path + fileName;
        //删除已存在的文件
        if (FileUtils.isFileExists(filePath)) {
            // Any file already at that name is removed before the request starts.
            FileUtils.delete(filePath);
        }

        mView.showToast("正在下载...");
        addSubscription(u2be_2
                .ʻ(url)
                .ʻ(RxSchedulers.io())
                .ʼ(
                        response -> {
                            // The success toast and any install happen only when response.ʽ()
                            // equals response.ʼ(); otherwise this callback shows nothing.
                            if (response.ʽ() == response.ʼ()) {
                                mView.showToast("下载完成");

                                // Only an extension equal to "apk", compared case-sensitively,
                                // opens the installer. For other files the callback ends at the
                                // toast.
                                if (StringUtil.getExtension(fileName).equals("apk")) {
                                    installApk(path, fileName);
                                }
                            }
                        },
                        (Throwable throwable) -> {
                            mView.showToast("下载失败");
                        }
                ));
    }

    public void installApk(String path, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkfileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(path + fileName);
            // The authority is the package name plus ".fileprovider" and must match a provider
            // declared for this app, or getUriForFile throws IllegalArgumentException.
            apkfileUri = FileProvider.getUriForFile(mView.getViewContext(), App.get().getPackageName() + ".fileprovider", file);
            // setFlags replaces any earlier flags before the read grant is added. NEW_TASK lets
            // the installer start from a context that may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apkfileUri = Uri.parse("file://" + path + fileName);
        }
        intent.setDataAndType(apkfileUri, "application/vnd.android.package-archive");
        mView.getViewContext().startActivity(intent);
    }

    @Override
    public void attachView(AudioListContract.View baseView) {
        super.attachView(baseView);

        // Subscriptions are added after super.attachView, and each attachView call adds a new set.
        registerEvents();
    }

    @Override
    public void onUploadClick(View view) {
        // When import is already available, the submit view opens at once. Otherwise showDialog
        // leads to it through the tip dialog and the permission check.
        if (ImportDialogSettings.isImportAvailable()) {
            mView.showSubmit(view);
        } else {
            showDialog(view);
        }

    }

    /**
     * 加载音频文件
     */
    public void loadAudioFiles(boolean loadingVisibility) {
        // The progress indicator is shown and hidden only when loadingVisibility is true.
        // Event-driven reloads pass false.
        if (loadingVisibility) {
            mView.showProgress();
        }
        addSubscription(Observable.create(new ObservableOnSubscribe<List<AudioFileBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AudioFileBean>> emitter) throws Exception {
                List<AudioFileBean> files = new ArrayList<>();
                List<AudioFileBean> demoFile = DBAudioFileUtils.queryDefaultAudioFile();
                List<AudioFileBean> mangeFile = DBAudioFileUtils.queryAllAudioFile();

                // Default files go first, then every file from queryAllAudioFile, so the defaults
                // always lead the list.
                files.addAll(demoFile);
                files.addAll(mangeFile);

                emitter.onNext(files);
                emitter.onComplete();

            }
        })
                .compose(RxSchedulers.io_main())
                .subscribeWith(new BaseObserver<List<AudioFileBean>>(null) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On an error the progress is hidden but showAudioFiles is not called, so
                        // the view keeps its previous list.
                        if (loadingVisibility) {
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void onNext(List<AudioFileBean> audioFiles) {
                        if (loadingVisibility) {
                            mView.hideProgress();
                        }
                        mView.showAudioFiles(audioFiles);
                    }
                }));
    }

    private void deleteAudioFile(AudioFileBean audioFile) {
        mView.showProgress();
        addSubscription(Observable
                .create((ObservableOnSubscribe<Integer>) emitter -> {
                    String path = audioFile.getFileLocalPath();
                    // The database row is deleted first. A file that no longer exists on disk
                    // still has its record removed, and the delete reports success.
                    DBAudioFileUtils.deleteByAudioId(audioFile.getAudioId());
                    //文件不存在
                    if (!FileUtils.isFileExists(path)) {
                        emitter.onNext(1);
                        emitter.onComplete();
                        return;
                    }

                    // If anything here throws after the record is deleted, the error branch shows
                    // "执行失败" while the record stays deleted.
                    FileUtils.delete(path);

                    emitter.onNext(1);
                    emitter.onComplete();
                })
                .compose(RxSchedulers.io_main())
                .subscribe(
                        f -> {
                            mView.hideProgress();
                            mView.showToast("删除成功");
                            // The list is reloaded without the progress indicator once the toast
                            // is shown.
                            loadAudioFiles(false);
                        },
                        e -> {
                            mView.hideProgress();
                            mView.showToast("执行失败");
                        }
                ));
    }
}
