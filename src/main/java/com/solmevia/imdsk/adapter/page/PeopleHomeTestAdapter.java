/*
 * Lists test beans through one ItemPeopleHomeTest delegate built from the given context.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.TestBean;

import java.util.List;

public class PeopleHomeTestAdapter extends MultiItemTypeAdapter<TestBean> {
     private static final String TAG = "PeopleHomeTestAdapter";

     public PeopleHomeTestAdapter(Context context, List<TestBean> datas) {
          super(context, datas);
          addItemViewDelegate(new ItemPeopleHomeTest(context));
     }

}
