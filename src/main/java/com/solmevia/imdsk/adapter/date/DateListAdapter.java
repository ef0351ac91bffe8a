/*
 * Shows the date list, using a single ItemDateList delegate per row. Cover clicks go to the given
 * listener.
 */
package com.solmevia.imdsk.adapter.date;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.date.DateListItemBean;

import java.util.List;

public class DateListAdapter extends MultiItemTypeAdapter<DateListItemBean> {

    public DateListAdapter(Context context,
                           List<DateListItemBean> datas,
                           ItemDateList.OnDateCoverClickListener onDateCoverClickListener) {
        super(context, datas);

        addItemViewDelegate(new ItemDateList(context, onDateCoverClickListener));
    }
}
