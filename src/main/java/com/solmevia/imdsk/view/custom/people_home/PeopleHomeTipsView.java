/*
 * Cycles a list of short messages through one text view using a chain of three animators: a
 * slide-in from the margins_base_32 offset below, a three-second hold, and a slide-out upward.
 * After the slide-out, the next message is set and the slide-in starts again. Each animator's end
 * listener starts the next, so the loop runs until cancelAnim sets the cancelled flag. showTips
 * supplies the list and starts the chain, and getShowIndex reports which message is showing.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;

import java.util.List;

/**
 * 主页的轮播小提示
 */

public class PeopleHomeTipsView extends LinearLayout{
    private static final String TAG = PeopleHomeTipsView.class.getSimpleName();

    private Context mContext;
    private TextView tv_message;
    private List<String> mMessageList;
    //展示索引，从0开始
    private int mShowIndex = 0;
    private ObjectAnimator mAnimator;
    private ObjectAnimator mShowAnimator;
    private ObjectAnimator mWaitAnimator;
    //动画是否已被取消
    private boolean mCancelled = false;

    public PeopleHomeTipsView(Context context) {
        this(context, null);
    }

    public PeopleHomeTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleHomeTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        View view = inflate(mContext, R.layout.view_people_home_tips, this);
        tv_message = (TextView) view.findViewById(R.id.tv_people_home_tip_message);


        // Slides the text up from the margins_base_32 offset below to its resting position over
        // one second.
        mShowAnimator = ObjectAnimator.ofFloat(tv_message,"translationY",
                mContext.getResources().getDimension(R.dimen.margins_base_32),0);
        mShowAnimator.setDuration(1000);
        mShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (mCancelled) return;
                mWaitAnimator.start();
                mShowAnimator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        // Animates translationY from 0 to 0, so it moves nothing and only serves as a three-second
        // pause between slide-in and slide-out.
        mWaitAnimator = ObjectAnimator.ofFloat(tv_message, "translationY",0,0);
        mWaitAnimator.setDuration(3000);
        mWaitAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (mCancelled) return;
                mAnimator.start();
                mWaitAnimator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Slides the text upward by the same dimension, read through the application context, over
        // one second.
        mAnimator = ObjectAnimator.ofFloat(tv_message,"translationY",
                0,-MyApp.getContext().getResources().getDimension(R.dimen.margins_base_32));
        mAnimator.setDuration(1000);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (mCancelled) return;

                // Advances while the index is at most size-2 and otherwise wraps to 0; with three
                // messages the index goes 0, 1, 2, then 0 again.
                if (mShowIndex <= mMessageList.size() -2){
                    //应当继续展示
                    mShowIndex ++;
                    String message = mMessageList.get(mShowIndex);
                    tv_message.setText(message);
                    mShowAnimator.start();
                }else{
                    //展示完毕，开始重复展示
                    mShowIndex = 0;
                    String message = mMessageList.get(mShowIndex);
                    tv_message.setText(message);
                    mShowAnimator.start();
                }

                mAnimator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 开启展示举例
     * @param messageList
     */
    public void showTips(List<String> messageList){
        // The list must hold at least mShowIndex+1 messages, since the entry at mShowIndex is
        // shown at once; with a single message the text is set and no animation starts.
        mMessageList = messageList;
        mCancelled = false;
        String message = mMessageList.get(mShowIndex);
        tv_message.setText(message);

        if (mMessageList.size() > 1){
            //应当执行动画
            //循环滚动
            mShowAnimator.start();
        }
    }

    /**
     * 取消动画
     */
    public void cancelAnim(){
        // Setting the flag before cancelling stops the end callbacks triggered by these cancel
        // calls from starting the next animator.
        mCancelled = true;
        mAnimator.cancel();
        mShowAnimator.cancel();
        mWaitAnimator.cancel();
    }

    /**
     * 获取当前的index
     * @return
     */
    public int getShowIndex(){
        return mShowIndex;
    }

}
