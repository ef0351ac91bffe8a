package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.PeopleInfoTopBean;

import java.util.List;

/**
 * Lists PeopleInfoTopBean items through one ItemMyVisit delegate built from the look-mode and
 * clickable flags.
 */
public class MyVisitAdapter extends MultiItemTypeAdapter<PeopleInfoTopBean> {
     private static final String TAG = "MyVisitAdapter";
     private final ItemMyVisit mItemViewDelegate;

     public MyVisitAdapter(Context context, List<PeopleInfoTopBean> datas, boolean isMyLook, boolean isCanClick) {
          super(context, datas);
          mItemViewDelegate = new ItemMyVisit(mContext, isMyLook, isCanClick);
          addItemViewDelegate(mItemViewDelegate);
     }

     /**
      * Only enables clicking; no refresh is requested here, so visible rows pick the change up
      * when they are next bound.
      */
     public void setCanClick(){
          mItemViewDelegate.setCanClick(true);
     }

}
