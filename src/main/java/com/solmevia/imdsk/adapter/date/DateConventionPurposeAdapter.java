/*
 * Lists goal entries with ItemDateConventionPurpose as the single row delegate, which passes each
 * row's click on to the given listener.
 */
package com.solmevia.imdsk.adapter.date;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.date.NoSignDateConventionBean.GoalBean;

import java.util.List;

public class DateConventionPurposeAdapter extends MultiItemTypeAdapter<GoalBean> {

    public DateConventionPurposeAdapter(Context context, List<GoalBean> datas, ItemDateConventionPurpose.OnPurposeClickListener listener) {
        super(context, datas);

        addItemViewDelegate(new ItemDateConventionPurpose(listener));
    }

}
