/*
 * Shows a list of strings as numbered rows. Each row puts the item text in tv_hit, and its
 * one-based position followed by "、" in tv_num. Both texts are drawn in the same gray color
 * resource.
 */
package cn.zenravio.recorder.voicetotext.ui.order.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.order.viewholder.SubmitHitViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SubmitHitAdapter extends BaseQuickAdapter<String, SubmitHitViewHolder> {
	public SubmitHitAdapter(int layoutResId, @Nullable List<String> data) {
		super(layoutResId, data);
	}

	@Override
	public void convert(@NonNull SubmitHitViewHolder helper, String item) {
		helper.setText(R.id.tv_hit, item);
		// getAdapterPosition is zero-based, so the row at position 0 shows "1、" and the row at
		// position 4 shows "5、".
		helper.setText(R.id.tv_num, (helper.getAdapterPosition() + 1) + "、");
		helper.setTextColor(R.id.tv_num, getContext().getResources().getColor(R.color.bg_gray_999999));
		helper.setTextColor(R.id.tv_hit, getContext().getResources().getColor(R.color.bg_gray_999999));
	}
}
