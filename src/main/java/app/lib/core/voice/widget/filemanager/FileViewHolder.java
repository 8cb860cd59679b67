/*
 * Holds the name, info and action TextViews of one file row, found by id once so that binding does
 * not look them up again.
 */
package app.lib.core.voice.widget.filemanager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenravio.recorder.voicetotext.R;

/**
 * 文件浏览器中一个文件或文件夹的行
 */
public class FileViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public fields that FileListAdapter reads directly when binding.
     */
    public TextView nameView;
    public TextView infoView;
    public TextView actionView;

    public FileViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_file_name);
        infoView = itemView.findViewById(R.id.tv_file_info);
        actionView = itemView.findViewById(R.id.tv_file_action);
    }
}
