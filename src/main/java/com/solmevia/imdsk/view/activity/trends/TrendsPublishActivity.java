/*
 * Lets the user write a trend post with text, pictures or a video and an optional location, then
 * publishes it. initParams reads the launch bundle, and initView builds the title bar and either
 * the picture layout or the text-only layout. The title bar's right text calls publishTrends. For
 * posts with media the chain runs compressImage, then publish to upload the files, then
 * request(TRENDS_PUBLISH), which runs doInBackground and ends in onSuccess or onFailure.
 * mTrendsPublishBean is shared state filled along the way with content, tags, location, cover and
 * link, and mLoadingDialog stays up across the whole chain.
 */
package com.solmevia.imdsk.view.activity.trends;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.SelectPictureBean;
import com.solmevia.imdsk.entity.event_bus.RefreshTrendsBean;
import com.solmevia.imdsk.entity.net.LocationBean;
import com.solmevia.imdsk.entity.net.TrendsPublishBean;
import com.solmevia.imdsk.intf.OnUploadListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsPublishResponse;
import com.solmevia.imdsk.net.uncle_response.upload.UploadMoreResponse;
import com.solmevia.imdsk.view.custom.trends.TestTrendsPictureView;
import com.solmevia.imdsk.view.dialog.VowLoadingDialog;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.KeyBoardUtils;

public class TrendsPublishActivity extends BaseActivity {

    private static final String TAG = "TrendsPublishActivity";
    /**
     * Request code passed to startActivityForResult in chooseLocation and matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_LOCATION_CHOOSE = 9998;
    @BindView(R.id.view_trends_publish_picture)
    TestTrendsPictureView view_picture;
    @BindView(R.id.et_trends_publish_message)
    EditText et_message;
    @BindView(R.id.tv_trends_publish_location)
    TextView tv_location;
    @BindView(R.id.rl_trends_publish_picture_base)
    RelativeLayout rl_picture;
    @BindView(R.id.ll_trends_publish_message_base)
    LinearLayout ll_message_base;


    /**
     * Holds no entries when the activity starts without a bundle; initParams replaces it with the
     * bundle's picture list.
     */
    private List<SelectPictureBean> mSelectPictureList = new ArrayList<>();
    private VowLoadingDialog mLoadingDialog;
    private TrendsPublishBean mTrendsPublishBean;


    /**
     * Request code that ties request, doInBackground and onSuccess together for the publish call.
     */
    private static final int TRENDS_PUBLISH = 11;
    /**
     * When true, compressImage and publish send one compressed image plus mVideoLink instead of
     * the whole picture list.
     */
    private boolean isVideo;
    private String mVideoLink;
    /**
     * True for posts started by startTrendsPublishWithOnlyText; these skip compression and upload
     * entirely.
     */
    private boolean isOnlyText = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_trends_publish;
    }

    @Override
    public void initParams(Bundle parms, Intent intent) {
        // With a null bundle every flag keeps its default, so the screen opens as a picture post
        // with an empty list.
        if (parms != null) {
            mSelectPictureList = parms.getParcelableArrayList("trends_picture_list");
            isVideo = parms.getBoolean("is_video");
            if (isVideo) {
                mVideoLink = parms.getString("perfect_video_path");
            }
            isOnlyText = parms.getBoolean("is_only_text",false);
            // Unless the post is text-only, the bundle must carry trends_picture_list, because the
            // loop below reads its size.
            if (!isOnlyText) {
                // Drops entries with an empty path; i-- re-checks the element that shifted into
                // slot i. Paths ["a","","b"]: index 1 is removed, i returns to 0, then index 1 now
                // holds "b", giving ["a","b"].
                for(int i = 0; i < mSelectPictureList.size(); i++) {
                    if (TextUtils.isEmpty(mSelectPictureList.get(i).getPath())) {
                        mSelectPictureList.remove(i);
                        i--;
                    }
                }
            }
        }
    }


    @Override
    public void initActivityView() {

    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        initView();
    }

    private void initView() {
        mLoadingDialog = new VowLoadingDialog(mContext);
        new TitleBuilder(this)
                .setTitleDes("编辑内容")
                .setLeftOnClickListener(true)
                .showRightText("发布")
                .build();

        // Text-only posts hide the picture area and give the message box a fixed height taken from
        // the margins_base_200 dimension.
        if (isOnlyText) {
            rl_picture.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_message_base.getLayoutParams();
            params.height = (int) mContext.getResources().getDimension(R.dimen.margins_base_200);
        } else {
            rl_picture.setVisibility(View.VISIBLE);


            // For a video nothing is passed to the picture view here; only picture posts fill it,
            // sized with four times margins_base_16.
            if (!isVideo) {
                view_picture.setImageList(mSelectPictureList, (int) (mContext
                        .getResources().getDimension(R.dimen.margins_base_16) * 4), null);
            }
        }




        // Created here, in doBusiness, before any click or location result can write to it.
        mTrendsPublishBean = new TrendsPublishBean();
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Only TRENDS_PUBLISH sends a request; any other code returns null.
        switch (requestCode) {
            case TRENDS_PUBLISH:
                return mUncleAction.trendsPublish(mTrendsPublishBean);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case TRENDS_PUBLISH:
                TrendsPublishResponse trendsPublishResponse = (TrendsPublishResponse) result;
                // The dialog is dismissed and the screen closed only when the response code equals
                // UNCLE_SUCCESS_CODE.
                if (trendsPublishResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    //控制dialog动画
                    mLoadingDialog.changeLoading();
                    //发送发布动态成功的eventbus广播
                    EventBus.getDefault().post(new RefreshTrendsBean(true));
                    mLoadingDialog.disDialog();
                    //关闭当前activity
                    setResult(8761);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Runs after the base class handles the failure, so the publish chain never leaves the
        // loading dialog up.
        mLoadingDialog.disDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOCATION_CHOOSE && data != null) {
            LocationBean locationBean = data.getParcelableExtra("trends_location");
            // With an empty address the bean is replaced, so no earlier location is sent.
            if (TextUtils.isEmpty(locationBean.getAddress())) {
                mTrendsPublishBean = new TrendsPublishBean();
                tv_location.setText("不显示位置信息");
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.dingwei);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_location.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
                tv_location.setCompoundDrawables(drawable, null, null, null);
                tv_location.setTextColor(mContext.getResources().getColor(R.color.gray_c2c2c2));
            } else {
                // A chosen location writes lat, lng and address onto the current bean, so these
                // are sent with the next publish.
                mTrendsPublishBean.setLat(locationBean.getLat());
                mTrendsPublishBean.setLng(locationBean.getLng());
                mTrendsPublishBean.setAddress(locationBean.getAddress());
                tv_location.setText(locationBean.getAddress());
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.dingwei_find);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_location.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_4));
                tv_location.setCompoundDrawables(drawable, null, null, null);
                tv_location.setTextColor(mContext.getResources().getColor(R.color.blue62a8fd));
            }
        }
    }

    /**
     * Starts this screen with only is_only_text set; no picture list is passed, which initParams
     * allows for text-only posts.
     */
    public static void startTrendsPublishWithOnlyText(BaseActivity ac) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_only_text",true);
        ac.startActivity(ac,TrendsPublishActivity.class,bundle);
    }

    /**
     * Builds the tags string, compresses the picture files and passes the results to publish. The
     * loading dialog stays up until the publish succeeds or a step fails.
     */
    public void compressImage() {

        mLoadingDialog.showDialog();

        // imgPath and the tags string are built in the same loop, so they follow the same order as
        // mSelectPictureList.
        final String[] imgPath = new String[mSelectPictureList.size()];
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < mSelectPictureList.size(); i++) {
            imgPath[i] = mSelectPictureList.get(i).getPath();
            builder.append(mSelectPictureList.get(i).getTag());
            if (i != mSelectPictureList.size() - 1) {
                builder.append(",");
            }
        }
        // Tags "t1" and "t2" give "[t1,t2]"; an empty list gives "[]".
        builder.append("]");
        mTrendsPublishBean.setTags(builder.toString());

        Tiny.FileCompressOptions photoOptions = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(imgPath).batchAsFile().withOptions(photoOptions).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                // On a failed compression or a null output array the chain stops here, and nothing
                // is uploaded.
                if (!isSuccess || outfile == null) {
                    mLoadingDialog.disDialog();
                    return;
                }
                // A video post uploads only the first compressed image, followed by mVideoLink;
                // publish later reads the uploaded paths back in this order.
                if (isVideo) {
                    String[] strings = {outfile[0],mVideoLink};
                    publish(strings);
                } else {
                    publish(outfile);
                }
            }
        });
    }

    public void publish(String[] outFile) {
        // Uploads all given files in one call; the callbacks that only log do not change any
        // state.
        mUncleAction.uploadFileMore(outFile, new OnUploadListener() {

            @Override
            public void onStarted() {
                Log.e(TAG, "onStarted: ");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                Log.e(TAG, "onLoading: ");
            }

            @Override
            public void onFinished(boolean isSuccess, Object object, String path) {
                Log.e(TAG, "onFinished: " + object);
                if (isSuccess) {
                    UploadMoreResponse uploadMoreResponse = (UploadMoreResponse) object;
                    if (uploadMoreResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                        // The upload returns paths in the order they were sent: index 0 is the
                        // compressed cover image and index 1 is the video, stored as link.
                        if (isVideo) {
                            mTrendsPublishBean.setCover(uploadMoreResponse.getData().getPath().get(0));
                            mTrendsPublishBean.setLink(uploadMoreResponse.getData().getPath().get(1));
                        } else {
                            // For pictures the link is the path string handed to onFinished.
                            mTrendsPublishBean.setLink(path);
                        }
                        request(TRENDS_PUBLISH);
                        return;
                    }
                }
                // Reached when the upload fails or returns a code other than UNCLE_SUCCESS_CODE.
                mLoadingDialog.disDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Any exception thrown by the base class teardown is printed instead of propagated.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.tv_title_right_text)
    public void publishTrends(View view) {
        //先收键盘
        if (KeyBoardUtils.isKeyBoardShow(this)) {
            KeyBoardUtils.closeKeybord(et_message, mContext);
        }
        // The message text is read at click time, so edits made before each tap are the ones sent.
        mTrendsPublishBean.setContent(et_message.getText().toString());
        if (isOnlyText) {
            request(TRENDS_PUBLISH);
        } else {
            compressImage();
        }

    }

    @OnClick(R.id.tv_trends_publish_location)
    public void chooseLocation(View view) {
        // The chosen location comes back in onActivityResult under the trends_location extra.
        startActivityForResult(TrendsChooseLocationAty.class, null, REQUEST_CODE_LOCATION_CHOOSE);
    }

}
