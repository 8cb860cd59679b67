/*
 * Shows and controls a recording that RecordService carries out; the activity sends every command
 * as an Intent with a "record_cmdname" extra, using startForegroundService on Android O and later.
 * Results come back through the RecordContract.View callbacks: state numbers switch the layout
 * between idle, recording and stopped, onTimeUpdate drives the clock, and onWaveData feeds
 * AudioView. The recording and idle flags are set by those layout methods and decide whether back
 * may leave the screen. State 1 inserts a database row whose id becomes recordId, which rename,
 * save and cancel then use.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.service.RecordService;
import cn.zenravio.recorder.voicetotext.ui.common.popupwindows.NavEditTextPopup;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MyAduioFileActivity;

import com.umeng.analytics.MobclickAgent;

import app.core.common.module.ui.contract.record.RecordContract;
import app.core.common.module.ui.presenter.record.RecordPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.util.TimeUtil;
import app.core.common.module.util.MemoryUtil;
import app.util.StatusBarUtil;
import app.prefs.TmpRecordPrefs;
import app.settings.AppSettings;

/**
 * 录音界面
 *
 */

public class RecordActivity extends BaseActivity<RecordPresenter>
        implements RecordContract.View {

    @BindView(R.id.ll_navigation_bar)
    public LinearLayout llNavigationBar;
    @BindView(R.id.v_top_line)
    public View vTopLine;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_file_name)
    public TextView tvFileName;
    @BindView(R.id.iv_top_edit)
    public ImageView ivTopEdit;
    @BindView(R.id.iv_set)
    public ImageView ivSet;
    @BindView(R.id.audioView)
    public AudioView audioView;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.iv_mark)
    public ImageView ivMark;
    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;
    @BindView(R.id.iv_stop)
    public ImageView ivStop;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_record)
    public TextView tvRecord;

    /**
     * Created on first rename, then reused with its content and listener replaced on each open.
     */
    public NavEditTextPopup renamePopup; //重命名弹窗
    public ConfirmDialog permissionDialog; //录音权限提示
    public ConfirmDialog deleteDialog; //删除录音确认
    /**
     * Updated only by onTimeUpdate. Stop and save refuse while it is below 1, and resetViews sets
     * it back to 0.
     */
    public int recordSeconds = 0;    //录音时长
    /**
     * Replaced in initRecorder with a name built from the recording's own start time.
     */
    public String recordName = "录音-" + TimeUtil.formatDate(System.currentTimeMillis());
    /**
     * Holds a timestamp until insertRecordFile overwrites it with the id returned by
     * DBAudioFileUtils.insertFile. Below JELLY_BEAN_MR2 that insert does not run, so the timestamp
     * is the value that gets sent.
     */
    public long recordId = System.currentTimeMillis();
    public boolean recording = false;
    /**
     * Together with recording, blocks leaving the screen until showIdleState or states 4 and 5 set
     * it back to true.
     */
    public boolean idle = true;
    /**
     * Set while the activity is paused or destroyed so that onWaveData stops drawing.
     */
    public boolean paused = false;

    @Override
    public int getLayoutId() {
        return R.layout.acty_record;
    }

    @Override
    public void initEventAndData() {
        audioView.reset();
        // The same hollow-lump style is passed for both AudioView style arguments.
        audioView.setStyle(AudioView.ShowStyle.STYLE_HOLLOW_LUMP, AudioView.ShowStyle.STYLE_HOLLOW_LUMP);
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new RecordPresenter();
        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so wave data that arrives during teardown is not drawn on the
        // view.
        paused = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here: while recording it is consumed, otherwise it finishes
        // the activity. Other keys, such as volume, go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (!idle || recording) {
            showToast("录音状态中，请结束后退出。");
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(RecordActivity.class.getName());
        // Cleared again in onResume, so the waveform only updates while the screen is in the
        // foreground.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(RecordActivity.class.getName());
        paused = false;
    }

    @OnClick({R.id.iv_back, R.id.iv_set, R.id.iv_play_pause,
            R.id.tv_file_name, R.id.iv_top_edit,
            R.id.iv_del, R.id.iv_stop, R.id.iv_save})
    public void onViewClicked(View view) {
        if (isFastClick())
            return;
        switch (view.getId()) {
            // The file name text and the edit icon both open the rename popup, prefilled with the
            // current name.
            case R.id.tv_file_name:
            case R.id.iv_top_edit:
                showRenamePopup(recordName);
                break;
            case R.id.iv_back:
                // The stopped layout keeps idle false, so back stays blocked after a stop until
                // the screen returns to idle.
                if (!idle || recording) {
                    showToast("录音状态中，请结束后退出。");
                } else {
                    finish();
                }
                break;
            case R.id.iv_set:
                startActivity(RecordSetActivity.class);
                break;
            case R.id.iv_del:
                showDeleteConfirm();
                break;
            case R.id.iv_play_pause:
                presenter.togglePlayPause();
                break;
            case R.id.iv_stop:
                // With 0 seconds recorded, for example, the user only gets a toast and no command
                // is sent to the service.
                if (recordSeconds < 1) {
                    showToast("录音时间太短");
                    return;
                }
                Intent stopRecording = new Intent(activity, RecordService.class);
                // Stop and save send the same "record_stopandsave" command with recordId; only
                // their toast texts differ.
                stopRecording.putExtra("record_cmdname", "record_stopandsave");
                stopRecording.putExtra("save_recordid", recordId);
                // From Android O the service is started in the foreground, and the platform then
                // expects it to call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(stopRecording);
                } else {
                    startService(stopRecording);
                }
                break;
            case R.id.iv_save:
                if (recordSeconds < 1) {
                    showToast("录音时间太短！");
                    return;
                }
                Intent saveRecord = new Intent(activity, RecordService.class);
                saveRecord.putExtra("record_cmdname", "record_stopandsave");
                saveRecord.putExtra("save_recordid", recordId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(saveRecord);
                } else {
                    startService(saveRecord);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void initTopBar() {

        StatusBarUtil.setStatusBarColor(this, getWindow(), R.color.bg_app
                , R.color.bg_white);
    }

    public boolean isRecording() {
        return recording;
    }

    public void showPermissionDialog() {
        // The dialog is built once, but its listener is set again on every show.
        if (permissionDialog == null) {
            permissionDialog = new ConfirmDialog(activity,
                    getString(R.string.permission_record), "取消", "好的");
        }
        permissionDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                permissionDialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                permissionDialog.dismiss();
                // Confirming dismisses the dialog and retries the same toggle through the
                // presenter.
                presenter.togglePlayPause();
            }
        });
        permissionDialog.show();
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public void onRecordReset() {
        showIdleState();
    }

    /**
     * 录音状态更新
     */
    @Override
    public void onStateChanged(int currentState) {
        // Only state 1 creates a new database row. State 3 returns to the recording layout without
        // one. State 4 opens the waiting dialog that state 6 (saved) closes.
        switch (currentState) {
            // Only state 1 runs initRecorder, so a database row and a new name are created only
            // here, before the recording layout is shown.
            case 1:
                initRecorder();
                showRecordingState();
                break;
            case 2:
                // Switches to the stopped layout: recording becomes false while idle stays false,
                // and delete and save are shown.
                showStoppedState();
                break;
            case 3:
                showRecordingState();
                break;
            case 4:
                idle = true;
                showIdleState();
                showWaitingDialog();
                break;
            case 5:
                idle = true;
                showIdleState();
                break;
            case 6:
                dismissWaitingDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public FragmentActivity getViewContext() {
        return activity;
    }

    @Override
    public void onTimeUpdate(int recordedSeconds) {
        this.recordSeconds = recordedSeconds;
        // resetViews writes "00:00:00" directly rather than calling formatDuration(0).
        tvTime.setText(TimeUtil.formatDuration(recordSeconds));
    }

    @Override
    public void onAmplitudeChanged(int amplitude) {

    }

    @Override
    public void onPlayPauseClicked() {
        Intent playOrPause = new Intent(activity, RecordService.class);
        // The command string is matched inside RecordService, so it must keep this exact spelling.
        playOrPause.putExtra("record_cmdname", "record_play_or_pasue");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(playOrPause);
        } else {
            startService(playOrPause);
        }
    }

    @Override
    public void onRecordStop() {
        // Stops the service, then clears the timer and buttons. The recording and idle flags and
        // the play button image are left as they were.
        stopService(new Intent(activity, RecordService.class));
        resetViews();
    }

    @Override
    public void onSaveSuccess() {
        showToast(getString(R.string.toast_save_success));

        // 保存后跳转到文件列表
        Bundle bundle = new Bundle();
        // Opens the file list with KEY_FROM set to 4.
        bundle.putInt(MyAduioFileActivity.KEY_FROM, 4);
        startActivity(MyAduioFileActivity.class, bundle);
    }

    @Override
    public void onWaveData(byte[] data) {
        if (!paused) {
            audioView.setWaveData(data);
        }
    }

    private void initRecorder() {
        // The memory check, the row insert and the name update all run only on API 18 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            long surplusmemory = MemoryUtil.getSurplusMemory();
            // The limit is 500 × 1024 × 1024 = 524,288,000 bytes of free memory.
            if (surplusmemory < 500 * 1024 * 1024) {//小于500M
                showToast("您的内存空间不多，录制过程中如内存不足将会自动保存！");
                Intent intent_setmaxtime = new Intent(activity, RecordService.class);
                intent_setmaxtime.putExtra("record_cmdname", "cmdname_set_record_maxtime");
                // Allows 3600 per 150 MiB free, using float division truncated by the cast. For
                // example, 300 MiB free gives 300 / 150 × 3600 = 7200.
                long maxtime = (long) ((surplusmemory / (150f * 1024 * 1024)) * 3600);//最大时长
                intent_setmaxtime.putExtra("record_maxtime", maxtime);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent_setmaxtime);
                } else {
                    startService(intent_setmaxtime);
                }
            }

            // One timestamp supplies the displayed name and the row's create and modified times,
            // so they match.
            long date = System.currentTimeMillis();
            recordName = "录音-" + TimeUtil.formatDate(date);
            insertRecordFile(date, recordName);
            tvFileName.setText(recordName);
        }
    }

    private void resetViews() {
        recordSeconds = 0;
        tvTime.setText("00:00:00");
        // Hides the action buttons without changing the play button or the navigation bar.
        ivSave.setVisibility(View.GONE);
        ivMark.setVisibility(View.GONE);
        ivDel.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        audioView.reset();
    }

    private void showStoppedState() {
        recording = false;
        ivPlayPause.setImageResource(R.mipmap.record_button_record_default);
        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        ivDel.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.VISIBLE);
    }

    private void showRecordingState() {
        // Back and settings are made INVISIBLE rather than GONE, so the top bar keeps its layout
        // while they cannot be tapped.
        recording = true;
        idle = false;
        ivPlayPause.setImageResource(R.mipmap.record_button_record_begin);
        llNavigationBar.setVisibility(View.VISIBLE);
        tvRecord.setVisibility(View.GONE);
        ivMark.setVisibility(View.INVISIBLE);
        ivStop.setVisibility(View.VISIBLE);
        ivDel.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        ivSet.setVisibility(View.INVISIBLE);
        ivBack.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the file name and resets the waveform as well as the flags and buttons.
     */
    private void showIdleState() {
        recording = false;
        idle = true;
        ivPlayPause.setImageResource(R.mipmap.record_button_record_default);
        llNavigationBar.setVisibility(View.INVISIBLE);
        tvRecord.setVisibility(View.VISIBLE);
        tvFileName.setText("");
        ivMark.setVisibility(View.GONE);
        ivStop.setVisibility(View.GONE);
        ivDel.setVisibility(View.GONE);
        ivSave.setVisibility(View.GONE);
        ivSet.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        audioView.reset();
    }

    private void showDeleteConfirm() {
        if (deleteDialog == null) {
            // Created once with a null cancel text and type 1; the listener is reassigned on each
            // show.
            deleteDialog = new ConfirmDialog(activity,
                    "确认删除录音？", null, "删除");
            deleteDialog.setType(1);
        }
        deleteDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                deleteDialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                deleteDialog.dismiss();
                Intent stopRecording = new Intent(activity, RecordService.class);
                // Confirming tells the service to stop and cancel the recording identified by
                // recordId.
                stopRecording.putExtra("record_cmdname", "record_stopandcansel");
                stopRecording.putExtra("save_recordid", recordId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(stopRecording);
                } else {
                    startService(stopRecording);
                }
            }
        });
        deleteDialog.show();
    }


    // -----------------------------------------------------------------
    //   重命名
    // -----------------------------------------------------------------

    private void showRenamePopup(String title) {
        if (renamePopup == null) {
            renamePopup = new NavEditTextPopup(activity);
            renamePopup.setPopupGravity(Gravity.BOTTOM);
        }

        renamePopup.setContent(title);
        // Trimmed empty input leaves the popup open with a toast. Otherwise the new name updates
        // the label and the database title for recordId.
        renamePopup.setOnRightClickListener(() -> {
            String text = renamePopup.getTrimmedText();
            if (TextUtils.isEmpty(text)) {
                showToast("录音名字不能为空");
            } else {
                renamePopup.dismiss();
                recordName = text;
                tvFileName.setText(recordName);
                DBAudioFileUtils.updataTitle(recordId, recordName);
            }
        });

        renamePopup.showAndFocusEdit(vTopLine);
    }


    private void insertRecordFile(long date, String recordName) {
        AudioFileBean mFile = new AudioFileBean();

        mFile.setTitle(recordName);
        mFile.setModifiedTime(date);//时间
        mFile.setCreateTime(date);
        // A new row starts with size 0 and upload status 0.
        mFile.setFileSize(0L);

        mFile.setUploadCloudStatus(0);
        mFile.setUserId(AppSettings.getUserId());
        // From here on, recordId is the database id that rename, save and cancel use.
        recordId = DBAudioFileUtils.insertFile(mFile);

        //记录最后一条录音的id
        TmpRecordPrefs.putLong("tmp_record_id", recordId);
        // The format is captured when recording starts, so a later change in FormatSelecActivity
        // does not alter what is stored here.
        TmpRecordPrefs.putString("tmp_record_format", AppSettings.getRecordFormat());
    }
}
