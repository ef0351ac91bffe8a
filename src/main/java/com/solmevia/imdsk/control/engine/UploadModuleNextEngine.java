/*
 * Runs the step after a module upload: type end sets RESULT_OK on the activity and finishes it.
 * Any other type does nothing, and a null type throws from the switch.
 */
package com.solmevia.imdsk.control.engine;

import android.app.Activity;

import com.solmevia.imdsk.BaseActivity;

public class UploadModuleNextEngine {

    private BaseActivity mActivity;

    public UploadModuleNextEngine(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void executeNext(String type) {

        switch (type) {
            case "end":

                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
                break;

            default:
                break;
        }
    }


}
