/*
 * Loads every stored audio row for the view and reloads it whenever an AudioListRefreshEvent is
 * posted on the event bus. It also imports a file into the library by copying it, inserting a row
 * and posting that same event. The event subscriptions are created in attachView, so refreshes
 * reach the view only after attachment. Submitting either goes straight to the view's submit step
 * or opens an import dialog. That dialog's click first requests write storage permission and shows
 * the submit step only when it is granted.
 */
package app.audio.presenter;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import java.util.List;

import base.event.EventBuilder;
import app.voice.text.main.R;
import app.presenter.BasePresenter;
import app.common.BaseObserver;
import app.voice.text.base.component.dialog.ImportDialog;
import app.common.dialog.ImportDialogSettings;
import app.data.model.AudioListRefreshEvent;
import app.voice.text.main.model.event.common.ImportNoticeEvent;
import app.voice.text.main.mvp.contract.audio.AudioListContract;
import app.util.AppPathUtils;
import app.core.common.module.util.FileInfoUtil;
import app.util.FileUtils;
import app.util.RxSchedulers;
import app.util.StringUtil;
import app.settings.AppSettings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.Permission;

public class AudioListPresenter extends BasePresenter<AudioListContract.View> implements AudioListContract.Presenter {

  /**
   * Built lazily by showImportDialog on first use and reused afterwards, so it stays null until
   * then.
   */
  public ImportDialog importDialog;

  /**
   * Each call subscribes to both events again through subscribeEvents, so attaching runs the setup
   * once per call.
   */
  @Override public void attachView(AudioListContract.View view) {
    super.attachView(view);
    subscribeEvents();
  }

  private void subscribeEvents() {
    // A refresh event reloads without the loading dialog, and observeOn moves the handler to the
    // main thread because it touches the view.
    addSubscription(EventBuilder.getInstance().toObservable(AudioListRefreshEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Consumer<AudioListRefreshEvent>)event -> loadAudioFiles(false)));
    addSubscription(EventBuilder.getInstance().toObservable(ImportNoticeEvent.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((Consumer<ImportNoticeEvent>)event -> mView.onImportNotice()));
  }

  /**
   * useLoading pairs showLoadingDialog here with a dismiss in either onNext or onError, so the
   * dialog is closed on both outcomes.
   */
  @Override public void loadAudioFiles(boolean useLoading) {
    if (useLoading) {
      mView.showLoadingDialog();
    }
    addSubscription(Observable.<List<AudioFileBean>>create(emitter -> {
      List<AudioFileBean> list = DBAudioFileUtils.queryAllAudioFile();
      emitter.onNext(list);
      emitter.onComplete();
    }).compose(RxSchedulers.applySchedulers()).subscribeWith(new BaseObserver<List<AudioFileBean>>(null) {
      @Override public void onError(Throwable e) {
        super.onError(e);
        if (useLoading) {
          mView.dismissLoadingDialog();
        }
      }

      @Override public void onNext(List<AudioFileBean> list) {
        if (useLoading) {
          mView.dismissLoadingDialog();
        }
        mView.showAudioFiles(list);
      }
    }));
  }

  /**
   * When the import dialog is disabled, both the dialog and the permission request are skipped and
   * the view's submit step runs at once.
   */
  public void submitAudio(View view) {
    if (ImportDialogSettings.isDisabled()) {
      mView.showSubmit(view);
      return;
    }
    showImportDialog(view);
  }

  /**
   * requestEachCombined folds the request into one Permission. Granted shows the submit step, and
   * a denial with rationale shows nothing.
   */
  public void checkStoragePermission(View view) {
    addSubscription(mPermissions.requestEachCombined("android.permission.WRITE_EXTERNAL_STORAGE")
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(new BaseObserver<Permission>(mView) {
          // Only defers to BaseObserver, so a failed request has no extra handling here.
          @Override public void onError(Throwable e) {
            super.onError(e);
          }

          @Override public void onNext(Permission permission) {
            if (permission.granted) {
              mView.showSubmit(view);
              return;
            }
            // When shouldShowRequestPermissionRationale is set, nothing is shown. Only the remaining
            // case shows the refusal tip.
            if (!permission.shouldShowRequestPermissionRationale) {
              FileUtils.showPermissionTip(mView.getViewContext(),
                  mView.getViewContext().getResources()
                      .getString(R.string.permission_refuse_write_and_read));
            }
          }
        }));
  }

  public void showImportDialog(View view) {
    // The dialog content is read once at creation, so a later change in
    // ImportDialogSettings.getContent() does not reach an existing dialog.
    if (importDialog == null) {
      importDialog = new ImportDialog(mView.getViewContext(), ImportDialogSettings.getContent());
    }
    // The listener is set again on each call so the click uses the view passed this time, not the
    // one from the first call.
    importDialog.setOnDialogClickListener(() -> checkStoragePermission(view));
    importDialog.showDialog();
  }

  /**
   * The stored file name is derived from name through AuthCode rather than from a generated key,
   * and name is also kept as the title.
   */
  public void importFileToLibrary(String name, String path) {
    addSubscription(Observable.<Boolean>create(emitter -> {
      String extension = StringUtil.getExtension(path);
      String newPath = AppPathUtils.getAudioDir() + AuthCode.encode(name) + "." + extension;
      // On copy failure false is emitted and the method returns before building the bean, so no
      // database row is written.
      if (!FileUtils.copy(path, newPath)) {
        emitter.onNext(false);
        emitter.onComplete();
        return;
      }
      AudioFileBean bean = new AudioFileBean();
      bean.setUserId(AppSettings.getUserId());
      bean.setCreateTime(System.currentTimeMillis());
      bean.setModifiedTime(System.currentTimeMillis());
      bean.setTitle(name);
      // Size is read from newPath via FileUtils.getFileLength, but duration is read from the
      // source path.
      bean.setFileSize(FileUtils.getFileLength(newPath));
      bean.setDuration(FileInfoUtil.getDuration(path));
      bean.setUploadCloudStatus(0);
      bean.setFileName(StringUtil.getFileName(newPath));
      bean.setFileLocalPath(newPath);
      DBAudioFileUtils.insertFile(bean);
      emitter.onNext(true);
      emitter.onComplete();
    }).compose(RxSchedulers.applySchedulers()).subscribeWith(new BaseObserver<Boolean>(mView) {
      @Override public void onError(Throwable e) {
        super.onError(e);
        mView.dismissImportProgress();
      }

      // A true result posts AudioListRefreshEvent, which this presenter's own subscription turns
      // into loadAudioFiles(false), so the list reloads without a loading dialog.
      @Override public void onNext(Boolean result) {
        mView.dismissImportProgress();
        if (result) {
          mView.showToast("已成功导入至文件库");
          EventBuilder.getInstance().post(new AudioListRefreshEvent());
          mView.onImportToLibrarySuccess();
        } else {
          mView.showToast("执行失败");
        }
      }
    }));
  }
}
