/*
 * Lists the people who joined a date through an ItemDateJoiner delegate, which reports agree,
 * refuse and avatar clicks to the listener.
 */
package com.solmevia.imdsk.adapter.date;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.date.DateDetailBean.JoinListBean;

import java.util.List;

public class DateJoinerAdapter extends MultiItemTypeAdapter<JoinListBean> {

    public DateJoinerAdapter(Context context, List<JoinListBean> datas, ItemDateJoiner.OnJoinerChoiceListener choiceListener) {
        super(context, datas);

        addItemViewDelegate(new ItemDateJoiner(context, choiceListener));
    }
}
