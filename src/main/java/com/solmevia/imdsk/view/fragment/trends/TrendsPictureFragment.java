/*
 * Shows one picture with movable tags and lets the user add tags from a popup of history and
 * recommended labels. initData reads the image path, link and saved tag JSON from the arguments,
 * draws the image with its saved tags and builds the popup. Tapping the picture asks for label
 * suggestions keyed by the image link, opens the popup and dims the screen; dismissing the popup
 * brightens it again. If no link was passed in, the local image is compressed and uploaded first,
 * and the returned link is kept for later taps. Requests run through doInBackground and onSuccess
 * by request code, and clearing label history needs a confirmation from the dialog first.
 */
package com.solmevia.imdsk.view.fragment.trends;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.PictureTagBean;
import com.solmevia.imdsk.intf.OnUploadListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.tag.TagRecommendResponse;
import com.solmevia.imdsk.net.uncle_response.upload.UploadMoreResponse;
import com.solmevia.imdsk.util.AnimUtils;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.activity.trends.TrendsAddTagActivity;
import com.solmevia.imdsk.view.custom.MyPictureTagView;
import com.solmevia.imdsk.view.custom.popup.TrendsLabelPopupWindow;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;

public class TrendsPictureFragment extends BaseFragment implements TrendsLabelPopupWindow.OnLabelSelectedListener, BaseDialog.OnDialogBtnClickListener {

    private static final String TAG = "TrendsPictureFragment";

    /**
     * Request codes given to request() and routed back through doInBackground and onSuccess:
     * GET_TAG fetches suggestions for the image link, and CLEAR_LABEL clears the label history.
     */
    private static final int GET_TAG = 11;
    private static final int CLEAR_LABEL = 12;


    /**
     * Set in setUserVisibleHint and read only in onActivityCreated, where it just decides whether
     * a log line is written.
     */
    private boolean isVisable = false;

    private String mImagePath;
    /**
     * Remote link of the image, used as the id of the tag request; it is empty until passed in
     * through the arguments or filled in by requestTag after an upload.
     */
    private String mImageLink;
    /**
     * JSON array of PictureTagBean taken from the arguments and parsed once in showImageView.
     */
    private String mPictureTag;

    @BindView(R.id.view_trends_picture_tag_layout)
    MyPictureTagView view_content;

    private TrendsLabelPopupWindow mTrendsLabelPopupWindow;
    private BaseCenterDialog mLabelClearDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_trends_picture;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {

        //初始化显示view
        view_content.setOnPictureTagClickListener(new MyPictureTagView.OnPictureTagClickListener() {
            @Override
            public void onPictureTagClick(ImageView imageView) {

                //请求标签网络
                requestTag();

                //显示PopupWindow（标签列表）
                mTrendsLabelPopupWindow.showAsDropDown(TrendsAddTagActivity.view_top, 0, 0);

                //关灯动画
                AnimUtils.lightOff(getActivity());
            }
        });

    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();
        if (bundle != null){
            // Keys match those written by newInstance. A missing key leaves the field null, which
            // requestTag and showImageView treat as empty through TextUtils.isEmpty.
            mImagePath = getArguments().getString("picture_path");
            mImageLink = getArguments().getString("link");
            mPictureTag = getArguments().getString("picture_tag");
        }

        //显示image
        showImageView(mImagePath);

        //初始化标签列表PopupWindow
        mTrendsLabelPopupWindow = new TrendsLabelPopupWindow(getActivity());
        mTrendsLabelPopupWindow.setOnLabelSelectedListener(this);
        // Any dismissal of the popup undoes the lightOff dimming started by the tap handler.
        mTrendsLabelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                //亮灯动画
                AnimUtils.lightOn(getActivity());
            }
        });

    }

    private void showImageView(String path) {
        view_content.initShowImg(path);

        //标签数据
        CLog.d(TAG,"showImageView: sadsa －－－－－－－－－－－－－－  " + mPictureTag);
        // Each saved tag is placed at its pos_x and pos_y, cut to int (120.7 becomes 120). Its
        // label is the title, or the name if the title is empty, or "" if both are empty.
        if (!TextUtils.isEmpty(mPictureTag)){
            try {
                List<PictureTagBean> list = JsonManager.jsonToList(mPictureTag, PictureTagBean.class);
                for (int i = 0; i < list.size(); i++) {
                    String name = "";
                    if (!TextUtils.isEmpty(list.get(i).getTitle())){
                        name = list.get(i).getTitle();
                    } else if (!TextUtils.isEmpty(list.get(i).getName())){
                        name = list.get(i).getName();
                    }

                    view_content.addTagCanMove((int) list.get(i).getPos_x(), (int) list.get(i).getPos_y(), name);
                }
            } catch (HttpException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // The id is the image link passed by requestTag for GET_TAG. CLEAR_LABEL ignores it, and
        // any other code returns null.
        switch (requestCode){
            case GET_TAG:
                return mUncleAction.tagRecommend(id);
            case CLEAR_LABEL:
                return mUncleAction.tagHistoryClear();
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case GET_TAG:
                TagRecommendResponse tagRecommendResponse = (TagRecommendResponse) result;
                // The popup is filled only when ok equals UNCLE_SUCCESS_CODE; on any other code it
                // stays as it was.
                if (tagRecommendResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE){
                    mTrendsLabelPopupWindow.showInfo(tagRecommendResponse);
                }
                break;
            case CLEAR_LABEL:
                // The popup's history is cleared here without checking a response code.
                mTrendsLabelPopupWindow.clearHistoryLabel();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The current hint is read before super stores isVisibleToUser, so isVisable reflects the
        // state before this call.
        if (getUserVisibleHint() && isVisible()) {
            isVisable = true;

        } else {
            isVisable = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        if (isVisable){
            CLog.d(TAG, "...  onActivityCreated   -=-=-=-=d-=sa-d=-as=d-as=-d=as-d=as-=d ");
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void requestTag(){
        // With a link, suggestions are requested at once. Without one, the flow is compress, then
        // upload, then store the link, then request.
        if (!TextUtils.isEmpty(mImageLink)){
            //请求标签网络
            request(mImageLink, GET_TAG);
        } else {
            //压缩 上传
            Tiny.FileCompressOptions fileOption = new Tiny.FileCompressOptions();
            Tiny.getInstance().source(mImagePath).asFile().withOptions(fileOption).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile, Throwable t) {
                    // If compression fails or gives no file, the error is logged and the flow
                    // stops, so the popup stays open with no suggestions.
                    if (!isSuccess || TextUtils.isEmpty(outfile)) {
                        CLog.d(TAG, "compress failed: " + t);
                        return;
                    }
                    //上传
                    String[] pathes = new String[1];
                    pathes[0] = outfile;

                    mUncleAction.uploadFileMore(pathes, new OnUploadListener() {
                        @Override
                        public void onStarted() {

                        }

                        @Override
                        public void onLoading(long count, long current, boolean isDownloading) {

                        }

                        @Override
                        public void onFinished(boolean isSuccess, Object result, String error) {
                            if (isSuccess){
                                UploadMoreResponse uploadMoreResponse = (UploadMoreResponse) result;
                                // Only a successful upload with the success code goes on. The
                                // first returned path becomes mImageLink, so a later tap skips the
                                // upload and requests directly. Any other outcome is dropped
                                // without notice.
                                if (uploadMoreResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE){
                                    String link = uploadMoreResponse.getData().getPath().get(0);
                                    mImageLink = link;

                                    //请求标签网络
                                    request(link, GET_TAG);
                                }
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Writes the three argument keys that initData reads back.
     */
    public static TrendsPictureFragment newInstance(String imgPath, String link, String pictureTag){
        TrendsPictureFragment trendsPictureFragment = new TrendsPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("picture_path", imgPath);
        bundle.putString("link", link);
        bundle.putString("picture_tag", pictureTag);
        trendsPictureFragment.setArguments(bundle);
        return trendsPictureFragment;
    }

    /**
     * Returns the tags as they are now placed in the view, including any moved or added since the
     * fragment opened. The view must be bound.
     */
    public List<PictureTagBean> getTagBeanList(){
        CLog.d(TAG, "...  dsdsdsadsdasds][d]s[d]s]ds]d]s][       "+view_content);
        return view_content.getTagBeanList();
    }

    @Override
    public void onLabelSelect(TagRecommendResponse.DataBean.HistoryBean historyBean, TagRecommendResponse.DataBean.RecomBean recomBean) {
        // If both beans are given, the history bean wins. The int tag id becomes a string by
        // concatenation, so 42 becomes "42".
        if (historyBean != null){
            view_content.addTag(historyBean.getTitle(), historyBean.getTagid() + "");
        } else if (recomBean != null){
            view_content.addTag(recomBean.getTitle(), recomBean.getTagid() + "");
        }

    }

    @Override
    public void onCustomTagSelect(String labelName) {
        // A custom label gets an empty tag id, which sets it apart from labels picked from the
        // server lists.
        view_content.addTag(labelName, "");
    }

    @Override
    public void onLabelClear() {
        // The dialog is created once on first use and then reused. This fragment receives its
        // button clicks.
        if (mLabelClearDialog == null){
            mLabelClearDialog = new BaseCenterDialog(mContext, "确认删除历史标签");
            mLabelClearDialog.setOnDialogBtnClickListener(this);
        }
        mLabelClearDialog.showDialog();

    }

    @Override
    public void onDialogOkClick(View view, Object obj, int type) {
        // The dialog is closed before the clear request starts. The popup list is cleared only
        // when that request reaches onSuccess.
        mLabelClearDialog.disDialog();

        request(CLEAR_LABEL);
    }
}
