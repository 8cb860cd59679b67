/*
 * Checks how H5PayTask and PayTask report payment, and how cancelling the SSL prompt ends the
 * page. The first test runs two orders through H5PayTask and checks the result code each reports.
 * The code stays 6001 until PayTask.setPaidForTest(true), after which it becomes 9000. The second
 * test wires an SslErrorPrompt to a PayWebViewClient on a live activity, then clicks cancel. Both
 * the paid flag and the ResultStore result are set through static calls, so reset() clears them.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.SslErrorHandler;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.common.H5PayResult;

/** 支付替身：订单默认未支付（6001 取消），只有测试自己调用 setPaidForTest(true) 才算已支付 */
@RunWith(RobolectricTestRunner.class)
public class PayStandInTest {

    /**
     * Runs after every test, so a paid flag or stored result left by one test cannot change the
     * next test's outcome.
     */
    @After
    public void reset() {
        PayTask.setPaidForTest(false);
        ResultStore.setResult(null);
    }

    @Test
    public void h5PayOrderStaysUnpaidUnlessTestSetsPaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayTask payTask = new PayTask(activity);
        List<H5PayResult> results = new ArrayList<>();

        new H5PayTask(payTask, "https://example.invalid/pay?order=1", true, results::add).run();
        assertEquals("6001", results.get(0).getResultCode());
        assertTrue(payTask.pay("order=1", true).startsWith("resultStatus={6001}"));

        PayTask.setPaidForTest(true);
        // Each run appends one result, so index 0 belongs to order 1 and index 1 to order 2.
        new H5PayTask(payTask, "https://example.invalid/pay?order=2", true, results::add).run();
        assertEquals("9000", results.get(1).getResultCode());
        assertTrue(payTask.pay("order=2", true).startsWith("resultStatus={9000}"));
    }

    @Test
    public void cancellingTheSslPromptStoresACancelledResultAndClosesThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SslErrorPrompt prompt = new SslErrorPrompt();
        prompt.client = new PayWebViewClient();
        prompt.client.activity = activity;
        prompt.handler = new SslErrorHandler() {
        };
        prompt.client.sslAccepted = true;

        new SslErrorCancelListener(prompt).onClick(null, 0);

        assertEquals(false, prompt.client.sslAccepted);
        assertEquals(ResultStore.canceledResult(), ResultStore.result);
        assertTrue(activity.isFinishing());
    }
}
