/*
 * Lists auth beans through one itemPeopleHomeAuth delegate built from the self flag, and lets
 * callers toggle the delegate's change flag.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.AuthBean;

import java.util.List;

public class PeopleHomeAuthAdapter extends MultiItemTypeAdapter<AuthBean> {
     private static final String TAG = "PeopleHomeAuthAdapter";
     private final itemPeopleHomeAuth mItemViewDelegate;

     public PeopleHomeAuthAdapter(Context context, List<AuthBean> datas,boolean isSelf){
          super(context, datas);
          mItemViewDelegate = new itemPeopleHomeAuth(mContext,isSelf);
          addItemViewDelegate(mItemViewDelegate);
     }

     /**
      * Forwards the flag only and requests no refresh, so the caller must notify the adapter for
      * visible rows to change.
      */
     public void chengView(boolean isChange){
          mItemViewDelegate.setChange(isChange);
     }
}
