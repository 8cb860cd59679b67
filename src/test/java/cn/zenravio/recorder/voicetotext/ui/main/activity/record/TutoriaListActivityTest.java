/*
 * Opens the tutorial list from the help icon on the record settings screen and checks the list's
 * title and row count. It then taps the second row and expects the web view screen to start with
 * that row's link. Titles and links are read from the list activity's static arrays by index, so
 * the check follows whatever those arrays hold.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.zenravio.recorder.voicetotext.R;

@RunWith(RobolectricTestRunner.class)
public class TutoriaListActivityTest {

    /** 从设置页打开教程列表，点第 2 行打开对应的网页 */
    @Test
    public void opensAndRowOpensItsPage() {
        RecordSetActivity set = Robolectric.buildActivity(RecordSetActivity.class).setup().get();
        set.findViewById(R.id.iv_tutoria).performClick();
        Intent intent = shadowOf(set).getNextStartedActivity();
        TutoriaListActivity list = Robolectric.buildActivity(TutoriaListActivity.class, intent).setup().get();
        // Runs pending main-thread work so the adapter's rows are bound before they are read
        // through getChildAt.
        ShadowLooper.idleMainLooper();
        assertEquals("手机设置方案", list.tvNavigationBarCenter.getText().toString());
        assertEquals(10, list.recyclerView.getAdapter().getItemCount());

        // The list has just opened and sits at its top, so laid-out child 1 matches adapter
        // position 1, the second tutorial.
        android.view.View row = list.recyclerView.getChildAt(1);
        assertEquals(TutoriaListActivity.tutorialTitles[1], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.findViewById(R.id.ll_container).performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonWebviewActivity.class.getName(), web.getComponent().getClassName());
        // The link travels in the KEY_LINK extra, so the started intent alone proves which page
        // was chosen.
        assertEquals(TutoriaListActivity.tutorialUrls[1], web.getStringExtra(CommonWebviewActivity.KEY_LINK));
    }
}
