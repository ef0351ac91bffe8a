/*
 * Offers the same three callbacks as Android's TextWatcher, with the changed EditText passed first
 * so one listener can serve several fields.
 */
package com.solmevia.imdsk.intf;

import android.text.Editable;
import android.widget.EditText;

public interface OnTextWatcher {

    void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after);

    void onTextChanged(EditText editText, CharSequence s, int start, int before, int count);

    void afterTextChanged(EditText editText, Editable s);
}
