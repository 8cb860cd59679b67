/*
 * Lets the user browse external storage for audio files, preview them, and after confirmation send
 * one file to text conversion, editing, format conversion or import, depending on the fromType
 * extra. The presenter lists a directory and calls back showFileList, which fills the list
 * adapter. Tapping a folder calls navigateTo and pushes a crumb, while crumb taps and the back key
 * pop crumbs and list the crumb's path. The crumb adapter therefore works as a navigation stack
 * whose last entry matches currentDir. onConfirmRequested opens the confirm dialog, whose action
 * depends on fromType.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Audio2TxtSubmitActivity;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.event.EventBuilder;
import app.data.token.PageReloadEvent;
import app.audio.contract.AudioFileContract;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.ui.dialog.FormatDialog;
import app.audio.presenter.AudioFilePresenter;
import app.core.common.module.util.FileInfoUtil;
import app.util.StatusBarUtil;
import app.util.StringUtil;
import app.prefs.CommonPrefs;
import app.settings.AppSettings;
import app.lib.core.voice.widget.filemanager.FileListAdapter;
import app.lib.core.voice.widget.filemanager.FileOpener;
import app.lib.core.voice.widget.filemanager.FileViewHolder;
import app.lib.core.voice.widget.filemanager.PathCrumbAdapter;
import app.common.filepicker.model.FileItem;
import app.lib.core.voice.widget.filemanager.bean.PathCrumb;
import app.ui.audition.AuditionDialog;

public class AllAudioFileActivity extends BaseActivity<AudioFilePresenter> implements AudioFileContract.View{

    /**
     * Intent extra key read by loadFromTypeExtra to choose the action applied to a confirmed file.
     */
    public static final String KEY_FROM_TYPE = "key_from_type";

    @BindView(R.id.title_recycler_view)
    public RecyclerView titleRecyclerView;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.fileState_rel)
    public LinearLayout fileStateRel;
    @BindView(R.id.empty_rel)
    public LinearLayout emptyRel;
    public PathCrumbAdapter titleAdapter;
    public FileListAdapter fileAdapter;
    /**
     * Item-click lookups read this list, and showFileList replaces it with each list the presenter
     * delivers, so click positions index the latest listing.
     */
    public List<FileItem> fileList = new ArrayList<>();
    public String rootPath;
    /**
     * Directory last passed to navigateTo; reloadFiles lists it again.
     */
    public File currentDir;
    public AuditionDialog auditionDialog;
    /**
     * Created on the first confirmation and reused afterwards, so its title comes from the
     * fromType at that first call.
     */
    public ConfirmDialog dialog;

    // 默认是0-转文字  2-剪辑  3-转格式  5-导入至【我的音频】列表
    public int fromType = 0;

    /**
     * 添加路径面包屑 <br>
     * 上次路径 > 这次路径 > 下次路径
     */
    private void addPathCrumb(String title, String path) {
        PathCrumb pathCrumb = new PathCrumb();
        // The title gets " > " appended so consecutive crumbs read as a path, e.g. 手机内存 > Music >
        // .
        pathCrumb.setTitle(title + " > ");
        pathCrumb.setPath(path);
        titleAdapter.add(pathCrumb);
        // Scrolls the horizontal crumb bar toward its end so the newly added crumb is in view.
        titleRecyclerView.smoothScrollToPosition(titleAdapter.getItemCount());
    }

    protected void initViews() {
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleAdapter = new PathCrumbAdapter(this, new ArrayList<>());
        titleRecyclerView.setAdapter(titleAdapter);
        // fromType is handed to the adapter here, so it must already be read from the intent
        // before initViews runs.
        fileAdapter = new FileListAdapter(this, fileList, fromType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileAdapter);
        auditionDialog = new AuditionDialog(mActivity);
        fileAdapter.setOnItemClickListener((v, holder, position) -> {
            if (holder instanceof FileViewHolder) {
                FileItem fileItem = fileList.get(position);
                FileType type = fileItem.getType();
                // A folder is listed first and its crumb pushed second, which keeps the last crumb
                // equal to the shown directory.
                if (type == FileType.directory) { //跳转到下一级
                    navigateTo(fileItem.getPath()); //跳转到下一级路径
                    addPathCrumb(fileItem.getName(), fileItem.getPath());
                } else if (type == FileType.music) {
                    // 在此显示 音频试听dialog
                    auditionDialog.showAndPlay(fileItem.getName(), fileItem.getPath(), "");
                }
            }
        });
        fileAdapter.setOnItemLongClickListener((v, holder, position) -> {
            if (holder instanceof FileViewHolder) {
                // A long press opens any non-folder item with an outside app via FileOpener;
                // returning false leaves the event unconsumed.
                FileItem fileItem = fileAdapter.getItem(position);
                FileType type = fileItem.getType();
                if (type != null && type != FileType.directory) {
                    FileOpener.openFile(this, new File(fileItem.getPath()));
                }
            }
            return false;
        });

        titleAdapter.setOnItemClickListener((v, holder, position) -> {
            PathCrumb pathCrumb = titleAdapter.getItem(position);
            navigateTo(pathCrumb.getPath()); //跳转到上一级路径
            int itemCount = titleAdapter.getItemCount();
            // Drops every crumb after the tapped one, e.g. with 4 crumbs a tap on position 1 gives
            // 4-1-1 = 2 removals, leaving crumbs 0 and 1.
            int crumbToRemove = itemCount - position - 1;
            for (int i = 0; i < crumbToRemove; i++) {
                titleAdapter.removeLast();
            }
        });

        // Browsing starts at the external storage root, which stays as the bottom crumb; pressing
        // back while it is the only crumb closes the screen.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        addPathCrumb("手机内存", rootPath); //初始直接加入内部sd卡根目录路径
        navigateTo(rootPath);
    }

    private void showConfirmDialog(String path) {
        // Default title for unmatched fromType values, the same as the convert-to-text case.
        String title = "确认转文字吗?";
        switch (fromType){
            case 0:
                title = "确认转文字吗?";
                break;
            case 2:
                title = "确认去剪辑吗?";
                break;
            case 3:
                title = "确认转格式吗?";
                break;
            case 5:
                title = "确认导入至【我的音频】列表吗？";
                break;
        }

        if (dialog == null) {
            dialog = new ConfirmDialog(mActivity, title, "取消", "确认");
        }
        // The listener is replaced on each call, so the confirm action uses this call's path even
        // though the dialog object is reused.
        dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                switch (fromType){
                    case 0:
                        //点击确认后，处于登录状态就可以跳转至【提交转文字信息】界面，反之，跳转到登录界面
                        if (AppSettings.isLoggedIn()) {
                            Bundle submitBundle = new Bundle();
                            submitBundle.putInt("key_from", 0);
                            submitBundle.putString("key_name", StringUtil.stripExtension(StringUtil.getFileName(path)));
                            submitBundle.putString("key_path", path);
                            startActivity(Audio2TxtSubmitActivity.class, submitBundle);
                        } else {
                            showToast(getString(R.string.toast_login));
                            startActivity(LoginActivity.class);
                        }
                        break;
                    case 2:
                        //点击确认后，跳转去剪辑
                        String fileName = StringUtil.stripExtension(StringUtil.getFileName(path));

                        Bundle bundle = new Bundle();
                        bundle.putString("key_filename", fileName);
                        bundle.putString("key_path", path);

                        // A stored audit_edit_type of 1 sends every file to CheapEditFileActivity
                        // and skips the format and duration checks.
                        int auditEdit = (Integer) CommonPrefs.get("audit_edit_type", 0);
                        if(auditEdit == 1){
                            startActivity(CheapEditFileActivity.class, bundle);
                        }else {
                            // Editable formats go to EditFileActivity unless longer than 3*60*60 =
                            // 10800; other formats switch to CheapEditFileActivity past 10*60 =
                            // 600. For example, a duration of 900 picks EditFileActivity for an
                            // editable format and CheapEditFileActivity otherwise.
                            if(AppSettings.isEditableFormat(StringUtil.getExtension(path))){
                                double time = FileInfoUtil.getDuration(path);
                                if(time > 3 * 60 * 60){
                                    startActivity(CheapEditFileActivity.class, bundle);
                                }else {
                                    startActivity(EditFileActivity.class, bundle);
                                }
                            }else {
                                double time = FileInfoUtil.getDuration(path);

                                if(time > 10 * 60){
                                    startActivity(CheapEditFileActivity.class, bundle);
                                }else {
                                    startActivity(EditFileActivity.class, bundle);
                                }
                            }
                        }
                        break;
                    case 3:
                        //点击确认后，跳转去转格式
                        new FormatDialog(mActivity, path, null, 2).show();
                        break;
                    case 5:
                        //导入至【我的音频】列表
                        mPresenter.importAudio(path);
                        break;
                }
            }
        });

        dialog.show();
    }

    public void navigateTo(String pathName) {
        // Appending the separator does not change which directory the File refers to; it is stored
        // in currentDir before the presenter lists it.
        currentDir = new File(pathName + File.separator);
        mPresenter.loadFiles(currentDir);
    }

    @OnClick({R.id.iv_navigation_bar_left})
    public void onViewClicked() {
        // Quick repeated taps on the back arrow are ignored.
        if(isFastClick()){
            return;
        }
        finish();
    }

    private void loadFromTypeExtra() {
        // Bundle.getInt returns 0 when the key is absent, so a missing extra means
        // convert-to-text.
        fromType = getIntent().getExtras().getInt(KEY_FROM_TYPE);
    }

    /******************************************* BaseActivity start **/
    @Override
    public int getLayoutId() {
        return R.layout.acty_all_audio_file;
    }

    @Override
    public void initEventAndData() {
        MobclickAgent.onEvent(this,"acty_all_audio_file");
    }

    @Override
    public void initStatusBarAndData() {
        StatusBarUtil.initStatusBar(this, getWindow());
        loadFromTypeExtra();
    }

    @Override
    public void inject() {
        // Keeps any presenter already set and creates an AudioFilePresenter only when none exists.
        if (mPresenter == null) {
            mPresenter = new AudioFilePresenter();
        }
    }
    /******************************************* BaseActivity end ***/

    /******************************************* FileList View start **/
    @Override
    public void showFileList(List<FileItem> pathList) {
        fileList = pathList;
        // An empty listing shows empty_rel; the adapter still gets the empty list.
        if(fileList.size() > 0){
            emptyRel.setVisibility(View.GONE);
        }else {
            emptyRel.setVisibility(View.VISIBLE);
        }
        fileAdapter.setData(fileList);
    }

    @Override
    public void openMyAudioListOnResult() {
        // Posts a PageReloadEvent tagged with SelecFileActivity's simple name, opens
        // MyAduioFileActivity with KEY_FROM 2, then closes this screen.
        EventBuilder.getInstance().post(new PageReloadEvent(SelecFileActivity.class.getSimpleName()));
        Bundle bundle = new Bundle();
        bundle.putInt(MyAduioFileActivity.KEY_FROM, 2);
        startActivity(MyAduioFileActivity.class, bundle);

        finish();
    }

    @Override
    public void openMyAudioList() {
        // Identical to openMyAudioListOnResult, so either callback leaves the user on the audio
        // list with this browser closed.
        EventBuilder.getInstance().post(new PageReloadEvent(SelecFileActivity.class.getSimpleName()));
        Bundle bundle = new Bundle();
        bundle.putInt(MyAduioFileActivity.KEY_FROM, 2);
        startActivity(MyAduioFileActivity.class, bundle);

        finish();
    }

    @Override
    public void onConfirmRequested(String path) {
        // Entry point for the confirm dialog; the given path becomes the target of whichever
        // action fromType selects.
        showConfirmDialog(path);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void reloadFiles() {
        // Lists currentDir again without touching the crumbs, so the crumb stack and the list stay
        // in step.
        mPresenter.loadFiles(currentDir);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled, so holding the key does not pop several
        // folders.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            List<PathCrumb> pathCrumbs = titleAdapter.getData();
            if (pathCrumbs.size() == 1) {
                finish();
            } else {
                // The last crumb is removed before the new last one is read, e.g. with crumbs
                // root, Music, Rec, Rec goes and Music is listed.
                titleAdapter.removeAt(pathCrumbs.size() - 1);
                String lastCrumb = pathCrumbs.get(pathCrumbs.size() - 1).getPath();
                navigateTo(lastCrumb);
            }
            // Back is always consumed here; only other keys reach the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /******************************************* FileList View end ***/
}
