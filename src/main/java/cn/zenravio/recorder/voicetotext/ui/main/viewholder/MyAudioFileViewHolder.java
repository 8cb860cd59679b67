/*
 * Holds the views of one audio-file row in a list built on BaseViewHolder, so an adapter can fill
 * the play/pause icon, name, duration, format, size, date, more-icon and container without looking
 * them up again. The constructor hands the row view to the base class and then to
 * ButterKnife.bind, which fills the annotated public fields. Callers may read those fields
 * directly or through the getters, which return the same references.
 */
package cn.zenravio.recorder.voicetotext.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenravio.recorder.voicetotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyAudioFileViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_switch_mark)
    public TextView tvSwitchMark;
    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;
    @BindView(R.id.tv_format)
    public TextView tvFormat;
    @BindView(R.id.tv_memory)
    public TextView tvMemory;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;


    /**
     * Binding right after super(view) sets the fields before any adapter reads them. Each id must
     * exist in the row layout with a matching view type, or the bind call throws.
     */
    public MyAudioFileViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public ImageView getIvPlayPause() {
        return ivPlayPause;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvSwitchMark() {
        return tvSwitchMark;
    }

    public TextView getTvDurtion() {
        return tvDurtion;
    }

    public TextView getTvFormat() {
        return tvFormat;
    }

    public TextView getTvMemory() {
        return tvMemory;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public ImageView getIvMore() {
        return ivMore;
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }
}
