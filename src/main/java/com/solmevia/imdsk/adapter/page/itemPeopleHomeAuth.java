/*
 * Binds one authentication entry of a profile page into a list row, choosing between a compact
 * Weibo strip and an expandable info section by the entry's type. The isSelf flag fixed at
 * construction decides what the row shows and what its open control does: the owner gets an
 * always-visible section whose taps start activities, while others get a collapsed section they
 * toggle in place. Expansion state for all rows lives in mBooleanHashMap, and setChange affects
 * how the info container is cleared before each entry's sub-items are rebuilt. The Context given
 * must be a BaseActivity, because every click handler casts it to one.
 */
package com.solmevia.imdsk.adapter.page;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.AuthBean;
import com.solmevia.imdsk.view.activity.auth.AuthActivity;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;
import com.solmevia.imdsk.view.custom.auth.AuthItemView;

import java.util.HashMap;

import pers.genda.util.DisplayUtil;

public class itemPeopleHomeAuth implements ItemViewDelegate<AuthBean> {
        private static final String TAG = "itemPeopleHomeAuth";

        private Context mContext;
        /**
         * True when the profile shown belongs to the viewer; it picks both which icons appear and
         * whether taps open screens or only toggle the section.
         */
        private boolean isSelf;
        /**
         * When true, convert empties ll_info before adding item views. When false, existing
         * children are still removed before new views are added.
         */
        private boolean isChange = false;
        // Expanded state of each item's info section, keyed by position
        private HashMap<Integer, Boolean> mBooleanHashMap = new HashMap<>();

        public itemPeopleHomeAuth(Context context, boolean isSelf) {
            this.mContext = context;
            this.isSelf = isSelf;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_people_home_auth;
        }

        @Override
        public boolean isForViewType(AuthBean item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, AuthBean authBean, int position) {
            TextView tv_title = (TextView) holder.getView(R.id.tv_item_people_home_auth_title);
            RelativeLayout rl_open = (RelativeLayout) holder.getView(R.id.rl_item_people_home_auth_open);
            ImageView iv_open = (ImageView) holder.getView(R.id.iv_item_people_home_auth_open);
            LinearLayout ll_info = (LinearLayout) holder.getView(R.id.ll_item_people_home_auth_info);
            LinearLayout ll_weibo_base = (LinearLayout) holder.getView(R.id.ll_item_people_home_auth_weibo);
            ImageView iv_right = (ImageView) holder.getView(R.id.iv_item_people_home_auth_weibo_right);
            ImageView iv_weibo = (ImageView) holder.getView(R.id.iv_item_people_home_auth_weibo);
            tv_title.setText(authBean.getTitle());
            // Weibo entries show only the Weibo strip with its result icons and hide the expand
            // arrow; ll_info's visibility is not touched in this branch.
            if (authBean.getType() == ConstantPools.AUTH_TYPE_WEIBO) {
                ll_weibo_base.setVisibility(View.VISIBLE);
                iv_open.setVisibility(View.GONE);
                if (isSelf) {
                    // Only AUTH_PASS and AUTH_NO_PASS change the icons; any other is_auth value
                    // leaves both icons with whatever visibility a recycled row last had.
                    if (authBean.getIs_auth() == ConstantPools.AUTH_PASS) {
                        iv_right.setVisibility(View.GONE);
                        iv_weibo.setVisibility(View.VISIBLE);
                    } else if (authBean.getIs_auth() == ConstantPools.AUTH_NO_PASS) {
                        iv_right.setVisibility(View.VISIBLE);
                        iv_weibo.setVisibility(View.GONE);
                    }
                } else {
                    // For other viewers iv_right is always hidden, so only iv_weibo reflects the
                    // result.
                    iv_right.setVisibility(View.GONE);
                    if (authBean.getIs_auth() == ConstantPools.AUTH_PASS) {
                        iv_weibo.setVisibility(View.VISIBLE);
                    } else if (authBean.getIs_auth() == ConstantPools.AUTH_NO_PASS) {
                        iv_weibo.setVisibility(View.GONE);
                    }
                }
            } else {
                ll_weibo_base.setVisibility(View.GONE);
                iv_open.setVisibility(View.VISIBLE);
                if (isSelf) {
                    iv_open.setImageResource(R.mipmap.n_right);
                    ll_info.setVisibility(View.VISIBLE);
                    // Owner taps: an entry with no sub-list opens the second people-home screen
                    // only when its type is AUTH_TYPE_OTHER and does nothing otherwise, while an
                    // entry with a sub-list opens AuthActivity for that entry.
                    rl_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (authBean.getList() == null) {
                                if (authBean.getType() == ConstantPools.AUTH_TYPE_OTHER) {
                                    PeopleHomeSecondActivity.startPeopleHomeSecondAty((BaseActivity) mContext,
                                            "auth_other_type", "", 12);
                                }
                            } else {
                                AuthActivity.startAuthAty((BaseActivity) mContext, 4442, authBean);
                            }
                        }
                    });
                } else {
                    // Each bind resets this position to collapsed, so a row that scrolls away and
                    // is rebound comes back closed; the put also ensures the get in the listener
                    // never unboxes null.
                    mBooleanHashMap.put(position, false);
                    ll_info.setVisibility(View.GONE);
                    iv_open.setImageResource(R.mipmap.xiala_);
                    rl_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured at bind time, so the toggle reads and flips the
                            // state stored for the row as last bound.
                            boolean isOpen = mBooleanHashMap.get(position);
                            Log.e(TAG, "onClick: " + isOpen);
                            if (isOpen) {
                                ll_info.setVisibility(View.GONE);
                                iv_open.setImageResource(R.mipmap.xiala_);
                                mBooleanHashMap.put(position, false);
                            } else {
                                ll_info.setVisibility(View.VISIBLE);
                                iv_open.setImageResource(R.mipmap.xiala);
                                mBooleanHashMap.put(position, true);
                            }
                        }
                    });
                }
                // A null list leaves ll_info with whatever children it already had; a non-null
                // list, even an empty one, clears them first.
                if (authBean.getList() != null) {
                    if (isChange || ll_info.getChildCount() > 0) {
                        ll_info.removeAllViews();
                    }
                    for (int i = 0; i < authBean.getList().size(); i++) {
                        if (authBean.getType() == ConstantPools.AUTH_TYPE_WEIBO) {
                            break;
                        }
                        // Each sub-item gets half of the screen width minus two margins_base_32
                        // insets; for example a 1080 px screen with a 48 px inset gives (1080 -
                        // 96) / 2 = 492 px.
                        final AuthItemView authItemView = new AuthItemView(mContext);
                        authItemView.showAuthInfo(authBean.getList().get(i), false,
                                (int) ((DisplayUtil.getScreenWidth(mContext) -
                                        mContext.getResources().getDimension(R.dimen.margins_base_32) * 2)/2));
                        // Sub-item taps open AuthActivity only for the owner; for other viewers
                        // the listener is attached but does nothing.
                        authItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isSelf) {
                                    AuthActivity.startAuthAty((BaseActivity) mContext, 4442, authBean);
                                }
                            }
                        });
                        // Every sub-item except the last gets a divider, so a list of three draws
                        // two lines.
                        if (i != (authBean.getList().size() - 1)) {
                            authItemView.showViewLine();
                        }
                        ll_info.addView(authItemView);
                    }
                }
            }
        }

        /**
         * Takes effect on the next convert call; rows already bound are not rebuilt.
         */
        public void setChange(boolean change) {
            isChange = change;
        }

    }
