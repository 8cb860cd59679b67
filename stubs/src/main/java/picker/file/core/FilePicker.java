// Stand-in for an unidentified file-picker library, under the FQN its callers import: picks through the system's document picker.
package picker.file.core;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import picker.file.core.builder.FilePickerBuilder;

public class FilePicker {

    private final FragmentActivity activity;

    private FilePicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker((FragmentActivity) activity);
    }

    public FilePickerBuilder selectFile() {
        return new FilePickerBuilder(activity);
    }
}
