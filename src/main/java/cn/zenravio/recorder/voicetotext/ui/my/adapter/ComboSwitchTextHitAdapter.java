/*
 * Shows a list of plain strings, one per row, putting each string into the row's tv_hit text view
 * with no numbering or other formatting, using ComboSwitchTextHitViewHolder rows.
 */
package cn.zenravio.recorder.voicetotext.ui.my.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.viewholder.ComboSwitchTextHitViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ComboSwitchTextHitAdapter extends BaseQuickAdapter<String, ComboSwitchTextHitViewHolder> {

    public ComboSwitchTextHitAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ComboSwitchTextHitViewHolder helper, String item) {
        helper.setText(R.id.tv_hit, item);
    }
}
