/*
 * List adapter for share targets in which every row is drawn by a single ItemShareModule delegate,
 * with the data list handed to the base adapter.
 */
package com.solmevia.imdsk.adapter.share;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.shareModule.ShareItemBean;

import java.util.List;

public class ShareModuleAdapter extends MultiItemTypeAdapter<ShareItemBean> {

    private static final String TAG = "ShareModuleAdapter";

    public ShareModuleAdapter(Context context, List<ShareItemBean> data) {
        super(context, data);
        addItemViewDelegate(new ItemShareModule());
    }

}
