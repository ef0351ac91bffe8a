/*
 * Binds one date-list row: the avatar, a gender-dependent icon and age badge, the distance, the
 * view count, the intro, the subject icon and title, an optional cover, the time and place, and
 * two auth badges. The constructor loads the shared drawables once, and convert reuses them for
 * every row. A cover click passes the image view and the original cover URL to
 * OnDateCoverClickListener.
 */
package com.solmevia.imdsk.adapter.date;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.date.DateListItemBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

public class ItemDateList implements ItemViewDelegate<DateListItemBean> {

    private Context mContext;

    private OnDateCoverClickListener mOnDateCoverClickListener;

    /**
     * Loaded once. The icons are shared by every row; each row's background is a new drawable
     * made from these.
     */
    private Drawable bgRed;
    private Drawable bgBlue;
    private Drawable iconBoy;
    private Drawable iconGirl;

    public interface OnDateCoverClickListener{
        void onDateCoverClick(ImageView ivPicture, String url);
    }

    public ItemDateList(Context context, OnDateCoverClickListener onDateCoverClickListener) {
        mContext = context;
        mOnDateCoverClickListener = onDateCoverClickListener;

        // The resources are read once per delegate instead of on every bind.
        bgRed = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_radius_red_rectangle, null);
        bgBlue = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_radius_blue62a8fd_rectangle, null);

        iconBoy = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.nan_icon, null);
        iconGirl = ResourcesCompat.getDrawable(mContext.getResources(), R.mipmap.nv, null);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_date_list;
    }

    @Override
    public boolean isForViewType(DateListItemBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final DateListItemBean bean, int position) {
        SelectableRoundedImageView ivIcon = holder.getView(R.id.iv_date_icon);
        TextView tvName = holder.getView(R.id.tv_date_name);
        TextView tvAge = holder.getView(R.id.tv_date_age);
        TextView tvLocation = holder.getView(R.id.tv_date_location);
        TextView tvFocusNum = holder.getView(R.id.tv_date_focus_num);
        TextView tvDesc = holder.getView(R.id.tvv_date_desc);
        SelectableRoundedImageView ivPhoto = holder.getView(R.id.iv_date_photo);
        ImageView ivDateSubject = holder.getView(R.id.iv_date_subject);
        TextView tvDateSubject = holder.getView(R.id.tv_date_subject);
        TextView tvLimitTime = holder.getView(R.id.tv_date_limit_time);
        TextView tvLimitPlace = holder.getView(R.id.tv_date_limit_place);
        ImageView ivVideoAuth = holder.getView(R.id.iv_date_video_auth);
        ImageView ivAuth = holder.getView(R.id.iv_date_vip);

        GlideImageLoader.loadWithOutTransition(mContext, bean.getHead_pic(), ivIcon);

        Drawable genderIcon;
        // Sex "1" selects the boy icon and the blue badge. Any other value, including null,
        // selects the girl icon and the red badge.
        if (TextUtils.equals(bean.getSex(), "1")){
            genderIcon = iconBoy;
            // newDrawable builds a separate instance from the loaded drawable's constant state, so
            // no two rows' backgrounds are the same Drawable object.
            tvAge.setBackground(bgBlue.getConstantState().newDrawable(mContext.getResources()));
        }else{
            genderIcon = iconGirl;
            tvAge.setBackground(bgRed.getConstantState().newDrawable(mContext.getResources()));
        }
        // setCompoundDrawables uses the drawable's current bounds, so they must be set first. The
        // icon is shared, so every bind sets the same object's bounds.
        genderIcon.setBounds(0,0,genderIcon.getIntrinsicWidth(),genderIcon.getMinimumHeight());
        tvName.setCompoundDrawables(genderIcon,null,null,null);
        tvName.setText(bean.getNickname());
        // The concatenation passes a String to setText whatever type getAge returns.
        tvAge.setText(bean.getAge()+"");

        // A null or empty distance is replaced by a fixed placeholder text.
        if (bean.getDistance() == null || TextUtils.isEmpty(bean.getDistance())){
            tvLocation.setText("示例之家");
        }else{
            tvLocation.setText(bean.getDistance());
        }

        tvFocusNum.setText(bean.getView_num());
        tvDesc.setText(bean.getIntro());

        GlideImageLoader.loadWithOutTransition(mContext, bean.getDating_icon(), ivDateSubject);
        tvDateSubject.setText(bean.getDating_sub_title());

        // Rows with no cover collapse the photo view, and rows with one load it and make it
        // visible again, since recycled views keep the old visibility.
        if (!TextUtils.isEmpty(bean.getCover())){
            ivPhoto.setVisibility(View.VISIBLE);
            GlideImageLoader.loadWithOutTransition(mContext, bean.getCover(), ivPhoto);
        }else{
            ivPhoto.setVisibility(View.GONE);
        }

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets getOrigin_cover, not the getCover URL that was loaded into the
                // thumbnail.
                mOnDateCoverClickListener.onDateCoverClick((ImageView)v,bean.getOrigin_cover());
            }
        });

        tvLimitTime.setText(bean.getTime());
        tvLimitPlace.setText(bean.getAddress());

        // The video badge uses INVISIBLE, so it keeps its space when hidden. The real-auth badge
        // below uses GONE and collapses.
        if ("1".equals(bean.getIs_video_auth())){
            ivVideoAuth.setVisibility(View.VISIBLE);
        }else{
            ivVideoAuth.setVisibility(View.INVISIBLE);
        }

        if ("1".equals(bean.getIs_real_auth())){
            ivAuth.setVisibility(View.VISIBLE);
        }else{
            ivAuth.setVisibility(View.GONE);
        }
    }
}
