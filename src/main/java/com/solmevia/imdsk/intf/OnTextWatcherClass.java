/*
 * Adapts Android's TextWatcher to OnTextWatcher. The constructor registers the new instance on the
 * given EditText at once. Each text event is then forwarded with that EditText added, so a single
 * OnTextWatcher can tell several fields apart. The EditText holds the watcher, so callers need not
 * keep a reference for events to continue.
 */
package com.solmevia.imdsk.intf;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class OnTextWatcherClass implements TextWatcher {
    private EditText mEditText;

    private OnTextWatcher mOnTextWatcher;

    public OnTextWatcherClass(EditText editText, OnTextWatcher onTextWatcher) {
        mEditText = editText;
        this.mOnTextWatcher = onTextWatcher;
        mEditText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mOnTextWatcher.beforeTextChanged(mEditText, s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mOnTextWatcher.onTextChanged(mEditText, s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        mOnTextWatcher.afterTextChanged(mEditText, s);
    }
}
