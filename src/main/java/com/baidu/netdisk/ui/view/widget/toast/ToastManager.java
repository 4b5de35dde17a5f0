/*
 * Shows a styled message overlay inside an Activity's content view, centred or near the bottom.
 * Both show methods inflate and colour the layout, then build FrameLayout params and pass them to
 * addToastWithAnimation, which loads the enter animation. attachAndScheduleDismiss then posts the
 * attach task ToastManager$1 and a delayed ToastManager$2 that calls cancel(). The two static
 * fields form shared state that tracks one toast at a time: cancel() plays the exit animation on
 * the tracked view and then clears both fields.
 */
package com.baidu.netdisk.ui.view.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;

import com.baidu.netdisk.component_ui_widget.R;
import com.baidu.netdisk.ui.utils.DensityUtil;

/**
 * The type Toast manager.
 *
 */
public class ToastManager {

    /**
     * The toast last attached by ToastManager$1; it is null before any show and after cancel().
     */
    public static View currentView = null;
    /**
     * A single dismissal runnable shared by every show, so that a new show can withdraw the
     * pending one; cancel() sets it back to null.
     */
    public static Runnable dismissTask = null;

    /**
     * 在屏幕中央显示通知浮层
     *
     * @param activity          the activity
     * @param msg               the msg
     * @param displayTimeInMill 显示时长（秒）
     */
    public static void showCenterToast(@NonNull Activity activity, @NonNull CharSequence msg, int displayTimeInMill) {

        Resources resources = activity.getResources();
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.normal_toast_view, null);
        rl.setBackgroundColor(resources.getColor(R.color.ui_color_gc22));

        // An empty message leaves the text that comes from the layout.
        if (!TextUtils.isEmpty(msg)) {
            TextView tv = (TextView) rl.findViewById(R.id.normal_toast_text);
            if (tv != null) {
                tv.setTextColor(resources.getColor(R.color.ui_color_gc24));
                tv.setText(msg);
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // getContentView can return null, and then addToastWithAnimation returns without showing
        // anything.
        addToastWithAnimation(getContentView(activity), rl, displayTimeInMill, params, R.anim.toast_enter);
    }

    /**
     * 获取Activity的内容视图，取不到时返回null
     *
     * @param activity the activity
     */
    public static View getContentView(@NonNull Activity activity) {
        return activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null ? activity.getWindow().getDecorView().findViewById(android.R.id.content) : null;
    }

    /**
     * 在下方显示通知浮层
     * @param activity          the activity
     * @param msg               the msg
     * @param displayTimeInMill 显示时长（秒）
     */
    public static void showBottomToast(@NonNull Activity activity, @NonNull CharSequence msg, int displayTimeInMill) {
        Resources resources = activity.getResources();
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.normal_toast_view, null);
        rl.setBackgroundColor(resources.getColor(R.color.ui_color_gc22));

        if (!TextUtils.isEmpty(msg)) {
            TextView tv = (TextView) rl.findViewById(R.id.normal_toast_text);
            if (tv != null) {
                tv.setTextColor(resources.getColor(R.color.ui_color_gc24));
                tv.setText(msg);
            }
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The toast sits 56dp above the bottom edge, converted to pixels for this Activity's
        // density.
        params.bottomMargin = DensityUtil.dpToPx(56.0F, activity);
        addToastWithAnimation(getContentView(activity), rl, displayTimeInMill, params, R.anim.toast_enter);
    }

    /**
     * 将toast视图以指定的进入动画添加到容器中.
     *
     * @param hostView          原始要设置的容器对象
     * @param toastView         设置的tipsView
     * @param displayTimeInMill 显示时长（秒）
     * @param params            the params
     * @param animRes           the anim res
     */
    public static void addToastWithAnimation(View hostView, View toastView, int displayTimeInMill,
                                             FrameLayout.LayoutParams params, @AnimRes int animRes) {
        // Returns before the animation resource is loaded when either view is missing.
        if (hostView == null || toastView == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(hostView.getContext(), animRes);
        attachAndScheduleDismiss(hostView, toastView, displayTimeInMill, params, animation);
    }

    /**
     * 添加toast视图，并在显示时长（秒）结束后自动消失
     */
    public static void attachAndScheduleDismiss(View hostView, View toastView, int displayTimeInMill,
                                                FrameLayout.LayoutParams params, Animation animation) {
        if (null == hostView || null == toastView) {
            return;
        }
        final Context context = hostView.getContext();
        // A view can have only one parent, and adding it again while it is still attached would
        // throw, so it is detached first.
        if (toastView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) toastView.getParent();
            parent.removeView(toastView);
        }
        // A clickable view consumes touches, so taps on the toast do not reach the views beneath
        // it.
        toastView.setClickable(true);
        // A host that is not a ViewGroup gets nothing, neither an attach nor a scheduled
        // dismissal.
        if (hostView instanceof ViewGroup) {
            hostView.post(new ToastManager$1(context, hostView, toastView, params, animation));
            // When a dismissal is already pending from an earlier show, it is withdrawn so the
            // timer restarts for this toast.
            if (null == dismissTask) {
                dismissTask = new ToastManager$2();
            } else {
                hostView.removeCallbacks(dismissTask);
            }
            // The value is in seconds, so 3 gives 3000 ms; values above 2147483 overflow int.
            hostView.postDelayed(dismissTask, displayTimeInMill * 1000);
        }
    }

    /**
     * Does nothing when no toast is tracked. Otherwise it posts the exit animation, withdraws the
     * pending dismissal and clears both fields, so the next show creates a fresh dismissTask.
     */
    public static void cancel() {
        if (getCurrentView() == null) {
            return;
        }
        // The view is passed into the task here, before the field is cleared, so the animation
        // still reaches it.
        getCurrentView().post(new ToastManager$3(getCurrentView()));
        getCurrentView().removeCallbacks(dismissTask);
        setCurrentView(null);
        dismissTask = null;
    }

    public static View getCurrentView() {
        return currentView;
    }

    /**
     * Returns the value just assigned.
     */
    public static View setCurrentView(View view) {
        return currentView = view;
    }
}
