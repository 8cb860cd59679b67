/*
 * Holds the views of one row: five TextViews, two LinearLayouts and an ImageView. They are found
 * once in the constructor, so code that fills the row can reach them through the getters without
 * searching the view tree each time.
 */
package cn.zenravio.recorder.voicetotext.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenravio.recorder.voicetotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ComboSwitchTextViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_combo)
    public TextView tvCombo;
    @BindView(R.id.tv_rmb_str)
    public TextView tvRmbStr;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_zh)
    public TextView tvZh;
    @BindView(R.id.tv_old_price)
    public TextView tvOldPrice;
    @BindView(R.id.ll_container_zh)
    public LinearLayout llContainerZh;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.iv_hot)
    public ImageView ivHot;

    public ComboSwitchTextViewHolder(View view) {
        super(view);
        // Every field is looked up by its annotated id, and a missing one throws here, so the row
        // layout must contain all eight ids.
        ButterKnife.bind(this, view);
    }

    /**
     * The getters return the public fields unchanged.
     */
    public ImageView getIvHot() {
        return ivHot;
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }

    public LinearLayout getLlContainerZh() {
        return llContainerZh;
    }

    public TextView getTvCombo() {
        return tvCombo;
    }

    public TextView getTvOldPrice() {
        return tvOldPrice;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }

    public TextView getTvRmbStr() {
        return tvRmbStr;
    }

    public TextView getTvZh() {
        return tvZh;
    }
}
