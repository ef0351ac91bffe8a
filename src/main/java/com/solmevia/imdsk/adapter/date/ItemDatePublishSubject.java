/*
 * Binds one publishable subject: its icon is loaded with Glide, centre-cropped into the image
 * view, and its dating title is set on the text view. It accepts every item and keeps no state.
 */
package com.solmevia.imdsk.adapter.date;

import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.date.DateSubjectListBean.PublishConfigBean;

public class ItemDatePublishSubject implements ItemViewDelegate<PublishConfigBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_date_choose_publish_subject;
    }

    @Override
    public boolean isForViewType(PublishConfigBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, PublishConfigBean config, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_date_subject_icon);
        TextView tvTitle = holder.getView(R.id.tv_date_subject_title);

        // The context comes from the row's own view, because this delegate is built without one.
        GlideApp.with(holder.getConvertView().getContext()).load(config.getIcon()).centerCrop().into(ivIcon);
        tvTitle.setText(config.getDating_title());
    }
}
