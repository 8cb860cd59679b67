/*
 * Shows a list of plain strings as numbered rows, each pairing a running number with its text.
 */
package cn.zenravio.recorder.voicetotext.ui.my.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.viewholder.ComboHitViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ComboHitAdapter extends BaseQuickAdapter<String, ComboHitViewHolder> {

    public ComboHitAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboHitViewHolder helper, String item) {
        // Numbers count from 1 using the row's adapter position, so position 0 shows "1、" and
        // position 4 shows "5、".
        helper.setText(R.id.tv_num, (helper.getAdapterPosition() + 1) + "、");
        helper.setText(R.id.tv_hit, item);
    }
}
