/*
 * Shows one title string per row and registers the row container as a child-click target, which
 * TutoriaListActivity uses to open the guide at the tapped position.
 */
package cn.zenravio.recorder.voicetotext.ui.main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.viewholder.TutoriaListViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TutoriaListAdapter extends BaseQuickAdapter<String, TutoriaListViewHolder> {
    public TutoriaListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

        // Without this registration, taps on ll_container would not reach the activity's
        // item-child click listener.
        addChildClickViewIds(R.id.ll_container);
    }

    @Override
    public void convert(@NonNull TutoriaListViewHolder holder, String title) {
        holder.setText(R.id.tv_title, title);
    }
}
