/*
 * Keeps the two text views of one row, tvHit and tvNum; the constructor finds them by binding and
 * the getters return them as they are.
 */
package cn.zenravio.recorder.voicetotext.ui.my.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenravio.recorder.voicetotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ComboHitViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_hit)
    public TextView tvHit;
    @BindView(R.id.tv_num)
    public TextView tvNum;

    public ComboHitViewHolder(View view) {
        super(view);
        // Binding must run before any getter is used, since until then both fields are null.
        ButterKnife.bind(this, view);
    }

    public TextView getTvHit() {
        return tvHit;
    }

    public TextView getTvNum() {
        return tvNum;
    }
}
