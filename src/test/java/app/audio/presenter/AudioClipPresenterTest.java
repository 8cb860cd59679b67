/*
 * Robolectric test of AudioClipPresenter's failure branch: ClipView logs each callback as a
 * string, and cutting a missing source must end in exactly one failure toast and an empty audio
 * database.
 */
package app.audio.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.audio.contract.AudioClipContract;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class AudioClipPresenterTest {

    /** 代替 CheapEditFileActivity 记录回调 */
    static class ClipView implements AudioClipContract.View {
        /**
         * Compared as a whole, so an extra or reordered callback fails the test; cut, list and
         * removal callbacks log short tags.
         */
        final List<String> calls = new ArrayList<>();

        public void onCutSucceeded() { calls.add("cut"); }
        public void onNavigateToList() { calls.add("list"); }
        public void onStartSegmentRemoved(String p) { calls.add("startRemoved"); }
        public void onSegmentRemoved(String p) { calls.add("removed"); }
        public void onMiddleSegmentRemoved(String p) { calls.add("middleRemoved"); }
        public void showLoading() { }
        public void hideLoading() { }
        public void showProgress() { }
        public void showProgress(int percent, String text) { }
        public void hideProgress() { }
        public void showToast(String msg) { calls.add("toast:" + msg); }
        /**
         * No context is supplied to the presenter.
         */
        public FragmentActivity getViewContext() { return null; }
        public void finish() { }
    }

    private final ClipView view = new ClipView();
    private final AudioClipPresenter presenter = new AudioClipPresenter();

    @Rule
    public final AppTestEnv env = new AppTestEnv();

    @Before
    public void attach() {
        // Attached before each test; JUnit creates a new instance per test, so view and presenter
        // start fresh.
        presenter.attachView(view);
    }

    /** 剪取成功的路径由 CheapEditFileActivityTest 经页面走过；这里是失败分支 */
    @Test
    public void failedCutReportsFailureAndSavesNothing() {
        // The source path does not exist; 0, 1000 and "x" are the remaining cut arguments.
        presenter.cutAudio("/nonexistent/none.wav", 0, 1000, "x");

        assertEquals(List.of("toast:执行失败"), view.calls);
        // The failed cut must leave no audio row behind.
        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());
    }
}
