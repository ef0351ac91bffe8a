/*
 * Lists open-callback entries as tags, using ItemPeopleHomeBeGood as the only delegate.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.OpenCallBackBean;

import java.util.List;

public class PeopleHomeBeGoodAdapter extends MultiItemTypeAdapter<OpenCallBackBean.Funcdata.ListBean> {
     private static final String TAG = "PeopleHomeBeGoodAdapter";

     public PeopleHomeBeGoodAdapter(Context context, List<OpenCallBackBean.Funcdata.ListBean> datas) {
          super(context, datas);
          addItemViewDelegate(new ItemPeopleHomeBeGood());
     }
}
