/*
 * Lists theme entries as selectable subjects through one ItemDateConventionSubject delegate. The
 * delegate keeps the selection state and lets the listener approve each toggle.
 */
package com.solmevia.imdsk.adapter.date;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.date.NoSignDateConventionBean.GoalBean.ThemeBean.ListBean;

import java.util.List;

public class DateConventionSubjectAdapter extends MultiItemTypeAdapter<ListBean> {

    public DateConventionSubjectAdapter(Context context, List<ListBean> datas, ItemDateConventionSubject.OnSubjectClickListener onSubjectClickListener) {
        super(context, datas);

        addItemViewDelegate(new ItemDateConventionSubject(onSubjectClickListener));
    }
}
