/*
 * Binds each icon of a list whose items are plain image URL strings, loading each URL into a
 * circular image view through GlideImageLoader with no explicit size. The delegate claims every
 * item, so a list using it holds only these icons.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.view.custom.CircleImageView;

public class ItemPeopleHomeAuthIcon implements ItemViewDelegate<String> {

    private Context mContext;

    public ItemPeopleHomeAuthIcon(Context context){
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_people_home_auth_icon;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, String url, int position) {
        CircleImageView iv_auth = holder.getView(R.id.iv_item_people_home_auth_icon);

        GlideImageLoader.load(mContext, url, iv_auth);
    }
}
