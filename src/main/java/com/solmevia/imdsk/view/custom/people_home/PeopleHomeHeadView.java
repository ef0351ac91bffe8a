/*
 * Renders the header of a user's home page from a PeopleHomeResponse header bean and drives its
 * follow button. showHeadInfo fills the child views, installs click listeners that capture that
 * bean, and passes the portrait area the action callback, so setIOnPeopleHeadViewActionCallBack
 * must run before it for the portrait view to receive one. Tapping the follow button sends request
 * FOCUS_ADD through AsyncTaskManager with this view as the OnDataListener: doInBackground makes
 * the call with the stored mUserId, and onSuccess redraws the button through changeFocusStatus.
 * mFocusType links the last drawn relationship to what the next tap does.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.control.engine.RequestEngine;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.event_bus.RefreshTrendsFocusBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.home.FocusAddResponse;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import io.rong.eventbus.EventBus;

import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.ToastUtils;

public class PeopleHomeHeadView extends RelativeLayout implements OnDataListener {
  private static final String TAG = PeopleHomeHeadView.class.getSimpleName();
  private Context mContext;

  private ImageView iv_bg;
  private PeopleHomePortraitView view_portrait;
  private TextView tv_location;
  private TextView tv_distance;
  private TextView tv_time;
  private TextView tv_line;
  private TextView tv_real_auth;
  private ImageView iv_auth;
  private TextView tv_invite_auth;
  private RelativeLayout rl_invite_video;
  private TextView tv_invite_video;
  private View v_bottom_line;
  private LinearLayout ll_focus_base;
  private ImageView iv_focus;
  private TextView tv_focus;
  private TextView tv_age;
  private TextView tv_perfect_user_info;

  /**
   * Last relationship code drawn by changeFocusStatus; the follow button's click handler reads it
   * to decide whether to ask for confirmation first.
   */
  private int mFocusType;
  private String mUserId;
  /**
   * Request code shared by the request call, doInBackground and onSuccess, which all switch on it.
   */
  private static final int FOCUS_ADD = 11;
  private AsyncTaskManager mAsyncTaskManager;

  /**
   * Built on the first tap that needs confirmation and reused afterwards, so its OK listener is
   * installed only once.
   */
  private BaseCenterDialog mFocusCancelDialog;

  private UncleAction mUncleAction;

  private static final int REQUEST_CODE_PERFECT_USER_INFO = 9811;
  private HttpCallBackEngine mHttpCallBackEngine;

  /**
   * Stored here and handed to the portrait view inside showHeadInfo, so a value set after that
   * call does not reach the portrait view until showHeadInfo runs again.
   */
  private IOnPeopleHeadViewActionCallBack mIOnPeopleHeadViewActionCallBack;
  private RequestEngine mRequestEngine;

  public PeopleHomeHeadView(Context context) {
    this(context, null);
  }

  public PeopleHomeHeadView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PeopleHomeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    // The layout is inflated with this view as its root, so its children become children of this
    // RelativeLayout.
    View view = inflate(context, R.layout.view_people_home_header, this);
    iv_bg = (ImageView) view.findViewById(R.id.iv_people_home_head_bg);
    view_portrait = (PeopleHomePortraitView) view.findViewById(R.id.view_people_home_head_portrait);
    tv_location = (TextView) view.findViewById(R.id.tv_people_home_head_location);
    tv_distance = (TextView) view.findViewById(R.id.tv_people_home_head_distance);
    tv_time = (TextView) view.findViewById(R.id.tv_people_home_head_time);
    tv_line = (TextView) view.findViewById(R.id.tv_people_home_head_line);
    tv_real_auth = (TextView) view.findViewById(R.id.tv_people_home_head_auth);
    iv_auth = (ImageView) view.findViewById(R.id.iv_people_home_head_auth);
    tv_invite_auth = (TextView) view.findViewById(R.id.tv_people_home_head_invite_auth);
    rl_invite_video = (RelativeLayout) view.findViewById(R.id.rl_people_home_head_invite_video);
    tv_invite_video = (TextView) view.findViewById(R.id.tv_people_home_head_invite_video);
    v_bottom_line = view.findViewById(R.id.v_people_home_head_bottom_line);
    ll_focus_base = (LinearLayout) view.findViewById(R.id.ll_people_home_head_focus_base);
    iv_focus = (ImageView) view.findViewById(R.id.iv_people_home_head_focus);
    tv_focus = (TextView) view.findViewById(R.id.tv_people_home_head_focus);
    tv_age = (TextView) view.findViewById(R.id.tv_people_home_head_age);
    tv_perfect_user_info = (TextView) view.findViewById(R.id.tv_people_home_head_perfect_user_info);

    mRequestEngine = new RequestEngine(mContext);

    // Top margin is the status bar height plus one base tab height, e.g. 24 px plus 48 px gives a
    // 72 px offset, which places the tip below a bar of that combined height.
    LayoutParams layoutParams = (LayoutParams) tv_perfect_user_info.getLayoutParams();
    layoutParams.setMargins(0,
        (int) (DisplayUtil.getStatusHeight(mContext) + mContext.getResources().getDimension(R.dimen.base_tab_height)), 0, 0);
    tv_perfect_user_info.setLayoutParams(layoutParams);
  }

  /**
   * Every call replaces the click listeners, so taps always act on the headerBean from the most
   * recent call; mUserId is saved first because the background request reads it later.
   */
  public void showHeadInfo(String userId, PeopleHomeResponse.DataBean.HeaderBean headerBean, boolean isSelf) {
    mUserId = userId;
    // Your own page gets no follow button; any other page draws the current relationship and makes
    // the button clickable.
    if (isSelf) {
      ll_focus_base.setVisibility(GONE);
    } else {
      changeFocusStatus(headerBean.getFocus_info().getIs_focus(), headerBean.getFocus_info().getTitle());
      ll_focus_base.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View view) {
          // Created lazily on the first tap; doInBackground and onFailure use these fields, and
          // they are set before any request is sent.
          if (mAsyncTaskManager == null) {
            mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
          }
          if (mUncleAction == null) {
            mUncleAction = new UncleAction(mContext);
          }

          // Already-following and mutual states need confirmation in a dialog; other states send
          // the request at once.
          if (mFocusType == ConstantPools.FOCUS_TYPE_HAS_FOCUS || mFocusType == ConstantPools.FOCUS_TYPE_TOGETHER_FOCUS) {
            if (mFocusCancelDialog == null) {
              mFocusCancelDialog = new BaseCenterDialog(mContext, "确认取消关注", false);
              mFocusCancelDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                @Override public void onDialogOkClick(View view, Object o, int type) {
                  // The same FOCUS_ADD request is sent whether following or unfollowing; the
                  // is_focus in the response decides the new state.
                  mAsyncTaskManager.request(FOCUS_ADD, PeopleHomeHeadView.this);
                  mFocusCancelDialog.disDialog();
                }
              });
            }
            mFocusCancelDialog.showDialog();
          } else {
            mAsyncTaskManager.request(FOCUS_ADD, PeopleHomeHeadView.this);
          }
        }
      });
    }

    GlideImageLoader.loadWithOutPlace(mContext, headerBean.getBg_image(), iv_bg);

    Drawable drawable = null;
    // Boy and girl codes pick a text colour and icon; any other code leaves the drawable null,
    // which clears the left icon while the text colour stays unchanged.
    switch (headerBean.getSex()) {
      case ConstantPools.SEX_BOY:
        tv_age.setTextColor(mContext.getResources().getColor(R.color.blue62a8fd));
        drawable = mContext.getResources().getDrawable(R.mipmap.nan_icon);
        break;
      case ConstantPools.SEX_GIRL:
        tv_age.setTextColor(mContext.getResources().getColor(R.color.red_ff6569));
        drawable = mContext.getResources().getDrawable(R.mipmap.nv);
        break;
      default:
        break;
    }
    if (drawable != null) {
      // setCompoundDrawables draws nothing unless bounds are set, so the icon gets its intrinsic
      // minimum size.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    }
    tv_age.setCompoundDrawablePadding((int) mContext.getResources().getDimension(R.dimen.margins_base_8));
    tv_age.setCompoundDrawables(drawable, null, null, null);
    // Appending "" turns the argument into a String, so setText treats it as text and never as a
    // resource id.
    tv_age.setText(headerBean.getAge() + "");

    tv_location.setText(headerBean.getArea());
    // For other users, an empty distance or an empty active time hides the separator; it is shown
    // only when both are non-empty, since this code only ever hides it.
    if (!isSelf) {
      if (TextUtils.isEmpty(headerBean.getDistance())) {
        tv_distance.setText("");
        tv_line.setVisibility(GONE);
      } else {
        tv_distance.setText(headerBean.getDistance());
      }
      if (TextUtils.isEmpty(headerBean.getActive_time())) {
        tv_line.setVisibility(GONE);
        tv_time.setText("");
      } else {
        tv_time.setText(headerBean.getActive_time());
      }
    } else {
      // Your own page hides distance, separator and active time.
      tv_distance.setVisibility(GONE);
      tv_line.setVisibility(GONE);
      tv_time.setVisibility(GONE);
    }

    view_portrait.setIOnPeopleHeadViewActionCallBack(mIOnPeopleHeadViewActionCallBack);
    view_portrait.showPortrait(isSelf, headerBean.getHead_info());
    tv_real_auth.setText(headerBean.getReal_auth().getTitle());
    // Not-passed and in-progress show the invite title with one icon; passed shows the other icon
    // and hides the invite text; other codes leave both views unchanged.
    switch (headerBean.getReal_auth().getIs_auth()) {
      case ConstantPools.AUTH_NO_PASS:
      case ConstantPools.AUTH_DOING:
        tv_invite_auth.setText(headerBean.getReal_auth().getInvite_title());
        GlideImageLoader.load(mContext, R.mipmap.weirenzheng, iv_auth);
        break;
      case ConstantPools.AUTH_PASS:
        GlideImageLoader.load(mContext, R.mipmap.yirenzheng, iv_auth);
        tv_invite_auth.setVisibility(GONE);
        break;
      default:
        break;
    }
    // On your own page, an in-progress status draws the invite text in white.
    if (isSelf) {
      if (headerBean.getReal_auth().getIs_auth() == ConstantPools.AUTH_DOING) {
        tv_invite_auth.setTextColor(mContext.getResources().getColor(R.color.white));
      }
    }

    // The invite text runs the bean's request, while the auth title runs its first_request, both
    // through RequestEngine.
    tv_invite_auth.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        mRequestEngine.executeRequest(headerBean.getReal_auth().getRequest());
      }
    });

    tv_real_auth.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        mRequestEngine.executeRequest(headerBean.getReal_auth().getFirst_request());
      }
    });

    // A present invite button is shown and the bottom line is anchored below it through its layout
    // params; otherwise the button is hidden.
    if (headerBean.getInvite_button() != null) {
      rl_invite_video.setVisibility(VISIBLE);
      tv_invite_video.setText(headerBean.getInvite_button().getTitle());
      LayoutParams lp = (LayoutParams) v_bottom_line.getLayoutParams();
      lp.addRule(RelativeLayout.BELOW, R.id.rl_people_home_head_invite_video);

      rl_invite_video.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          mRequestEngine.executeRequest(headerBean.getInvite_button().getRequest());
        }
      });
    } else {
      rl_invite_video.setVisibility(GONE);
    }

    // Only your own page opens the age editor, passing the birthday and request code 1905; on
    // other pages the tap does nothing.
    tv_age.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        if (isSelf) {
          PeopleHomeSecondActivity.startPeopleHomeAgeAty((BaseActivity) mContext, headerBean.getBirthday(), 1905);
        }
      }
    });

    setPerfectUserInfo(headerBean);
  }

  /**
   * The code is stored even when no case matches, so an unknown code updates mFocusType but leaves
   * the icon and text as they were.
   */
  private void changeFocusStatus(int focusType, String focusTitle) {
    mFocusType = focusType;
    switch (focusType) {
      case ConstantPools.FOCUS_TYPE_ADD_FOCUS:
        iv_focus.setImageResource(R.mipmap.jiaguanzhu);
        tv_focus.setText(focusTitle);
        break;
      case ConstantPools.FOCUS_TYPE_HAS_FOCUS:
        iv_focus.setImageResource(R.mipmap.yiguanzhu);
        tv_focus.setText(focusTitle);
        break;
      case ConstantPools.FOCUS_TYPE_BE_MEEK_FOCUS:
        iv_focus.setImageResource(R.mipmap.beiguanzhu);
        tv_focus.setText(focusTitle);
        break;
      case ConstantPools.FOCUS_TYPE_TOGETHER_FOCUS:
        iv_focus.setImageResource(R.mipmap.huxiangguanzhu);
        tv_focus.setText(focusTitle);
        break;
      default:
        break;
    }
  }

  /**
   * The tip shows only when userinfo_tip exists and its text is non-empty; otherwise it is hidden.
   */
  private void setPerfectUserInfo(final PeopleHomeResponse.DataBean.HeaderBean headerBean) {
    if (headerBean.getUserinfo_tip() != null) {
      if (TextUtils.isEmpty(headerBean.getUserinfo_tip().getTip())) {
        tv_perfect_user_info.setVisibility(GONE);
      } else {
        tv_perfect_user_info.setText(headerBean.getUserinfo_tip().getTip());
        tv_perfect_user_info.setVisibility(VISIBLE);
      }
    } else {
      tv_perfect_user_info.setVisibility(GONE);
    }

    tv_perfect_user_info.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        // Created on the first tap and reused; the tip's request supplies the function name and
        // data to run.
        if (mHttpCallBackEngine == null) {
          mHttpCallBackEngine = new HttpCallBackEngine(mContext);
        }
        mHttpCallBackEngine.executeCallback(headerBean.getUserinfo_tip().getRequest().getFuncName(),
            headerBean.getUserinfo_tip().getRequest().getFuncData());
      }
    });
  }

  /**
   * Called by AsyncTaskManager for this listener; any code other than FOCUS_ADD returns null.
   */
  @Override public Object doInBackground(int requestCode, String id) throws HttpException {
    switch (requestCode) {
      case FOCUS_ADD:
        return mUncleAction.focusAdd(mUserId);
      default:
        break;
    }
    return null;
  }

  @Override public void onSuccess(int requestCode, Object result) {
    switch (requestCode) {
      case FOCUS_ADD:
        FocusAddResponse focusAddResponse = (FocusAddResponse) result;
        // An is_focus of 0 is ignored, so the button, toast and event stay untouched.
        if (focusAddResponse.getData().getIs_focus() != 0) {
          changeFocusStatus(focusAddResponse.getData().getIs_focus(), focusAddResponse.getData().getFocus_title());
          ToastUtils.showSystemToast(mContext, focusAddResponse.getMsg());

          // Every other non-zero state posts a RefreshTrendsFocusBean(true) on the default
          // EventBus so subscribers can refresh; BE_MEEK_FOCUS posts nothing.
          if (focusAddResponse.getData().getIs_focus() != ConstantPools.FOCUS_TYPE_BE_MEEK_FOCUS) {
            EventBus.getDefault().post(new RefreshTrendsFocusBean(true));
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Failure handling goes to the manager's shared handler; the manager is the one created by the
   * tap that sent the request.
   */
  @Override public void onFailure(int requestCode, int state, Object result) {
    mAsyncTaskManager.httpRequestFail(state, result);
  }

  public void setIOnPeopleHeadViewActionCallBack(IOnPeopleHeadViewActionCallBack IOnPeopleHeadViewActionCallBack) {
    mIOnPeopleHeadViewActionCallBack = IOnPeopleHeadViewActionCallBack;
  }

  /**
   * Implemented by the page host and forwarded to the portrait view, which reports portrait taps
   * with the tapped view, all image views and their URLs, and portrait changes with a message.
   */
  public interface IOnPeopleHeadViewActionCallBack {
    void onPortraitClick(ImageView imageView, List<ImageView> imageViews, List<String> urls);

    void onPortraitChange(String msg);
  }
}
