package com.solmevia.imdsk.control.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText at most maxLength long, cutting off what goes over. With isLimitName a
 * non-ASCII character (e.g. Chinese) counts as two.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final boolean isLimitName;
    private final int mMaxLength;
    private final EditText mEditText;

    public MaxLengthWatcher(boolean isLimitName, int maxLength, EditText editText) {
        this.isLimitName = isLimitName;
        mMaxLength = maxLength;
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += (isLimitName && s.charAt(i) > 127) ? 2 : 1;
            if (length > mMaxLength) {
                // 超出部分删除, 光标移到末尾
                s.delete(i, s.length());
                mEditText.setSelection(s.length());
                return;
            }
        }
    }
}
