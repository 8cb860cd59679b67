/*
 * Handles the cancel button of the SSL error prompt. It cancels the pending load, marks the
 * certificate as not accepted, stores a canceled payment result and finishes the hosting activity.
 */
package app.pay;

import android.content.DialogInterface;

public class SslErrorCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorPrompt owner;

    public SslErrorCancelListener(SslErrorPrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.handler.cancel();
        PayWebViewClient.setSslAccepted(owner.client, false);
        ResultStore.setResult(ResultStore.canceledResult());
        PayWebViewClient.getActivity(owner.client).finish();
    }
}
