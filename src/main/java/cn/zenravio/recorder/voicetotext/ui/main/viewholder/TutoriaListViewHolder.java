/*
 * Holds the title text view and container of one row in a list built on BaseViewHolder.
 * ButterKnife.bind in the constructor fills both public fields, which the getters return as is.
 */
package cn.zenravio.recorder.voicetotext.ui.main.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenravio.recorder.voicetotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TutoriaListViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;

    public TutoriaListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }
}
