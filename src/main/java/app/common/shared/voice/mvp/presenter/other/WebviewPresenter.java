/*
 * Downloads a file linked from a web page into the download directory and opens apk files with the
 * system installer. A same-named old file is deleted first; a response counts as finished only
 * when its ʽ() and ʼ() values are equal, and any error shows only a failure toast.
 */
package app.common.shared.voice.mvp.presenter.other;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import app.common.shared.voice.mvp.contract.other.WebviewContract;
import app.constants.AppConstants;
import app.presenter.BasePresenter;
import app.util.RxSchedulers;
import app.util.StringUtil;
import u5d9.u2bb.u2bd.u2be_2;

/**
 * 网页内的下载: 下载到下载目录, 安装包下载完成后打开安装
 */
public class WebviewPresenter extends BasePresenter<WebviewContract.View> implements WebviewContract.Presenter {

    @Override
    public void downloadFile(String url) {
        String fileName = StringUtil.getFileName(url);
        //删除已存在的文件
        FileUtils.delete(AppConstants.DOWNLOAD_DIR + fileName);
        view.showToast("正在下载...");
        addSubscription(u2be_2
                .ʻ(url)
                .ʻ(RxSchedulers.io())
                .ʼ(
                        response -> {
                            if (response.ʽ() == response.ʼ()) {
                                view.showToast("下载完成");
                                // The extension check is case-sensitive, so only a lowercase apk
                                // is installed.
                                if (StringUtil.getExtension(fileName).equals("apk")) {
                                    installApk(AppConstants.DOWNLOAD_DIR + fileName);
                                }
                            }
                        },
                        (Throwable throwable) -> view.showToast("下载失败")
                ));
    }

    private void installApk(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider" and has to match a declared
        // FileProvider, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(view.getViewContext(),
                view.getViewContext().getPackageName() + ".fileprovider", new File(filePath)),
                "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-activity context; the read grant lets the installer
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        view.getViewContext().startActivity(intent);
    }
}
