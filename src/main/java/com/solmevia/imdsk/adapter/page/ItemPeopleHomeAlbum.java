/*
 * Binds one album tile on a person's home page, sizing each tile so that mShowItem tiles fill the
 * screen width minus two margins. In the owner's view (isSelf), albums that are not open carry a
 * lock icon and the last item is a camera tile. A visitor sees an invite tile as the last item,
 * clear thumbnails before mEssenceIndex, and blurred full images from that position on. Taps go to
 * an optional listener with a canView flag that is false only for blurred tiles. A separate
 * callback for the last tile says whether a visitor tapped it.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import pers.genda.util.DisplayUtil;
import pers.genda.util.StackBlurManager;

public class ItemPeopleHomeAlbum implements ItemViewDelegate<AlbumBean> {

    private static final String TAG = "ItemPeopleHomeAlbum";
    private Context mContext;
    private boolean isSelf;
    private OnPeopleHomeAlbumItemClickListener mOnPeopleHomeAlbumItemClickListener;
    private int mEssenceIndex;//精华界限值
    private int mWidth;
    /**
     * Default of four tiles per row, used by the three-argument constructor; the four-argument
     * constructor overrides it before mWidth is computed.
     */
    private int mShowItem = 4;

    public void setOnPeopleHomeAlbumItemClickListener(OnPeopleHomeAlbumItemClickListener onPeopleHomeAlbumItemClickListener) {
        mOnPeopleHomeAlbumItemClickListener = onPeopleHomeAlbumItemClickListener;
    }

    public ItemPeopleHomeAlbum(Context context, boolean isSelf, int essenceIndex) {
        this.mContext = context;
        this.isSelf = isSelf;
        mEssenceIndex = essenceIndex;
        // The available width is split evenly: with a 1080px screen and margins of 48px and 36px,
        // (1080 - 48 - 36) / 4 = 249px per tile, truncated toward zero.
        mWidth = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_16) - mContext.getResources().getDimension(R.dimen.margins_base_12)) / mShowItem);
    }

    public ItemPeopleHomeAlbum(Context context, boolean isSelf, int essenceIndex, int showItem) {
        this.mContext = context;
        this.isSelf = isSelf;
        mEssenceIndex = essenceIndex;
        // mShowItem must be assigned before the next line divides by it. A showItem of 0 makes the
        // float division infinite, which the int cast turns into Integer.MAX_VALUE.
        this.mShowItem = showItem;
        mWidth = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_16) - mContext.getResources().getDimension(R.dimen.margins_base_12)) / mShowItem);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_people_home_album;
    }

    @Override
    public boolean isForViewType(AlbumBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, final AlbumBean albumBean, final int position) {
        //ui
        final SelectableRoundedImageView iv_album = holder.getView(R.id.iv_item_people_home_album);
        RelativeLayout rl_bg = holder.getView(R.id.rl_item_people_home_album_bg);
        RelativeLayout rl_last_base = holder.getView(R.id.rl_item_people_home_album_last_base);
        ImageView iv_last_camera = holder.getView(R.id.iv_item_people_home_album_last_camera);
        TextView tv_last_invite = holder.getView(R.id.tv_item_people_home_album_last_invite);
        ImageView iv_secret = holder.getView(R.id.iv_item_people_home_album_secret);

        //当前 width
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
        params.width = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_16) - mContext.getResources().getDimension(R.dimen.margins_base_12)) / mShowItem);
        params.height = (int) (params.width - mContext.getResources().getDimension(R.dimen.margins_base_8));
        holder.getConvertView().setLayoutParams(params);

        if (isSelf) {//是自己的
            // The lock icon marks albums that are not open; the last-item check below hides it
            // again for the camera tile.
            if (albumBean.is_open()) {
                iv_secret.setVisibility(View.GONE);
            } else {
                iv_secret.setVisibility(View.VISIBLE);
            }

            if (albumBean.isLast()) {//最后一个 “邀请” or “添加”
                iv_secret.setVisibility(View.GONE);
                rl_last_base.setVisibility(View.VISIBLE);
                iv_last_camera.setVisibility(View.VISIBLE);
                // The last tile opens no album. Its callback reports isVisitor false together with
                // the bean's album type.
                rl_last_base.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPeopleHomeAlbumItemClickListener != null) {
                            mOnPeopleHomeAlbumItemClickListener.onAlbumLastClick(false, albumBean.getType());
                        }
                    }
                });
            } else {//不是最后一个 “邀请”
                rl_last_base.setVisibility(View.GONE);
                iv_last_camera.setVisibility(View.GONE);

                // Photos load the small link_thumb and videos load their cover with rl_bg shown
                // over it, both requested as an mWidth square.
                if (!albumBean.is_video()) {
                    GlideImageLoader.loadSize(mContext, albumBean.getLink_thumb(), iv_album, mWidth, mWidth);
                    rl_bg.setVisibility(View.GONE);
                } else {
                    GlideImageLoader.loadSize(mContext, albumBean.getCover(), iv_album, mWidth, mWidth);
                    rl_bg.setVisibility(View.VISIBLE);
                }

                iv_album.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPeopleHomeAlbumItemClickListener != null) {
                            // The owner can always view, so canView is true.
                            mOnPeopleHomeAlbumItemClickListener.onAlbumItemClick(iv_album, albumBean, true, position);
                        }
                    }
                });
            }
        } else {
            // Visitors see the invite text instead of the camera icon, and the callback reports
            // isVisitor true.
            if (albumBean.isLast()) {//最后一个 “邀请” or “添加”
                rl_last_base.setVisibility(View.VISIBLE);
                tv_last_invite.setVisibility(View.VISIBLE);
                rl_last_base.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPeopleHomeAlbumItemClickListener != null) {
                            mOnPeopleHomeAlbumItemClickListener.onAlbumLastClick(true, albumBean.getType());
                        }
                    }
                });
            } else {//不是最后一个 最直接的详情
                rl_last_base.setVisibility(View.GONE);
                iv_last_camera.setVisibility(View.GONE);

                // Tiles at or past the boundary are blurred and not viewable. With mEssenceIndex
                // 3, positions 0 to 2 show clearly and positions 3 onward are blurred.
                if (position >= mEssenceIndex) {
                    String url;
                    // An empty cover falls back to the full link, so a photo without a cover is
                    // blurred from its original image rather than its thumbnail.
                    if (TextUtils.isEmpty(albumBean.getCover())) {
                        url = albumBean.getLink();
                    } else {
                        url = albumBean.getCover();
                    }
                    rl_bg.setVisibility(albumBean.is_video() ? View.VISIBLE : View.GONE);
                    // Glide is called directly rather than through GlideImageLoader.loadSize, with
                    // no size override, so that the decoded bitmap can be blurred before it
                    // reaches the view.
                    Glide.with(mContext)
                            .asBitmap().load(url)
                            .into(new BitmapImageViewTarget(iv_album) {

                                @Override
                                protected void setResource(Bitmap resource) {
                                    // A null resource cannot be blurred, so it is passed to the
                                    // base class, which clears the image.
                                    if (resource == null) {
                                        super.setResource(null);
                                        return;
                                    }
                                    StackBlurManager stackBlurManager = new StackBlurManager(resource);
                                    // Blur radius 20 is applied to the decoded bitmap before
                                    // display.
                                    iv_album.setImageBitmap(stackBlurManager.process(20));
                                }
                            });

                    iv_album.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnPeopleHomeAlbumItemClickListener != null) {
                                // canView false tells the listener that this tile lies past the
                                // boundary.
                                mOnPeopleHomeAlbumItemClickListener.onAlbumItemClick(iv_album, albumBean, false, position);
                            }
                        }
                    });
                } else {
                    // Below the boundary, visitors see the same thumbnails as the owner (the cover
                    // for videos, link_thumb for photos) and are allowed to view them.
                    if (albumBean.is_video()) {
                        GlideImageLoader.loadSize(mContext, albumBean.getCover(), iv_album, mWidth, mWidth);
                        rl_bg.setVisibility(View.VISIBLE);
                    } else {
                        GlideImageLoader.loadSize(mContext, albumBean.getLink_thumb(), iv_album, mWidth, mWidth);
                        rl_bg.setVisibility(View.GONE);
                    }

                    iv_album.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnPeopleHomeAlbumItemClickListener != null) {
                                mOnPeopleHomeAlbumItemClickListener.onAlbumItemClick(iv_album, albumBean, true, position);
                            }
                        }
                    });
                }
            }
        }
    }

    public interface OnPeopleHomeAlbumItemClickListener {
        /**
         * canView is false only for blurred visitor tiles; position is the adapter position
         * captured when the tile was bound.
         */
        void onAlbumItemClick(ImageView iv_album, AlbumBean albumBean, boolean canView, int position);

        void onAlbumLastClick(boolean isVisitor, int albumType);
    }
}
