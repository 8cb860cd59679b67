/*
 * Robolectric test that importing a source which no longer exists fails cleanly: the view, an
 * anonymous class logging only success and toasts, must see one failure toast, and the audio
 * database must stay empty.
 */
package app.audio.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.voice.text.main.mvp.contract.audio.ImportContract;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class ImportFilePresenterTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv();

    /** 复制失败（源文件已不在）：不记一行，提示失败，不回调导入成功 */
    @Test
    public void failedCopyIsReportedAsFailure() {
        List<String> calls = new ArrayList<>();
        ImportFilePresenter presenter = new ImportFilePresenter();
        // Permission, loading and progress callbacks are no-ops because the test checks only
        // success and toast entries.
        presenter.attachView(new ImportContract.View() {
            public void showRegisteWriteAndReadPermissionSuccess(android.view.View v) { }
            public void showRegisteWriteAndReadPermissionErro(android.view.View v) { }
            public void onImportSuccess() { calls.add("success"); }
            public void showLoading() { }
            public void hideLoading() { }
            public void showProgress() { }
            public void showProgress(int percent, String text) { }
            public void hideProgress() { }
            public void showToast(String msg) { calls.add("toast:" + msg); }
            public FragmentActivity getViewContext() { return null; }
            public void finish() { }
        });

        presenter.importAudioFile("/nonexistent/讲座.wav");

        // An exact list, so a "success" entry next to the toast would fail the test.
        assertEquals(List.of("toast:执行失败"), calls);
        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());
    }
}
