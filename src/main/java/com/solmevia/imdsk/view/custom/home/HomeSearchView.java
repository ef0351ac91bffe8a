/*
 * Search box for a numeric user id that runs a lookup and shows the outcome in a drop-down popup
 * anchored to the search row. Pressing the IME search key or Enter stores the trimmed text in
 * mSearchID, starts request SEARCH_USER through AsyncTaskManager, shows the popup and hides the
 * keyboard. The manager then calls back doInBackground, which calls UncleAction.searchUser, and
 * then onSuccess or onFailure, which fill the popup. The optional IOnSearchResultListener is told
 * true when results are shown and false whenever the popup is dismissed. The popup opens at once,
 * before the response arrives.
 */
package com.solmevia.imdsk.view.custom.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.home.SearchUserResponse;
import com.solmevia.imdsk.view.custom.popup.HomeSearchResultPopupWindow;

import pers.genda.util.CLog;
import pers.genda.util.KeyBoardUtils;
import pers.genda.util.ToastUtils;

public class HomeSearchView extends LinearLayout implements OnDataListener {
    private static final String TAG = HomeSearchView.class.getSimpleName();
    /**
     * Request code that ties doInBackground and onSuccess back to the user search.
     */
    private final static int SEARCH_USER = 11;
    private LinearLayout ll_search_base;
    private EditText et_search;
    private HomeSearchResultPopupWindow mResultPopup;
    private Context mContext;
    /**
     * Set just before each request and read by doInBackground for that request.
     */
    private String mSearchID;
    private UncleAction mUncleAction;
    private AsyncTaskManager mAsyncTaskManager;
    private IOnSearchResultListener mIOnSearchResultListener;

    public HomeSearchView(Context context) {
        this(context, null);
    }

    public HomeSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public HomeSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(mContext, R.layout.view_home_search, this);
        ll_search_base = (LinearLayout) view.findViewById(R.id.ll_home_search_base);
        et_search = (EditText) view.findViewById(R.id.et_home_search);

        // Numeric input type, so the soft keyboard offers digits.
        et_search.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                CLog.d(TAG, "...   " + actionId);
                CLog.d(TAG, "...   " + event);
                // IME_NULL covers Enter from a hardware keyboard, which comes with a KeyEvent. The
                // soft keyboard's search key sends IME_ACTION_SEARCH.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // A hardware Enter arrives as key down and key up; only key down searches.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    mSearchID = et_search.getText().toString().trim();
                    // An empty or all-space entry shows a toast and refocuses the field. Returning
                    // true consumes the action without making a request.
                    if (TextUtils.isEmpty(mSearchID)) {
                        ToastUtils.showSystemToast(mContext, "请输入用户ID");
                        et_search.setFocusable(true);
                        et_search.setFocusableInTouchMode(true);
                        et_search.requestFocus();
                        return true;
                    }
                    // Passes this view as the OnDataListener, so the manager calls doInBackground
                    // and then onSuccess or onFailure with code SEARCH_USER.
                    mAsyncTaskManager.request(SEARCH_USER,HomeSearchView.this);
                    // Opens below ll_search_base with no offset, before any result has arrived.
                    mResultPopup.showAsDropDown(ll_search_base, 0, 0);
                    KeyBoardUtils.closeKeybord(et_search, mContext);
                    if (mIOnSearchResultListener != null) {
                        mIOnSearchResultListener.onSearchResultShow(true);
                    }
                    // Keeps the cursor at the end of the entered text.
                    et_search.setSelection(et_search.getText().toString().length());
                    return true;
                }
                // Returning false for other editor actions lets the default handling run.
                return false;
            }
        });

        // Skipped in the layout editor preview; otherwise each view creates its own UncleAction
        // and takes the shared manager instance.
        if (!isInEditMode()) {
            mAsyncTaskManager = AsyncTaskManager.getInstance(context);
            mUncleAction = new UncleAction(mContext);
        }
        mResultPopup = new HomeSearchResultPopupWindow(mContext);
        // Any dismissal, including one from dismissPopup, reports false to the listener.
        mResultPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != mIOnSearchResultListener) {
                    mIOnSearchResultListener.onSearchResultShow(false);
                }
            }
        });

        // Any touch restores the cursor and focus, which undoes clearCursor in TabHomeTopView.
        // Returning false lets the EditText still handle the touch.
        et_search.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CLog.d(TAG, "...  a'a''a'a'a'a'a'a'a'a'a'a'a''a'a'a'a'a'a'a'a'a'a''a ");
                et_search.setCursorVisible(true);

                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
                et_search.requestFocus();
                return false;
            }
        });
    }

    public void setCursorToLast() {
        et_search.setSelection(et_search.getText().toString().length());
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode) {
            case SEARCH_USER:
                return mUncleAction.searchUser(mSearchID);
        }
        return null;
    }

    @Override
    public void onSuccess(int resultCode, Object result) {
        switch (resultCode) {
            case SEARCH_USER:
                // result is the value doInBackground returned from searchUser. Its list and
                // message fill the popup.
                SearchUserResponse searchUserResponse = (SearchUserResponse) result;
                mResultPopup.refreshResult(searchUserResponse.getList(), searchUserResponse.getMsg());
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The manager handles the failure state first. The popup then gets a null list with a
        // failure message.
        mAsyncTaskManager.httpRequestFail(state, result);
        mResultPopup.refreshResult(null, "搜索失败...");
        // Tells the listener the result area is showing, the same as on submit.
        if (mIOnSearchResultListener != null) {
            mIOnSearchResultListener.onSearchResultShow(true);
        }
    }

    public EditText getEt_search() {
        return et_search;
    }

    public void dismissPopup() {
        mResultPopup.dismiss();
    }

    public void setIOnSearchResultListener(IOnSearchResultListener mIOnSearchResultListener) {
        this.mIOnSearchResultListener = mIOnSearchResultListener;
    }

    /**
     * Implemented by the host to react when the result popup opens (true) or closes (false).
     */
    public interface IOnSearchResultListener {
        void onSearchResultShow(boolean isShow);
    }
}
