/*
 * Shows the user's tags as chips in a scrolling flow layout, lets them be deleted in an edit mode,
 * and offers to share them to WeChat. initActivityView creates the EditTagP presenter and asks it
 * for tags. Its callback setUserTags stores the list and builds the adapter and share dialog,
 * while getUserTagsFail only hides the loading view. Each deletion updates the list and layout,
 * tells the presenter, and records the tag id, and the back handler returns those ids to the
 * caller.
 */
package com.solmevia.imdsk.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.AutoFlowLayout;
import com.solmevia.imdsk.adapter.base.FlowAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.shareModule.ModuleShareBean;
import com.solmevia.imdsk.entity.shareModule.ShareItemBean;
import com.solmevia.imdsk.net.uncle_response.home.MyTagListResponse;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.ObservableScrollView;
import com.solmevia.imdsk.view.dialog.ShareDialog;
import com.solmevia.imdsk.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pers.genda.util.BaseDialog;

public class EditTagUI extends BaseActivity implements EditTagP.EditTagFace, WXEntryActivity.IGetWeixinShareResultCallBack,
        BaseDialog.OnDialogBtnClickListener, ObservableScrollView.ScrollViewListener {

    /**
     * Result code set only when at least one tag was deleted; the caller then finds the ids under
     * "deleteTagIdArray".
     */
    public static final int HAS_DELETE_TAGS = 1007;

    @BindView(R.id.ll_edit_tag_root)
    LinearLayout llRoot;//根布局

    @Override
    public int getContentViewId() {
        return R.layout.ui_edit_my_tag;
    }

    private int mSex;//性别

    @Override
    public void initParams(Bundle mSavedInstanceState, Intent mIntent) {

        // The sex read here picks the red or blue chip background in the adapter, so it must be
        // set before setUserTags builds views.
        mSex = mSavedInstanceState.getInt("mSex");
    }

    @BindView(R.id.v_loading_edit_tag)
    NoneContentView vLoading;//loading

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initActivityView() {
        setStatusWhite(llRoot);
        vLoading.setVisibility(View.VISIBLE);
        osvTags.setScrollViewListener(this);
        // Applies the initial state before any scroll event: the scrolling title and edit button
        // are shown and the pinned pair is hidden.
        changeShowTitleState();
        mEditTagP = new EditTagP(this, this);
        mEditTagP.getUserTags();//获取个人标签
    }

    /**
     * True while the scrolling header is still on screen; false means the pinned title and edit
     * button take over.
     */
    private boolean isScrollTitleShow = true;

    private void changeShowTitleState() {
        tvTopTitle.setVisibility(isScrollTitleShow ? View.INVISIBLE : View.VISIBLE);
        tvTopEditTag.setVisibility(isScrollTitleShow ? View.INVISIBLE : View.VISIBLE);
        tvScrollTitle.setVisibility(isScrollTitleShow ? View.VISIBLE : View.INVISIBLE);
        tvScrollEdit.setVisibility(isScrollTitleShow ? View.VISIBLE : View.INVISIBLE);
    }

    @BindView(R.id.rl_share_tags_title)//滚动的title
            RelativeLayout rlTopTitle;
    @BindView(R.id.tv_title_top)//顶部悬停的title
            TextView tvTopTitle;
    @BindView(R.id.tv_edit_tag_top)//顶部悬停的编辑按钮
            TextView tvTopEditTag;
    @BindView(R.id.tv_scroll_title)//滚动的title
            TextView tvScrollTitle;
    @BindView(R.id.tv_scroll_edit)//滚动的编辑按钮
            TextView tvScrollEdit;

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The switch point is the header's bottom minus its bottom padding. With bottom 200 and
        // padding 20, top is 180, so y of 100 keeps the scrolling title and y of 180 or more shows
        // the pinned one.
        int top = rlTopTitle.getBottom() - rlTopTitle.getPaddingBottom();
        isScrollTitleShow = top > y;
        changeShowTitleState();
    }

    @BindView(R.id.osv_tags)
    ObservableScrollView osvTags;//流式布局的滚动容器

    @BindView(R.id.afl_tags)
    AutoFlowLayout aflTags;//流式布局容器

    private EditTagP mEditTagP;
    /**
     * Same list object the adapter reads in getView, so entries removed by onDeleteItem are absent
     * from views rebuilt later.
     */
    private List<MyTagListResponse.DataBean.MyBean> response;
    private FlowAdapter mFlowAdapter;
    private ModuleShareBean moduleShareBean;

    @Override
    public void setUserTags(final List<MyTagListResponse.DataBean.MyBean> response, ModuleShareBean moduleShareBean) {
        vLoading.setVisibility(View.GONE);
        this.response = response;
        this.moduleShareBean = moduleShareBean;
        final List<MyTagListResponse.DataBean.MyBean> tagBeanList = this.response;
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        mFlowAdapter = new FlowAdapter<MyTagListResponse.DataBean.MyBean>(tagBeanList) {
            @Override
            public View getView(final int position) {
                // Each chip is rebuilt from the list on every getView call, so the delete icon
                // follows isEdit as it stands when the adapter is set; changeEditState relies on
                // this.
                View view = layoutInflater.inflate(R.layout.item_tag_show_editable, null);
                ((TextView) view.findViewById(R.id.tv_item_tag_show_name)).setText(tagBeanList.get(position).getTitle() + " • " + tagBeanList.get(position).getClick());
                ((TextView) view.findViewById(R.id.tv_item_tag_show_name)).setBackgroundResource(mSex == ConstantPools.SEX_GIRL ? R.drawable.bg_radius_red_rectangle
                        : R.drawable.bg_radius_blue_rectangle);
                // Ids are captured per chip; the delete handler finds the entry by tagid rather
                // than by position, because earlier deletions shift positions.
                final int obj_id = tagBeanList.get(position).getObj_id();
                final int tagid = tagBeanList.get(position).getTagid();
                final MyTagListResponse.DataBean.MyBean tagBean = tagBeanList.get(position);
                ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_item_tag_delete);
                ivDelete.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteItem(position, obj_id, tagid);
                    }
                });
                return view;
            }
        };
        aflTags.setAdapter(mFlowAdapter);
        initShareDialog();
    }

    /**
     * Keeps a counter in step with the iterator and removes the first entry with this tagid from
     * both the layout and the list, which assumes child order matches list order. Example: with
     * tag ids 5, 8, 9 and tagid 8, i is 1, so child 1 and the second entry go.
     */
    public void onDeleteItem(int position, int obj_id, int tagid) {
        int i = 0;
        Iterator<MyTagListResponse.DataBean.MyBean> iterator = this.response.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            if (this.response.get(i).getTagid() == tagid) {
                aflTags.removeViewAt(i);
                iterator.remove();
                break;
            }
            i++;
        }
        // The presenter is told the obj_id as a string, while the tagid is kept for the result
        // sent back on exit.
        mEditTagP.removeTag(String.valueOf(obj_id));
        deleteTagIDList.add(tagid);
    }

    private ShareDialog mShareDialog;
    /**
     * Guards initShareDialog so that repeated setUserTags calls reuse one dialog and one callback
     * registration.
     */
    private boolean hasInitShareDialog = false;

    /**
     * 初始化分享弹窗
     */
    private void initShareDialog() {
        if (hasInitShareDialog) {
            return;
        }
        WXEntryActivity.setIGetWeixinShareResultCallBack(this);
        final List<ShareItemBean> shareBeanList = new ArrayList<>();
        shareBeanList.add(new ShareItemBean("WXSceneSession", "微信好友", R.mipmap.weixinhaoyou));
        shareBeanList.add(new ShareItemBean("WXSceneTimeline", "朋友圈", R.mipmap.pengyouquan));
        mShareDialog = new ShareDialog(mContext, 0, shareBeanList);
        mShareDialog.setOnDialogBtnClickListener(this);
        hasInitShareDialog = true;
    }

    @Override
    public void getUserTagsFail() {
        vLoading.setVisibility(View.GONE);
    }

    private boolean isEdit = false;

    @OnClick({R.id.tv_edit_tag_top, R.id.tv_scroll_edit})
    public void changeEditState(View view) {
        // Both edit buttons flip this one flag and show the same label. Clearing and re-setting
        // the adapter rebuilds every chip so the delete icons follow the new state.
        isEdit = !isEdit;
        if (isEdit) {
            tvTopEditTag.setText("完成");
            tvScrollEdit.setText("完成");
        } else {
            tvTopEditTag.setText("编辑");
            tvScrollEdit.setText("编辑");
        }
        aflTags.removeAllViews();
        aflTags.setAdapter(mFlowAdapter);
    }

    @BindView(R.id.rl_edit_tag_share_wechat)
    RelativeLayout rlShareTagWechat;

    @OnClick(R.id.rl_edit_tag_share_wechat)
    public void showShareTagsDialog(View view) {
        // The dialog exists only after setUserTags has run, so a tap before the tags load does
        // nothing.
        if (mShareDialog != null) {
            mShareDialog.showDialog();
        }
    }

    @Override
    public void onDialogOkClick(View view, Object o, int i) {
        if (o != null) {
            final ShareItemBean bean = (ShareItemBean) o;
            mEditTagP.shareWechat(bean.getType(), moduleShareBean);
        }
    }

    @Override
    public void weixinShareSuccess() {
        mEditTagP.onWeiChatShareSuccess();
    }

    private List<Integer> deleteTagIDList = new ArrayList<>();

    @OnClick(R.id.rl_title_back)
    public void finish(View view) {
        // Copies the ids into an int array and sets HAS_DELETE_TAGS; for example, deletions 8 then
        // 3 give {8, 3}. With no deletions no result is set, and the no-argument finish() then
        // closes the activity.
        if (deleteTagIDList.size() != 0) {
            final int[] ints = new int[deleteTagIDList.size()];
            for (int j = 0; j < deleteTagIDList.size(); j++) {
                ints[j] = deleteTagIDList.get(j);
            }
            final Intent intent = new Intent();
            intent.putExtra("deleteTagIdArray", ints);
            setResult(HAS_DELETE_TAGS, intent);
        }
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShareDialog != null) {
            mShareDialog = null;
        }
        mEditTagP.detachView();
    }
}
