/*
 * Imports a single audio file by copying it into the audio directory under a generated, encoded
 * name that starts with a dot. It then inserts a database row and reports the outcome to the view
 * as an integer code, where 1 means success. It also requests write and read storage permission
 * together and sends the result to a success callback, an error callback or a refusal tip.
 */
package app.audio.presenter;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import app.voice.text.main.R;
import app.presenter.BasePresenter;
import app.common.BaseObserver;
import app.voice.text.main.model.ImportModel;
import app.voice.text.main.mvp.contract.audio.ImportContract;
import app.util.AppPathUtils;
import app.core.common.module.util.FileInfoUtil;
import app.util.FileSizeUtils;
import app.util.FileUtils;
import app.util.RxSchedulers;
import app.util.StringUtil;
import app.settings.AppSettings;

import io.reactivex.Observable;

import com.tbruyelle.rxpermissions2.Permission;

public class ImportFilePresenter extends BasePresenter<ImportContract.View> implements
  ImportContract.Presenter {

  public ImportModel importModel;

  /**
   * The loading dialog shown here is dismissed on every path: success, failed copy and error.
   */
  @Override public void importAudioFile(String path) {
    mView.showLoadingDialog();
    addSubscription(Observable.<Integer>create(emitter -> {
      // The key is encoded and wrapped as "." + encoded + "." + extension, so a key encoded to E
      // for an mp3 source gives the audio dir followed by .E.mp3.
      String key = FileUtils.generateKey();
      String newPath =
          AppPathUtils.getAudioDir() + "." + AuthCode.encode(key) + "." + StringUtil.getExtension(
              path);

      if (FileUtils.copy(path, newPath)) {
        // Duration and size are both read from the source path, not from the copy.
        int durationMillis = FileInfoUtil.getDuration(path);
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId(AppSettings.getUserId());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setModifiedTime(System.currentTimeMillis());
        // The title is the source file name without its extension, so a source named song.mp3 gets
        // the title song.
        bean.setTitle(StringUtil.stripExtension(StringUtil.getFileName(path)));
        bean.setFileSize(FileSizeUtils.getFileSize(path));
        bean.setDuration(durationMillis);
        bean.setUploadCloudStatus(0);
        bean.setFileName(StringUtil.getFileName(newPath));
        bean.setFileLocalPath(newPath);
        DBAudioFileUtils.insertFile(bean);
        emitter.onNext(1);
      } else {
        // The copy failed: no row is inserted and the import is reported as failed.
        emitter.onNext(-888005);
      }
      emitter.onComplete();
    })
        .compose(RxSchedulers.applySchedulers())
        .subscribe(integer -> {
          mView.dismissLoadingDialog();
          if (integer != 1) {
            mView.showToast("执行失败");
            return;
          }
          mView.showToast("导入成功");
          mView.onImportSuccess();
        }, throwable -> {
          mView.dismissLoadingDialog();
          mView.showToast("执行失败");
        }));
  }

  public void requestStoragePermission(View target) {
    // Both permissions are combined into one Permission, which is granted only when every
    // requested permission is granted.
    addSubscription(mPermissions.requestEachCombined("android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE")
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(new BaseObserver<Permission>(mView) {

          // A failed request is reported through the same error callback as a denial with
          // rationale.
          @Override public void onError(Throwable e) {
            super.onError(e);
            mView.showRegisteWriteAndReadPermissionErro(target);
          }

          // granted is tested before shouldShowRequestPermissionRationale. When neither is set, the
          // refusal tip is shown instead of the error callback.
          @Override public void onNext(Permission permission) {
            if (permission.granted) {
              mView.showRegisteWriteAndReadPermissionSuccess(target);
              return;
            }
            if (permission.shouldShowRequestPermissionRationale) {
              mView.showRegisteWriteAndReadPermissionErro(target);
              return;
            }
            FileUtils.showPermissionTip(mView.getViewContext(),
                mView.getViewContext().getResources()
                    .getString(R.string.permission_refuse_write_and_read));
          }
        }));
  }
}
