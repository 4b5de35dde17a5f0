package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * A modal "loading" dialog: a spinner and a message. Back closes it, or, with a listener, is
 * handed to the listener.
 */
public class LoadingDialog extends Dialog {

    /**
     * Told when back is pressed while the dialog shows.
     */
    public interface DialogOnBackKeyDownListener {
        void onBackKeyDownListener();
    }

    private DialogOnBackKeyDownListener mBackKeyListener;

    public LoadingDialog(Context context) {
        super(context, R.style.BaiduNetDiskDialogTheme);
        setContentView(R.layout.loading_dialog_layout);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence message) {
        TextView text = findViewById(R.id.loading_text);
        text.setText(message);
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setBackKeyDownListener(DialogOnBackKeyDownListener listener) {
        mBackKeyListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mBackKeyListener != null) {
            mBackKeyListener.onBackKeyDownListener();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static LoadingDialog show(Context context) {
        return show(context, (String) null, null);
    }

    public static LoadingDialog show(Context context, int messageId) {
        return show(context, context.getString(messageId), null);
    }

    public static LoadingDialog show(Context context, String message) {
        return show(context, message, null);
    }

    public static LoadingDialog show(Context context, DialogOnBackKeyDownListener listener) {
        return show(context, (String) null, listener);
    }

    public static LoadingDialog show(Context context, int messageId, DialogOnBackKeyDownListener listener) {
        return show(context, context.getString(messageId), listener);
    }

    /**
     * Shows the dialog, with the default message when message is empty. A finishing activity
     * gets a dialog that is not shown.
     */
    public static LoadingDialog show(Context context, String message, DialogOnBackKeyDownListener listener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.loading) : message);
        dialog.setBackKeyDownListener(listener);
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
