/*
 * A full-screen overlay that asks the user to complete their photo. It shows the avatar, nickname
 * and tip from a NeedPerfectPhotoBean, and adds one IconBtnView per button entry; tapping a button
 * passes that entry's request name and data to a HttpCallBackEngine. There are two entry points,
 * and they differ only in how back works. The ViewGroup variant detaches the overlay from its
 * parent, notifies the listener and calls setHasView(false) on the host. The single-argument
 * variant finishes the host activity and remembers the first button. Both back handlers cast the
 * constructor context to BaseActivity.
 */
package com.solmevia.imdsk.view.custom.perfect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.entity.callback.openView.NeedPerfectPhotoBean;
import com.solmevia.imdsk.intf.IOnHttpCallBackListener;
import com.solmevia.imdsk.view.custom.CircleImageView;
import com.solmevia.imdsk.view.custom.EmojiTextView;
import com.solmevia.imdsk.view.custom.IconBtnView;

import pers.genda.util.CLog;

public class NeedPerfectPhotoView extends RelativeLayout {
    private static final String TAG = "NeedPerfectPhotoView";


    /**
     * Kept from the constructor and cast to BaseActivity by both back handlers, so the view has to
     * be built with that activity as its context.
     */
    private Context mContext;
    private ImageView iv_bg;
    private ImageView iv_back;
    private CircleImageView iv_portrait;
    private EmojiTextView tv_nickname;
    private TextView tv_tip;
    private LinearLayout ll_btn;
    /**
     * Created again on every showNeedPerfect call with a non-null bean. Button listeners read this
     * field when clicked, so they always use the most recently created engine.
     */
    private HttpCallBackEngine mHttpCallBackEngine;
    /**
     * Set only by the single-argument showNeedPerfect, to its first button. It stays null when
     * there are no buttons.
     */
    private IconBtnView view_btn;


    /**
     * Optional. Only the back handler of the ViewGroup variant calls it, before the view is
     * removed.
     */
    private IOnHttpCallBackListener mIOnHttpCallBackListener;
    public void setIOnHttpCallBackListener(IOnHttpCallBackListener iOnHttpCallBackListener) {
        mIOnHttpCallBackListener = iOnHttpCallBackListener;
    }

    public NeedPerfectPhotoView(Context context) {
        this(context,null);
    }

    public NeedPerfectPhotoView(Context context, AttributeSet attrs) {
       this(context,attrs,0);
    }

    public NeedPerfectPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        // Inflating with this as root attaches the layout's children to this view, so the returned
        // view is this view and the lookups below find those children.
        View view = inflate(mContext, R.layout.view_need_perfect_photo, this);
        iv_bg = (ImageView) view.findViewById(R.id.iv_need_perfect_photo_bg);
        iv_back = (ImageView) view.findViewById(R.id.iv_need_perfect_photo_back);
        iv_portrait = (CircleImageView) view.findViewById(R.id.iv_need_perfect_photo_portrait);
        tv_nickname = (EmojiTextView) view.findViewById(R.id.tv_need_perfect_photo_nickname);
        tv_tip = (TextView) view.findViewById(R.id.tv_need_perfect_photo_tip);
        ll_btn = (LinearLayout) view.findViewById(R.id.ll_need_perfect_photo_btn);
    }

    /**
     * viewGroup must be the parent this view was added to, because back removes the view from
     * exactly that group.
     */
    public void showNeedPerfect(final ViewGroup viewGroup, final NeedPerfectPhotoBean needPerfectPhotoBean){
        if(needPerfectPhotoBean != null) {
            mHttpCallBackEngine=new HttpCallBackEngine(mContext);
            if (needPerfectPhotoBean.getUserinfo() != null){
                // Unlike the single-argument variant, this passes an extra mipmap resource to the
                // loader.
                GlideImageLoader.load(mContext, needPerfectPhotoBean.getUserinfo().getHead_pic(), iv_portrait, R.mipmap.mrd);
                tv_nickname.setText(needPerfectPhotoBean.getUserinfo().getNickname());
                tv_tip.setText(needPerfectPhotoBean.getUserinfo().getContent());
            }

            if(needPerfectPhotoBean.getButton() != null){
                // Buttons are appended to ll_btn, which nothing here clears, so a second call adds
                // a further set after the first.
                for (int i = 0; i < needPerfectPhotoBean.getButton().size(); i++) {
                    IconBtnView iconBtnView=new IconBtnView(mContext);
                    iconBtnView.setText(needPerfectPhotoBean.getButton().get(i).getTitle(),needPerfectPhotoBean.getButton().get(i).getIcon());
                    ll_btn.addView(iconBtnView);
                    // getLayoutParams only returns the LinearLayout.LayoutParams that ll_btn
                    // assigns after addView. The cast and setMargins therefore need addView to run
                    // first.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconBtnView.getLayoutParams();
                    // Sets only a bottom gap. getDimension returns pixels as a float, and the cast
                    // drops the fraction.
                    layoutParams.setMargins(0,0,0, (int) mContext.getResources().getDimension(R.dimen.margins_base_16));
                    iconBtnView.setLayoutParams(layoutParams);
                    // The anonymous listener needs a final copy of the index. The entry is looked
                    // up again from the bean when the click happens.
                    final int finalI=i;
                    iconBtnView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A button whose entry has no request does nothing when tapped.
                            if(needPerfectPhotoBean.getButton().get(finalI).getRequest() != null) {
                                mHttpCallBackEngine.executeCallback(needPerfectPhotoBean.getButton().get(finalI).getRequest().getFuncName(), needPerfectPhotoBean.getButton().get(finalI).getRequest().getFuncData());
                            }
                        }
                    });

                }

            }
        }

        // Registered even when the bean is null, so the overlay can always be closed.
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the context is not a BaseActivity, or removal fails, the exception is caught
                // and printed. The listener has already been notified at that point.
                try{
                    if (mIOnHttpCallBackListener != null){
                        mIOnHttpCallBackListener.onCloseAddView();
                    }
                    viewGroup.removeView(NeedPerfectPhotoView.this);
                    ((BaseActivity)mContext).setHasView(false);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // Setting a click listener makes the background clickable, which stops taps from reaching
        // views behind the overlay. The handler itself only logs.
        iv_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CLog.d(TAG, "...   .........");
            }
        });
    }
    /**
     * Used when the view is the activity's own content rather than an overlay. Back finishes the
     * activity, and callers can reach the first button through getView_btn.
     */
    public void showNeedPerfect(final NeedPerfectPhotoBean needPerfectPhotoBean){
        if(needPerfectPhotoBean != null) {
            mHttpCallBackEngine=new HttpCallBackEngine(mContext);
            if (needPerfectPhotoBean.getUserinfo() != null){
                GlideImageLoader.load(mContext, needPerfectPhotoBean.getUserinfo().getHead_pic(), iv_portrait);
                tv_nickname.setText(needPerfectPhotoBean.getUserinfo().getNickname());
                tv_tip.setText(needPerfectPhotoBean.getUserinfo().getContent());
            }

            if(needPerfectPhotoBean.getButton() != null){
                for (int i = 0; i < needPerfectPhotoBean.getButton().size(); i++) {
                    IconBtnView iconBtnView=new IconBtnView(mContext);
                    iconBtnView.setText(needPerfectPhotoBean.getButton().get(i).getTitle(),needPerfectPhotoBean.getButton().get(i).getIcon());
                    ll_btn.addView(iconBtnView);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconBtnView.getLayoutParams();
                    layoutParams.setMargins(0,0,0, (int) mContext.getResources().getDimension(R.dimen.margins_base_16));
                    iconBtnView.setLayoutParams(layoutParams);
                    final int finalI=i;
                    iconBtnView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(needPerfectPhotoBean.getButton().get(finalI).getRequest() != null) {
                                mHttpCallBackEngine.executeCallback(needPerfectPhotoBean.getButton().get(finalI).getRequest().getFuncName(), needPerfectPhotoBean.getButton().get(finalI).getRequest().getFuncData());
                            }
                        }
                    });
                    // Only the first button is kept, so getView_btn returns null when the bean has
                    // no buttons.
                    if(i==0){
                        view_btn = iconBtnView;
                    }
                }

            }
        }

        iv_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CLog.d(TAG, "...   .........");
            }
        });
        // Replaces any back handler set earlier, because a view holds only one click listener.
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)mContext).finish();
            }
        });


    }

    /**
     * Exposed so callers can change the back control, for example by replacing its click listener.
     */
    public ImageView getIv_back() {
        return iv_back;
    }

    public IconBtnView getView_btn() {
        return view_btn;
    }
}
