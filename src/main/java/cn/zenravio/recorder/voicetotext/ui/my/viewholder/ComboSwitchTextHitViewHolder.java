/*
 * Wraps a row view that holds a single TextView, tvHit, which the constructor binds and getTvHit
 * returns.
 */
package cn.zenravio.recorder.voicetotext.ui.my.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenravio.recorder.voicetotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ComboSwitchTextHitViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_hit)
    public TextView tvHit;

    public ComboSwitchTextHitViewHolder(View view) {
        super(view);
        // tvHit stays set for the holder's whole life, because the returned unbinder is discarded.
        ButterKnife.bind(this, view);
    }

    public TextView getTvHit() {
        return tvHit;
    }
}
