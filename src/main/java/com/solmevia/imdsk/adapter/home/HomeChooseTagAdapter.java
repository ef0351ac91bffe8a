/*
 * Multi-select tag list whose selection state lives in its one ItemHomeChooseTag delegate. The
 * adapter's public methods only forward to that delegate, so reading, clearing and enabling
 * selection all go through the same object that binds the rows.
 */
package com.solmevia.imdsk.adapter.home;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

import java.util.List;

public class HomeChooseTagAdapter extends MultiItemTypeAdapter<ChooseTagBean> {

    private static final String TAG = "HomeChooseTagAdapter";
    private final ItemHomeChooseTag mItemViewDelegate;

    public HomeChooseTagAdapter(Context context, List<ChooseTagBean> datas, ItemHomeChooseTag.OnHomeChooseTagClickListener listener) {

        super(context, datas);
        mItemViewDelegate = new ItemHomeChooseTag(context);
        addItemViewDelegate(mItemViewDelegate);
        mItemViewDelegate.setOnHomeChooseTagClickListener(listener);
    }

    public List<String> getChooseTagList(){

        return mItemViewDelegate.getSelectList();
    }

    /**
     * Forwards to the delegate only; this method itself triggers no rebind.
     */
    public void clearChooseTag(){
        mItemViewDelegate.setClear();
    }

    public void setCanChooseTag(boolean isCanChoose){
        mItemViewDelegate.setCanChoose(isCanChoose);
    }


}
