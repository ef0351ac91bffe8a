/*
 * Top bar of a home tab that combines a location label, a search box, a strip of up to three
 * chosen tags and a right-hand icon. The icon either opens tag choosing or clears the tags. Clicks
 * go to IOnHomeTopViewClickListener: onChooseTagClick(true) opens the chooser,
 * onChooseTagClick(false) clears, and onLocationClick handles the label. showTopInfo and
 * clearLabel set isHasTag and the icon, and showLabel switches between a large and a small style.
 * showLabel reads isHasTag as last set, so its icon and margins follow the most recent tag state.
 * Search calls pass through to the embedded HomeSearchView.
 */
package com.solmevia.imdsk.view.custom.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.home.HomeTopTagAdapter;
import com.solmevia.imdsk.entity.global.ChooseTagBean;

import java.util.ArrayList;
import java.util.List;

public class TabHomeTopView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = TabHomeTopView.class.getSimpleName();
    private Context mContext;
    private LinearLayout ll_filter_base;
    private HomeSearchView view_search;
    private TextView tv_location;
    private RelativeLayout rl_tag_base;
    private RecyclerView rv_tags;
    private ImageView iv_right;
    /**
     * The adapter's backing list. It holds at most three tags copied from showTopInfo.
     */
    private List<ChooseTagBean> mTagList = new ArrayList<>();
    private HomeTopTagAdapter mTagAdapter;
    private IOnHomeTopViewClickListener mIOnHomeTopViewClickListener;
    /**
     * Taken once in initView and mutated by showLabel, which then reapplies it to ll_filter_base.
     */
    private LinearLayout.LayoutParams mLlFilterParams;
    /**
     * True while the strip holds at least one tag. It decides whether the right icon clears tags
     * or opens the chooser.
     */
    private boolean isHasTag = false;

    public TabHomeTopView(Context context) {
        this(context, null);
    }

    public TabHomeTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabHomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(mContext, R.layout.view_tab_home_top, this);
        ll_filter_base = (LinearLayout) view.findViewById(R.id.ll_tab_home_top_filter_base);
        view_search = (HomeSearchView) view.findViewById(R.id.view_tab_home_top_search);
        tv_location = (TextView) view.findViewById(R.id.tv_tab_home_top_location);
        rl_tag_base = (RelativeLayout) view.findViewById(R.id.rl_tab_home_top_tag_base);
        rv_tags = (RecyclerView) view.findViewById(R.id.rv_tab_home_top_tags);
        iv_right = (ImageView) view.findViewById(R.id.iv_tab_home_top_right);

        initView();
    }

    private void initView() {
        mTagAdapter = new HomeTopTagAdapter(mContext, mTagList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_tags.setLayoutManager(linearLayoutManager);
        rv_tags.setHasFixedSize(true);
        rv_tags.setAdapter(mTagAdapter);

        mTagAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping any tag opens the chooser, the same as tapping the tag area; position is
                // ignored.
                if (null != mIOnHomeTopViewClickListener) {
                    mIOnHomeTopViewClickListener.onChooseTagClick(true);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        tv_location.setOnClickListener(this);
        rl_tag_base.setOnClickListener(this);
        iv_right.setOnClickListener(this);

        // This cast holds only while ll_filter_base's parent in the layout is a LinearLayout.
        mLlFilterParams = (LinearLayout.LayoutParams) ll_filter_base.getLayoutParams();
    }

    public EditText getSearchEditText() {
        return view_search.getEt_search();
    }

    public void setIOnSearchResultListener(HomeSearchView.IOnSearchResultListener listener) {
        view_search.setIOnSearchResultListener(listener);
    }

    public void dismissSearchPopup() {
        view_search.dismissPopup();
    }

    /**
     * 文字不同的状态设置
     */
    public void showLabel(boolean isBig) {

        // In the big style with tags present, nothing in this branch changes, but the current
        // margins are still reapplied at the end.
        if (isBig) {
            if (!isHasTag) {
                // setTextSize(float) works in sp, so the big style uses 35 sp and the small style
                // 24 sp.
                tv_location.setTextSize(35);
                iv_right.setImageResource(R.mipmap.shaixuan);

                // Big-style margins are 16 left and top, 0 right and 12 bottom, read from
                // dimension resources as pixels and truncated to int.
                mLlFilterParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margins_base_16),
                        (int) mContext.getResources().getDimension(R.dimen.margins_base_16),
                        0,
                        (int) mContext.getResources().getDimension(R.dimen.margins_base_12));
            }
        } else {
            tv_location.setTextSize(24);
            // In the small style the icon follows the tag state: the clear icon when tags exist,
            // the small filter icon otherwise.
            if (isHasTag) {
                iv_right.setImageResource(R.mipmap.cha_home);
            } else {
                iv_right.setImageResource(R.mipmap.shaixuan_xiao);
            }

            mLlFilterParams.setMargins((int) mContext.getResources().getDimension(R.dimen.margins_base_16),
                    (int) mContext.getResources().getDimension(R.dimen.margins_base_8),
                    0,
                    (int) mContext.getResources().getDimension(R.dimen.margins_base_8));
        }
        // Setting the params again makes the new margins take effect with a fresh layout pass.
        ll_filter_base.setLayoutParams(mLlFilterParams);
    }

    /**
     * 展示信息
     *
     * @param location 位置
     * @param tagList  标签
     */
    public void showTopInfo(String location, List<ChooseTagBean> tagList) {
        tv_location.setText(location);

        // A null or empty list takes the else branch and resets the bar to no tags.
        if (null != tagList && tagList.size() > 0) {
            // The clear icon is set whatever style is current. A later showLabel(true) leaves it
            // as is because isHasTag is now true.
            iv_right.setImageResource(R.mipmap.cha_home);
            isHasTag = true;
            mTagList.clear();
            // Example: five tags passed in keep the first three, in order. The caller's list
            // itself is not changed.
            if (tagList.size() <= 3) {
                mTagList.addAll(tagList);
            } else {
                // 只需要3个
                for (int i = 0; i < 3; i++) {
                    mTagList.add(tagList.get(i));
                }
            }
            mTagAdapter.notifyDataSetChanged();
        } else {
            mTagList.clear();
            mTagAdapter.notifyDataSetChanged();
            isHasTag = false;
            iv_right.setImageResource(R.mipmap.shaixuan_xiao);
        }
    }

    /**
     * 清除标签
     */
    public void clearLabel() {
        mTagList.clear();
        mTagAdapter.notifyDataSetChanged();
        isHasTag = false;
        // isHasTag is already false here, so showLabel(false) sets the small filter icon and the
        // small margins.
        showLabel(false);
    }

    /**
     * 是否显示搜索
     *
     * @param isShowSearch
     */
    public void showSearchView(boolean isShowSearch) {
        if (isShowSearch) {
            view_search.setVisibility(VISIBLE);
            // Moves the cursor to the end of any text left over from a previous search.
            view_search.setCursorToLast();
        } else {
            view_search.setVisibility(GONE);
        }
    }

    /**
     * 搜索之后的其他类型UI 点击其他的使得搜索框的焦点去掉
     */
    public void clearCursor() {
        // Only hides the cursor and leaves focus in place. HomeSearchView's touch listener shows
        // the cursor again on the next touch.
        view_search.getEt_search().setCursorVisible(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tab_home_top_tag_base:
                if (null != mIOnHomeTopViewClickListener) {
                    mIOnHomeTopViewClickListener.onChooseTagClick(true);
                }
                break;
            case R.id.iv_tab_home_top_right:
                // The right icon acts by state: with tags it reports false to clear them, and
                // without tags it reports true to open the chooser.
                if (isHasTag) {
                    // 清除
                    if (null != mIOnHomeTopViewClickListener) {
                        mIOnHomeTopViewClickListener.onChooseTagClick(false);
                    }
                } else {
                    if (null != mIOnHomeTopViewClickListener) {
                        mIOnHomeTopViewClickListener.onChooseTagClick(true);
                    }
                }
                break;
            case R.id.tv_tab_home_top_location:
                if (null != mIOnHomeTopViewClickListener) {
                    mIOnHomeTopViewClickListener.onLocationClick();
                }
                break;
        }
    }

    public void setIOnHomeTopViewClickListener(IOnHomeTopViewClickListener listener) {
        this.mIOnHomeTopViewClickListener = listener;
    }

    /**
     * onChooseTagClick(true) asks to open the tag chooser and false asks to clear the current
     * tags. The host decides what each one does.
     */
    public interface IOnHomeTopViewClickListener {
        void onChooseTagClick(boolean isShow);

        void onLocationClick();
    }
}
