// Stand-in for an unidentified file-picker library's builder: ACTION_GET_CONTENT through a headless fragment; picked uris become local files.
package picker.file.core.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePickerBuilder {

    public interface Callback {
        void onResult(List<File> files);
    }

    private final FragmentActivity activity;
    private boolean multiple;
    private int fileType;
    private Callback callback;

    public FilePickerBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public FilePickerBuilder setMultiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    /** 3 = 视频，其余为任意文件 */
    public FilePickerBuilder setFileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public FilePickerBuilder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(fileType == 3 ? "video/*" : "*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        PickFragment fragment = new PickFragment();
        fragment.intent = intent;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "file_picker").commitAllowingStateLoss();
    }

    /** 无界面 fragment：发起选择，结果转成本地文件后回调（取消时不回调） */
    public static class PickFragment extends Fragment {
        Intent intent;
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (savedInstanceState == null) {
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            List<File> files = new ArrayList<>();
            ClipData clip = data.getClipData();
            int count = clip != null ? clip.getItemCount() : 1;
            for (int i = 0; i < count; i++) {
                File file = UriUtils.uri2File(clip != null ? clip.getItemAt(i).getUri() : data.getData());
                if (file != null) {
                    files.add(file);
                }
            }
            callback.onResult(files);
        }
    }
}
