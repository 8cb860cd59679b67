/*
 * Holds the views of one order row: name, status, duration, return time, size, time, a container,
 * a delete button, an image and a SwipeMenuLayout. The constructor passes the row to
 * BaseViewHolder and then binds the annotated public fields through ButterKnife. The getters only
 * return those same fields, so adapters can use either form.
 */
package cn.zenravio.recorder.voicetotext.ui.main.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenravio.recorder.voicetotext.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class OrderListViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_durtion)
    public TextView tvDurtion;
    @BindView(R.id.tv_return_time)
    public TextView tvReturnTime;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    /**
     * Typed as the library's SwipeMenuLayout, so the view with this id in the layout must be that
     * class or a subclass for the bind to succeed.
     */
    @BindView(R.id.swipeMenuLayout)
    public SwipeMenuLayout swipeMenuLayout;
    @BindView(R.id.iv_vip_diamond)
    public ImageView ivVipDiamond;

    /**
     * The fields are null until ButterKnife.bind returns; binding right after super(view) makes
     * them ready once construction ends.
     */
    public OrderListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public TextView getTvName() {
        return tvName;
    }

    public TextView getTvStatus() {
        return tvStatus;
    }

    public TextView getTvDurtion() {
        return tvDurtion;
    }

    public TextView getTvReturnTime() {
        return tvReturnTime;
    }

    public TextView getTvSize() {
        return tvSize;
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public LinearLayout getLlContainer() {
        return llContainer;
    }

    public Button getBtnDelete() {
        return btnDelete;
    }

    public SwipeMenuLayout getSwipeMenuLayout() {
        return swipeMenuLayout;
    }

    public ImageView getIvVipDiamond() {
        return ivVipDiamond;
    }
}
