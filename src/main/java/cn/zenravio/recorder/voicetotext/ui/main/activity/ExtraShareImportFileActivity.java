/*
 * Accepts an audio file that another app shares or opens with this one, resolves it to a file
 * system path and shows its path, name, format and size. initEventAndData records an analytics
 * event and then runs handleIntent, which fills the filePath field that every later step reads.
 * The import button asks the presenter for storage permission; when the presenter reports success,
 * the path and base name go in a bundle to Audio2TxtSubmitActivity, and this screen finishes. Back
 * returns to MainPageActivity instead of the calling app.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Audio2TxtSubmitActivity;

import com.umeng.analytics.MobclickAgent;

import app.voice.text.main.mvp.contract.audio.ImportContract;
import app.audio.presenter.ImportFilePresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.util.FileSizeUtils;
import app.util.FileUtils;
import app.voice.common.lib.util.FileSizeUtil;
import app.util.StatusBarUtil;
import app.util.StringUtil;

import com.blankj.utilcode.util.UriUtils;

/**
 * 外部分享文件打开
 */
public class ExtraShareImportFileActivity extends BaseActivity<ImportFilePresenter> implements ImportContract.View {
    /**
     * Confirmation dialog, created on the first showConfirmDialog call and reused afterwards.
     */
    public ConfirmDialog confirmDialog;
    /**
     * Resolved path of the incoming file; it stays null when the intent is neither a typed send
     * nor a view, or when its uri cannot be turned into a file.
     */
    public String filePath;

    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;

    @BindView(R.id.tv_path)
    public TextView tvPath;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_format)
    public TextView tvFormat;
    @BindView(R.id.tv_size)
    public TextView tvSize;

    @BindView(R.id.tv_btn_import)
    public Button tvBtnImport;

    @BindView(R.id.tv_from)
    public TextView tvFrom;

    @Override
    public int getLayoutId() {
        return R.layout.acty_extra_share_import_file;
    }

    @Override
    public void initEventAndData() {
        // Logs the analytics event before reading the intent, so an open is counted even when no
        // path can be resolved.
        MobclickAgent.onEvent(this, "acty_extra_share_import");
        handleIntent();
    }

    @Override
    public void inject() {
        // Creates the presenter only when none is set, so a repeated call keeps the existing
        // instance.
        if (presenter == null) {
            presenter = new ImportFilePresenter();
        }
    }

    @Override
    public void initTitleBar() {
        tvNavigationBarCenter.setText("外部文件导入");
        StatusBarUtil.setTransparentStatusBar(this,getWindow());
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.tv_btn_import})
    public void onViewClicked(final View view) {
        // Returns early when the base class's isFastClick check rejects the click.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:// 左侧返回 回到首页
                returnToMainPage();
                break;

            case R.id.tv_btn_import:
                // The permission result comes back through
                // showRegisteWriteAndReadPermissionSuccess or
                // showRegisteWriteAndReadPermissionErro, together with this same view.
                presenter.requestStoragePermission(view);
                break;

            default:
                break;
        }
    }

    private void handleIntent(){
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A send is accepted only with a non-null MIME type and takes its uri from EXTRA_STREAM; a
        // view action takes it from the intent data and checks no type.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            tvFrom.setText("系统分享");

            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

            // Content uris from the MediaStore authority go through FileUtils.getPathFromUri. Any
            // other uri is turned into a File by UriUtils.uri2File, which gives null for a missing
            // uri or one whose content cannot be read; the path then stays unset.
            if (uri != null && uri.getScheme().equals(ContentResolver.SCHEME_CONTENT) && uri.getAuthority().equals(MediaStore.AUTHORITY)) {
                filePath = FileUtils.getPathFromUri(context, uri);
            }else{
                File file = UriUtils.uri2File(uri);
                filePath = file == null ? null : file.getPath();
            }
        }else if(Intent.ACTION_VIEW.equals(action)){
            tvFrom.setText("第三方APP打开");

            Uri uri = intent.getData();
            File file = UriUtils.uri2File(uri);
            filePath = file == null ? null : file.getPath();
        }

        // The detail fields are filled only when a path was resolved; otherwise they keep their
        // layout defaults and the import step shows a toast.
        if(!TextUtils.isEmpty(filePath)){
            tvPath.setText(filePath);
            tvFormat.setText(StringUtil.getExtension(filePath));
            // The size is read from the file at the path at this moment and formatted for display,
            // not taken from the intent.
            tvSize.setText(FileSizeUtil.format(FileSizeUtils.getFileSize(filePath)));
            tvName.setText(StringUtil.stripExtension(StringUtil.getFileName(filePath)));
        }

    }

    /**
     * 返回首页
     */
    private void returnToMainPage(){
        // Finishing after starting the main page removes this screen from the back stack, so back
        // from the main page does not reopen it.
        startActivity(MainPageActivity.class);
        finish();
    }

    @Override
    public void showRegisteWriteAndReadPermissionSuccess(View v) {
        // Without a path the screen stays open after the toast, so the user can only go back.
        if(TextUtils.isEmpty(filePath)){
            showToast("导入文件路径异常！导入文件名字尽可能不要含有特殊符号");
        }else{
            MobclickAgent.onEvent(this, "extra_share_go_switch");
            // Bundle keys and the source code 0 match those built in showConfirmDialog; the name
            // is the file name without its extension.
            Bundle bundle = new Bundle();
            bundle.putInt("key_from", 0);
            bundle.putString("key_name", StringUtil.stripExtension(StringUtil.getFileName(filePath)));
            bundle.putString("key_path", filePath);
            startActivity(Audio2TxtSubmitActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void showRegisteWriteAndReadPermissionErro(View v) {

    }

    /**
     * Builds the dialog and its listener only on the first call; later calls just show the same
     * dialog again.
     */
    private void showConfirmDialog(final String path) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, "确认转写吗？", "取消", "确认");
            confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    // Confirm dismisses the dialog before passing the path on and finishing, so it
                    // is not left showing on a finishing activity.
                    confirmDialog.dismiss();

                    Bundle bundle = new Bundle();
                    bundle.putInt("key_from", 0);
                    bundle.putString("key_name", StringUtil.stripExtension(StringUtil.getFileName(path)));
                    bundle.putString("key_path", path);
                    startActivity(Audio2TxtSubmitActivity.class, bundle);

                    finish();
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    public void onImportSuccess() {

    }
}
