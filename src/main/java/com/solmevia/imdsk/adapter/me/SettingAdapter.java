/*
 * Adapter for the settings list. It hands the context and data to MultiItemTypeAdapter and
 * registers a single ItemSetting delegate, which claims every row and forwards row taps to the
 * given listener.
 */
package com.solmevia.imdsk.adapter.me;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.me.SettingBean;

import java.util.List;

public class SettingAdapter extends MultiItemTypeAdapter<SettingBean> {

    private static final String TAG = "SettingAdapter";

    public SettingAdapter(Context context, List<SettingBean> datas, ItemSetting.IOnSettingItemClickListener iOnSettingItemClickListener) {
        super(context, datas);
        addItemViewDelegate(new ItemSetting(context, iOnSettingItemClickListener));
    }
}
