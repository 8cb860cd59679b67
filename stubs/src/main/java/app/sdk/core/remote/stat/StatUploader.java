// Stand-in for the Alipay SDK's statistics upload: there is no stat server, so nothing is sent (null).
package app.sdk.core.remote.stat;

import android.content.Context;

import java.io.IOException;

public class StatUploader {
    public Object upload(Context context, String record) throws IOException {
        return null;
    }
}
