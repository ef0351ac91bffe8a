/*
 * Passes an Activity's request code, result code and returned Intent to a listener.
 */
package com.solmevia.imdsk.intf;

import android.content.Intent;

public interface IOnActivityResult {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
