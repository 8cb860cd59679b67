/*
 * Drives the record settings screen through its format and sample-rate pickers under Robolectric.
 * It checks that each choice is saved to AppSettings and that the settings screen, which stays
 * open in the background, updates its own text. clickAndGetStarted clicks a row, takes the next
 * started intent and checks its target class. The returned intent is then used to build the
 * picker, so the picker gets the same extras the settings screen sent.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.AppSettings;
import cn.zenravio.recorder.voicetotext.R;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class RecordSetActivityTest {

    /**
     * JUnit runs this rule around each test method; it supplies the click helper used for every
     * tap below.
     */
    @Rule
    public final AppTestEnv env = new AppTestEnv();

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call sees only
     * what this click started. If the click starts nothing, the intent is null and the test fails
     * with a NullPointerException rather than an assertion message.
     */
    private Intent clickAndGetStarted(Activity from, int id, Class<?> expected) throws InterruptedException {
        env.click(from.findViewById(id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 在格式页选 wav、在音质页选低音质：偏好写入，设置页文字经总线更新 */
    @Test
    public void choicesUpdateSettingsScreen() throws Exception {
        RecordSetActivity set = Robolectric.buildActivity(RecordSetActivity.class).setup().get();
        assertEquals("录音设置", set.tvNavigationBarCenter.getText().toString());
        assertEquals("mp3格式", set.tvFormat.getText().toString());
        // The sample-rate row starts hidden while mp3 is the format and shows only once wav is
        // picked. The rate step below therefore depends on the format step running first.
        assertEquals(View.GONE, set.llItemSample.getVisibility());

        Intent formatIntent = clickAndGetStarted(set, R.id.ll_item_format, FormatSelecActivity.class);
        FormatSelecActivity format = Robolectric.buildActivity(FormatSelecActivity.class, formatIntent).setup().get();
        env.click(format.findViewById(R.id.ll_container_wav));
        assertEquals(".wav", AppSettings.getRecordFormat());
        // The settings screen is never rebuilt, so this text must change while it sits behind the
        // picker.
        assertEquals("wav格式", set.tvFormat.getText().toString());
        assertEquals(View.VISIBLE, set.llItemSample.getVisibility());

        Intent rateIntent = clickAndGetStarted(set, R.id.ll_item_sample, SampleRateSelecActivity.class);
        SampleRateSelecActivity rate = Robolectric.buildActivity(SampleRateSelecActivity.class, rateIntent).setup().get();
        env.click(rate.findViewById(R.id.ll_container_8000));
        assertEquals(8000, AppSettings.getRecordSampleRate());
        assertEquals("低音质", set.tvSample.getText().toString());
    }
}
