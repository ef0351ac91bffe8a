/*
 * Lists trends entries through one ItemPeopleHomeTrendsList delegate and passes it the caller's
 * row-click listener.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.trends.TrendsListBean;

import java.util.List;

public class PeopleHomeTrendsListAdapter extends MultiItemTypeAdapter<TrendsListBean> {

     private static final String TAG = "PeopleHomeTrendsListAdapter";
     private final ItemPeopleHomeTrendsList mItemViewDelegate;

     public PeopleHomeTrendsListAdapter(Context context, List<TrendsListBean> datas, ItemPeopleHomeTrendsList.IOnTrendsItemClickListener iOnTrendsItemClickListener) {
          super(context, datas);
          mItemViewDelegate = new ItemPeopleHomeTrendsList(context);
          addItemViewDelegate(mItemViewDelegate);
          // Setting the listener after registration still works, because the delegate reads the
          // field at click time.
          mItemViewDelegate.setIOnTrendsItemClickListener(iOnTrendsItemClickListener);
     }
}
