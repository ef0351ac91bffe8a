/*
 * Tag-chip adapter built with one of two delegates, chosen by the listener type given to the
 * constructor. Only that delegate's field is set and the other stays null. changBaseTag and
 * changTag move the highlighted index on their delegate and rebind every row.
 */
package com.solmevia.imdsk.adapter.home;

import android.content.Context;

import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.tag.ItemChooseTag;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

import java.util.List;

public class HomeChooseBaseTagAdapter extends MultiItemTypeAdapter<ChooseTagBean> {

    private static final String TAG = "HomeChooseTagAdapter";
    private ItemHomeChooseBaseTag mItemViewDelegate;
    private ItemChooseTag mItemChooseTag;

    public HomeChooseBaseTagAdapter(Context context, List<ChooseTagBean> datas, ItemHomeChooseBaseTag.OnHomeChooseTagClickListener listener) {

        super(context, datas);
        mItemViewDelegate = new ItemHomeChooseBaseTag(context);
        addItemViewDelegate(mItemViewDelegate);
        mItemViewDelegate.setOnHomeChooseTagClickListener(listener);
    }

    public HomeChooseBaseTagAdapter(Context context, List<ChooseTagBean> datas, ItemChooseTag.IOnChooseTagClickListener listener) {

        super(context, datas);
        mItemChooseTag = new ItemChooseTag(context);
        addItemViewDelegate(mItemChooseTag);

        mItemChooseTag.setIOnChooseTagClickListener(listener);

    }

    /**
     * Only usable on an adapter created with the OnHomeChooseTagClickListener constructor, since
     * that is the one that creates mItemViewDelegate.
     */
    public void changBaseTag(int chooseIndex){
        mItemViewDelegate.setCurrentIndex(chooseIndex);
        notifyDataSetChanged();
    }

    /**
     * Only usable with the IOnChooseTagClickListener constructor, which is the one that creates
     * mItemChooseTag.
     */
    public void changTag(int chooseIndex){
        mItemChooseTag.setCurrentIndex(chooseIndex);
        notifyDataSetChanged();
    }


}
