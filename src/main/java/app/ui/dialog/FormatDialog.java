/*
 * Builds a modal dialog in which the user picks an output audio format for an existing audio file,
 * then announces the choice as an event. The constructor settles the base name, builds the dialog
 * and hides the radio option matching the source file's extension. The radio group keeps the
 * shared `format` field current. The confirm button dismisses the dialog and posts an
 * AudioFileRecord with the source path, a new target path in the app directory, the name and
 * `type`. Callers construct the dialog, call show(), and may call dismiss().
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.utils.AuthCode;

import cn.zenravio.recorder.voicetotext.R;
import app.data.model.AudioFileRecord;
import app.util.StringUtil;
import app.util.AppPathUtils;
import app.util.FileUtils;
import app.common.shared.voice.listener.ViewClickListener;
import base.event.EventBuilder;

public class FormatDialog {

    public AlertDialog dialog;
    public TextView leftButton;
    public Context context;
    /**
     * Extension appended to the target path; it starts as mp3, selectFormat may switch it to wav,
     * and the radio group listener overwrites it on each selection.
     */
    public String format = "mp3";//默认输出格式
    public String fileName;
    public String filePath;
    /**
     * Not read here except to pass it unchanged into the posted AudioFileRecord.
     */
    public int type = 0;

    public FormatDialog(Context context, String filePath, String fileName,int type) {
        this.context = context;
        this.type = type;
        this.filePath = filePath;
        // An empty or null name falls back to one derived from filePath through the StringUtil
        // helpers.
        if(TextUtils.isEmpty(fileName)){
            this.fileName = StringUtil.stripExtension(StringUtil.getFileName(filePath));
        }else {
            this.fileName = fileName;
        }

        // Built in the constructor, so `dialog` and every button exist before show() or dismiss()
        // can be called.
        createDialog();
    }
    public RadioGroup formatGroup;
    public RadioButton mp3Button;
    public RadioButton wavButton;
    public RadioButton m4aButton;
    public RadioButton amrButton;
    public RadioButton flacButton;
    public RadioButton opusButton;
    public RadioButton wmaButton;
    public RadioButton oggButton;
    public RadioButton aacButton;

    private void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate( R.layout.dialog_selec_format, null);

        ImageView cancel = view.findViewById( R.id.iv_cancel);
        formatGroup = view.findViewById( R.id.rg_format);
        mp3Button = view.findViewById( R.id.rb_mp3);
        wavButton = view.findViewById( R.id.rb_wav);
        aacButton = view.findViewById( R.id.rb_aac);
        m4aButton = view.findViewById( R.id.rb_m4a);
        amrButton = view.findViewById( R.id.rb_amr);
        flacButton = view.findViewById( R.id.rb_flac);
        opusButton = view.findViewById( R.id.rb_opus);
        wmaButton = view.findViewById( R.id.rb_wma);
        oggButton = view.findViewById( R.id.rb_ogg);

        // Runs after all nine radio buttons are looked up, because it changes their state, and
        // before the checked-change listener is attached, which is why it sets `format` itself.
        selectFormat(filePath);

        leftButton = view.findViewById( R.id.tv_dialog_left_btn);

        cancel.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
               dismiss();
            }
        });
        leftButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Dismisses first, then builds the target as app dir + AuthCode.encode(generated
                // name) + "." + format; with wav selected the path ends in ".wav". Subscribers to
                // the event handle the actual work.
                dismiss();
                String s = FileUtils.generateFileName();
                String file = AppPathUtils.getAppDir() + AuthCode.encode(s)+"."+format;//生成文件名

                //发送事件
                EventBuilder.getInstance().post(new AudioFileRecord( filePath,file,fileName,type));
            }
        });
        // Maps each radio id to its extension; an id not listed leaves `format` as it was.
        formatGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId ==  R.id.rb_mp3){
                format = "mp3";
            }else if(checkedId == R.id.rb_wav){
                format = "wav";
            }else if(checkedId == R.id.rb_aac){
                format = "aac";
            }else if(checkedId == R.id.rb_m4a){
                format = "m4a";
            }else if(checkedId == R.id.rb_amr){
                format = "amr";
            }else if(checkedId == R.id.rb_flac){
                format = "flac";
            }else if(checkedId == R.id.rb_opus){
                format = "opus";
            }else if(checkedId == R.id.rb_wma){
                format = "wma";
            }else if(checkedId == R.id.rb_ogg){
                format = "ogg";
            }
        });


        // The back key cannot close the dialog, so only the close icon or the confirm button
        // dismisses it.
        builder.setCancelable(false);
        builder.setView(view);
        dialog = builder.create();
        // A transparent window background lets the inflated layout's own background show without
        // the default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//隐藏白色边框
    }

    /**
     * Window attributes are read and changed after dialog.show(), and the width becomes 80% of the
     * screen: a 1080 px wide screen gives 864 px.
     */
    public void show() {
        dialog.show();
        // 获取屏幕宽度和高度
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.8);
        dialog.setCanceledOnTouchOutside(false);//点击灰色部分不会消失

        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 根据文件格式选择默认不可用的格式
     */
    private void selectFormat(String filePath){
        // The switch matches exact strings, so an extension outside the nine cases hides nothing
        // and leaves mp3 checked.
        String s = StringUtil.getExtension(filePath);
        // mp3 is checked by default; for an mp3 source that option is hidden and wav is checked
        // instead, so the preselected format never equals the source's own extension.
        mp3Button.setChecked(true);
        switch (s){
            case "mp3":
                mp3Button.setVisibility(View.GONE);
                wavButton.setChecked(true);
                format = "wav";
                break;
            case "wav":
                wavButton.setVisibility(View.GONE);
                break;
            case "aac":
                aacButton.setVisibility(View.GONE);
                break;
            case "m4a":
                m4aButton.setVisibility(View.GONE);
                break;
            case "amr":
                amrButton.setVisibility(View.GONE);
                break;
            case "flac":
                flacButton.setVisibility(View.GONE);
                break;
            case "opus":
                opusButton.setVisibility(View.GONE);
                break;
            case "wma":
                wmaButton.setVisibility(View.GONE);
                break;
            case "ogg":
                oggButton.setVisibility(View.GONE);
                break;
        }
    }



    /**
     * Closes the dialog without posting any event.
     */
    public void dismiss() {
        dialog.dismiss();
    }

}
