/*
 * Holds the icon, name and exclusive-label views of one list row; they are bound once in the
 * constructor and exposed through the getters.
 */
package cn.zenravio.recorder.voicetotext.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenravio.recorder.voicetotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ComboDesViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_exclusive)
    public TextView tvExclusive;

    public ComboDesViewHolder(View view) {
        super(view);
        // Binding fills the three annotated fields from view. The returned unbinder is not kept,
        // so the fields stay set for the holder's whole life.
        ButterKnife.bind(this, view);
    }

    public ImageView getIvIcon() {
        return ivIcon;
    }

    public TextView getTvExclusive() {
        return tvExclusive;
    }

    public TextView getTvName() {
        return tvName;
    }
}
