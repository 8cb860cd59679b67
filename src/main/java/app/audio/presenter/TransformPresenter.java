/*
 * Presenter for the main audio screen. When a view is attached it subscribes to event-bus events
 * and forwards them to that view. It fetches user detail, the marketing result, a common config
 * list and update info through apiClient, storing them in prefs or passing them to the view. File
 * work runs inside Observable.create pipelines moved onto IO-to-main schedulers, and every
 * subscription goes through addSubscription. convertTempRecord finishes a pending recording kept
 * in TmpRecordPrefs. runFormatConversion streams Double progress values and then one Integer
 * result, and its subscriber tells them apart by type. Export goes onSaveClick, then
 * showExportDialog, then requestStoragePermission, then view.showSubmit.
 */
package app.audio.presenter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetMarketingResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.blankj.utilcode.util.FileIOUtils;
import app.util.FileUtils;
import com.tbruyelle.rxpermissions2.Permission;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.R;
import app.presenter.BasePresenter;
import app.constants.ErrorHandler;
import app.data.reserved.MarketingRefreshEvent;
import app.data.model.HomeLoadingEvent;
import app.data.model.TabSwitchEvent;
import app.data.model.AudioListRefreshEvent;
import app.data.misc.UserInfoChangedEvent;
import app.core.common.module.util.FileInfoUtil;
import app.util.AppPathUtils;
import app.util.FfmpegCommands;
import app.util.FileSizeUtils;
import app.util.ListUtils;
import app.util.RxSchedulers;
import app.util.StringUtil;
import app.util.VersionUtils;
import app.prefs.CommonPrefs;
import app.prefs.TmpRecordPrefs;
import app.prefs.UserPrefs;
import app.settings.AppSettings;

import base.event.EventBuilder;
import app.common.BaseObserver;
import app.voice.text.base.component.dialog.ImportDialog;
import app.common.dialog.ImportDialogSettings;
import app.audio.contract.MainContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class TransformPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
  /**
   * Created on the first showExportDialog call and reused afterwards; its click listener is
   * replaced on every show so the latest anchor view is passed on.
   */
  public ImportDialog importDialog;
  
  /**
   * 插入转换后的记录
   * @param convertType
   * @param outputPath
   * @return 插入结果
   */
  private long insertConvertedRecord(String convertType,String outputPath) {
    // Size and duration are read from the file at outputPath, so this must run after FFmpeg has
    // written it; the returned id decides success in runFormatConversion, where only a value above
    // 0 counts.
    AudioFileBean bean = new AudioFileBean();
    bean.setUserId(AppSettings.getUserId());
    bean.setCreateTime(System.currentTimeMillis());
    bean.setModifiedTime(System.currentTimeMillis());
    bean.setTitle("转格式-" + convertType);
    bean.setFileSize(FileUtils.getFileLength(outputPath));
    bean.setDuration(FileInfoUtil.getDuration(outputPath));
    bean.setUploadCloudStatus(0);
    bean.setFileName(StringUtil.getFileName(outputPath));
    bean.setFileLocalPath(outputPath);
    return DBAudioFileUtils.insertFile(bean);
  }
  
  /**
   * 完善记录信息
   *
   */
  private boolean completeRecordInfo(String path) {
    // Called by convertTempRecord for both the MP3 file and the merged WAV; the name, length and
    // duration written to the row all come from this one path.
    String fileName = StringUtil.getFileName(path);
    // Duration is read with MediaPlayer and stored in whole seconds against the id saved under
    // tmp_record_id, which defaults to -1000 when unset. An IOException leaves the record
    // unchanged and returns false. The player is released either way.
    MediaPlayer mediaPlayer = new MediaPlayer();
    try {
      mediaPlayer.reset();
      mediaPlayer.setDataSource(path);
      mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mediaPlayer.prepare();
      // getDuration is in milliseconds and integer division truncates, so 61999 ms is stored as 61
      // seconds.
      int duration = mediaPlayer.getDuration() / 1000;
      DBAudioFileUtils.complementFileInfoByRecordId((Long) TmpRecordPrefs.getPref("tmp_record_id", -1000l), duration, fileName, FileUtils.getFileLength(path), path);
      return true;
    } catch (IOException e) {
      return false;
    } finally {
      mediaPlayer.release();
    }
  }
  
  /**
   * Returns null when there is no extension or the map has no type for it; saveToMediaStore uses
   * the result for the MIME_TYPE column on Android Q and later.
   */
  public static String getMimeType(String url) {
    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
    String mimeType = null;
    if (extension != null) {
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    return mimeType;
  }
  
  /**
   * Called from attachView, so each attach adds four subscriptions; every handler runs on the main
   * thread and calls the attached view.
   */
  private void subscribeEvents() {
    addSubscription(EventBuilder.getInstance().ofType(HomeLoadingEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeLoadingEvent>() {
      @Override
      public void accept(final HomeLoadingEvent event) {
        view.onFlagChanged(event.isLoading());
      }
    }));
    addSubscription(EventBuilder.getInstance().ofType(TabSwitchEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TabSwitchEvent>() {
      @Override
      public void accept(final TabSwitchEvent event) {
        view.onIndexChanged(event.getTabIndex());
      }
    }));
    addSubscription(EventBuilder.getInstance().ofType(MarketingRefreshEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MarketingRefreshEvent>() {
      @Override
      public void accept(final MarketingRefreshEvent event) {
        // The event carries nothing that is used; it only triggers a fresh fetch.
        reportMarketingResult();
      }
    }));
    addSubscription(EventBuilder.getInstance().ofType(UserInfoChangedEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserInfoChangedEvent>() {
      @Override
      public void accept(final UserInfoChangedEvent event) {
        view.onUserChanged();
      }
    }));
  }
  
  /**
   * 获取营销结果并保存
   */
  @Override
  public void reportMarketingResult() {
    // The observer gets no view; on success only the is_praise value is kept, under the
    // try_five_start key in UserPrefs.
    addSubscription(apiClient.fetchMarketingResult().compose(RxSchedulers.ioToMain()).compose(RxSchedulers.handleErrors()).subscribeWith(new BaseObserver<GetMarketingResultBean>(null) {
      @Override
      public void onNext(final GetMarketingResultBean data) {
        UserPrefs.putPref("try_five_start", data.getIs_praise());
      }
    }));
  }
  
  /**
   * 转换临时录音
   */
  @Override
  public void convertTempRecord() {
    // Runs on the IO thread; the subscriber ignores the emitted value, so the effect lies in
    // prefs, the database and the files.
    addSubscription(Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        String format = (String) TmpRecordPrefs.getPref("tmp_record_format", "");
        // The -1000 default makes an unset id fail the positive check, so with no pending record
        // or no format nothing is touched.
        if ((Long) TmpRecordPrefs.getPref("tmp_record_id", -1000l) > 0 && !TextUtils.isEmpty(format)) {
          if (format.equals(".mp3")) {
            // The temp record stays pending when the file cannot be read.
            if (completeRecordInfo((String) TmpRecordPrefs.getPref("tmp_record_path", ""))) {
              TmpRecordPrefs.reset();
            }
          } else if (format.equals(".wav")) {
            // 合并生成目标录音文件
            List<String> fileList = listPcmFiles(AppPathUtils.getRecordDirectory());
            if (!ListUtils.isEmpty(fileList)) {
              // Chunks are merged in lexical path order, so their names must sort in recording
              // order; "10.pcm" sorts before "2.pcm".
              Collections.sort(fileList);
              // The merged PCM gets a millisecond-stamped name in the temp directory, while the
              // WAV is written to the export directory.
              String pcmPath = AppPathUtils.getTempDirectory() + System.currentTimeMillis() + ".pcm";
              String wavPath = AppPathUtils.getExportDirectory() + AuthCode.encode(FileUtils.getDeviceKey()) + ".wav";
              if (FileSizeUtils.mergeFiles(new File(pcmPath), fileList)) {
                // Raw PCM carries no header, so the sample rate and channel count come from prefs,
                // defaulting to 16000 Hz and 1 channel when unset.
                String cmd = FfmpegCommands.buildPcmToWavCommand(pcmPath, wavPath, (Integer) TmpRecordPrefs.getPref("tmp_record_samplerate", 16000), (Integer) TmpRecordPrefs.getPref("tmp_record_channels", 1));
                // A failed conversion or an unreadable WAV keeps the PCM chunks and leaves the
                // temp record pending for the next call.
                if (FFmpeg.execute(cmd) != 0 || !completeRecordInfo(wavPath)) {
                  emitter.onNext(false);
                  emitter.onComplete();
                  return;
                }
                // Chunks are deleted only after the WAV row was completed, and the reset then
                // clears the pending record so the next call does nothing.
                FileUtils.deleteAllInDir(AppPathUtils.getRecordDirectory());
                TmpRecordPrefs.reset();
              } else {
                emitter.onNext(false);
                emitter.onComplete();
              }
            } else {
              emitter.onNext(false);
              emitter.onComplete();
            }
          }
        }
        emitter.onNext(true);
        emitter.onComplete();
      }
    }).compose(RxSchedulers.<Boolean>ioToMain()).subscribeWith(new BaseObserver<Boolean>(null) {
      @Override
      public void onNext(final Boolean data) {
        
      }
    }));
  }
  
  /**
   * Matches only names ending in lowercase ".pcm". Returns null when listFiles gives null or no
   * entries, but an empty list when files exist and none match.
   */
  public List<String> listPcmFiles(String path) {
    File dir = new File(path);
    File[] files = dir.listFiles();
    if (files != null && files.length > 0) {
      List<String> fileList = new ArrayList<>();
      for (int i = 0; i < files.length; i++) {
        File file = files[i];
        if (file.isFile() && file.getPath().substring(file.getPath().length() - 4).equals(".pcm")) {
          fileList.add(file.getPath());
        }
      }
      return fileList;
    }
    return null;
  }
  
  /**
   * 加载用户详情
   */
  @Override
  public void loadUserDetail() {
    // Without a token no request is made and no UserInfoChangedEvent is posted.
    if (!AppSettings.hasToken()) {
      return;
    }
    addSubscription(apiClient.fetchUserDetail().compose(RxSchedulers.ioToMain()).compose(RxSchedulers.handleErrors()).subscribeWith(new BaseObserver<UserDetailBean>(null) {
      @Override
      public void onNext(final UserDetailBean data) {
        // Details are saved before the event is posted, so handlers reached through
        // subscribeEvents, such as view.onUserChanged, read the updated prefs.
        UserPrefs.saveUserDetail(data);
        EventBuilder.getInstance().post(new UserInfoChangedEvent());
      }
    }));
  }
  
  /**
   * 执行转换
   *
   * @param sourcePath 源文件路径
   * @param outputPath 导出文件路径
   * @param convertType 用于记录标题
   */
  public void runFormatConversion(final String sourcePath, final String outputPath, final String convertType) {
    // Progress starts at 0 on the calling thread before any IO work is scheduled.
    view.showProgress(0, "正在转格式...");
    addSubscription(Observable.create(new ObservableOnSubscribe<Object>() {
      @Override
      public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        // The source duration read here is the denominator for every progress value the statistics
        // callback emits.
        MediaInformation mediaInformation = FFmpeg.getMediaInformation(sourcePath);
        // Statistics are reset and the callback installed before execute, so every report during
        // this run lands on this emitter.
        Config.resetStatistics();
        Config.enableStatisticsCallback(new StatisticsCallback() {
          @Override
          public void apply(Statistics statistics) {
            // Both values are divided as given; a time of 30000 against a duration of 120000
            // yields 0.25, which the subscriber shows as 25.
            Double progress = (double) statistics.getTime() / mediaInformation.getDuration();
            emitter.onNext(progress);
          }
        });
        //执行转换
        String cmd = FfmpegCommands.buildConvertCommand(sourcePath, outputPath);
        int returnCode = FFmpeg.execute(cmd);
        // Only 1 marks success; a nonzero FFmpeg code emits -1, a missing output file emits
        // -888008, and a failed insert emits -999999.
        if (returnCode != 0) {
          emitter.onNext(-1);
          emitter.onComplete();
          return;
        }
        if (!FileUtils.isFileExists(outputPath)) {
          emitter.onNext(-888008);
          emitter.onComplete();
          return;
        }
        //插入录音文件到数据库
        long insertId = insertConvertedRecord(convertType, outputPath);
        if (insertId > 0) {
          emitter.onNext(1);
          emitter.onComplete();
        } else {
          emitter.onNext(-999999);
          emitter.onComplete();
        }
      }
    }).compose(RxSchedulers.<Object>ioToMainObservable()).subscribe(o -> {
      // Integers end the run and Doubles are progress; every Integer other than 1 gets the same
      // failure toast.
      if (o instanceof Integer) {
        view.hideProgress();
        int result = ((Integer) o).intValue();
        if (result == 1) {
          view.showToast("转换成功");
          view.onConvertSuccess();
          // The refresh event lets list screens reload and show the new record.
          EventBuilder.getInstance().post(new AudioListRefreshEvent());
        } else {
          view.showToast("转格式失败");
        }
      } else if (o instanceof Double) {
        // The cast truncates, so 0.257 becomes 25.
        int progress = (int) ((double) o * 100);
        view.showProgress(progress, "正在转格式...");
      }
    }, e -> {
      view.hideProgress();
      view.showToast("执行失败");
    }));
  }
  
  /**
   * 绑定View
   *
   * @param view
   */
  @Override
  public void attachView(final MainContract.View view) {
    // The base attach runs first so view is set before handlers that use it are subscribed.
    super.attachView(view);
    subscribeEvents();
  }
  
  /**
   * 显示导出
   */
  public void showExportDialog(View anchor) {
    if (importDialog == null) {
      importDialog = new ImportDialog(view.getViewContext(), ImportDialogSettings.getDialogData());
    }
    // The permission request starts only when the dialog's button is clicked.
    importDialog.setOnDialogClickListener(() -> requestStoragePermission(anchor));
    importDialog.show();
  }
  
  private void requestStoragePermission(View anchor) {
    // requestEach emits one Permission per requested name, so onNext runs once here.
    addSubscription(rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE").compose(RxSchedulers.ioToMainObservable()).subscribeWith(new BaseObserver<Permission>(view) {
      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }
      
      @Override
      public void onNext(Permission data) {
        // Granted opens the submit view; denied with no rationale to show gets the refusal
        // message; any other denial does nothing.
        if (data.granted) {
          view.showSubmit(anchor);
        } else if (!data.shouldShowRequestPermissionRationale) {
          FileUtils.showMessage(view.getViewContext(), view.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
        }
      }
    }));
  }
  
  
  /**
   * 加载通用列表
   */
  @Override
  public void loadCommonList() {
    // The fetched list is only stored in CommonPrefs; nothing is shown to the user.
    addSubscription(apiClient.fetchCommonList().compose(RxSchedulers.ioToMain()).compose(RxSchedulers.handleErrors()).subscribeWith(new BaseObserver<List<CommonListBean>>(null) {
      @Override
      public void onNext(final List<CommonListBean> data) {
        CommonPrefs.saveConfigList(data);
      }
    }));
  }
  
  /**
   * 获取升级信息
   */
  @Override
  public void checkSoftUpdate() {
    addSubscription(apiClient.checkSoftUpdate().compose(RxSchedulers.ioToMainObservable()).compose(RxSchedulers.handleErrors()).subscribeWith(new BaseObserver<SoftUpdateBean>(null) {
      @Override
      public void onNext(final SoftUpdateBean data) {
        // The update info goes to the view unchanged, and the view decides what to show.
        view.showSoftUpdate(data);
      }
    }));
  }
  
  @Override
  public void onContextReady(final Context context) {
    
  }
  
  /**
   * 保存到MediaStore
   *
   * @param type  类型
   * @param path  源文件路径
   * @param title 文件的标题
   * @param dir   导出文件目录地址
   */
  private void saveToMediaStore(final Context context, final int type, final String path, final String title, final String dir) {
    // The pipeline emits either an Integer error code or the saved path String, and the subscriber
    // dispatches on that type.
    view.showLoading();
    addSubscription(Observable.create(new ObservableOnSubscribe<Object>() {
      @Override
      public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        // The target directory is created first even though the Q and later branch writes through
        // MediaStore.
        FileUtils.createOrExistsDir(dir);
        if (!FileUtils.isFileExists(path)) {
          emitter.onNext(-888008);
          emitter.onComplete();
          return;
        }
        boolean isSuccess = true;
        // The extension runs from the last dot of the path, so "x.flac" gives ".flac".
        String extension = path.substring(path.lastIndexOf("."));
        String copyPath = dir + title + extension;//导出文件全路径(包含后缀)
        // Any file already at the target name is deleted first, so the copy starts from a clean
        // target.
        if (FileUtils.isFileExists(copyPath)) {
          FileUtils.delete(copyPath);
        }
        // On Q and later the file goes through MediaStore into Music/语音转换文字 as title plus "_" plus
        // the extension, so "rec" and ".mp3" give "rec_.mp3". The whole source is read into memory
        // and written through the resolver stream, and success is judged by the file existing at
        // outPathQ.
        if (VersionUtils.isAndroidQOrLater()) {
          String outPathQ = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MUSIC + "/语音转换文字/" + title + "_" + extension;
          copyPath = outPathQ;
          Uri external = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
          ContentValues values = new ContentValues();
          File rootFile = Environment.getExternalStorageDirectory();
          
          String relativePathQ = dir.replace(rootFile + File.separator, "");
          relativePathQ = Environment.DIRECTORY_MUSIC + "/语音转换文字";
          values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePathQ);
          values.put(MediaStore.MediaColumns.DISPLAY_NAME, title + "_" + extension);
          values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(outPathQ));
          ContentResolver resolver = view.getViewContext().getContentResolver();
          Uri insertUri = resolver.insert(external, values);
          OutputStream outputStream = resolver.openOutputStream(insertUri);
          BufferedOutputStream bos = new BufferedOutputStream(outputStream);
          byte[] buffer = FileIOUtils.readFile2BytesByStream(path);
          bos.write(buffer);
          bos.close();
          isSuccess = FileUtils.isFileExists(outPathQ);
        } else {
          // Before Q the source is copied straight to dir + title + extension.
          isSuccess = FileUtils.copy(path, copyPath);
        }
        if (!isSuccess) {
          emitter.onNext(-888005);
          emitter.onComplete();
          return;
        }
        // On Q and later this is the "_" name under Music/语音转换文字.
        emitter.onNext(copyPath);
        emitter.onComplete();
      }
    }).compose(RxSchedulers.ioToMainObservable()).subscribe(o -> {
      view.hideLoading();
      if (o instanceof Integer) {
        // Error codes go to ErrorHandler.showError for display.
        ErrorHandler.showError((Integer) o);
      } else if (o instanceof String) {
        String copyPath = (String) o;
        // The view receives the same context and type passed in, together with the final path.
        view.onFileSaved(context, type, copyPath);
      }
    }, e -> {
      view.hideLoading();
      view.showToast("执行失败");
      e.printStackTrace();
    }));
  }
  
  /**
   * 删除录音
   *
   */
  private void deleteRecord(AudioFileBean audioFileBean) {
    // The database row is removed first, then the file if it still exists; both paths emit 1, so
    // only a thrown error reaches the failure toast.
    view.showLoading();
    addSubscription(Observable.create(new ObservableOnSubscribe<Object>() {
      @Override
      public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        String path = audioFileBean.getFileLocalPath();
        DBAudioFileUtils.deleteByAudioId(audioFileBean.getAudioId());
        if (!FileUtils.isFileExists(path)) {
          emitter.onNext(1);
          emitter.onComplete();
          return;
        }
        FileUtils.delete(path);
        emitter.onNext(1);
        emitter.onComplete();
      }
    }).compose(RxSchedulers.ioToMainObservable()).subscribe(o -> {
      view.hideLoading();
      view.onRecordDeleted(audioFileBean);
      view.showToast("删除成功");
      // The refresh event tells list screens to drop the deleted record.
      EventBuilder.getInstance().post(new AudioListRefreshEvent());
    }, e -> {
      view.hideLoading();
      view.showToast("执行失败");
    }));
  }
  
  /**
   * 弹窗保存点击
   */
  public void onSaveClick(View anchor) {
    // Once submitted, the dialog and permission request are skipped and the submit view opens at
    // once; otherwise the dialog path asks for storage permission first.
    if (ImportDialogSettings.isSubmitted()) {
      view.showSubmit(anchor);
    } else {
      showExportDialog(anchor);
    }
  }
  
}
