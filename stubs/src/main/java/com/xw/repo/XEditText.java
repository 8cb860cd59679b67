// Stand-in for XEditText (com.xw.repo): an EditText with the trimmed-text getter and text-change listener the app calls.
package com.xw.repo;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class XEditText extends AppCompatEditText {
    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTrimmedString() {
        return getText() == null ? "" : getText().toString().trim();
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        addTextChangedListener(listener);
    }

    public interface OnXTextChangeListener extends TextWatcher {
    }
}
