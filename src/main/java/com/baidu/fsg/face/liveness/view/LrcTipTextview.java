/*
 * Builds a centered vertical stack of three white text tips and animates them into a new position
 * and style. initViews runs from both constructors and fills the size fields and child views that
 * the animation later reads. startLrcTipAnim hides the first tip, then over 400 ms moves this
 * view's top margin and fades the other two tips toward grey. It also grows the middle tip from
 * the small size to the large size, and reports to the listener when the animation ends.
 */
package com.baidu.fsg.face.liveness.view;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.sapi2.biometrics.liveness.R;

public class LrcTipTextview extends LinearLayout {
    private boolean animationEnabled;
    private TextView keepFaceTipView;
    /**
     * Pixel size from a dimension resource. It is both the first tip's text size and the end size
     * for the middle tip's animation.
     */
    private int largeTextSize;
    private TextView readTipView;
    private TextView startTipView;
    /**
     * Pixel size from a dimension resource. It is the starting text size for the second and third
     * tips.
     */
    private int smallTextSize;

    public LrcTipTextview(Context context) {
        super(context);
        initViews();
    }

    public LrcTipTextview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Only the last tip uses these parameters; the first two get their own parameters with
        // bottom margins for spacing.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.smallTextSize = getResources().getDimensionPixelSize(R.dimen.rim_text_size_16);
        this.largeTextSize = getResources().getDimensionPixelSize(R.dimen.rim_text_size_24);
        this.startTipView = new TextView(getContext());
        this.startTipView.setTextColor(Color.rgb(255, 255, 255));
        // Pixel units, matching the pixel sizes read from the dimensions.
        this.startTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.largeTextSize);
        this.startTipView.setText(getContext().getString(R.string.rim_face_video_tips_start_resocrd));
        LayoutParams lytp01 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lytp01.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.liveness_video_lrc_tip_text01_gap));
        this.startTipView.setLayoutParams(lytp01);
        this.readTipView = new TextView(getContext());
        this.readTipView.setTextColor(Color.rgb(255, 255, 255));
        this.readTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.smallTextSize);
        this.readTipView.setText(getContext().getString(R.string.rim_face_video_tips_read_content));
        LayoutParams lytp12 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lytp12.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.liveness_video_lrc_tip_text12_gap));
        this.readTipView.setLayoutParams(lytp12);
        this.keepFaceTipView = new TextView(getContext());
        this.keepFaceTipView.setTextColor(Color.rgb(255, 255, 255));
        this.keepFaceTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.smallTextSize);
        this.keepFaceTipView.setText(getContext().getString(R.string.rim_face_video_tips_keep_face_in_box));
        this.keepFaceTipView.setLayoutParams(layoutParams);
        addView(this.startTipView);
        addView(this.readTipView);
        addView(this.keepFaceTipView);
    }

    /**
     * The listener is called once, from the animation's last frame.
     */
    public void startLrcTipAnim(LrcView.AnimationListener callback) {
        int i = 0;
        // With a delay of zero, the runnable still runs later on the UI thread through the message
        // queue, not inline in this call.
        postDelayed(new Runnable(){

            public void run(){
                LrcTipTextview.this.startTipView.setVisibility(View.GONE);
                // The cast expects this view to sit inside a RelativeLayout; any other parent's
                // parameters would throw ClassCastException here.
                final RelativeLayout.LayoutParams startTipParams = (RelativeLayout.LayoutParams) LrcTipTextview.this. getLayoutParams();
                // The start value is the view's current top plus its top padding, so the motion
                // begins near where the content is now drawn.
                final int topMarginOld = LrcTipTextview.this.getTop() + LrcTipTextview.this.getPaddingTop();
                final int topMarginNew = LrcTipTextview.this.getResources().getDimensionPixelOffset(R.dimen.liveness_video_lrc_tip_margintop_afteranim);
                
                // Frames yield integers from 1 to 100, which are turned into a fraction below.
                ValueAnimator va = ValueAnimator.ofInt(1, 100);
                //ValueAnimator属性动画，1~100；
                final IntEvaluator intEvaluator = new IntEvaluator();
                //IntEvaluator为TypeEvaluator的实现类，属性动画中估值器的作用就是根据当前属性改变的百分比来计算改变后的曲线属性值
                //通常动画执行时调用估值器的evaluate()方法的两个参数除了开始值和结束值外，还有一个fraction动画完成度
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int currentValue = ((Integer) animation.getAnimatedValue()).intValue();
                        float fraction = ((float) currentValue) / 100.0f;
                        // The parameters object is changed in place; the requestLayout call
                        // further down is what applies it.
                        startTipParams.topMargin = intEvaluator.evaluate(fraction, Integer.valueOf(topMarginOld), Integer.valueOf(topMarginNew)).intValue();
                        // Grey level goes from 255 toward 51. For example, at value 50 the
                        // fraction is 0.5 and the result is 255 + (int)(0.5 × −204) = 153.
                        int intValue = intEvaluator.evaluate(fraction, Integer.valueOf(255), Integer.valueOf(51)).intValue();
                        LrcTipTextview.this.readTipView.setTextColor(Color.rgb(intValue, intValue, intValue));
                        LrcTipTextview.this.keepFaceTipView.setTextColor(Color.rgb(intValue, intValue, intValue));
                        // Only the middle tip grows, moving from the small size to the large size
                        // in step with the same fraction.
                        int intTextSize = intEvaluator.evaluate(fraction, Integer.valueOf(LrcTipTextview.this.smallTextSize), Integer.valueOf(LrcTipTextview.this.largeTextSize)).intValue();
                        LrcTipTextview.this.readTipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) intTextSize);
                        // Without this, the new top margin and text size would not be measured or
                        // laid out again.
                        LrcTipTextview.this.requestLayout();
                        // ofInt(1, 100) reaches 100 only on the final frame, so the listener fires
                        // once, after the last values are set.
                        if (currentValue == 100) {
                            callback.onAnimationFinished();
                        }
                    }
                });
                va.setDuration(400).start();
            }
        }, (long) i);
    }

    /**
     * A single-method completion callback type, visible only within this package.
     */
    interface TipAnimationCallback {
        void onTipAnimationFinished();
    }
}
