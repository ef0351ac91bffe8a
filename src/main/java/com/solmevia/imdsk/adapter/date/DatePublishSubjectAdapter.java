/*
 * Shows the subjects that can be published, using ItemDatePublishSubject as the only row type.
 */
package com.solmevia.imdsk.adapter.date;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.date.DateSubjectListBean.PublishConfigBean;

import java.util.List;

public class DatePublishSubjectAdapter extends MultiItemTypeAdapter<PublishConfigBean> {

    public DatePublishSubjectAdapter(Context context, List<PublishConfigBean> datas) {
        super(context, datas);

        addItemViewDelegate(new ItemDatePublishSubject());
    }
}
