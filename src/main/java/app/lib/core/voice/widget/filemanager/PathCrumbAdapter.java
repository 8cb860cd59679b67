/*
 * Shows PathCrumb titles in a horizontal list and uses the same list as a navigation stack: add
 * pushes at the end, removeLast pops, and removeAt drops one index. Each change notifies the
 * RecyclerView for that single position, and a click reports the current adapter position to an
 * optional listener.
 */
package app.lib.core.voice.widget.filemanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.lib.core.voice.widget.filemanager.bean.PathCrumb;
import cn.zenravio.recorder.voicetotext.R;

/**
 * 路径面包屑（横向列表），同时是返回上级的栈
 */
public class PathCrumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The caller's list is kept, not copied, so outside edits change what is shown without any
     * notify call.
     */
    private final List<PathCrumb> data;
    private OnItemClickListener listener;

    public PathCrumbAdapter(Context context, List<PathCrumb> data) {
        this.context = context;
        this.data = data;
    }

    public void add(PathCrumb crumb) {
        data.add(crumb);
        notifyItemInserted(data.size() - 1);
    }

    public PathCrumb getItem(int position) {
        return data.get(position);
    }

    public void removeLast() {
        // Throws IndexOutOfBoundsException on an empty list, because the index becomes -1.
        removeAt(data.size() - 1);
    }

    public void removeAt(int position) {
        // Only the removed position is notified, so later rows keep their old bound position; this
        // is why the click handler reads getAdapterPosition.
        data.remove(position);
        notifyItemRemoved(position);
    }

    /** 内部使用的同一个列表 */
    public List<PathCrumb> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_path_crumb, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
