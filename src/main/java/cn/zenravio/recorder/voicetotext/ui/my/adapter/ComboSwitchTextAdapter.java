/*
 * Renders one price option per row for a GoodList2Bean listing: the name, the current price, an
 * old-price line, an optional marketing label and a selected state. The old-price line prefers the
 * detail text, drawn plain in text_gray_FE6402. If there is no detail text, it falls back to the
 * list price, drawn struck through in text_gray_666666. The row's highlight and check icon follow
 * the item's isSelec flag as it stands when the row is bound.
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

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.viewholder.ComboVIPViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ComboSwitchTextAdapter extends BaseQuickAdapter<GoodList2Bean.GoodsPriceArrayBean, ComboVIPViewHolder> {

    public ComboSwitchTextAdapter(int layoutResId, @Nullable List<GoodList2Bean.GoodsPriceArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboVIPViewHolder helper, GoodList2Bean.GoodsPriceArrayBean item) {
        helper.setText(R.id.tv_combo, item.getGoods_name());
        helper.setText(R.id.tv_price, item.getGoods_true_price());

        TextView tvOldPrice = helper.findView(R.id.tv_old_price);
        if(!TextUtils.isEmpty(item.getGoods_price_detail())){
            tvOldPrice.setText(item.getGoods_price_detail());
            // setFlags(0) clears every paint flag, including any strike-through that the fallback
            // branch left on a recycled row, which is why anti-aliasing is set again just after.
            tvOldPrice.getPaint().setFlags(0);
            tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
            tvOldPrice.setTextColor(getContext().getResources().getColor(R.color.text_gray_FE6402));
        }else if(!TextUtils.isEmpty(item.getGoods_price())){
            tvOldPrice.setText(item.getGoods_price());
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
            tvOldPrice.setTextColor(getContext().getResources().getColor(R.color.text_gray_666666));
        }


        LinearLayout llHot = helper.findView(R.id.ll_container_hot);
        LinearLayout llContainer = helper.findView(R.id.ll_container);
        TextView tvHotTitle = helper.findView(R.id.tv_hot_title);
        ImageView ivSelec = helper.findView(R.id.iv_selec);
        // A null or empty label hides the whole hot container; otherwise the container is shown
        // and its title is set to the label.
        if (TextUtils.isEmpty(item.getGoods_marketing_label())) {
            llHot.setVisibility(View.GONE);
        } else {
            llHot.setVisibility(View.VISIBLE);
            tvHotTitle.setText(item.getGoods_marketing_label());
        }

        // Both branches set the background and the icon visibility, so a recycled row never keeps
        // the previous item's selected look.
        if (item.isSelec()) {
            llContainer.setBackground(getContext().getResources().getDrawable(R.drawable.sh_bg_comb_s));
            ivSelec.setVisibility(View.VISIBLE);
        } else {
            llContainer.setBackground(getContext().getResources().getDrawable(R.drawable.sh_bg_comb_n));
            ivSelec.setVisibility(View.GONE);
        }
    }
}
