/*
 * Lists open-callback entries as choice rows through one ItemPeopleHomeChoose delegate.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.OpenCallBackBean;

import java.util.List;

public class PeopleHomeChooseAdapter extends MultiItemTypeAdapter<OpenCallBackBean.Funcdata.ListBean> {
     private static final String TAG = "PeopleHomeChooseAdapter";
     /**
      * Field initializers run after super() returns and before the constructor body, so this is
      * non-null when it is registered below.
      */
     private ItemPeopleHomeChoose mItemViewDelegate=new ItemPeopleHomeChoose();

     public PeopleHomeChooseAdapter(Context context, List<OpenCallBackBean.Funcdata.ListBean> datas) {
          super(context, datas);
          addItemViewDelegate(mItemViewDelegate);
     }


}
