/*
 * Lists the user's audio files and lets each one be played or opened in a more-actions popup;
 * AudioFormatPresenter loads the list and reports exports. The fromType field, read from the
 * KEY_FROM extra, decides whether an interstitial appears on creation or restart: values 1, 2 or 3
 * request one. Requesting it resets fromType to 0. onNewIntent refreshes fromType, so a new intent
 * with one of those values lets onRestart request the ad again.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.zldadlibrary.AdManager;
import cn.daltaro.zldkj.zldadlibrary.listener.InteractionADListener;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.common.popupwindows.FileMorePopup;
import cn.zenravio.recorder.voicetotext.ui.main.adapter.MyAudioFileAdapter;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;
import java.util.List;

import app.voice.text.base.ui.contract.main.AudioFormatContract;
import app.audio.presenter.AudioFormatPresenter;
import app.core.base.common.mvp.ui.dialog.PathDialog;
import app.util.FileShareUtil;
import app.util.ListUtils;
import app.util.StatusBarUtil;
import app.settings.AppSettings;
import app.ui.audition.AuditionDialog;

/**
 * 我的音频
 */

public class MyAduioFileActivity extends BaseActivity<AudioFormatPresenter> implements AudioFormatContract.AudioFormatViewContract {


    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.ll_container_empty)
    public LinearLayout llContainerEmpty;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;


    /**
     * Built over audioFiles in initRecyclerView; later lists are pushed into it with replaceData.
     */
    public MyAudioFileAdapter adapter;
    public AuditionDialog auditionDialog;
    /**
     * Starts empty; onAudioFilesLoaded replaces the reference with the presenter's list.
     */
    public List<AudioFileBean> audioFiles = new ArrayList<>();
    public FileMorePopup morePopup;
    public PathDialog pathDialog;
    /**
     * 0 requests no ad, while 1, 2 or 3 request one.
     */
    public int fromType = 0;
    /**
     * Extra name used by callers; the home screen passes 0 under it.
     */
    public static String KEY_FROM = "key_from";

    private void readFromType() {
        // Requires the launching intent to carry an extras bundle.
        fromType = getIntent().getExtras().getInt(KEY_FROM);
    }

    private void initRecyclerView() {
        adapter = new MyAudioFileAdapter(R.layout.item_my_audiofile, audioFiles);
        // Child clicks are forwarded with the row position, which onItemChildClick resolves to an
        // item.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(view, position);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        recyclerView.setAdapter(adapter);

        // Loading starts only after the adapter is attached, so the results have an adapter to go
        // into.
        basePresenter.loadAudioFiles(true);
    }

    private void showPathDialog() {
        // Created once and reused on later exports with action code 0.
        if (pathDialog == null)
            pathDialog = new PathDialog(activityContext,"文件管理>所有文件>语音转文字专家");
        pathDialog.show();
    }

    @Override
    public void initEventAndData() {

        initRecyclerView();
        auditionDialog = new AuditionDialog(activityContext);

        // fromType must already be set by readFromType, which initNavigationBar calls.
        if (fromType == 1 || fromType == 2 || fromType == 3) {
            showInterstitialAd();
        }
    }

    private void showInterstitialAd() {
        //判断会员权限
        if (AppSettings.isCheckMode()) return;
        if (!AppSettings.isCrazyAdEnabled()) return;
        if (AppSettings.isAdClosed()) return;

        // Cleared once the guards pass, so onRestart will not ask again unless a new intent sets
        // 1, 2 or 3. onResumeAd calls this method without checking fromType.
        fromType = 0;
        AdManager.getInstance().showInsertAd(this, 1, new InteractionADListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdLoad(int type, TTNativeExpressAd mTTAd, UnifiedInterstitialAD ad) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onAdError() {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_my_audio_file;
    }

    @Override
    public void inject() {
        if (basePresenter == null)
            basePresenter = new AudioFormatPresenter();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Updates fromType only when the new intent has extras; otherwise the previous value
        // stays.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null)
                fromType = extras.getInt(KEY_FROM);
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (fromType == 1 || fromType == 2 || fromType == 3) {
            showInterstitialAd();
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        if (isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void onExportSuccess(int actionCode, String audioPath) {
        // Action code 0 shows the save location through the path dialog, 1 and 2 share the
        // exported file, and any other code does nothing.
        if (actionCode == 0) {
            showPathDialog();
        }else if(actionCode == 1 || actionCode == 2){
            FileShareUtil.shareFile(activityContext,audioPath);
        }
    }

    @Override
    public void onAudioFilesLoaded(List<AudioFileBean> audioFileBeenList) {
        this.audioFiles = audioFileBeenList;
        // A null or empty list shows the placeholder and leaves the adapter's previous data in
        // place; otherwise the adapter gets the new list.
        if (ListUtils.isEmpty(audioFiles)) {
            recyclerView.setVisibility(View.GONE);
            llContainerEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llContainerEmpty.setVisibility(View.GONE);
            adapter.replaceData(audioFiles);
        }
    }

    @Override
    public void onFileDeleted(AudioFileBean audioFile) {

    }

    @Override
    public void initNavigationBar() {
        tvNavigationBarCenter.setText("我的音频");

        StatusBarUtil.setTransparentForWindow(this, getWindow());
        // fromType is read here and not in initEventAndData.
        readFromType();
    }

    @Override
    public void onResumeAd() {
        showInterstitialAd();
    }

    private void onItemChildClick(View view, int position) {
        // The item comes from the adapter at the tapped position. Play opens the audition dialog
        // with its title and local path, and more opens the popup.
        AudioFileBean fileBean = adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.iv_play_pause) {//播放音频
            auditionDialog.showAndPlay(fileBean.getTitle(), fileBean.getFileLocalPath(), "");
        } else if (id == R.id.iv_more) {//更多
            showMorePopup(fileBean);
        }
    }

    private void showMorePopup(AudioFileBean fileBean) {
        // One popup is reused; later taps only swap in the new file before showing it again.
        if (morePopup == null) {
            morePopup = new FileMorePopup(this, fileBean);
            morePopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            morePopup.setAudioFile(fileBean);
        }
        morePopup.showPopupWindow();
    }

}
