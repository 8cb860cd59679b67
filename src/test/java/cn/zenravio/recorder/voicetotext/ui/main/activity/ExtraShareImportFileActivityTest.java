/*
 * Tests the screen that receives audio shared from other apps. The first test sends ACTION_SEND
 * with an EXTRA_STREAM file uri, checks the fields shown, then walks the runtime permission
 * request by hand before import hands the path on to transcription. The second test grants
 * permissions in advance and checks that a missing or unreadable uri still opens the screen, while
 * import only shows a hint.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.zenravio.recorder.voicetotext.ui.order.activity.Audio2TxtSubmitActivity;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class ExtraShareImportFileActivityTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv();

    /** 别的 App 分享来一个音频：显示它的信息；点导入，用户授予两项存储权限后带着路径去提交转文字（只打开一次） */
    @Test
    public void sharedFileIsShownAndImportGoesToTranscription() throws Exception {
        // The shown name drops the extension ("讲座") and the format shows "wav".
        String path = AppTestEnv.audio("Download/讲座.wav", 1);
        Intent intent = AppTestEnv.intent(ExtraShareImportFileActivity.class)
                .setAction(Intent.ACTION_SEND).setType("audio/wav")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        ExtraShareImportFileActivity a = Robolectric.buildActivity(ExtraShareImportFileActivity.class, intent).setup().get();
        assertEquals("外部文件导入", a.tvNavigationBarCenter.getText().toString());
        assertEquals("系统分享", a.tvFrom.getText().toString());
        assertEquals(path, a.tvPath.getText().toString());
        assertEquals("讲座", a.tvName.getText().toString());
        assertEquals("wav", a.tvFormat.getText().toString());

        env.click(a.tvBtnImport);
        // Without the permissions, import first launches the system permission request, which
        // Robolectric records as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        // Robolectric does not answer the request on its own, so the grant is recorded and the
        // result is fed back by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        env.idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Audio2TxtSubmitActivity.class.getName(), next.getComponent().getClassName());
        // The path and the display name travel in the "key_path" and "key_name" extras.
        assertEquals(path, next.getStringExtra("key_path"));
        assertEquals("讲座", next.getStringExtra("key_name"));
        // A second null start shows the transcription screen was opened only once.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }

    /** 分享来的 uri 缺失或读不出内容：页面照常打开，点导入只提示路径异常 */
    @Test
    public void missingOrUnreadableUriOpensAndImportOnlyHints() throws Exception {
        // Granted in advance, so import goes straight to checking the uri.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // ACTION_SEND without EXTRA_STREAM, so there is no uri at all.
        Intent noStream = AppTestEnv.intent(ExtraShareImportFileActivity.class).setAction(Intent.ACTION_SEND).setType("audio/mpeg");
        // ACTION_VIEW with a content uri whose file cannot be read in the test.
        Intent gone = AppTestEnv.intent(ExtraShareImportFileActivity.class).setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("content://cn.zenravio.recorder.voicetotext.fileprovider/files/已删除.mp3"));
        // Each intent gets a fresh screen; the latest toast is the one from that iteration's
        // click.
        for (Intent intent : new Intent[]{noStream, gone}) {
            ExtraShareImportFileActivity a = Robolectric.buildActivity(ExtraShareImportFileActivity.class, intent).setup().get();
            env.click(a.tvBtnImport);
            assertEquals("导入文件路径异常！导入文件名字尽可能不要含有特殊符号", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }
}
