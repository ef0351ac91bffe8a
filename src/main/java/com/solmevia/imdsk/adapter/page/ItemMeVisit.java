/*
 * Binds one visitor avatar in a list by loading the visitor's head picture at a fixed square size.
 * A new badge is shown when the bean's is_new equals 1. A setClear switch held by the delegate
 * suppresses the badge for every row bound afterwards. A tap on the avatar hides that row's badge
 * and reports the row position to an optional listener.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeSelfResponse;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class ItemMeVisit implements ItemViewDelegate<PeopleHomeSelfResponse.DataBean.VisitBean.ValueBean> {

    private static final String TAG = "ItemMeVisit";
    private Context mContext;
    private int mWidth;

    private   boolean isClear = false;
    private OnMeVisitItemClickListener mOnMeVisitItemClickListener;

    public void setOnMeVisitItemClickListener(OnMeVisitItemClickListener onMeVisitItemClickListener) {
        mOnMeVisitItemClickListener = onMeVisitItemClickListener;
    }

    public ItemMeVisit(Context context) {
        this.mContext = context;
        // The dimension is read once in pixels and truncated to int; it supplies both sides of the
        // square Glide request in convert.
        mWidth = (int) mContext.getResources().getDimension(R.dimen.margins_base_28);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_me_visit;
    }

    @Override
    public boolean isForViewType(PeopleHomeSelfResponse.DataBean.VisitBean.ValueBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final PeopleHomeSelfResponse.DataBean.VisitBean.ValueBean visitBean, final int position) {
        //ui
        final SelectableRoundedImageView iv_portrait = holder.getView(R.id.iv_item_me_visit_portrait);
        final ImageView iv_new = holder.getView(R.id.iv_item_me_visit_new);

        //set data
        GlideImageLoader.loadSize(mContext, visitBean.getHead_pic(), iv_portrait, mWidth, mWidth);

        // isClear takes precedence over the bean's flag, but rows already on screen keep their
        // badge until they are bound again.
        if (isClear) {
            iv_new.setVisibility(View.GONE);
        } else {
            if (visitBean.getIs_new() == 1){
                iv_new.setVisibility(View.VISIBLE);
            } else {
                iv_new.setVisibility(View.GONE);
            }
        }

        iv_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the badge changes only this view. The bean's is_new stays 1, so the badge
                // returns if the row is bound again while isClear is false.
                iv_new.setVisibility(View.GONE);
                if (mOnMeVisitItemClickListener != null){
                    mOnMeVisitItemClickListener.onMeVisitItemClick(position);
                }
            }
        });
    }



    public void setClear(boolean clear){
        isClear = clear;
    }

    public interface OnMeVisitItemClickListener{
        void onMeVisitItemClick(int position);
    }
}
