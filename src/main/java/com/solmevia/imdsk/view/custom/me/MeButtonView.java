/*
 * Binds one row of a "me" profile screen to one section of the server response and decides what a
 * tap on the row does. The constructor inflates the layout and caches its child views. A caller
 * then calls the show method for that row's section, which sets the title, the badge visibility
 * and the click listener on the base layout. Badge rows (visit, friend, system) clear their badge
 * on tap and report it through IOnMeButtonUnreadCallBack with one of the TYPE_ tags. Every tap
 * handler casts the context to BaseActivity to open the next screen, so the view must be created
 * with such a context.
 */
package com.solmevia.imdsk.view.custom.me;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.page.ItemMeVisit;
import com.solmevia.imdsk.adapter.page.MeVisitAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeSelfResponse;
import com.solmevia.imdsk.view.activity.TestOutActivity;
import com.solmevia.imdsk.view.activity.h5.H5Activity;
import com.solmevia.imdsk.view.activity.h5.MeH5Activity;
import com.solmevia.imdsk.view.activity.h5.PayH5Activity;
import com.solmevia.imdsk.view.activity.me.MeSecondActivity;
import com.solmevia.imdsk.view.activity.me.MyVisitActivity;

public class MeButtonView extends LinearLayout {

    private static final String TAG = "MainPageButtonView";
    /**
     * Tags passed as the type argument of onUnreadChange, so one listener can tell which row
     * cleared its badge.
     */
    public static final int TYPE_SYSTEM = 111;
    public static final int TYPE_FRIEND = 112;
    public static final int TYPE_VISIT = 113;
    private Context mContext;
    private LinearLayout ll_base;
    private TextView tv_title;
    private RecyclerView rv_list;
    private ImageView iv_red;
    private ImageView iv_new;
    private TextView tv_right;
    /**
     * Set only by showTemplate(String, int) and read back by getIndex; stays 0 if only the
     * one-argument showTemplate is used.
     */
    private int mIndex;

    public void setIOnMeButtonUnreadCallBack(IOnMeButtonUnreadCallBack iOnMeButtonUnreadCallBack) {
        mIOnMeButtonUnreadCallBack = iOnMeButtonUnreadCallBack;
    }

    /**
     * Optional: each tap handler checks it for null, so rows still navigate without it but then
     * report no unread change.
     */
    private IOnMeButtonUnreadCallBack mIOnMeButtonUnreadCallBack;

    public MeButtonView(Context context) {
        this(context, null);
    }

    public MeButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout, so the findViewById calls below search that subtree.
        View view = inflate(context, R.layout.view_me_button, this);
        ll_base = (LinearLayout) view.findViewById(R.id.ll_view_me_button_base);
        tv_title = (TextView) view.findViewById(R.id.tv_view_me_button_title);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_view_me_button_list);
        iv_red = (ImageView) view.findViewById(R.id.iv_view_me_button_red);
        iv_new = (ImageView) view.findViewById(R.id.iv_view_me_button_new);
        tv_right = (TextView) view.findViewById(R.id.tv_me_button_right);

    }

    /**
     * The two setRightText methods differ only in colour; both make the right-hand text visible,
     * and nothing in this class hides it again.
     */
    public void setRightTextBlack(String s) {
        tv_right.setTextColor(mContext.getResources().getColor(R.color.black43424a));
        tv_right.setText(s);
        tv_right.setVisibility(VISIBLE);
    }

    public void setRightTextBlue(String s) {
        tv_right.setTextColor(mContext.getResources().getColor(R.color.blue62a8fd));
        tv_right.setText(s);
        tv_right.setVisibility(VISIBLE);
    }

    public void showTemplate(String title) {
        tv_title.setText(title);
    }

    public void showTemplate(String title, int index) {
        mIndex = index;
        tv_title.setText(title);
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    /**
     * Only this binding makes the horizontal visitor list visible; a new adapter is built from
     * visitBean.getValue() on every call and replaces any earlier one.
     */
    public void showVisitInfo(PeopleHomeSelfResponse.DataBean.VisitBean visitBean) {
        tv_title.setText("访 客");
        rv_list.setVisibility(VISIBLE);
        final MeVisitAdapter meVisitAdapter = new MeVisitAdapter(mContext, visitBean.getValue());
        rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Tells RecyclerView that changes in adapter content won't change the list's own size, so
        // it can skip a full relayout when items change.
        rv_list.setHasFixedSize(true);
        rv_list.setAdapter(meVisitAdapter);
        // A tap on the row and a tap on any single visitor do the same three things: report
        // TYPE_VISIT with count 0, clear the adapter's red marks, then open the visit list.
        ll_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnMeButtonUnreadCallBack != null) {
                    mIOnMeButtonUnreadCallBack.onUnreadChange(TYPE_VISIT, 0);
                }
                meVisitAdapter.clearRed();
                MyVisitActivity.startTitleAndRecycleAty((BaseActivity) mContext, ConstantPools.START_TYPE_LIST_VISIT);
            }
        });
        meVisitAdapter.setOnMeVisitItemClickListener(new ItemMeVisit.OnMeVisitItemClickListener() {
            @Override
            public void onMeVisitItemClick(int pos) {
                if (mIOnMeButtonUnreadCallBack != null) {
                    mIOnMeButtonUnreadCallBack.onUnreadChange(TYPE_VISIT, 0);
                }
                meVisitAdapter.clearRed();
                MyVisitActivity.startTitleAndRecycleAty((BaseActivity) mContext, ConstantPools.START_TYPE_LIST_VISIT);
            }
        });
    }

    public void showButtonInfo(PeopleHomeSelfResponse.DataBean.FriendBean friendBean) {
        tv_title.setText(friendBean.getTitle());
        // Reports TYPE_FRIEND and hides the new badge locally before opening the focus list, so
        // the badge stays hidden until a later binding shows it again.
        ll_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnMeButtonUnreadCallBack != null) {
                    mIOnMeButtonUnreadCallBack.onUnreadChange(TYPE_FRIEND, 0);
                }
                iv_new.setVisibility(GONE);
                MyVisitActivity.startTitleAndRecycleAty((BaseActivity) mContext, ConstantPools.START_TYPE_LIST_FOCUS);
            }
        });
        // Both branches are set, so a new_num of 0 hides a badge left from an earlier binding.
        if (friendBean.getNew_num() != 0) {
            iv_new.setVisibility(VISIBLE);
        } else {
            iv_new.setVisibility(GONE);
        }
    }

    public void showButtonInfo(final PeopleHomeSelfResponse.DataBean.AccountBean accountBean) {
        tv_title.setText(accountBean.getTitle());
        // Account and feedback rows carry no badge; a tap only opens the bean's link, read from
        // the captured final bean at tap time, in the pay page or the me H5 page respectively.
        ll_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PayH5Activity.startPayH5Aty((BaseActivity) mContext, accountBean.getLink());
            }
        });
    }

    public void showButtonInfo(final PeopleHomeSelfResponse.DataBean.FeedbackBean feedbackBean) {
        tv_title.setText(feedbackBean.getTitle());
        ll_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MeH5Activity.startMeH5Aty((BaseActivity) mContext,
                        feedbackBean.getLink());
            }
        });
    }

    public void showButtonInfo(PeopleHomeSelfResponse.DataBean.SystemSetBean systemSetBean) {
        tv_title.setText(systemSetBean.getTitle());
        // Any non-zero has_new_version shows the red dot and 0 hides it, so rebinding with fresh
        // data also clears a stale dot.
        if (systemSetBean.getHas_new_version() != 0) {
            iv_red.setVisibility(VISIBLE);
        } else {
            iv_red.setVisibility(GONE);
        }
        ll_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnMeButtonUnreadCallBack != null) {
                    mIOnMeButtonUnreadCallBack.onUnreadChange(TYPE_SYSTEM, 0);
                }
                // The dot is hidden at once on tap rather than waiting for the next server
                // response.
                iv_red.setVisibility(GONE);
                MeSecondActivity.startMeSecondAty((BaseActivity) mContext, ConstantPools.TYPE_START_ME_SECOND_SETTING);
            }
        });
    }

    /**
     * Generic H5 row: both the title and the link come from the bean, and the link is read when
     * the row is tapped.
     */
    public void showButtonItemH5(final PeopleHomeSelfResponse.DataBean.ItemH5Bean itemH5Bean) {
        tv_title.setText(itemH5Bean.getTitle());
        ll_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.startH5Activity((BaseActivity) mContext, itemH5Bean.getLink());
            }
        });
    }

    /**
     * Bean-less variant: the row shows the given text and, on tap, starts TestOutActivity through
     * BaseActivity.startActivity with null as the second argument.
     */
    public void showButtonInfo(String s) {
        tv_title.setText(s);
        ll_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity baseActivity = (BaseActivity) mContext;
                baseActivity.startActivity(TestOutActivity.class, null);
            }
        });
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Every call this class makes passes 0 as count, so a receiver can treat each call as "this
     * row's badge was cleared" for the given type.
     */
    public interface IOnMeButtonUnreadCallBack {
        public void onUnreadChange(int type, int count);
    }
}
