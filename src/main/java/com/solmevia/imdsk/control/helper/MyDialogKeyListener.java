/*
 * Consumes Back key events whose repeat count is 0, so the dialog is not closed by Back; all other
 * keys pass through to normal handling.
 */
package com.solmevia.imdsk.control.helper;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class MyDialogKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		} else {
			return false;
		}
	}

}
