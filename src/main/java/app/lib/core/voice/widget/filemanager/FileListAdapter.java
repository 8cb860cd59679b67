/*
 * Binds FileItem rows to a RecyclerView and picks one of two layouts from each item's getItemType.
 * File rows show a name and either a folder label or a formatted size. Audio rows also get an
 * action button, labelled by fromType, that asks the hosting context to confirm the item's path.
 * Row clicks and long clicks go to optional listeners along with the adapter position.
 */
package app.lib.core.voice.widget.filemanager;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.audio.contract.AudioFileContract;
import app.common.filepicker.model.FileItem;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;
import cn.zenravio.recorder.voicetotext.R;

/**
 * 文件浏览器列表：行类型 0 为文件/文件夹，1 为分隔线。音频行右侧的按钮按来源
 * （0 转文字，2 剪辑，3 转格式，5 导入）请宿主页面确认。
 */
public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Not final: setData swaps the whole list and redraws every row.
     */
    private List<FileItem> data;
    private final int fromType;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public FileListAdapter(Context context, List<FileItem> data, int fromType) {
        this.context = context;
        this.data = data;
        this.fromType = fromType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public FileItem getItem(int position) {
        return data.get(position);
    }

    public void setData(List<FileItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than 1 gets the file-row layout.
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_file_line, parent, false)) {
            };
        }
        return new FileViewHolder(inflater.inflate(R.layout.item_file_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Divider rows have nothing to bind.
        if (!(holder instanceof FileViewHolder)) {
            return;
        }
        FileItem item = data.get(position);
        FileViewHolder fileHolder = (FileViewHolder) holder;
        fileHolder.nameView.setText(item.getName());
        // formatFileSize renders the byte count in a human-readable unit for the context's locale.
        fileHolder.infoView.setText(item.isDirectory() ? "文件夹" : Formatter.formatFileSize(context, item.getSize()));
        boolean audio = item.getFileType() == FileType.music;
        // Visibility is set on every bind because holders are recycled; otherwise a non-audio row
        // reusing an audio holder would keep the button.
        fileHolder.actionView.setVisibility(audio ? View.VISIBLE : View.GONE);
        fileHolder.actionView.setText(actionText());
        // The constructor's context must implement AudioFileContract.View, or this cast throws
        // ClassCastException on click. The lambda captures the item bound here, so its path is
        // fixed at bind time.
        fileHolder.actionView.setOnClickListener(v -> ((AudioFileContract.View) context).onConfirmRequested(item.getPath()));
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // getAdapterPosition is read at click time, so inserts or removals since binding
                // are reflected; it can be NO_POSITION while the layout is changing.
                clickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        // Returns false when no listener is set, so the long press is not consumed.
        holder.itemView.setOnLongClickListener(v ->
                longClickListener != null && longClickListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
    }

    /**
     * Any fromType other than 2, 3 or 5, such as 0, 1 or 4, falls to the default label.
     */
    private String actionText() {
        switch (fromType) {
            case 2:
                return "剪辑";
            case 3:
                return "转格式";
            case 5:
                return "导入";
            default:
                return "转文字";
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
