/*
 * Shows a list of tags fetched from the server and, when the user confirms a choice, adds that tag
 * and returns a result to the caller. doBusiness starts GET_TAG_LIST. Each code passed to
 * request() is the same code that doInBackground switches on to make the call and that onSuccess
 * switches on to handle the result. The confirm click stores the chosen tag in mTagId before
 * requesting TAG_ADD_TO_SELF. On success the activity sets RESULT_CODE_SUCCESS and finishes.
 */
package com.solmevia.imdsk.view.activity.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.tag.TagListResponse;
import com.solmevia.imdsk.view.custom.home.HomeChooseTagView;

public class ChooseTagActivity extends BaseActivity {

    private static final String TAG = "ChooseTagActivity";

    /**
     * Result code set after a tag is added, so the launching fragment must compare against this
     * value rather than RESULT_OK.
     */
    public static final int RESULT_CODE_SUCCESS = 9977;

    /**
     * Request codes shared by doInBackground and onSuccess; any other code makes doInBackground
     * return null and onSuccess do nothing.
     */
    private static final int GET_TAG_LIST = 11;
    private static final int TAG_ADD_TO_SELF = 21;

    /**
     * Id of the chosen tag, written by the confirm click just before TAG_ADD_TO_SELF is requested
     * and read by doInBackground for that request.
     */
    private String mTagId;

    @BindView(R.id.view_choose_tag_view)
    HomeChooseTagView view_tag;

    @Override
    public int getContentViewId() {
        return R.layout.activity_choose_tag;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {

    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        request(GET_TAG_LIST);
    }

    @Override
    public Object doInBackground(int requestType, String tips) throws HttpException {
        Object object = null;
        switch (requestType) {
            case GET_TAG_LIST:
                object = mUncleAction.tagList();
                break;
            case TAG_ADD_TO_SELF:
                object = mUncleAction.tagAddToSelf(mTagId);
                break;
            default:
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        switch (requestType) {
            case GET_TAG_LIST:
                // The cast holds because, for GET_TAG_LIST, doInBackground returns the result of
                // tagList().
                TagListResponse tagListResponse = (TagListResponse) result;
                view_tag.showInfo(tagListResponse.getList());
                break;
            case TAG_ADD_TO_SELF:
                // The result Intent always carries "choose_tag" as 0, and setResult must run
                // before finish() so the caller receives it.
                Intent data = new Intent();
                data.putExtra("choose_tag", 0);
                setResult(RESULT_CODE_SUCCESS, data);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Starts through the fragment so the result is delivered to that fragment under requestCode;
     * chooseTagType travels in the bundle under "choose_tag_type".
     */
    public static void startChooseTagActivity(BaseFragment mContext, int chooseTagType, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("choose_tag_type", chooseTagType);
        mContext.startActivityForResult(ChooseTagActivity.class, bundle, requestCode);
    }

    @OnClick(R.id.btn_choose_tag_ok)
    public void onClick_btn_ok(View view) {
        // mTagId must be read from the view before request() runs, because doInBackground sends
        // whatever value is stored here.
        mTagId = view_tag.getChooseTag();
        request(TAG_ADD_TO_SELF);
    }

}
