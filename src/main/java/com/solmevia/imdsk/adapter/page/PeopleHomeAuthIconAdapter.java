/*
 * Lists string items, each bound by an ItemPeopleHomeAuthIcon delegate built from the given
 * context.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;

import java.util.List;

public class PeopleHomeAuthIconAdapter extends MultiItemTypeAdapter<String> {
     private static final String TAG = "PeopleHomeAuthIconAdapter";

     public PeopleHomeAuthIconAdapter(Context context, List<String> datas){
          super(context, datas);
          addItemViewDelegate(new ItemPeopleHomeAuthIcon(context));
     }

}
