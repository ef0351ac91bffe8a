/*
 * Lists user-info entries through one ItemPeopleHomeUserInfo delegate, which is given the self
 * flag.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;

import java.util.List;

public class PeopleHomeUserInfoAdapter extends MultiItemTypeAdapter<PeopleHomeResponse.DataBean.UseInfoBean> {
     private static final String TAG = "PeopleHomeUserInfoAdapt";


     /**
      * The self flag comes before the data list here, unlike the other adapters in this package.
      */
     public PeopleHomeUserInfoAdapter(Context context,boolean isSelf, List<PeopleHomeResponse.DataBean.UseInfoBean> datas){
          super(context, datas);
          addItemViewDelegate(new ItemPeopleHomeUserInfo(mContext,isSelf));
     }

}
