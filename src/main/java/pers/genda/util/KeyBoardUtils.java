/*
 * Helpers that show or hide the soft keyboard through InputMethodManager. They infer the
 * keyboard's presence and height from screen height minus the status bar and the app's visible
 * height, all as reported by DisplayUtil.
 */
package pers.genda.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
	private static final String TAG = KeyBoardUtils.class.getSimpleName();
	public static final String SP_KEYBOARD_HEIGHT = "sp_keyboard_height";

	public static void onActive(Context context, EditText et) {
		if(et==null){
				return;
		}
		// Focus is requested first, since showSoftInput acts on the view that has input focus.
		et.requestFocus();
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, 0);
	}

	public static boolean isKeyBoardShow(Activity paramActivity) {
		// A non-zero gap means the keyboard is shown; for example, 1920 - 60 - 1860 = 0 means it
		// is hidden.
		return DisplayUtil.getScreenHeight(paramActivity) - DisplayUtil.getStatusHeight(paramActivity) - DisplayUtil.getAppHeight(paramActivity) != 0;
	}
	
	public static void openKeyBord(EditText editText, Context mContext) {
		InputMethodManager imm = (InputMethodManager)mContext. getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	public static void closeKeybord(EditText editText, Context mContext) {
		if(editText==null){
			return;
		}

		InputMethodManager imm = (InputMethodManager)mContext. getSystemService(Context. INPUT_METHOD_SERVICE);
		// Hiding goes through the EditText's window token, so it closes the keyboard for that
		// whole window.
		imm.hideSoftInputFromWindow( editText.getWindowToken(), 0);
	}
	
	public int getKeyboardHeight(Activity paramActivity) {
		int height = DisplayUtil.getScreenHeight(paramActivity) - DisplayUtil.getStatusHeight(paramActivity) - DisplayUtil.getAppHeight(paramActivity);
		// Fallback height when the keyboard is not currently shown
		if (height == 0) {
			height = 787;
		}
		return height;
	}

}
