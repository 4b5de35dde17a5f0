/*
 * Shows a full-screen popup that lets touches through over an activity. It moves the popup's guide
 * view from a GuidePosition's start point to its end point, shrinking and fading it near the end.
 * show inflates the layout, opens the window over the decor view and starts the set built by
 * createAnimationSet. That set's end listener calls dismiss, which closes the window on the main
 * thread and posts the call there when invoked from another thread.
 */
package com.baidu.netdisk.ui.widget.downloadguide;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.netdisk.component.base.R;

public class DownloadGuidePopup {
    /**
     * Fraction of the whole animation before the scale-down starts.
     */
    public static final float SCALE_DELAY_PERCENT = 0.54545456f;
    /**
     * Fraction of the whole animation before the alpha-out starts.
     */
    public static final float ALPHA_DELAY_PERCENT = 0.8181818f;
    /**
     * 引导动画时长
     */
    public static final long GUIDE_ANIMATION_DURATION = 550;

    /**
     * Does nothing for a null activity or position, and swallows any failure while showing, so the
     * caller gets no signal either way.
     */
    public void show(final Activity activity, final GuidePosition position) {
        if (activity == null || position == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.download_guide_layout, null);
        final View guide = content.findViewById(R.id.guide);

        final PopupWindow popDownloadCardsing = new PopupWindow(content,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // With touch disabled, taps pass to the activity beneath while the full-screen window
        // covers it.
        popDownloadCardsing.setTouchable(false);

        try {
            popDownloadCardsing.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            // The window is handed to the animation so its end listener can close it.
            guide.startAnimation(createAnimationSet(position, popDownloadCardsing));
        } catch (Exception e) {
        }
    }

    private AnimationSet createAnimationSet(GuidePosition position, final PopupWindow window) {
        final ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.4f, 1f, 0.4f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        DelayInterpolator scaleInterpolation = new DelayInterpolator(SCALE_DELAY_PERCENT);
        scaleAnimation.setInterpolator(scaleInterpolation);

        final AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        DelayInterpolator alphaInterpolation = new DelayInterpolator(ALPHA_DELAY_PERCENT);
        alphaAnimation.setInterpolator(alphaInterpolation);

        // X moves at constant speed while Y decelerates, so the combined path bends instead of
        // running straight.
        TranslateAnimation animation1 = new TranslateAnimation(
                position.startX, position.endX, 0, 0);
        animation1.setInterpolator(new LinearInterpolator());
        TranslateAnimation animation2 = new TranslateAnimation(
                0, 0, position.startY, position.endY);
        animation2.setInterpolator(new DecelerateInterpolator());

        // Passing false keeps each child's own interpolator instead of one shared by the set.
        AnimationSet animationSet = new AnimationSet(false);
        // Adds a 250 ms wait before any motion begins.
        animationSet.setStartOffset(250);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(animation2);
        animationSet.addAnimation(animation1);
        // The set's duration is pushed to every child, so each runs 550 ms. With the delay
        // interpolators, the scale starts at about 0.545 × 550 = 300 ms and the fade at about
        // 0.818 × 550 = 450 ms.
        animationSet.setDuration(GUIDE_ANIMATION_DURATION);
        // Holds the final shrunken, transparent state until the window is dismissed.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the animation is the only place show's popup gets closed.
                dismiss(window);
            }
        });
        return animationSet;
    }

    public void dismiss(final PopupWindow window) {
        // The window is closed on the main thread, so other threads post the call there. The
        // isShowing check makes a repeated call do nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (window != null && window.isShowing()) {
                        window.dismiss();
                    }
                }
            });
        }
    }
}
