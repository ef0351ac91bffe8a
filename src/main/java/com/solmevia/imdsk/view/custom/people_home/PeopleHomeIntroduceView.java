/*
 * Shows a user's self-introduction and tells single taps from double taps on it. showIntroduce
 * stores the bean's text, placeholder, like flag and user id in fields and installs a tap listener
 * that posts messages to the inner Handler. Message 1 (single tap) opens the introduction editor
 * on your own page, and message 2 (double tap) sends one like request. changeIntroduce and
 * changeIntroduceClick let the host update the text and the like icon later.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;
import com.solmevia.imdsk.view.activity.me.PeopleHomeSecondActivity;
import com.solmevia.imdsk.view.custom.EmojiTextView;

public class PeopleHomeIntroduceView extends LinearLayout {
  private static final String TAG = PeopleHomeIntroduceView.class.getSimpleName();
  private Context mContext;
  /**
   * Request code passed when starting the introduction editor, so the host receiving the result
   * can match it.
   */
  public static final int REQUEST_CODE_CHANGE_INTRODUCE = 9911;

  private LinearLayout ll_introduce_base;
  private EmojiTextView tv_introduce;
  private ImageView iv_zan;

  private UncleAction mUncleAction;
  private String mUserId;
  private boolean isSelf;

  /**
   * True once a like has been shown or sent; while true, double taps send no request.
   */
  private boolean isZanClick;

  public PeopleHomeIntroduceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    View view = inflate(context, R.layout.view_people_home_introduce, this);
    ll_introduce_base = (LinearLayout) view.findViewById(R.id.ll_people_home_introduce_base);
    tv_introduce = (EmojiTextView) view.findViewById(R.id.tv_view_people_home_introduce);
    iv_zan = (ImageView) view.findViewById(R.id.iv_people_home_introduce_zan);
  }

  public PeopleHomeIntroduceView(Context context) {
    this(context, null);
  }

  public PeopleHomeIntroduceView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void showIntroduce(PeopleHomeResponse.DataBean.IntroduceBean introduceBean, String userId, boolean isSelf) {
    this.isSelf = isSelf;
    isZanClick = introduceBean.is_click();
    mIntroduce = introduceBean.getValue();
    mIntroduceHint = introduceBean.getPlaceHolder();
    mUserId = userId;
    // With no introduction text the placeholder is shown in grey and the like icon hidden, and
    // isZanClick is forced true so a double tap cannot like an empty introduction.
    if (TextUtils.isEmpty(introduceBean.getValue())) {
      tv_introduce.setText(introduceBean.getPlaceHolder());
      tv_introduce.setTextColor(mContext.getResources().getColor(R.color.gray_c2c2c2));
      isZanClick = true;
      iv_zan.setVisibility(GONE);
    } else {
      tv_introduce.setText(introduceBean.getValue());
      iv_zan.setVisibility(VISIBLE);
    }

    // The liked icon is set only when the bean says liked; otherwise the layout's default image
    // stays.
    if (introduceBean.is_click()) {
      iv_zan.setImageResource(R.mipmap.dianzan_new);
    }
    ll_introduce_base.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        mLastTime = mCurTime;
        mCurTime = System.currentTimeMillis();

        // A second tap within 300 ms is a double tap (like); otherwise a single tap opens the editor after a delay
        if ((mCurTime - mLastTime) < 300) {
          // Both timestamps are reset so a third quick tap counts as a new first tap, not another
          // double tap.
          mCurTime = 0;
          mLastTime = 0;
          handler.removeMessages(1);
          handler.sendEmptyMessage(2);
        } else {
          // The 310 ms delay is longer than the 300 ms window, so a second tap can remove message
          // 1 before it fires; e.g. taps at 1000 and 1200 give 200 < 300, cancel the editor and
          // send the like.
          handler.sendEmptyMessageDelayed(1, 310);
        }
      }
    });
  }

  private String mIntroduce;
  private String mIntroduceHint;
  /**
   * Both start at 0, so the first tap's gap is the whole current time and it is always treated as
   * a single tap.
   */
  long mLastTime = 0;
  long mCurTime = 0;
  /**
   * No Looper is passed, so the Handler uses the Looper of the thread that builds the view, and
   * the delayed messages run there.
   */
  @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          if (isSelf) {
            String toStartMessage;
            // When there is no real introduction the editor gets "" instead of the displayed text,
            // which would be the placeholder.
            if (TextUtils.isEmpty(mIntroduce)) {
              toStartMessage = "";
            } else {
              toStartMessage = tv_introduce.getText().toString();
            }
            PeopleHomeSecondActivity.startPeopleHomeIntroduceAty((BaseActivity) mContext, mIntroduceHint, toStartMessage,
                REQUEST_CODE_CHANGE_INTRODUCE);
          }
          break;
        case 2:
          if (!isZanClick) {
            // Set before the request so more double taps while it is in flight send nothing;
            // onFailure clears it so a later double tap can retry.
            isZanClick = true;
            if (mUncleAction == null) {
              mUncleAction = new UncleAction(mContext);
            }
            AsyncTaskManager.getInstance(mContext)
                .request(11, new OnDataListener() {
                @Override public Object doInBackground(int requestCode, String parameter) throws HttpException {
                  return mUncleAction.homeIntroduceClick(mUserId);
                }

                @Override public void onSuccess(int requestCode, Object result) {
                  changeIntroduceClick();
                }

                @Override public void onFailure(int requestCode, int state, Object result) {
                  isZanClick = false;
                  AsyncTaskManager.getInstance(mContext).httpRequestFail(state, result);
                }
              });
          }
          break;
        default:
          break;
      }
    }
  };


  /**
   * Also updates mIntroduce, so a later single tap passes the new text to the editor instead of
   * "".
   */
  public void changeIntroduce(String introduce, boolean isGrayColor) {
    if (isGrayColor) {
      tv_introduce.setTextColor(mContext.getResources().getColor(R.color.gray_c2c2c2));
    } else {
      tv_introduce.setTextColor(mContext.getResources().getColor(R.color.black43424a));
    }
    tv_introduce.setText(introduce);
    mIntroduce = introduce;
  }

  /**
   * Marks the introduction as liked and swaps in the liked icon; the request's onSuccess also
   * calls this.
   */
  public void changeIntroduceClick() {
    isZanClick = true;
    iv_zan.setImageResource(R.mipmap.dianzan_new);
  }
}
