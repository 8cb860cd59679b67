/*
 * Holder for one numbered row. ButterKnife.bind in the constructor fills the two annotated
 * TextViews from the row view, and the getters expose them.
 */
package cn.zenravio.recorder.voicetotext.ui.order.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenravio.recorder.voicetotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SubmitHitViewHolder extends BaseViewHolder {
	@BindView(R.id.tv_hit)
	public TextView tvHit;
	@BindView(R.id.tv_num)
	public TextView tvNum;

	public SubmitHitViewHolder(View view) {
		super(view);
		ButterKnife.bind(this, view);
	}

	public TextView getTvHit() {
		return tvHit;
	}

	public TextView getTvNum() {
		return tvNum;
	}
}
