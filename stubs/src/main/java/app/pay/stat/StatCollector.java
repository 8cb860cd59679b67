// Stand-in for the Alipay SDK's statistics collector: keeps the entries and joins them into one record.
package app.pay.stat;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StatCollector {
    public final List<String> entries = new ArrayList<>();

    public StatCollector(Context context) {
    }

    public String buildRecord(String eventKey) {
        return eventKey + "|" + TextUtils.join("|", entries);
    }

    public void addThrowable(String tag, String name, Throwable t) {
        entries.add(tag + "," + name + "," + t);
    }

    public void addThrowableDetail(String tag, String name, Throwable t, String detail) {
        entries.add(tag + "," + name + "," + t + "," + detail);
    }

    public void addEvent(String tag, String event, String detail) {
        entries.add(tag + "," + event + "," + detail);
    }
}
