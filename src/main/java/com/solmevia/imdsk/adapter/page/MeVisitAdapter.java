/*
 * Lists visit entries through a single ItemMeVisit delegate kept in a field. The adapter forwards
 * the click listener and a clear flag to that delegate, so both apply to every row.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeSelfResponse;

import java.util.List;

public class MeVisitAdapter extends MultiItemTypeAdapter<PeopleHomeSelfResponse.DataBean.VisitBean.ValueBean> {
     private static final String TAG = "MeVisitAdapter";
     /**
      * Kept so later calls can change the delegate's state after registration.
      */
     private final ItemMeVisit mItemViewDelegate;

     public MeVisitAdapter(Context context, List<PeopleHomeSelfResponse.DataBean.VisitBean.ValueBean> datas) {
          super(context, datas);
          // Uses the superclass context field, read after super() has run.
          mItemViewDelegate = new ItemMeVisit(mContext);
          addItemViewDelegate(mItemViewDelegate);
     }

     /**
      * Sets the clear flag on the shared delegate, then rebinds all rows so already-visible rows
      * are redrawn with it.
      */
     public void clearRed(){
          mItemViewDelegate.setClear(true);
          notifyDataSetChanged();
     }

     public void setOnMeVisitItemClickListener(ItemMeVisit.OnMeVisitItemClickListener onMeVisitItemClickListener){
          mItemViewDelegate.setOnMeVisitItemClickListener(onMeVisitItemClickListener);
     }
}
