/*
 * Lists gifts in four square columns; the padding is passed to ItemPeopleHomeGift for the cell
 * width.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.GiftBean;

import java.util.List;

public class PeopleHomeGiftAdapter extends MultiItemTypeAdapter<GiftBean> {
     private static final String TAG = "PeopleHomeGiftAdapter";

     public PeopleHomeGiftAdapter(Context context, List<GiftBean> datas,int padding) {
          super(context, datas);
          // The padding must be in the same units as the screen width used by the delegate's width
          // formula.
          addItemViewDelegate(new ItemPeopleHomeGift(context,padding));
     }

}
