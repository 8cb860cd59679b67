/*
 * Handles the confirm button of the SSL error prompt. It first records acceptance on the web view
 * client, then lets the load continue past the certificate error and closes the dialog.
 */
package app.pay;

import android.content.DialogInterface;

public class SslErrorConfirmListener implements DialogInterface.OnClickListener {
    public final SslErrorPrompt owner;

    public SslErrorConfirmListener(SslErrorPrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayWebViewClient.setSslAccepted(owner.client, true);
        owner.handler.proceed();
        dialog.dismiss();
    }
}
