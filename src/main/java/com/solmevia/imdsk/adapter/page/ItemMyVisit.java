/*
 * Binds one row of a visit list into a PeopleInfoTopView and opens a person's home page when the
 * avatar or the row is tapped. The clickable flag, which setCanClick can change later, is read at
 * tap time. When the bean has no introduce text, isMyLook decides which user id from the bean is
 * opened.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.PeopleInfoTopBean;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.custom.PeopleInfoTopView;

public class ItemMyVisit implements ItemViewDelegate<PeopleInfoTopBean> {

    private static final String TAG = "ItemMyVisit";
    private Context mContext;
    private boolean isMyLook;//true look , or , my visit
    private boolean isCanClick;

    public ItemMyVisit(Context context, boolean isMyLook, boolean isCanClick) {
        this.mContext = context;
        this.isMyLook = isMyLook;
        this.isCanClick = isCanClick;

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_visit;
    }

    @Override
    public boolean isForViewType(PeopleInfoTopBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final PeopleInfoTopBean trendsTopBean, int position) {
        //ui
        PeopleInfoTopView view_info = holder.getView(R.id.view_item_my_visit_info);
        final ImageView iv_new = holder.getView(R.id.iv_item_my_visit_new);

        //set data
        if (TextUtils.isEmpty(trendsTopBean.getIntroduce())) {
            view_info.showTrendsTopInfo(trendsTopBean, true);
        } else {
            view_info.showTrendsTopInfo(trendsTopBean, trendsTopBean.getIntroduce());
        }

        //设置监听
        view_info.getIv_portrait().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_new.setVisibility(View.GONE);
                enterPeopleHomeAty(trendsTopBean);
            }
        });

        // Both listeners do the same thing, so a tap on the avatar or anywhere else on the row
        // clears the badge and navigates.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_new.setVisibility(View.GONE);
                enterPeopleHomeAty(trendsTopBean);
            }
        });

        // Badge visibility is set from is_new on every bind, which undoes a badge hidden by an
        // earlier tap when this view is reused.
        if (trendsTopBean.is_new()){
            iv_new.setVisibility(View.VISIBLE);
        } else {
            iv_new.setVisibility(View.GONE);
        }
    }


    /**
     * The caller has already hidden the badge, even when isCanClick is false and nothing opens.
     * For example, with no introduce text and isMyLook true the author_uid is opened; with
     * isMyLook false the visit_uid is opened.
     */
    private void enterPeopleHomeAty(PeopleInfoTopBean trendsTopBean) {
        if (isCanClick) {
            // with an introduce the target is the bean's own user id
            if (!TextUtils.isEmpty(trendsTopBean.getIntroduce())) {
                UserInfoDetailUI.startPeopleHomeAty(mContext, trendsTopBean.getUserid());
            } else {
                if (isMyLook) {
                    UserInfoDetailUI.startPeopleHomeAty(mContext, trendsTopBean.getAuthor_uid());
                } else {
                    UserInfoDetailUI.startPeopleHomeAty(mContext, trendsTopBean.getVisit_uid());
                }
            }
        }
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }
}
