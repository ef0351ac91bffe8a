/*
 * Shows ChooseTagBean items as top tags with one ItemHomeTopTag delegate that binds every
 * position; the adapter adds no state of its own.
 */
package com.solmevia.imdsk.adapter.home;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

import java.util.List;

public class HomeTopTagAdapter extends MultiItemTypeAdapter<ChooseTagBean> {

    private static final String TAG = "HomeTopTagAdapter";

    public HomeTopTagAdapter(Context context, List<ChooseTagBean> mDatas) {

        super(context, mDatas);

        addItemViewDelegate(new ItemHomeTopTag());
    }
}
