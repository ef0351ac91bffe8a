/*
 * Binds each settings row of a list. It fills one shared row layout from a SettingBean and uses
 * the bean's type to decide whether the row shows a right arrow, a version label with an optional
 * red dot, or neither. A tap anywhere on the row is forwarded to the listener given at
 * construction. SettingAdapter registers it as its only delegate.
 */
package com.solmevia.imdsk.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.me.SettingBean;

import pers.genda.util.AppInfoUtil;

public class ItemSetting implements ItemViewDelegate<SettingBean> {

    private static final String TAG = "ItemSetting";
    private Context mContext;
    private IOnSettingItemClickListener mIOnSettingItemClickListener;

    public ItemSetting(Context context, IOnSettingItemClickListener iOnSettingItemClickListener) {
        this.mContext = context;
        this.mIOnSettingItemClickListener = iOnSettingItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_me_button;
    }

    /**
     * Claims every item, so a list built on this delegate renders all rows with one layout and
     * convert tells them apart by type.
     */
    @Override
    public boolean isForViewType(SettingBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final SettingBean settingBean, int position) {
        //ui
        TextView tv_title = holder.getView(R.id.tv_view_me_button_title);
        ImageView iv_red = holder.getView(R.id.iv_view_me_button_red);
        TextView tv_right = holder.getView(R.id.tv_me_button_right);
        ImageView iv_right = holder.getView(R.id.iv_view_me_button_right);

        //set data
        tv_title.setText(settingBean.getTitle());
        // Visibilities are set per case because holders are reused: a row that last showed a
        // version label or red dot must have them hidden when it is rebound as a link or logout
        // row.
        switch (settingBean.getType()) {
            case ConstantPools.TYPE_SETTING_EXECUTE_LOGOUT:
                tv_right.setText("");
                iv_right.setVisibility(View.GONE);
                iv_red.setVisibility(View.GONE);
                break;
            case ConstantPools.TYPE_SETTING_EXECUTE_URL:
            case ConstantPools.TYPE_SETTING_EXECUTE_PAGENAME:
                iv_right.setVisibility(View.VISIBLE);
                tv_right.setText("");
                iv_red.setVisibility(View.GONE);
                break;
            case ConstantPools.TYPE_SETTING_EXECUTE_VERSION:
                // When AppInfoUtil.judgeBug returns true the label is prefixed, so a version name
                // of 2.3.1 reads "debug 2.3.1"; otherwise the bare name is shown.
                if (AppInfoUtil.judgeBug(mContext)) {
                    tv_right.setText("debug" + " " + AppInfoUtil.getVersionName(mContext));
                } else {
                    tv_right.setText(AppInfoUtil.getVersionName(mContext));
                }
                tv_right.setVisibility(View.VISIBLE);
                if (settingBean.isHas_new_version()) {
                    iv_red.setVisibility(View.VISIBLE);
                } else {
                    iv_red.setVisibility(View.GONE);
                }
                iv_right.setVisibility(View.GONE);
                break;
        }


        // A new listener replaces the one left on this reused view by its previous bind. The null
        // check lets the delegate be built without a listener, which leaves rows inert.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnSettingItemClickListener != null) {
                    mIOnSettingItemClickListener.onSettingItemClick(settingBean);
                }
            }
        });
    }

    public interface IOnSettingItemClickListener {
        void onSettingItemClick(SettingBean settingBean);
    }
}
