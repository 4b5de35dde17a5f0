/*
 * Wraps a platform Toast so that every display and layout call is forwarded to an inner toast
 * built by Toast.makeText, while the wrapper can still be passed wherever a Toast is expected.
 * Before wrapping, and again in setView, the view's private context field is replaced through
 * reflection with a ToastContextWrapper. That replacement happens only on API level 25; on every
 * other level setContextCompat does nothing.
 */
package com.baidu.netdisk.util.toast;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class SafeToast extends Toast {
    /**
     * Inner toast that does the real showing and holds all settings; getBaseToast exposes it.
     */
    public Toast toast;

    private SafeToast(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    public static SafeToast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // The view from makeText gets a wrapper built around the inner toast, whereas setView
        // builds one around this wrapper.
        setContextCompat(toast.getView(), new ToastContextWrapper(context, toast));
        return new SafeToast(context, toast);
    }

    public static Toast makeText(Context context, int resId, int duration)
            throws Resources.NotFoundException {
        // Throws Resources.NotFoundException for an unknown id; the returned object is a SafeToast
        // even though the declared type is Toast.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public void setText(int resId) {
        toast.setText(resId);
    }

    @Override
    public void setText(CharSequence s) {
        toast.setText(s);
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
        setContextCompat(view, new ToastContextWrapper(view.getContext(), this));
    }

    @Override
    public float getHorizontalMargin() {
        return toast.getHorizontalMargin();
    }

    @Override
    public float getVerticalMargin() {
        return toast.getVerticalMargin();
    }

    @Override
    public int getDuration() {
        return toast.getDuration();
    }

    @Override
    public int getGravity() {
        return toast.getGravity();
    }

    @Override
    public int getXOffset() {
        return toast.getXOffset();
    }

    @Override
    public int getYOffset() {
        return toast.getYOffset();
    }

    @Override
    public View getView() {
        return toast.getView();
    }

    public Toast getBaseToast() {
        return toast;
    }

    public static void setContextCompat(View view, Context context) {
        // Reflection failures, such as the field being absent, are printed and swallowed, so the
        // caller continues with the view's context unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                Field field = View.class.getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(view, context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
