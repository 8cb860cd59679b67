/*
 * Binds each description entry of a goods listing to a list row. A row shows the entry's title, an
 * icon loaded from its URL with the header image options, and an exclusive tag that appears only
 * for proprietary entries. The list is passed in through the constructor, and the base adapter
 * calls convert for each row it binds.
 */
package cn.zenravio.recorder.voicetotext.ui.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.zenravio.recorder.voicetotext.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import app.util.FileUtils;

import com.bumptech.glide.Glide;

public class ComboDesAdapter extends BaseQuickAdapter<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean, BaseViewHolder> {

    public ComboDesAdapter(int layoutResId, @Nullable List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean item) {
        helper.setText(R.id.tv_name, item.getTitle());

        // Load the description icon into the item's image view
        Glide.with(getContext())
                .load(item.getIcon_url())
                .apply(FileUtils.getHeaderOptions())
                .into((ImageView) helper.getView(R.id.iv_icon));

        TextView tvExclusive = helper.getView(R.id.tv_exclusive);
        // Only a value of exactly 1 shows the tag. Zero or any other value hides it with GONE,
        // which also resets a recycled row that showed the tag before.
        if (item.getIs_proprietary() == 1) {
            tvExclusive.setVisibility(View.VISIBLE);
        } else {
            tvExclusive.setVisibility(View.GONE);
        }
    }
}
