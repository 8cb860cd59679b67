package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Build;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.PrintStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioFileScannerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void subfolderThatCannotBeListedIsSkipped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = tmp.newFolder("rec");
        File gone = new File(root, "sub/gone");
        // The folder disappears after it is queued and before it is listed, so listing it gives null.
        PrintStream out = System.out;
        System.setOut(new PrintStream(out) {
            @Override
            public void println(String x) {
                if (x.endsWith(gone.getPath())) {
                    gone.delete();
                }
                super.println(x);
            }
        });
        int sdk = Build.VERSION.SDK_INT;
        try {
            List<String> dirs = Collections.singletonList(root.getPath());
            gone.mkdirs();
            assertEquals(0, AudioFileScanner.scanDirectoryAudioFiltered(context, dirs).size());
            gone.mkdirs();
            // A non-audio file, found without the audio filter: that filter loads AppConstants,
            // whose storage paths are fixed from the first test's folders.
            new File(root, "note.txt").createNewFile();
            // scanDirectoryAudio walks folders by path below API 30
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
            assertEquals(1, AudioFileScanner.scanDirectoryAudio(context, false, dirs).size());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            System.setOut(out);
        }
    }
}
