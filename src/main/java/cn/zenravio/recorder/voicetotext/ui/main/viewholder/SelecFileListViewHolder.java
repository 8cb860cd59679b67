/*
 * Holds the views of one row in a file-selection list: play/pause icon, name, format, size,
 * duration and a text view used as an import control. The constructor hands the row view to
 * BaseViewHolder and then lets ButterKnife.bind fill the six public fields, which the getters
 * return unchanged.
 */
package cn.zenravio.recorder.voicetotext.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenravio.recorder.voicetotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SelecFileListViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_play_pause)
    public ImageView ivPlayPause;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_format)
    public TextView tvFormat;
    @BindView(R.id.tv_memory)
    public TextView tvMemory;
    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;
    /**
     * A TextView rather than a Button, so the layout's view with this id must be a TextView or a
     * subclass of it.
     */
    @BindView(R.id.tv_btn_import)
    public TextView tvBtnImport;

    public SelecFileListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public ImageView getIvPlayPause() {
        return ivPlayPause;
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvFormat() {
        return tvFormat;
    }

    public TextView getTvMemory() {
        return tvMemory;
    }

    public TextView getTvDurtion() {
        return tvDurtion;
    }

    public TextView getTvBtnImport() {
        return tvBtnImport;
    }
}
