package app.core.common.module.ui.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.zenravio.recorder.voicetotext.R;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void leftButtonCallsEveryCancelFormAndRightEveryConfirmForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog(activity, "确认删除吗？", null, "删除");
        dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                calls.add("onCancel");
            }

            @Override
            public void onLeftClick() {
                calls.add("onLeftClick");
            }

            @Override
            public void onConfirmClick() {
                calls.add("onConfirmClick");
            }

            @Override
            public void onAgree() {
                calls.add("onAgree");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(List.of("onCancel", "onLeftClick", "onConfirmClick", "onAgree"), calls);
    }
}
