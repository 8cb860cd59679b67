/*
 * Launches the app's launcher activity in a JUnit run and reports what it shows. RetrofitClient is
 * pointed at the address BackendServer.start() returns before the activity is built. The main
 * looper is idled so that posted work and dialogs appear. Visible texts are gathered by collect(),
 * and the screen plus any showing dialog is drawn into one bitmap. The method ends by stopping
 * BackendServer.
 */
package cn.zenravio.recorder.voicetotext;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import app.net.api.RetrofitClient;
import cn.zenravio.recorder.voicetotext.ui.other.SplashActivity;
import stub.backend.BackendServer;

/**
 * The start command (README): Robolectric hosts the app. Starts the backend stand-in, points the
 * app's base URL at it, launches the launcher activity with the real App, prints the visible texts
 * and writes target/start-screen.png. Not part of the test run (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The base URL is set before SplashActivity is built, because setup() runs onCreate and
        // any request made there.
        RetrofitClient.setBaseUrl(BackendServer.start());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is included; a dismissed latest dialog is ignored.
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        StringBuilder texts = new StringBuilder();
        collect(screen, texts);
        if (top != null) {
            collect(top, texts);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:\n" + texts);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (top != null) {
            // Dims the screen with a translucent black layer, then centres the dialog by shifting
            // the canvas half the size difference on each axis: a 1080-wide screen and a 900-wide
            // dialog shift by 90.
            canvas.drawARGB(120, 0, 0, 0);
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start-screen.png");
        BackendServer.stop();
    }

    /**
     * Walks the tree depth first and skips a view that is not VISIBLE together with its whole
     * subtree. Each non-empty TextView text is appended on its own line.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
