/*
 * Renders the price options of a GoodListBean listing, one per row: the name, the current price,
 * an old-price line, an optional marketing label and a selected highlight. The old-price text is
 * set in all three of its branches: the detail text, else the struck-through list price, else
 * empty. The label container and the selection state are likewise set in both of their branches,
 * so a recycled row does not show these parts of the item it held before.
 */
package cn.zenravio.recorder.voicetotext.ui.my.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.viewholder.ComboVIPViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ComboVIPAdapter extends BaseQuickAdapter<GoodListBean.GoodsPriceArrayBean, ComboVIPViewHolder> {

    public ComboVIPAdapter(int layoutResId, @Nullable List<GoodListBean.GoodsPriceArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboVIPViewHolder helper, GoodListBean.GoodsPriceArrayBean item) {
        helper.setText(R.id.tv_combo, item.getGoods_name());
        helper.setText(R.id.tv_price, item.getGoods_true_price());

        TextView tvOldPrice = helper.findView(R.id.tv_old_price);
        if(!TextUtils.isEmpty(item.getGoods_price_detail())){
            tvOldPrice.setText(item.getGoods_price_detail());
            // Clearing all paint flags removes a strike-through that a recycled row may carry over
            // from the list-price branch.
            tvOldPrice.getPaint().setFlags(0);
            tvOldPrice.setTextColor(getContext().getResources().getColor(R.color.text_gray_FE6402));
        }else if(!TextUtils.isEmpty(item.getGoods_price())){
            tvOldPrice.setText(item.getGoods_price());
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.getPaint().setAntiAlias(true);
            tvOldPrice.setTextColor(getContext().getResources().getColor(R.color.text_gray_666666));
        }else{
            tvOldPrice.setText("");
        }

        LinearLayout llHot = helper.findView(R.id.ll_container_hot);
        TextView tvHotTitle = helper.findView(R.id.tv_hot_title);
        // A null or empty label hides the hot container; any other label shows it and sets its
        // title.
        if (TextUtils.isEmpty(item.getGoods_marketing_label())) {
            llHot.setVisibility(View.GONE);
        } else {
            llHot.setVisibility(View.VISIBLE);
            tvHotTitle.setText(item.getGoods_marketing_label());
        }

        LinearLayout llContainer = helper.findView(R.id.ll_container);
        ImageView ivSelec = helper.findView(R.id.iv_selec);


        // isSelec decides both the background and the check icon, so the selected row looks
        // different from the others.
        if (item.isSelec()) {
            llContainer.setBackground(getContext().getResources().getDrawable(R.drawable.sh_bg_comb_s));
            ivSelec.setVisibility(View.VISIBLE);
        } else {
            llContainer.setBackground(getContext().getResources().getDrawable(R.drawable.sh_bg_comb_n));
            ivSelec.setVisibility(View.GONE);
        }
    }
}
