package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.voice.base.core.AppContext;

/**
 * Reads a whole asset through the app context's AssetManager into memory and decodes it as UTF-8.
 * Open and read failures propagate as IOException, and try-with-resources closes the stream.
 */
public class AssetUtils {
    public static String readAsset(String name) throws IOException {
        try (InputStream in = AppContext.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
