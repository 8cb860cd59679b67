/*
 * Lets the user pick a local audio file and hands it to one of several flows, chosen by the
 * fromType extra read at start. Each tab button highlights itself through selectTab and asks
 * AudioImportPresenter for files, either through a general scan or from a fixed list of
 * directories under external storage. Results come back through onFilesLoaded, which stores them
 * in localFiles and shows them, re-applying any text in the search box. The search box filters
 * localFiles by file name on every change. Tapping a row plays it in AuditionDialog, while the
 * import button starts submission, editing, format conversion or import into My Audio, depending
 * on fromType.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.main.adapter.SelecFileListAdapter;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Audio2TxtSubmitActivity;

import com.umeng.analytics.MobclickAgent;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.voice.text.base.ui.contract.audio.ImportActivityContract;
import app.audio.presenter.AudioImportPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.ui.dialog.FormatDialog;
import app.core.common.module.util.FileInfoUtil;
import app.util.StatusBarUtil;
import app.util.StringUtil;
import app.prefs.CommonPrefs;
import app.settings.AppSettings;
import app.ui.audition.AuditionDialog;

/**
 * 选择待转换的文件.
 */
public class SelecFileActivity extends BaseActivity<AudioImportPresenter>
        implements ImportActivityContract.ViewCallback {

    /**
     * Intent extra key for fromType; initFromType reads it, and the all-files button forwards
     * fromType under the same key to AllAudioFileActivity.
     */
    public static final String KEY_FROM_TYPE = "key_from_type";

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.ed_search)
    public XEditText edSearch;
    @BindView(R.id.ll_hit)
    public LinearLayout llHit;
    @BindView(R.id.tv_hit)
    public TextView tvHit;
    @BindView(R.id.tv_usual)
    public TextView tvUsual;
    @BindView(R.id.tv_qq)
    public TextView tvQq;
    @BindView(R.id.tv_wx)
    public TextView tvWx;
    @BindView(R.id.tv_local)
    public TextView tvLocal;
    @BindView(R.id.tv_system)
    public TextView tvSystem;
    @BindView(R.id.tv_baidu)
    public TextView tvBaidu;
    @BindView(R.id.tv_qtfm)
    public TextView tvQtfm;
    @BindView(R.id.tv_xmly)
    public TextView tvXmly;
    @BindView(R.id.tv_navigation_bar_right)
    public TextView tvNavigationBarRight;


    /**
     * 音频来源类型.
     * 0.为待办事项
     * 2.为编辑
     * 3.为格式转换
     * 5.为导入至我的音频
     */
    public int fromType = 0;
    /**
     * Created once in setupRecyclerView over the initial localFiles list; after that, new data
     * reaches it only through replaceData.
     */
    public SelecFileListAdapter fileListAdapter;
    public AuditionDialog auditionDialog;
    //所有文件列表  筛选后的文件列表
    public List<LocalAudioFileBean> localFiles = new ArrayList<>();
    /**
     * Holds the last filter result; it is recomputed for each non-empty query and left as it was
     * when the query is cleared.
     */
    public List<LocalAudioFileBean> filteredFiles = new ArrayList<>();
    /**
     * The tab that is currently highlighted, null until the first selectTab call; selectTab uses
     * it to restore the previous tab's unselected look.
     */
    public TextView selectedTab;
    public ConfirmDialog permissionDialog;         //  存储权限弹框
    public ConfirmDialog importDialog;           //  导入到『我的音频』弹框
    /**
     * Each directory array is built from the external storage root when the activity is created,
     * and the matching tab passes it to loadAudioFilesWithFlag as a list.
     */
    public String[] qqDirs = new String[]{Environment.getExternalStorageDirectory() + "/Tencent/QQfile_recv",
        Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
        Environment.getExternalStorageDirectory() + "/Tencent/TIMfile_recv/"};
    public String[] rootDirs = new String[]{Environment.getExternalStorageDirectory() + ""};
    public String[] wechatDirs = new String[]{Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg/Download/",
        Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download"};
    public String[] ximalayaDirs = new String[]{Environment.getExternalStorageDirectory() + "/Android/data/com.ximalaya.ting.android/files/download"};
    public String[] baiduDirs = new String[]{Environment.getExternalStorageDirectory() + "/BaiduNetdisk"};
    public String[] qtfmDirs = new String[]{Environment.getExternalStorageDirectory() + "/QTDownloadRadio"};
    public String[] systemRecordDirs = {Environment.getExternalStorageDirectory() + "/Sounds",
        Environment.getExternalStorageDirectory() + "/MIUI/sound_recorder", Environment.getExternalStorageDirectory() + "/Record",
        Environment.getExternalStorageDirectory() + "/Recordings", Environment.getExternalStorageDirectory() + "/Music/Recordings",
        Environment.getExternalStorageDirectory() + "/Recorder", Environment.getExternalStorageDirectory() + "/record/SoundRecord",
        Environment.getExternalStorageDirectory() + "/Voice Recorder"};

    @Override
    public int getLayoutId() {
        return R.layout.acty_selec_file;
    }

    @Override
    public void inject() {
        // Creates the presenter only if none is set yet, so a repeated call keeps the existing
        // instance.
        if (mPresenter == null) {
            mPresenter = new AudioImportPresenter();
        }
    }


    @Override
    public void initEventAndData() {
        MobclickAgent.onEvent(this, "acty_selec_file");
        //获取 fromType
        initFromType();
        //初始化  适配器
        setupRecyclerView();

        // Created after the adapter, which works because the item listeners read auditionDialog
        // only when a row is clicked.
        auditionDialog = new AuditionDialog(mActivity);
        //添加筛选监听器
        edSearch.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //清空文本
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // An empty or blank query shows the full localFiles list again.
                    fileListAdapter.replaceData(localFiles);
                } else {
                    //获取过滤文件
                    filteredFiles = filterFiles(s.toString());
                    // Filtering uses the raw text, spaces included, while the emptiness test uses
                    // the trimmed text, so " a" searches for names containing a space followed by
                    // a.
                    fileListAdapter.replaceData(filteredFiles);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only styles the default tab; it does not call the presenter itself.
        selectTab(tvUsual);
        tvHit.setText("手机上常用的音频文件");
    }

    /**
     * 获取自 fromType 音频来源.
     */
    private void initFromType() {
        // Bundle.getInt returns 0 when the key is absent, so a missing extra falls back to the
        // to-do flow.
        fromType = getIntent().getExtras().getInt(KEY_FROM_TYPE);
    }

    /**
     * 初始化 适配器.
     */
    private void setupRecyclerView() {
        // Built over the current localFiles list, which is still empty at this point.
        fileListAdapter = new SelecFileListAdapter(R.layout.item_scan_list, localFiles, fromType);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setHasFixedSize(true);
        // A tap on the row itself only previews the file; the import action sits behind a child
        // view.
        fileListAdapter.setOnItemClickListener((adapter, view, position) -> {
            LocalAudioFileBean audioFile = fileListAdapter.getItem(position);
            auditionDialog.showAndPlay(audioFile.getName(), audioFile.getPath(), "");
        });
        fileListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            handleItemChildClick(view, position);
        });
        recyclerView.setAdapter(fileListAdapter);
        // Requested last, after the adapter is attached, so any result delivered later through
        // onFilesLoaded finds the adapter in place.
        mPresenter.requestStoragePermissions();
    }

    /**
     * 处理Item子类点击事件.
     */
    private void handleItemChildClick(View view, int position) {
        // The item is read once before the switch, so every branch works on the row at position.
        LocalAudioFileBean audioFile = fileListAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_play_pause:
                auditionDialog.showAndPlay(audioFile.getName(), audioFile.getPath(), "");
                break;
            case R.id.tv_btn_import:
                // Submission needs a login: without a token the user is sent to LoginActivity and
                // nothing is submitted.
                if (fromType == 0) {    //待办事项
                    if (!AppSettings.hasToken()) {
                        showToast(getString(R.string.toast_login));
                        startActivity(LoginActivity.class);
                        return;
                    }

                    // Passes key_from 0, the file name without directory or extension, and the
                    // full path to Audio2TxtSubmitActivity.
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_from", 0);
                    bundle.putString("key_name", StringUtil.stripExtension(StringUtil.getFileName(audioFile.getPath())));
                    bundle.putString("key_path", audioFile.getPath());
                    startActivity(Audio2TxtSubmitActivity.class, bundle);
                } else if (fromType == 2) {    //编辑

                        String filename = audioFile.getName();
                        String path = audioFile.getPath();
                        Bundle bundle = new Bundle();
                        bundle.putString("key_filename", filename);
                        bundle.putString("key_path", path);
                        // The stored edit mode picks the editor: 1 always opens
                        // CheapEditFileActivity, while 0 and any other value choose by extension
                        // and duration.
                        switch ((Integer) CommonPrefs.getPref("audit_edit_type", 0)) {
                            case 1://编辑简版
                                startActivity(CheapEditFileActivity.class, bundle);
                                break;
                            case 0://智能进行编辑操作
                            default:
                                // Extensions in the preset list may be longer before falling back
                                // to the simple editor. The limit is 3*60*60 = 10800 for them and
                                // 10*60 = 600 for others, in whatever unit getDuration returns,
                                // and a duration equal to the limit still opens EditFileActivity.
                                // For example, a duration of 1200 opens EditFileActivity for a
                                // preset extension, because 1200 ≤ 10800, but
                                // CheapEditFileActivity otherwise, because 1200 > 600.
                                if (AppSettings.isInPresetList(StringUtil.getExtension(path))) {
                                    long duration=FileInfoUtil.getDuration(path);
                                    if (duration>3*60*60){
                                        startActivity(CheapEditFileActivity.class, bundle);
                                    }else {
                                        startActivity(EditFileActivity.class, bundle);
                                    }
                                } else {
                                    if (FileInfoUtil.getDuration(path)>10*60){
                                        startActivity(CheapEditFileActivity.class, bundle);
                                    }else {
                                        startActivity(EditFileActivity.class, bundle);
                                    }
                                }
                                break;
                        }
                    
                } else if (fromType == 3) {     //格式转换
                    // Conversion is handled by the dialog, and this screen stays open behind it.
                    new FormatDialog(mActivity, audioFile.getPath(), null, 1).show();

                } else if (fromType == 5) {    //导入至我的音频
                    // Importing also requires a login, which is checked before the confirmation
                    // dialog appears.
                    if (!AppSettings.hasToken()) {
                        showToast(getString(R.string.toast_login));
                        startActivity(LoginActivity.class);
                        return;
                    }

                    showImportConfirmDialog(audioFile);
                }
                break;
        }
    }

    /**
     * 显示导入到『我的音频』的确认弹框.
     */
    private void showImportConfirmDialog(LocalAudioFileBean audioFile) {
        // The dialog is built on first use and reused after that.
        if (importDialog == null) {
            importDialog = new ConfirmDialog(mActivity, "确认导入至【我的音频】列表吗？", "取消", "确认");
        }
        // The listener is replaced on every call so that confirming imports the file from this
        // call, not the file from the first time the dialog was shown.
        importDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                importDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                importDialog.dismiss();
                // The dialog is dismissed first, then the presenter imports the captured file.
                mPresenter.importAudioFile(audioFile);
            }
        });
        importDialog.show();
    }


    @Override
    public void openMyAudioList() {
        Bundle bundle = new Bundle();
        // Opens MyAduioFileActivity with KEY_FROM 2 and then finishes, so Back does not return to
        // this picker.
        bundle.putInt(MyAduioFileActivity.KEY_FROM, 2);
        startActivity(MyAduioFileActivity.class, bundle);
        finish();
    }

    @OnClick({R.id.tv_usual, R.id.tv_qq, R.id.tv_wx, R.id.tv_local, R.id.tv_system,
        R.id.tv_baidu, R.id.tv_qtfm, R.id.tv_xmly, R.id.tv_navigation_bar_right, R.id.iv_closehit, R.id.iv_navigation_bar_left})
    public void onViewClicked(View view) {
        // A click that isFastClick reports as too soon after the previous one is dropped, so a
        // double tap does not start two loads.
        if (isFastClick()) {//快速点击 本次操作无效
            return;
        }
        switch (view.getId()) {
            // Each source tab follows the same order: highlight the tab, show the loading
            // indicator, ask the presenter for files, then set the hint text. The indicator is
            // hidden again in onFilesLoaded.
            case R.id.tv_usual:
                selectTab(tvUsual);
                showLoading();
                mPresenter.scanAudioFiles();
                tvHit.setText("手机上常用的音频文件");
                break;
            case R.id.tv_qq:
                selectTab(tvQq);
                showLoading();
                mPresenter.loadAudioFilesWithFlag(this, true, Arrays.asList(qqDirs));
                tvHit.setText("QQ或TIM好友发过来的音频文件");
                break;
            case R.id.tv_wx:
                selectTab(tvWx);
                showLoading();
                mPresenter.loadAudioFilesWithFlag(this, true, Arrays.asList(wechatDirs));
                tvHit.setText("微信好友发过来的音频文件");
                break;
            case R.id.tv_local:
                selectTab(tvLocal);
                mPresenter.scanAudioFiles();
                tvHit.setText( getString(R.string.app_name)+"上录制的音频文件");
                break;
            case R.id.tv_system:
                selectTab(tvSystem);
                showLoading();
                mPresenter.loadAudioFilesWithFlag(this, true, Arrays.asList(systemRecordDirs));
                tvHit.setText("手机自带录音机的音频文件");
                break;
            case R.id.tv_baidu:
                selectTab(tvBaidu);
                showLoading();
                mPresenter.loadAudioFilesWithFlag(this, true, Arrays.asList(baiduDirs));
                tvHit.setText("百度网盘App下载的音频文件");
                break;
            case R.id.tv_qtfm:
                selectTab(tvQtfm);
                showLoading();
                mPresenter.loadAudioFilesWithFlag(this, false, Arrays.asList(qtfmDirs));
                tvHit.setText("蜻蜓FM App下载的音频文件");
                break;
            case R.id.tv_xmly:
                selectTab(tvXmly);
                showLoading();
                mPresenter.loadAudioFilesWithFlag(this, false, Arrays.asList(ximalayaDirs));
                tvHit.setText("喜马拉雅App下载的音频文件");
                break;
            case R.id.tv_navigation_bar_right:
                // Opens the full file browser and forwards fromType under KEY_FROM_TYPE.
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_FROM_TYPE, fromType);
                startActivity(AllAudioFileActivity.class, bundle);
                break;
            case R.id.iv_closehit:
                // Hides the hint banner; nothing on this screen shows it again.
                llHit.setVisibility(View.GONE);
                break;
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 加载本地音频文件.
     */
    @Override
    public void loadLocalFiles() {
        // Reloads through the general scan, the same source the common tab uses.
        mPresenter.scanAudioFiles();
    }


    @Override
    public void initStatusBar() {
        StatusBarUtil.setLightMode(this, getWindow());
        // Shows the right navigation button labelled "全部文件", whose click is handled in
        // onViewClicked and opens AllAudioFileActivity.
        tvNavigationBarRight.setVisibility(View.VISIBLE);
        tvNavigationBarRight.setText("全部文件");
    }

    /**
     * 显示读写存储权限弹框.
     */
    public void showPermissionDialog() {
        // Built on first use; the listener is set again on every call.
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(mActivity, getString(R.string.permission_write_and_read), "返回上页", "好的");
        }
        // Declining dismisses the dialog and closes this screen; accepting dismisses it and asks
        // the presenter to request storage permissions again.
        permissionDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                permissionDialog.dismiss();
                finish();
            }

            @Override
            public void onRightClick() {
                permissionDialog.dismiss();
                mPresenter.requestStoragePermissions();
            }
        });
        permissionDialog.show();
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * 过滤筛选列表.
     */
    public List<LocalAudioFileBean> filterFiles(String keyWord) {
        // Builds a new list on each call. A file matches when its name contains keyWord exactly as
        // typed, case-sensitive and untrimmed, and files with a null or empty name are skipped.
        // For example, "rec" matches "rec01.mp3" but not "Rec01.mp3".
        List<LocalAudioFileBean> localAudioFileBeans = new ArrayList<>();
        for (int i = 0; i < localFiles.size(); i++) {
            String fileName = localFiles.get(i).getName();
            if (TextUtils.isEmpty(fileName)) {
                continue;
            }
            if (fileName.contains(keyWord)) {
                localAudioFileBeans.add(localFiles.get(i));
            }
        }

        return localAudioFileBeans;
    }

    @Override
    public void onPermissionRequired() {
        showPermissionDialog();
    }

    @Override
    public void openMyAudioListOnResult() {
        openMyAudioList();
    }

    @Override
    public void onFilesLoaded(List<LocalAudioFileBean> importFilesList) {
        hideLoading();
        // localFiles now refers to the list passed in, so later filtering and clearing the search
        // both read this list.
        localFiles = importFilesList;
        // Re-applies the current search text so that a reload keeps the user's filter.
        if (TextUtils.isEmpty(edSearch.getText().toString().trim())) {
            fileListAdapter.replaceData(localFiles);
        } else {
            filteredFiles = filterFiles(edSearch.getText().toString());
            fileListAdapter.replaceData(filteredFiles);
        }
    }

    private void selectTab(TextView view){
        // Resets the previous tab to the unselected colour and background; this is skipped on the
        // first call, when no tab is selected yet.
        if (selectedTab!=null){
            selectedTab.setTextColor(getResources().getColor(R.color.text_gray_333333));
            selectedTab.setBackgroundResource(R.mipmap.tag_unchecked);
        }
        view.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundResource(R.mipmap.tag_checked);
        // Remembered so that the next selectTab call can reset this tab.
        selectedTab=view;
    }
}
