/*
 * Fills a transcription order row with the name, raw creation time, formatted size and duration, a
 * status label, and two indicators that depend on numeric flags. The delete button and the row
 * container are child-click targets. The owning screen tells a delete from an open by the clicked
 * view's id.
 */
package cn.zenravio.recorder.voicetotext.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.viewholder.OrderListViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import app.voice.common.lib.util.FileSizeUtil;
import app.util.TimeUtil;

public class OrderListAdapter extends BaseQuickAdapter<VoiceTextOrderListBean, OrderListViewHolder> {
    public OrderListAdapter(int layoutResId, @Nullable List<VoiceTextOrderListBean> data) {
        super(layoutResId, data);

        addChildClickViewIds(R.id.btn_delete, R.id.ll_container);
    }

    @Override
    public void convert(@NonNull OrderListViewHolder holder, VoiceTextOrderListBean orderListBean) {
        holder.setText(R.id.tv_name, orderListBean.getVoice_file_name());
        // Shows the creation time string exactly as the bean holds it, with no formatting.
        holder.setText(R.id.tv_time, orderListBean.getCreate_datetime());
        holder.setText(R.id.tv_size, FileSizeUtil.formatSize(orderListBean.getVoice_size()));
        holder.setText(R.id.tv_durtion, TimeUtil.formatDuration(orderListBean.getVoice_time()));
        // Status 4 shows the completed label in blue and 5 shows the failed label in red. Every
        // other value, including unknown codes, shows the in-progress label in red.
        TextView tvStatus = holder.findView(R.id.tv_status);
        if (orderListBean.getStatus() == 4) {
            tvStatus.setText("已完成");
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.text_blue_4c7cff));
        } else if (orderListBean.getStatus() == 5) {
            tvStatus.setText("转写失败");
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.text_red_f5190a));
        } else {
            tvStatus.setText("转写中");
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.text_red_f5190a));
        }
        TextView tvReturnTime = holder.findView(R.id.tv_return_time);
        ImageView ivVipDiamond = holder.findView(R.id.iv_vip_diamond);

        // Each flag shows its view only when it equals 2, and any other value hides it. Both
        // branches set the visibility, so a reused row never keeps the state of the row it showed
        // before.
        if (orderListBean.getIs_refund() == 2) {
            tvReturnTime.setVisibility(View.VISIBLE);
        } else {
            tvReturnTime.setVisibility(View.GONE);
        }
        if (orderListBean.getIs_deduct_texttime() == 2) {
            ivVipDiamond.setVisibility(View.VISIBLE);
        } else {
            ivVipDiamond.setVisibility(View.GONE);
        }
    }

}
