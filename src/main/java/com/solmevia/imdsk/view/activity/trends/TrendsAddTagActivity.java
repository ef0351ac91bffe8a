/*
 * Lets the user review chosen photos, edit their tags and pick a filter before publishing.
 * initParams takes the picture list and appends one placeholder entry, which the top thumbnail
 * strip shows as an add slot. doBusiness then builds the two strips and a pager holding one
 * TrendsPictureFragment per real picture, so fragment i always matches picture i. Before going to
 * the publish screen or back to the picture selector, each fragment's tag list is written as JSON
 * into its picture, and the whole list is passed on.
 */
package com.solmevia.imdsk.view.activity.trends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.trends.PictureTopRVAdapter;
import com.solmevia.imdsk.adapter.trends.TrendsPictureBottomAdapter;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.entity.SelectPictureBean;
import com.solmevia.imdsk.entity.event_bus.DeleteTrendsPictureBean;
import com.solmevia.imdsk.entity.trends.TrendsBottomFilterBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.view.custom.MyViewPager;
import com.solmevia.imdsk.view.custom.PhotoViewPager;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.solmevia.imdsk.view.fragment.trends.TrendsPictureFragment;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;

/**
 * 为照片添加标签的页面
 */
public class TrendsAddTagActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener
        , BaseDialog.OnDialogBtnClickListener {
    private static final String TAG = "TrendsAddTagActivity";
    /**
     * Passed to startActivityForResult for the publish screen, so onActivityResult can recognise
     * that screen's result.
     */
    private static final int REQUEST_CODE_START_TRENDS_PUBLISH = 1910;
    /**
     * Real pictures come first, then one trailing SelectPictureBean(0, null) that stands for the
     * add slot, so the real pictures always number size() - 1.
     */
    private List<SelectPictureBean> mSelectPictureList = new ArrayList<>();
    @BindView(R.id.rv_trends_picture_top)
    RecyclerView rv_top;
    @BindView(R.id.rv_trends_picture_bottom)
    RecyclerView rv_bottom;
    @BindView(R.id.vp_trends_picture_base)
    PhotoViewPager vp_base;
    private PictureTopRVAdapter mTopAdapter;
    private TrendsPictureBottomAdapter mBottomAdapter;
    private MyFragmentPagerAdapter mPagerAdapter;
    /**
     * Kept in the same order as the real entries of mSelectPictureList, which is what lets the tag
     * loops and deletion use one index for both lists.
     */
    private ArrayList<TrendsPictureFragment> mFragmentArrayList;
    private BaseCenterDialog mDeletePictureDialog;
    /**
     * Page shown when the pager is first built; changed only by taps on the top strip, not by
     * swiping.
     */
    private int mIndex = 0;
    /**
     * Holds the long-pressed position until the user confirms the delete dialog.
     */
    private int mRemovePosition = 0;
    /**
     * Static, so it is shared by every instance; onDestroy clears it only while it still points at
     * this activity's own view, leaving a newer instance's value in place.
     */
    public static View view_top;

    @Override
    public int getContentViewId() {
        return R.layout.activity_trends_add_tag;
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        // With no bundle the list stays empty and gets no placeholder; initFragment then loops to
        // -1 and builds no pages.
        if (null != bundle) {
            mSelectPictureList = bundle.getParcelableArrayList("trends_picture_list");
            // Example: three chosen pictures give a list of four, with positions 0 to 2 as photos
            // and position 3 as the add slot.
            mSelectPictureList.add(new SelectPictureBean(0, null));
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        view_top = findViewById(R.id.view_trends_add_tag_top);
        // Must run before initFragment, because the page listener set there calls mTopAdapter,
        // which initView creates.
        initView();
        initFragment();
    }


    /**
     * 初始化组件
     */
    private void initView() {
        new TitleBuilder(this).setTitleDes("编辑照片").showRightText("下一步").build();
        rv_top.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_top.setHasFixedSize(true);
        mTopAdapter = new PictureTopRVAdapter(mContext, mSelectPictureList);
        rv_top.setAdapter(mTopAdapter);
        ((SimpleItemAnimator) rv_top.getItemAnimator()).setSupportsChangeAnimations(false);
        mTopAdapter.setOnItemClickListener(this);

        rv_bottom.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_bottom.setHasFixedSize(true);
        // The first entry, labelled as the original image, is the unfiltered choice; ten sample
        // entries follow, all using the same image.
        List<TrendsBottomFilterBean> filterBeanList = new ArrayList<>();
        filterBeanList.add(new TrendsBottomFilterBean("http://pic2.sc.chinaz.com/files/pic/pic9/201711/bpic4195.jpg", "原图"));
        for (int i = 0; i < 10; i++) {
            filterBeanList.add(new TrendsBottomFilterBean("http://pic2.sc.chinaz.com/files/pic/pic9/201711/bpic4195.jpg", "uncle" + i));
        }
        mBottomAdapter = new TrendsPictureBottomAdapter(mContext, filterBeanList);
        rv_bottom.setAdapter(mBottomAdapter);
        mBottomAdapter.setOnItemClickListener(this);
    }

    private void initFragment() {
        mFragmentArrayList = new ArrayList<>();
        // Stops one short of size() to skip the add-slot placeholder; a list of four gives
        // fragments for positions 0 to 2.
        for (int i = 0; i < mSelectPictureList.size() - 1; i++) {
            mFragmentArrayList.add(TrendsPictureFragment.newInstance(mSelectPictureList.get(i).getPath(), mSelectPictureList.get(i).getLink(), mSelectPictureList.get(i).getTag()));
        }
        mPagerAdapter = new MyFragmentPagerAdapter(mContext, getSupportFragmentManager(), mFragmentArrayList);
        vp_base.setAdapter(mPagerAdapter);
        vp_base.setCurrentItem(mIndex);
        // The limit is at least the page count, so no page is ever outside the off-screen range
        // while the user swipes.
        vp_base.setOffscreenPageLimit(mSelectPictureList.size());
        vp_base.setOnPageChangeListener(new MyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the top strip's highlight in step with the page the user swiped to.
                mTopAdapter.setCurrent(position);
                mTopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Wraps the activity's own mFragmentArrayList object rather than a copy, so removals made in
     * onDialogOkClick show up after notifyDataSetChanged.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<TrendsPictureFragment> fragments = null;

        public MyFragmentPagerAdapter(Context context, FragmentManager fm, ArrayList<TrendsPictureFragment> fragments) {
            super(fm);
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments.get(arg0);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and re-query every page on
            // notifyDataSetChanged; without it a deleted page would stay on screen.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (view_top == findViewById(R.id.view_trends_add_tag_top)) {
            view_top = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the publish screen's result code 8761 is handled; it is passed back to this
        // activity's caller and the activity closes, while any other result leaves this screen
        // open.
        if (requestCode == REQUEST_CODE_START_TRENDS_PUBLISH
                && resultCode == 8761) {
            setResult(8761);
            finish();
        }
    }

    /**
     * Handles the title's "next" action by saving each page's tags into its picture and opening
     * the publish screen.
     */
    @OnClick(R.id.tv_title_right_text)
    public void onClickRightText(View v) {


        if (mFragmentArrayList.size() == 0 || mFragmentArrayList == null) {
            return;
        }
        // Works only because fragment i belongs to picture i. If beanToJsonFormat throws
        // HttpException, the trace is printed and that picture keeps its earlier tag.
        for (int i = 0; i < mFragmentArrayList.size(); i++) {
            try {
                mSelectPictureList.get(i).setTag(JsonManager.beanToJsonFormat(mFragmentArrayList.get(i).getTagBeanList()));
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
        Bundle bundle = new Bundle();
        // The list still ends with the add-slot placeholder when it is handed on.
        bundle.putParcelableArrayList("trends_picture_list", ((ArrayList<SelectPictureBean>) mSelectPictureList));
        bundle.putBoolean("is_video", false);
        startActivityForResult(TrendsPublishActivity.class, bundle, REQUEST_CODE_START_TRENDS_PUBLISH);
    }

    /**
     * The title back button saves the tags just like "next" does, but reopens the picture selector
     * with the list. It finishes the activity only when there are no pages.
     */
    @OnClick(R.id.rl_title_back)
    public void back(View v) {
        if (mFragmentArrayList.size() == 0 || mFragmentArrayList == null) {
            finish();
            return;
        }
        for (int i = 0; i < mFragmentArrayList.size(); i++) {
            try {
                mSelectPictureList.get(i).setTag(JsonManager.beanToJsonFormat(mFragmentArrayList.get(i).getTagBeanList()));
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(TrendsAddTagActivity.this, MultiImageSelectorActivity.class);
        intent.putParcelableArrayListExtra("trends_picture_list", (ArrayList<SelectPictureBean>) mSelectPictureList);
        // Uses startActivity without finish, so this activity stays in the back stack behind the
        // selector.
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        switch (view.getId()) {
            // In the top strip the last position is the add slot (position 3 in a list of four);
            // tapping it saves tags and reopens the selector.
            case R.id.rl_item_trends_picture_top_base_:
                if (position + 1 == mSelectPictureList.size()) {//添加图片
                    if (mFragmentArrayList.size() == 0 || mFragmentArrayList == null) {
                        return;
                    }
                    for (int i = 0; i < mFragmentArrayList.size(); i++) {
                        try {
                            mSelectPictureList.get(i).setTag(JsonManager.beanToJsonFormat(mFragmentArrayList.get(i).getTagBeanList()));
                        } catch (HttpException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent(TrendsAddTagActivity.this, MultiImageSelectorActivity.class);
                    intent.putParcelableArrayListExtra("trends_picture_list", (ArrayList<SelectPictureBean>) mSelectPictureList);
                    startActivity(intent);
                } else {
                    // Any other thumbnail becomes the highlighted item and moves the pager to that
                    // picture.
                    mTopAdapter.setCurrent(position);
                    mIndex = position;
                    vp_base.setCurrentItem(mIndex);
                }
                break;
            case R.id.ll_item_trends_picture_bottom_base:
                // A filter tap only marks the choice inside the bottom adapter; nothing here
                // applies it to a picture.
                mBottomAdapter.setCurrent(position);
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long presses on the add slot are ignored. The method returns true in every case, so each
        // long press is consumed.
        if (position + 1 != mSelectPictureList.size()) {    //排除最右边的选择按钮
            // The dialog is created on first use and then reused; this activity is its button
            // listener.
            if (mDeletePictureDialog == null) {
                mDeletePictureDialog = new BaseCenterDialog(mContext, "确认删除此照片吗");
                mDeletePictureDialog.setOnDialogBtnClickListener(this);
            }
            this.mRemovePosition = position;
            mDeletePictureDialog.showDialog();
        }
        return true;
    }

    @Override
    public void onDialogOkClick(View view, Object obj, int type) {
        mDeletePictureDialog.disDialog();
        // The path is read before removal so it can still be announced once the entry is gone.
        String removedPath = mSelectPictureList.get(mRemovePosition).getPath();
        // The same index is removed from the picture list and the fragment list, so picture i and
        // fragment i still match; the placeholder stays last.
        mSelectPictureList.remove(mRemovePosition);
        mTopAdapter.notifyDataSetChanged();
        mFragmentArrayList.remove(mRemovePosition);
        mPagerAdapter.notifyDataSetChanged();
        // Posts the removed path on the EventBus so that subscribers can drop the same picture.
        EventBus.getDefault().post(new DeleteTrendsPictureBean(removedPath));
    }

    @Override
    public void onBackPressed() {
        // With no pages the system back behaviour runs. Otherwise tags are saved and the picture
        // selector is reopened, as with the title back button.
        if (mFragmentArrayList.size() == 0 || mFragmentArrayList == null) {
            super.onBackPressed();
            return;
        }
        for (int i = 0; i < mFragmentArrayList.size(); i++) {
            try {
                mSelectPictureList.get(i).setTag(JsonManager.beanToJsonFormat(mFragmentArrayList.get(i).getTagBeanList()));
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(TrendsAddTagActivity.this, MultiImageSelectorActivity.class);
        intent.putParcelableArrayListExtra("trends_picture_list", (ArrayList<SelectPictureBean>) mSelectPictureList);
        startActivity(intent);

    }


}
