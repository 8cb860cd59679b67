/*
 * Fills each saved-recording row from an AudioFileBean with the title, formatted duration, file
 * extension taken from the local path, formatted creation date and formatted size. The more button
 * and the play/pause button are registered as clickable children. Their taps therefore go to the
 * item-child click listener that the owning screen sets.
 */
package cn.zenravio.recorder.voicetotext.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.viewholder.MyAudioFileViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.util.TimeUtil;
import app.util.StringUtil;
import app.voice.common.lib.util.FileSizeUtil;

public class MyAudioFileAdapter extends BaseQuickAdapter<AudioFileBean, MyAudioFileViewHolder> {
    public MyAudioFileAdapter(int layoutResId, @Nullable List<AudioFileBean> data) {
        super(layoutResId, data);

        // Registering these ids is what routes taps on them to the adapter's item-child click
        // listener.
        addChildClickViewIds(R.id.iv_more, R.id.iv_play_pause);
    }

    @Override
    public void convert(@NonNull MyAudioFileViewHolder holder, AudioFileBean audioFileBean) {
        holder.setText(R.id.tv_name, audioFileBean.getTitle());
        holder.setText(R.id.tv_durtion, TimeUtil.formatDuration(audioFileBean.getDuration()));
        // The format column shows the suffix of the local file path, not a stored format value.
        holder.setText(R.id.tv_format, StringUtil.getSuffix(audioFileBean.getFileLocalPath()));
        holder.setText(R.id.tv_date, TimeUtil.formatDate(audioFileBean.getCreateTime()));
        holder.setText(R.id.tv_memory, FileSizeUtil.formatSize(audioFileBean.getFileSize()));
    }

}
