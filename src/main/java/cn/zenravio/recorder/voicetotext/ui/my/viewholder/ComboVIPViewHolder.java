/*
 * Holds the ten views of one row: six TextViews, three LinearLayouts and an ImageView, bound once
 * in the constructor and returned unchanged by the getters. It shares five TextView ids and two
 * container ids with ComboSwitchTextViewHolder, but has ll_container_hot, tv_hot_title and
 * iv_selec in place of iv_hot.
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

public class ComboVIPViewHolder extends BaseViewHolder {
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
    @BindView(R.id.ll_container_hot)
    public LinearLayout llContainerHot;
    @BindView(R.id.tv_hot_title)
    public TextView tvHotTitle;
    @BindView(R.id.iv_selec)
    public ImageView ivSelec;

    public ComboVIPViewHolder(View view) {
        super(view);
        // Binding must succeed for all ten ids, so any row layout used with this holder needs
        // every one of them, including the three that ComboSwitchTextViewHolder does not bind.
        ButterKnife.bind(this, view);
    }

    public ImageView getIvSelec() {
        return ivSelec;
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }

    public LinearLayout getLlContainerHot() {
        return llContainerHot;
    }

    public LinearLayout getLlContainerZh() {
        return llContainerZh;
    }

    public TextView getTvCombo() {
        return tvCombo;
    }

    public TextView getTvHotTitle() {
        return tvHotTitle;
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
