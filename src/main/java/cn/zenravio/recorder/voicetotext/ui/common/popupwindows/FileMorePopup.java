/*
 * Shows a bottom action menu for one recording and routes each choice. Rename and delete open
 * confirm dialogs. Edit and transcription start activities with the file's title and path in a
 * Bundle. Export opens a reusable export popup, format conversion opens a dialog, and share posts
 * an event. Every handler dismisses the menu before acting and reads the audioFile field at click
 * time, so setAudioFile retargets a reused popup to another row. Delete and share only post events
 * through EventBuilder, and subscribers do the work; the hosting Context must be a
 * MyAduioFileActivity, which supplies toasts and activity launching.
 */
package cn.zenravio.recorder.voicetotext.ui.common.popupwindows;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.ExportAuidoPopup;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.CheapEditFileActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.EditFileActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MyAduioFileActivity;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Audio2TxtSubmitActivity;

import razerdp.basepopup.BasePopupWindow;

import app.config.keys.StoragePaths;
import app.common.shared.voice.listener.ViewClickListener;
import app.data.model.DeleteAudioFileEvent;
import app.data.model.AudioListRefreshEvent;
import app.data.model.TextRecord;
import app.core.common.module.util.FileInfoUtil;
import app.util.StringUtil;
import app.prefs.CommonPrefs;
import app.settings.AppSettings;
import app.common.shared.voice.mvp.ui.anim.PopupAnimations;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.ui.dialog.FormatDialog;
import base.event.EventBuilder;

import media.tools.util.file.FileCheckUtils;

public class FileMorePopup extends BasePopupWindow {
    public MyAduioFileActivity activity;
    public Context context;
    /**
     * The recording every action applies to; the click listeners read this field when clicked, not
     * a value captured at construction.
     */
    public AudioFileBean audioFile;
    public ExportAuidoPopup exportPopup;
    /**
     * The delete and rename dialogs and the export popup are created lazily on first use and then
     * reused for later files.
     */
    public ConfirmDialog deleteDialog;
    public ConfirmDialog renameDialog;
    public View contentView;

    public LinearLayout renameLayout;
    public LinearLayout editLayout;
    public LinearLayout deleteLayout;
    public LinearLayout switchTextLayout;
    public LinearLayout exportLayout;
    public LinearLayout switchFormatLayout;
    public LinearLayout shareLayout;
    public TextView cancelView;


    public FileMorePopup(Context context, AudioFileBean bean) {
        super(context);
        this.context = context;
        this.audioFile = bean;
        // Unchecked cast: constructing the popup with any other Context type throws
        // ClassCastException.
        activity = (MyAduioFileActivity) context;
        renameLayout = findViewById(R.id.ll_more_rename);
        editLayout = findViewById(R.id.ll_more_edit);
        deleteLayout = findViewById(R.id.ll_more_del);
        switchTextLayout = findViewById(R.id.ll_more_switchText);
        exportLayout = findViewById(R.id.ll_more_export);
        switchFormatLayout = findViewById(R.id.ll_more_switch_format);
        shareLayout = findViewById(R.id.ll_more_share);
        cancelView = findViewById(R.id.tv_cancel);

        renameLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                FileMorePopup.this.dismiss();
                showRenameDialog(audioFile);
            }
        });

        editLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                FileMorePopup.this.dismiss();
                // A missing file is rejected here with a toast, before any editor starts.
                if (!FileCheckUtils.isFileExists(audioFile.getFileLocalPath())) {
                    activity.showToast(context.getResources().getString(R.string.toast_file_exist));
                    return;
                }
                String name = audioFile.getTitle();
                String originPath = audioFile.getFileLocalPath();
                Bundle bundle = new Bundle();
                bundle.putString("key_filename", name);
                bundle.putString("key_path", originPath);
                // A stored edit type of 1 always picks CheapEditFileActivity; any other value,
                // including the default 0, falls through to the format and duration test below.
                int editType = (int) CommonPrefs.get("audit_edit_type", 0);
                if (editType == 1) {
                    activity.startActivity(CheapEditFileActivity.class, bundle);
                } else {
                    // Recordings over the duration limit open in the lightweight editor
                    if (AppSettings.isFormatSupported(StringUtil.getFileExtension(originPath))) {
                        // Supported formats get a limit of 180 * 60 = 10800 and others 10 * 60 =
                        // 600, in getDuration's units. For example, a duration of 900 opens
                        // EditFileActivity for a supported extension but CheapEditFileActivity
                        // otherwise; a duration equal to the limit still picks EditFileActivity.
                        if (FileInfoUtil.getDuration(originPath) > 180 * 60) {
                            activity.startActivity(CheapEditFileActivity.class, bundle);
                        } else {
                            activity.startActivity(EditFileActivity.class, bundle);
                        }
                    } else {
                        if (FileInfoUtil.getDuration(originPath) > 10 * 60) {
                            activity.startActivity(CheapEditFileActivity.class, bundle);
                        } else {
                            activity.startActivity(EditFileActivity.class, bundle);
                        }
                    }
                }
            }
        });

        deleteLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                FileMorePopup.this.dismiss();
                showDeleteDialog(audioFile);
            }
        });

        switchFormatLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                FileMorePopup.this.dismiss();
                // Conversion is left entirely to FormatDialog, given the path and title; the last
                // argument is passed as 0.
                new FormatDialog(context, audioFile.getFileLocalPath(), audioFile.getTitle(), 0).show();
            }
        });

        exportLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                FileMorePopup.this.dismiss();
                showExportDialog(audioFile);
            }
        });


        shareLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                FileMorePopup.this.dismiss();

                if (!FileCheckUtils.isFileExists(audioFile.getFileLocalPath())) {
                    activity.showToast(context.getResources().getString(R.string.toast_file_exist));
                    return;
                }


                // Sharing is not performed here; it posts a TextRecord with the path, title and
                // storage root for a subscriber to handle.
                EventBuilder.getInstance().post(new TextRecord(2, audioFile.getFileLocalPath(), audioFile.getTitle(), StoragePaths.SD_ROOT_DIR));
            }
        });


        switchTextLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                FileMorePopup.this.dismiss();

                // Login is checked before file existence, so a logged-out user is sent to
                // LoginActivity even when the file is missing.
                if (!AppSettings.isLogin()) {
                    activity.showToast(activity.getString(R.string.toast_login));
                    activity.startActivity(LoginActivity.class);
                    return;
                }

                if (!FileCheckUtils.isFileExists(audioFile.getFileLocalPath())) {
                    activity.showToast(context.getResources().getString(R.string.toast_file_exist));
                    return;
                }


                Bundle bundle = new Bundle();
                // Audio2TxtSubmitActivity gets key_from, key_name and key_path; the title key here
                // is key_name, while the editors receive key_filename.
                bundle.putInt("key_from", 0);
                bundle.putString("key_name", audioFile.getTitle());
                bundle.putString("key_path", audioFile.getFileLocalPath());
                activity.startActivity(Audio2TxtSubmitActivity.class, bundle);
            }
        });

        cancelView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                FileMorePopup.this.dismiss();
            }
        });

    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.popup_more);
        return contentView;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.createShowAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.createDismissAnimator(contentView);
    }


    private void showRenameDialog(AudioFileBean audioFile) {
        // The dialog is built once, but its listener is replaced on every call, so confirm acts on
        // the file passed in now rather than the first one.
        if (renameDialog == null) {
            renameDialog = new ConfirmDialog(context, "重命名", null, null);
        }
        // Prefills the field with the current title each time the dialog is shown.
        renameDialog.getEditText().setText(audioFile.getTitle());
        renameDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                String content = renameDialog.getEditText().getTrimmedString();
                // An empty or whitespace-only name only shows a toast and leaves the dialog open
                // for another try.
                if (TextUtils.isEmpty(content)) {
                    activity.showToast("输入不能为空");
                } else {
                    renameDialog.dismiss();
                    // The title is updated in the database by audio id, then AudioListRefreshEvent
                    // asks the list to reload; this method does not change the bean itself.
                    DBAudioFileUtils.updataTitle(audioFile.getAudioId(), content);
                    EventBuilder.getInstance().post(new AudioListRefreshEvent());
                    activity.showToast("更新成功");
                }
            }

            @Override
            public void onCancel() {
                renameDialog.dismiss();
            }
        });
        renameDialog.show();
    }

    private void showDeleteDialog(AudioFileBean audioFile) {
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(context, "确认删除吗？", null, "删除");
            // Type 1 is set only once, at creation, because the same dialog is reused afterwards.
            deleteDialog.setType(1);
        }
        deleteDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                deleteDialog.dismiss();
                // Deletion itself happens in whichever subscriber handles DeleteAudioFileEvent;
                // the popup only asks for confirmation.
                EventBuilder.getInstance().post(new DeleteAudioFileEvent(audioFile));
            }

            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    private void showExportDialog(AudioFileBean audioFile) {
        if (exportPopup == null) {
            // Created with the first file and bottom gravity; later calls only swap the bean
            // through setAudioBean, so the storage root and gravity stay as first set.
            exportPopup = new ExportAuidoPopup(context, audioFile, StoragePaths.SD_ROOT_DIR);
            exportPopup.setPopupGravity(Gravity.BOTTOM);
        } else {
            exportPopup.setAudioBean(audioFile);
        }
        exportPopup.showPopupWindow();
    }

    /**
     * Retargets every menu action to another recording without rebuilding the popup or its
     * listeners.
     */
    public void setAudioFile(AudioFileBean audioFile) {
        this.audioFile = audioFile;
    }
}
