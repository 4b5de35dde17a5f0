/*
 * Builds a toast through chained setters and then shows it. The static factories and private
 * constructor set the defaults: bottom gravity, icon at start aligned to top, 2 seconds and 14sp.
 * show and showAlt check that a context and message exist and cancel toasts on both helpers. They
 * then pass only the context, message and duration to a centre or bottom display call. An Activity
 * context with useSystemToast false goes to ToastManager; any other case goes to
 * StatisticsChannel.
 */
package com.baidu.netdisk.ui.view.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Builder-style toast. Shown through an activity-bound toast when the context is an Activity,
 * otherwise through the plain toast helper.
 */

public class UniversalToast {

    public static final String TAG = "UniversalToast";

    /**
     * canShow rejects a null message, so nothing is displayed until setMessage, setText or a
     * factory fills this in.
     */
    public CharSequence message;
    /**
     * Display time in seconds; setDuration keeps it between 1 and 10, and it is passed unchanged
     * to the display helpers.
     */
    public int mDuration;
    public Context mContext;
    public ToastCallback callback;
    public Drawable iconDrawable;

    /**
     * Meant to hold GRAVITY_TOP or GRAVITY_BOTTOM, but setGravity stores any int without checking
     * it.
     */
    public int gravity;
    public int iconPosition;
    public int iconAlignment;
    public Drawable backgroundDrawable;
    public Uri contentUri;

    /**
     * Sp value; setTextSize clamps it into 12 to 18, and the constructor sets 14.
     */
    public int textSize;

    // 布局位置常量
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_BOTTOM = 2;

    // 图标位置常量
    public static final int ICON_POSITION_START = 1; // 图标在左，文字在右
    public static final int ICON_POSITION_END = 2; // 图标在右

    public static final int ANIMATION_DURATION_MS = 200;

    // 图标对齐常量
    public static final int ICON_ALIGN_TOP = 1;
    public static final int ICON_ALIGN_BOTTOM = 2;

    public CharSequence subtitle;
    public CharSequence mTitleText;

    public Drawable footerDrawable;//提示框底部footer图片
    public Drawable leftDrawable, rightDrawable;//提示框两边drawable
    /**
     * The constructor leaves this at 0; it only enters the 12 to 18 range after setTitleSize is
     * called.
     */
    public int titleSize;

    public interface ToastCallback {
        void onShown();
    }


    /**
     * Returns a toast with default settings and a null message, so any show call returns early
     * until a message is set.
     */
    public static UniversalToast newEmptyToast(@NonNull Context context) {
        UniversalToast toast = new UniversalToast(context);
        return toast;
    }

    public static UniversalToast makeText(@NonNull Context context, @NonNull CharSequence message) {
        UniversalToast toast = new UniversalToast(context);
        toast.message = message;
        return toast;
    }

    /**
     * The string is resolved from the resource id at creation time; an unknown id makes getText
     * throw.
     */
    public static UniversalToast makeTextFromRes(@NonNull Context context, @StringRes int resId) {
        UniversalToast toast = new UniversalToast(context);
        toast.message = context.getText(resId);
        return toast;
    }

    /**
     * Construction only happens through the static factories; fields not set here stay null or 0.
     */
    private UniversalToast(Context context) {
        this.gravity = GRAVITY_BOTTOM; // 默认底部
        this.iconPosition = ICON_POSITION_START;  // 默认图标在左
        this.iconAlignment = ICON_ALIGN_TOP;    // 顶部对齐
        this.mContext = context;
        this.mDuration = ToastConstants.DEFAULT_DURATION_SECOND;
        this.textSize = ToastConstants.DEFAULT_TEXT_SIZE;
    }

    public UniversalToast setMessage(@NonNull CharSequence message) {
        this.message = message;
        return this;
    }

    public UniversalToast setTitle(@NonNull CharSequence title) {
        this.mTitleText = title;
        return this;
    }

    /**
     * Has the same effect as setMessage; both overwrite message.
     */
    public UniversalToast setText(@NonNull CharSequence text) {
        this.message = text;
        return this;
    }

    public UniversalToast setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public UniversalToast setIconPosition(int position) {
        this.iconPosition = position;
        return this;
    }

    public UniversalToast setIconAlignment(int alignment) {
        this.iconAlignment = alignment;
        return this;
    }

    /**
     * Clamps into the MIN_TEXT_SIZE to MAX_TEXT_SIZE range. For example, 20 becomes 18, 10 becomes
     * 12, and 16 is kept.
     */
    public UniversalToast setTextSize(int textSizeSp) {
        if (textSizeSp > ToastConstants.MAX_TEXT_SIZE) {
            this.textSize = ToastConstants.MAX_TEXT_SIZE;
        } else if (textSizeSp < ToastConstants.MIN_TEXT_SIZE) {
            this.textSize = ToastConstants.MIN_TEXT_SIZE;
        } else {
            this.textSize = textSizeSp;
        }
        return this;
    }

    public UniversalToast setSubtitle(@NonNull CharSequence subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Uses the same clamp as setTextSize but writes titleSize. For example, 30 becomes 18.
     */
    public UniversalToast setTitleSize(int textSizeSp) {
        if (textSizeSp > ToastConstants.MAX_TEXT_SIZE) {
            this.titleSize = ToastConstants.MAX_TEXT_SIZE;
        } else if (textSizeSp < ToastConstants.MIN_TEXT_SIZE) {
            this.titleSize = ToastConstants.MIN_TEXT_SIZE;
        } else {
            this.titleSize = textSizeSp;
        }
        return this;
    }

    /**
     * A value out of range resets the duration to 2 and does not keep the previous one. For
     * example, setDuration(5) then setDuration(0) leaves 2, while 10 is kept as is.
     */
    public UniversalToast setDuration(int duration) {
        if (duration < ToastConstants.MIN_DURATION || duration > ToastConstants.MAX_DURATION) {
            this.mDuration = ToastConstants.DEFAULT_DURATION_SECOND; // 默认2秒
        } else {
            this.mDuration = duration;
        }
        return this;
    }

    public UniversalToast setCallback(@NonNull ToastCallback callback) {
        this.callback = callback;
        return this;
    }

    public UniversalToast setBackgroundDrawable(@NonNull Drawable drawable) {
        this.backgroundDrawable = drawable;
        return this;
    }

    /**
     * Loads the drawable right away; if the context or its resources are null, nothing changes and
     * any earlier background stays.
     */
    public UniversalToast setBackgroundRes(@DrawableRes int resId) {
        if (mContext != null && mContext.getResources() != null) {
            backgroundDrawable = mContext.getResources().getDrawable(resId);
        }
        return this;
    }

    public UniversalToast setIconDrawable(@NonNull Drawable drawable) {
        this.iconDrawable = drawable;
        return this;
    }

    /**
     * Follows the same null checks as setBackgroundRes, but fills iconDrawable.
     */
    public UniversalToast setIconRes(@DrawableRes int resId) {
        if (mContext != null && mContext.getResources() != null) {
            iconDrawable = mContext.getResources().getDrawable(resId);
        }
        return this;
    }

    public UniversalToast setContentUri(@NonNull Uri uri) {
        this.contentUri = uri;
        return this;
    }

    public UniversalToast setFooterDrawable(@Nullable Drawable drawable) {
        this.footerDrawable = drawable;
        return this;
    }

    public UniversalToast setLeftDrawable(@NonNull Drawable drawable) {
        this.leftDrawable = drawable;
        return this;
    }

    public UniversalToast setRightDrawable(@NonNull Drawable drawable) {
        this.rightDrawable = drawable;
        return this;
    }

    /**
     * Every show path checks this first. An empty message still passes; only a null context or
     * null message blocks display.
     */
    private boolean canShow() {
        if (mContext == null) {
            return false;
        }

        if (message == null) {
            return false;
        }
        return true;
    }

    /**
     * Passes false, so an Activity context is routed to ToastManager's centre toast.
     */
    public void show() {
        showToast(false);
    }

    /**
     * cancelAll runs before the new toast is shown, so toasts from either helper are cancelled
     * first. With true, StatisticsChannel is used even for an Activity context.
     */
    public void showToast(boolean useSystemToast) {
        if (!canShow()) {
            return;
        }
        cancelAll();
        if (useSystemToast) {
            StatisticsChannel.showCenterToast(mContext, message, mDuration);
        } else {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                ToastManager.showCenterToast(activity, message, mDuration);
            } else {
                StatisticsChannel.showCenterToast(mContext, message, mDuration);
            }
        }
    }


    /**
     * Bottom counterpart of show, also defaulting to the non-system path.
     */
    public void showAlt() {
        showToastAlt(false);
    }

    /**
     * Uses the same check, cancel-first order and routing as showToast, but calls the
     * bottom-positioned variants.
     */
    public void showToastAlt(boolean useSystemToast) {
        if (!canShow()) {
            return;
        }
        cancelAll();
        if (useSystemToast) {
            StatisticsChannel.showBottomToast(mContext, message, mDuration);
        } else {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                ToastManager.showBottomToast(activity, message, mDuration);
            } else {
                StatisticsChannel.showBottomToast(mContext, message, mDuration);
            }
        }
    }

    public void showSuccess() {
        showSuccessImpl(false);
    }

    public void showSuccessImpl(boolean shortDuration) {
    }

    public void showWarning() {
        showWarningImpl(false);
    }

    public void showWarningImpl(boolean shortDuration) {
    }

    public void showError() {
        showErrorImpl(false);
    }

    public void showErrorImpl(boolean shortDuration) {
    }

    public void showInfo() {
        showInfoImpl(false);
    }

    public void showInfoImpl(boolean shortDuration) {
    }

    public void showNormal() {
        showNormalImpl(false);
    }

    public void showNormalImpl(boolean shortDuration) {
    }

    public void showCustom() {
        showCustomImpl(false);
    }

    public void showCustomImpl(boolean shortDuration) {
    }

    public void showAlert() {
        showAlertImpl(false);
    }

    public void showAlertImpl(boolean shortDuration) {
    }

    /**
     * 取消所有Toast
     */
    public static void cancelAll() {
        // Both helpers are cancelled no matter which one showed the last toast, because the show
        // paths pick either one based on the context type and the flag.
        StatisticsChannel.cancel();
        ToastManager.cancel();
    }
}
