/*
 * Shows an editable profile form built from page data passed in the launch bundle: a portrait
 * header, plus one row per form entry, with an album strip used for entries of type tpl_album. A
 * row tap goes to PerfectUserInfoEngine, which either reports the choice through
 * onPerfectUserInfoCallback or starts another screen whose answer comes back in onActivityResult.
 * Both paths write the display text into the row held in view_current_btn and the value into the
 * form entry at that row's index. Uploaded photos also come back through onActivityResult, either
 * filling the album strip or replacing the portrait. Both back paths finish with RESULT_OK and an
 * open_refresh_result flag.
 */
package com.solmevia.imdsk.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.control.engine.PerfectUserInfoEngine;
import com.solmevia.imdsk.control.engine.UploadModuleEngine;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.callback.pageData.PageDataPerfectUserInfoBean;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleDataAlbumBean;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleResultBean;
import com.solmevia.imdsk.entity.userInfo.UserFormatBaseBean;
import com.solmevia.imdsk.entity.userInfo.UserFormatUploadAlbumBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.custom.CircleImageView;
import com.solmevia.imdsk.view.custom.me.MeButtonView;
import com.solmevia.imdsk.view.custom.userInfo.PerfectUploadAlbumView;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

/**
 * Description: 完善资料界面
 */
public class PerfectUserInfoActivity extends BaseActivity
        implements PerfectUserInfoEngine.IOnPerfectUserInfoResultCallback,
        VowTitleView.OnVowTitleClickListener,
        PerfectUploadAlbumView.IOnPerfectAlbumDialogClickListener,
        ImageWatcher.IOnPictureWatcherChangeStatusListener {

    private static final String TAG = "PerfectUserInfoActivity";

    /**
     * Page description read from the launch bundle. Its form list supplies the rows and also
     * stores each edited value, indexed by row position.
     */
    private PageDataPerfectUserInfoBean mPerfectUserInfoBean;
    private PerfectUserInfoEngine mPerfectUserInfoEngine;
    /**
     * Set only when the form has a tpl_album entry. If several exist, only the last one built is
     * kept here and receives album results.
     */
    private PerfectUploadAlbumView mUploadAlbumView;
    /**
     * Row most recently tapped. The result handlers write into it, so they rely on a row tap
     * having happened first.
     */
    private MeButtonView view_current_btn;

    /**
     * Request code for posting the form to mUrl, handled in doInBackground and onSuccess.
     */
    private static final int HOME_INFO = 11;

    /**
     * Starts as the stored head picture value and is replaced by an upload result. A non-empty
     * value at startup means a portrait is shown instead of the camera placeholder.
     */
    private String mCropPath;

    @BindView(R.id.view_perfect_user_info_title)
    VowTitleView view_title;
    @BindView(R.id.iv_perfect_user_info_portrait)
    CircleImageView iv_portrait;
    @BindView(R.id.iv_perfect_user_info_camera)
    ImageView iv_camera;
    @BindView(R.id.tv_perfect_user_info_portrait_tip)
    TextView tv_portrait_tip;
    @BindView(R.id.ll_perfect_user_info_choose)
    LinearLayout ll_choose;
    @BindView(R.id.view_image_watcher_perfect_user_info)
    ImageWatcher view_image_watcher;
    @BindView(R.id.cv_perfect_user_info_base)
    CardView cv_base;


    /**
     * Key and value lists sent with the HOME_INFO request, matched by position, so both lists must
     * stay the same length.
     */
    private List<String> mPostKeyList = new ArrayList<>();
    private List<String> mPostValueList = new ArrayList<>();
    private String mUrl = UrlPools.URL_HOME_INFO;

    private HttpCallBackEngine mHttpCallBackEngine;

    @Override
    public int getContentViewId() {
        return R.layout.activity_perfect_user_info;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        if (bundle != null) {
            mPerfectUserInfoBean = getPageData(bundle, PageDataPerfectUserInfoBean.class);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        mPerfectUserInfoEngine = new PerfectUserInfoEngine(mContext);
        mPerfectUserInfoEngine.setIOnPerfectUserInfoResultCallback(this);
        // Reads the head picture before initView, which uses it. This requires initParams to have
        // set the page data.
        mCropPath = mPerfectUserInfoBean.getHead_pic().getValue();
        initView();
    }

    private void initView() {
        view_title.setTitle(mPerfectUserInfoBean.getTitle());
        // With automatic finish turned off, title back clicks reach onTitleBackClick, which sets
        // the refresh result before finishing.
        view_title.setBackFinish(false);
        view_title.setOnVowTitleClickListener(this);
        // A stored portrait replaces the camera icon, and the hint changes to "tap to change
        // avatar".
        if (!TextUtils.isEmpty(mCropPath)) {
            GlideImageLoader.load(mContext, mCropPath, iv_portrait);
            iv_camera.setVisibility(View.GONE);
            tv_portrait_tip.setText("点击更换头像");
        }
        // Adds one child to ll_choose per form entry, in list order. The index handed to each row
        // therefore equals its entry's position in the form list.
        for (int i = 0; i < mPerfectUserInfoBean.getForm_list().size(); i++) {
            if (TextUtils.equals(mPerfectUserInfoBean.getForm_list().get(i).getType(), "tpl_album")) {
                // The album strip is the screen width minus the 64 margin. Each cell height is the
                // screen width minus the 104 margin, divided by 3, so three cells fit per line.
                // For example, a 1080 px screen with a 312 px margin gives (1080 - 312) / 3 = 256
                // px.
                int width = (int) (DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_64));
                int height = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_104)) / 3f);
                mUploadAlbumView = mPerfectUserInfoEngine.executeUploadAlbum(width, height, mPerfectUserInfoBean.getForm_list().get(i));
                mUploadAlbumView.initImageWatcher(view_image_watcher, this);
                mUploadAlbumView.setIOnPerfectAlbumDialogClickListener(this);
                ll_choose.addView(mUploadAlbumView);
            } else {
                MeButtonView meButtonView = new MeButtonView(mContext);
                // The index passed here is what getIndex returns later, which links the row back
                // to its form entry.
                meButtonView.showTemplate(mPerfectUserInfoBean.getForm_list().get(i).getForm(), i);
                meButtonView.getTv_title().setTextColor(mContext.getResources().getColor(R.color.gray_7d7b86));
                // Filled rows show black text. For tpl_show_select and tpl_scroll_select the
                // engine turns the stored value into display text; every other type shows the raw
                // value.
                if (!TextUtils.isEmpty(mPerfectUserInfoBean.getForm_list().get(i).getValue())) {
                    if (TextUtils.equals(mPerfectUserInfoBean.getForm_list().get(i).getType(), "tpl_show_select")) {
                        meButtonView.setRightTextBlack(mPerfectUserInfoEngine.getShowSelectValue(mPerfectUserInfoBean.getForm_list().get(i)));
                    } else if (TextUtils.equals(mPerfectUserInfoBean.getForm_list().get(i).getType(), "tpl_scroll_select")) {
                        meButtonView.setRightTextBlack(mPerfectUserInfoEngine.getScrollSelectUnit(mPerfectUserInfoBean.getForm_list().get(i)));
                    } else {
                        meButtonView.setRightTextBlack(mPerfectUserInfoBean.getForm_list().get(i).getValue());
                    }
                } else {
                    // Empty rows show a blue prompt: "please select" for the two select types,
                    // "please fill in" for every other type.
                    switch (mPerfectUserInfoBean.getForm_list().get(i).getType()) {
                        case "tpl_show_select":
                        case "tpl_scroll_select":
                            meButtonView.setRightTextBlue("请选择");
                            break;
                        default:
                            meButtonView.setRightTextBlue("请填写");
                            break;
                    }
                }
                meButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remember the clicked row so the result can be written back to it
                        view_current_btn = (MeButtonView) v;
                        // The engine chooses how the value is collected. The answer returns
                        // through onPerfectUserInfoCallback or onActivityResult, which both use
                        // view_current_btn.
                        mPerfectUserInfoEngine.executePerfectUserInfo(mPerfectUserInfoBean.getForm_list().get(((MeButtonView) v).getIndex()));
                    }
                });
                ll_choose.addView(meButtonView);
            }
        }
    }


    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        // Only HOME_INFO sends a request, posting the key and value lists to mUrl. Any other code
        // returns null.
        switch (requestCode) {
            case HOME_INFO:
                return mUncleAction.requestNet(mUrl, mPostKeyList, mPostValueList);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case HOME_INFO:
                // Shows "saved successfully", then calls HttpCallBackEngine.setRefreshResult with
                // this activity and 1.
                showToast("保存成功");
                HttpCallBackEngine.setRefreshResult(this, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CLog.d(TAG, "..." + "   " + resultCode + "  request code = " + requestCode);
        // Cancelled results and results without an intent are ignored.
        if (null != data && resultCode == RESULT_OK) {
            switch (requestCode) {
                case PerfectUserInfoEngine.REQUEST_CODE_SELECT_INPUT:
                    // Text input result: the same string is shown on the tapped row and stored as
                    // its form value.
                    String result = data.getStringExtra("userinfo_result");
                    view_current_btn.setRightTextBlack(result);
                    mPerfectUserInfoBean.getForm_list().get(view_current_btn.getIndex()).setValue(result);
                    break;
                case UploadModuleEngine.REQUEST_CODE_START_ALBUM:
                case UploadModuleEngine.REQUEST_CODE_START_CAMERA_VIDEO:
                case UploadModuleEngine.REQUEST_CODE_START_CAMERA_PHOTO:
                    try {
                        UploadModuleResultBean result_photo = data.getParcelableExtra("upload_module_result");
                        // A single parcelable result means a new portrait. Otherwise the intent
                        // carries two parallel string lists for album photos.
                        if (result_photo == null) {
                            List<String> dataList = data.getStringArrayListExtra("upload_module_result_list");
                            List<String> dataResultList = data.getStringArrayListExtra("upload_module_result_data");
                            List<UserFormatUploadAlbumBean.UploadAlbumBean> bean = new ArrayList<>();
                            // Pairs each path in dataList with the photo_id parsed from the JSON
                            // string at the same position in dataResultList. dataResultList must
                            // have at least as many entries as dataList.
                            for (int i = 0; i < dataList.size(); i++) {
                                UploadModuleDataAlbumBean moduleDataAlbumBean = JsonManager.jsonToBean(dataResultList.get(i), UploadModuleDataAlbumBean.class);
                                bean.add(new UserFormatUploadAlbumBean.UploadAlbumBean(dataList.get(i), moduleDataAlbumBean.getPhoto_id()));
                            }
                            mUploadAlbumView.addData(bean);
                        } else {
                            GlideImageLoader.loadCircleSize(mContext, result_photo.getPhotoPath(), iv_portrait, 400, 400);
                            iv_camera.setVisibility(View.GONE);
                            tv_portrait_tip.setText("点击更换头像");
                            // Keeps the second upload path as the new portrait value, so the
                            // result list needs at least two entries.
                            mCropPath = result_photo.getUploadFilePathList().get(1);
                        }
                    } catch (Exception e) {
                        // Any exception while reading upload results is only printed. Whatever was
                        // applied before the exception stays on screen.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.iv_perfect_user_info_portrait)
    public void getUserInfoPortrait(View v) {
        // Created on the first portrait tap and reused for later taps.
        if (mHttpCallBackEngine == null) {
            mHttpCallBackEngine = new HttpCallBackEngine(mContext);
        }
        // Runs the function name and data that the page data attaches to the head picture's
        // request.
        mHttpCallBackEngine.executeCallback(mPerfectUserInfoBean.getHead_pic().getRequest().getFuncName(), mPerfectUserInfoBean.getHead_pic().getRequest().getFuncData());
    }

    @Override
    public void onPerfectUserInfoCallback(String showText, String value) {
        // Same write-back as the text-input result, except that the displayed text and the stored
        // value can differ here.
        view_current_btn.setRightTextBlack(showText);
        mPerfectUserInfoBean.getForm_list().get(view_current_btn.getIndex()).setValue(value);
    }


    @Override
    public void onBackPressed() {
        // Same result as onTitleBackClick, so the caller sees the refresh flag whichever back path
        // is used.
        Intent intent = new Intent();
        intent.putExtra("open_refresh_result", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTitleBackClick() {
        Intent intent = new Intent();
        intent.putExtra("open_refresh_result", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTitleRightClick(boolean leftBefore) {

    }

    @Override
    public void onPerfectAlbumDialogClick() {
        // Calls AppInfoUtil.setStatusAlpha with true when the album dialog is opened.
        AppInfoUtil.setStatusAlpha(this, true);
    }

    @Override
    public void onPictureWatcherDimiss() {

    }

    @Override
    public void onPictureChangeSelected(int index) {

    }
}
