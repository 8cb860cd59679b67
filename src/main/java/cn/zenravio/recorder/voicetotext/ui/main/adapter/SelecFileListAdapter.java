/*
 * Lists local audio files to pick from, showing each file's name, duration (when it is not zero),
 * size and extension. The action button text is chosen from importMode. The import button and the
 * play/pause icon are child-click targets, handled by the screen that owns the adapter.
 */
package cn.zenravio.recorder.voicetotext.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.viewholder.SelecFileListViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.util.StringUtil;
import app.voice.common.lib.util.FileSizeUtil;
import app.util.TimeUtil;

public class SelecFileListAdapter extends BaseQuickAdapter<LocalAudioFileBean, SelecFileListViewHolder> {
    public SelecFileListAdapter(int layoutResId, @Nullable List<LocalAudioFileBean> data, int importMode) {
        super(layoutResId, data);
        // The field's initializer runs after super returns and before this line, so the value
        // passed in replaces the default 0.
        this.importMode = importMode;
        addChildClickViewIds(R.id.tv_btn_import, R.id.iv_play_pause);
    }

    // 按钮文字 0：转文字 2：剪辑 3：转格式 4：提取音频 5：导入
    public int importMode = 0;

    @Override
    public void convert(@NonNull SelecFileListViewHolder holder, LocalAudioFileBean localAudioFileBean) {
        holder.setText(R.id.tv_name, localAudioFileBean.getName());

        TextView tvDurtion = holder.findView(R.id.tv_durtion);
        // A zero duration hides the field instead of showing zero time. The else branch makes it
        // visible again for reused rows.
        if (localAudioFileBean.getDuration() == 0) {
            tvDurtion.setVisibility(View.GONE);
        } else {
            tvDurtion.setVisibility(View.VISIBLE);
            tvDurtion.setText(TimeUtil.formatDurationShort(localAudioFileBean.getDuration()));
        }
        holder.setText(R.id.tv_memory, " " + FileSizeUtil.formatSize(localAudioFileBean.getSize()));
        // The extension comes from the file-name part of the path. Both size and extension get a
        // leading space to separate them from the text before them.
        holder.setText(R.id.tv_format, " " + StringUtil.getSuffix(StringUtil.getFileName(localAudioFileBean.getPath())));
        TextView tvBtn = holder.findView(R.id.tv_btn_import);

        // Mode 1 and any unknown mode leave the button text unchanged from the layout. Example:
        // mode 3 shows the format-conversion label.
        switch (importMode) {
            case 0:
                holder.setText(R.id.tv_btn_import, "转文字");
                break;
            case 1:
                break;
            case 2:
                tvBtn.setText("剪辑");
                break;
            case 3:
                tvBtn.setText("转格式");
                break;
            case 4:
                tvBtn.setText("提取音频");
                break;
            case 5:
                tvBtn.setText("导入");
                break;
            default:
                break;
        }
    }
}
