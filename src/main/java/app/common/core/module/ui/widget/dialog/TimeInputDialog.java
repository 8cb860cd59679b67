/*
 * Adds four fields for hours, minutes, seconds and milliseconds to a confirm dialog and shows the
 * allowed maximum as its message; callers read the fields through the getters.
 */
package app.common.core.module.ui.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Locale;

import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import cn.zenravio.recorder.voicetotext.R;

/**
 * 输入时、分、秒、毫秒的对话框；校验由调用者在 onConfirm 中完成
 */
public class TimeInputDialog extends ConfirmDialog {
    private final EditText hourEdit;
    private final EditText minuteEdit;
    private final EditText secondEdit;
    private final EditText millisEdit;

    public TimeInputDialog(Context context) {
        // Empty title and no message, so the message view stays hidden until setTime fills it.
        super(context, "", null, null);
        // The row goes in at child position 1 of the container holding the title, ahead of that
        // container's later children rather than at its end.
        View row = LayoutInflater.from(context).inflate(R.layout.dialog_time_input, null);
        ((ViewGroup) titleView.getParent()).addView(row, 1);
        hourEdit = row.findViewById(R.id.et_hour);
        minuteEdit = row.findViewById(R.id.et_minute);
        secondEdit = row.findViewById(R.id.et_second);
        millisEdit = row.findViewById(R.id.et_millis);
    }

    /** 显示可输入的最大时间 {时, 分, 秒, 毫秒} */
    public void setTime(int[] max) {
        // max needs at least four entries; {1, 5, 3, 20} shows 01:05:03.020, each part zero-padded
        // to two or three digits.
        setMessage(String.format(Locale.CHINA, "最大值：%02d:%02d:%02d.%03d", max[0], max[1], max[2], max[3]));
    }

    public EditText getHourEdit() {
        return hourEdit;
    }

    public EditText getMinuteEdit() {
        return minuteEdit;
    }

    public EditText getSecondEdit() {
        return secondEdit;
    }

    public EditText getMillisEdit() {
        return millisEdit;
    }
}
