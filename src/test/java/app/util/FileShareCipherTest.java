/*
 * Checks two utilities. FileShareUtil.shareFile, called from the application context, must start a
 * chooser whose inner intent has the wildcard type. AesCipherUtil must decrypt its own output when
 * the key is not sixteen characters long.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FileShareCipherTest {

    @Test
    public void shareFromAppContextOpensChooserWithWildcardType() throws Exception {
        // FileProvider keeps the folders of the context it first served; this test has its own.
        HashMap<String, Object> roots = ReflectionHelpers.getStaticField(FileProvider.class, "sCache");
        // Copies the static cache before clearing it, so the finally block can restore whatever
        // earlier tests stored.
        HashMap<String, Object> kept = new HashMap<>(roots);
        roots.clear();
        try {
            Application app = RuntimeEnvironment.getApplication();
            File file = new File(app.getFilesDir(), "rec.zzq");
            file.createNewFile();
            FileShareUtil.shareFile(app, file.getPath());
            // The started activity is the chooser, and the share intent itself travels in its
            // EXTRA_INTENT extra.
            Intent chooser = shadowOf(app).getNextStartedActivity();
            Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("*/*", target.getType());
        } finally {
            roots.clear();
            roots.putAll(kept);
        }
    }

    @Test
    public void keyNotSixteenCharsDecryptsWhatItEncrypted() {
        String iv = "0123456789abcdef";
        String hex = AesCipherUtil.encrypt("hello", "short-key", iv);
        assertEquals("hello", AesCipherUtil.decrypt(hex, "short-key", iv));
    }
}
