/*
 * Shows short and long toasts through one shared static Toast, plus a second shared Toast for a
 * custom layout with an icon, a title and an info line. Each plain show call first rebuilds the
 * shared toast through setToastText. That cancels the previous toast, so only the latest message
 * stays visible, and the caller then sets the duration and shows it. Text comes either directly or
 * from a string resource read from the application instance, so the context parameters play no
 * part in building the toast. Custom toasts inflate a layout from the top activity and fall back
 * to a plain application toast when no activity is on top.
 */
package com.baidu.netdisk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.util.toast.SafeToast;

/**
 * Toast帮助类
 */
public class ToastHelper {
    public static final String TAG = "ToastHelper";
    public static final int TOAST_LIMIT = 10;
    /**
     * Shared plain toast, replaced on every setToastText call; it stays null until a build happens
     * while the application instance is non-null.
     */
    public static Toast toast;
    /**
     * Custom toast built by buildCustomToast; each build cancels and replaces it.
     */
    public static Toast customToast;
    public static int version = Build.VERSION.SDK_INT;

    /**
     * 显示Toast提示信息，消息从资源中获取，显示时长短
     * 
     * @param context
     * @param resId
     */
    public static void showResToast(Context context, int resId) {
        // The shared toast can still be null if no application instance existed when it was built,
        // hence the check.
        setToastFromResource(resId);
        if (toast == null) {
            return;
        }
        toast.show();
    }

    /**
     * 显示Toast提示信息，消息从文本参数中获取,显示时长短
     * 
     * @param context
     * @param text
     */
    public static void showTextToast(Context context, String text) {
        setToastText(text);
        if (toast == null) {
            return;
        }
        // Failures from show are logged instead of thrown, unlike the resource and long variants.
        try {
            toast.show();
        } catch (Exception ex) {
            KernelLog.e(TAG, "", ex);
        }
    }

    /** 显示Toast提示信息，消息从资源中获取,时长长 */
    public static void showAppResToast(int resId) {
        // Uses the application instance as context, so this works without an activity.
        showLongResToast(BaseApplication.getInstance(), resId);
    }

    /**
     * 显示Toast提示信息，消息从文本参数中获取,时长长
     */
    public static void showAppTextToast(String text) {
        showLongTextToast(BaseApplication.getInstance(), text);
    }

    /**
     * 显示Toast提示信息，消息从资源中获取,时长长
     * 
     * @param context
     * @param resId
     */
    public static void showLongResToast(Context context, int resId) {
        setToastFromResource(resId);
        if (toast == null) {
            return;
        }
        // The shared toast is always built short, so the duration is raised here after building.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 显示Toast提示信息，消息从文本参数中获取,时长长
     * 
     * @param context
     * @param text
     */
    public static void showLongTextToast(Context context, String text) {
        setToastText(text);
        if (toast == null) {
            return;
        }
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    // 隐藏Toast提示信息
    public static void hide() {
        if (toast == null) {
            return;
        }
        // Cancels only the plain toast; customToast is left alone.
        toast.cancel();

    }

    public static void setToastFromResource(int resId) {
        // Resolves against the application's resources; an unknown id makes getString throw.
        setToastText(BaseApplication.getInstance().getResources().getString(resId));
    }

    public static void setToastText(String text) {
        // Cancelling before the reference is replaced keeps the old message from lingering behind
        // the new one.
        if (toast != null) {
            toast.cancel();
        }
        Context context = BaseApplication.getInstance();
        if (context != null) {
            // With a null application instance the field keeps the old, already cancelled toast.
            toast = SafeToast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        // Sets the text again on the built toast; any exception here is swallowed.
        try {
            if (toast != null) {
                toast.setText(text);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 显示自定义的Toast，支持图标，主要标题，次标题
     */
    public static void showTitledIconToast(int iconResId, int titleResId, int infoResId) {

        // Builds with the long duration but shows only when an activity is on top, so with no
        // activity the fallback toast is built and never shown.
        buildCustomToast(iconResId, BaseApplication.mContext.getResources().getString(titleResId), BaseApplication.mContext
                .getResources().getString(infoResId), Toast.LENGTH_LONG);
        if (BaseActivity.getTopActivity() != null) {
            customToast.show();
        }
    }

    public static void buildCustomToast(int iconResId, String title, String info, int duration) {
        if (customToast != null) {
            customToast.cancel();
        }
        // Without a top activity a plain application toast is used, so the icon and title are
        // dropped.
        Activity top = BaseActivity.getTopActivity();
        if (top != null) {
            customToast = SafeToast.makeText(top, info, duration);
            View layout = top.getLayoutInflater().inflate(R.layout.common_toast, null);
            // The inflated view replaces the default one, which is why the info text is set on
            // toast_info below.
            customToast.setView(layout);
            TextView infoView = (TextView) layout.findViewById(R.id.toast_info);
            ImageView imageView = (ImageView) layout.findViewById(R.id.toast_icon);
            TextView titleView = (TextView) layout.findViewById(R.id.toast_title);
            titleView.setText(title);
            infoView.setText(info);
            imageView.setImageResource(iconResId);
        } else {
            customToast = SafeToast.makeText(BaseApplication.getInstance(), info, duration);
            customToast.setText(info);
        }
    }

    // 显示下载开始的toast
    public static void showDownloadStartToast() {
        showTitledIconToast(R.drawable.icon_fast_download, R.string.download_file_start_tip,
                R.string.download_file_start_tip_2);
    }

}
