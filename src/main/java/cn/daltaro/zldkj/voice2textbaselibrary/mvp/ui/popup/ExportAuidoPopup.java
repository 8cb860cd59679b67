/*
 * Popup that offers to cancel, to export the current audio file after a confirmation dialog, or to
 * share it through the system. Both export paths end by posting a TextRecord on the event bus with
 * the bean's local path, its title and the filePath given at construction. Sharing posts at once
 * with 1 as the first argument, while export posts with 0 only after the user confirms.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import razerdp.basepopup.BasePopupWindow;

import app.data.model.TextRecord;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import base.event.EventBuilder;
import cn.zenravio.recorder.voicetotext.R;
import app.common.shared.voice.mvp.ui.anim.PopupAnimations;
import app.common.shared.voice.listener.ViewClickListener;

/**
 * 导出音频文件
 */
public class ExportAuidoPopup extends BasePopupWindow {

    public View contentView;
    public Context context;
    public AudioFileBean audioBean;
    public String filePath;

    public ConfirmDialog exportDialog;

    //------------------------------- 生命周期
    @Override
    public Animator onCreateShowAnimator() {
        return PopupAnimations.getShowAnimator(contentView);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        return PopupAnimations.getDismissAnimator(contentView);
    }
    @Override
    public View onCreateContentView() {
        // The constructor reads contentView right after super(context), so this must already have
        // run by then; the field has no initializer that could reset the value afterwards.
        contentView = createPopupById(R.layout.popup_export);
        return contentView;
    }

    //------------------------------- 生命周期
    public ExportAuidoPopup(Context context, AudioFileBean bean, String filePath) {
        super(context);
        this.context = context;
        this.audioBean = bean;
        this.filePath = filePath;

        LinearLayout fileLl = contentView.findViewById(R.id.ll_file_manger);
        LinearLayout shareLl = contentView.findViewById(R.id.ll_system_share);
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel);

        //取消
        cancelTv.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        //导出到文件
        fileLl.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The popup is dismissed before the confirm dialog appears, so the two are never
                // shown together.
                dismiss();
                showExportDialog(audioBean);
            }
        });
        //系统分享
        shareLl.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
                // Reads the audioBean field at click time, so a bean set through setAudioBean
                // after construction is the one that gets shared.
                EventBuilder.getInstance().post(new TextRecord(1, audioBean.getFileLocalPath(),
                        audioBean.getTitle(), filePath)
                );
            }
        });

    }


    //导出确认弹窗
    private void showExportDialog(AudioFileBean bean){
        // The dialog is built once and then reused; its listener is set again on every call, so
        // onConfirm posts the bean passed this time rather than the first one.
        if(exportDialog == null) {
            exportDialog = new ConfirmDialog(context,
                    context.getResources().getString(R.string.dialog_title_export),
                    context.getResources().getString(R.string.dialog_content_export),
                    null, "确认");
        }
        exportDialog.setOnDialogClickListener(new ConfirmDialog.DialogClickListener() {
            @Override
            public void onCancel() {
                exportDialog.dismissDialog();
            }

            @Override
            public void onConfirm() {
                exportDialog.dismissDialog();
                EventBuilder.getInstance().post(new TextRecord(0, bean.getFileLocalPath(),
                        bean.getTitle(), filePath)
                );
            }
        });
        exportDialog.showDialog();
    }

    public void setAudioBean(AudioFileBean audioBean) {
        this.audioBean = audioBean;
    }


}
