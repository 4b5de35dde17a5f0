package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * Builds the app's alert dialogs: a title, a content (a text, or a layout of the caller's), an OK
 * button and an optional cancel button, both reported to the {@link DialogCtrListener}. Each
 * build shows the dialog, unless the activity is finishing, and returns it. The dialog built last
 * is kept in {@link #mDialog}.
 */
public class DialogBuilder2 {

    /** A button or title that is not shown. */
    public static final int NO_RESOURCE = -1;

    public DialogCtrListener dialogListener;

    public Dialog mDialog;

    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;

    public void setOnDialogCtrListener(DialogCtrListener listener) {
        dialogListener = listener;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /** Takes a dialog built elsewhere as the current one. */
    public void attachDialog(Dialog dialog) {
        mDialog = dialog;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissDialog() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }

    /** The current dialog shows its spinner in place of its content and buttons. */
    public void switch2LoadingMode() {
        if (mDialog == null) {
            return;
        }
        setVisibility(mDialog, R.id.contentLayout, View.GONE);
        setVisibility(mDialog, R.id.dialog_footer, View.GONE);
        setVisibility(mDialog, R.id.content_loading_layout, View.VISIBLE);
        mDialog.setCancelable(false);
    }

    private static void setVisibility(Dialog dialog, int id, int visibility) {
        View view = dialog.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private static String text(Activity activity, int resId) {
        return resId == NO_RESOURCE || resId == 0 ? null : activity.getString(resId);
    }

    /**
     * The bare dialog: the title (none if empty) and the OK button, which tells the listener and
     * closes the dialog. Content and cancel button are set by the caller.
     */
    public Dialog createDialog(Activity activity, String title, String okText) {
        final Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        dialog.setContentView(R.layout.dialog_builder_layout);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        TextView titleView = (TextView) dialog.findViewById(R.id.title_text);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        Button ok = (Button) dialog.findViewById(R.id.dialog_button_ok);
        if (TextUtils.isEmpty(okText)) {
            ok.setVisibility(View.GONE);
        } else {
            ok.setText(okText);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onOkBtnClick();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onCancelBtnClick();
                }
                dialog.dismiss();
            }
        });
        mDialog = dialog;
        return dialog;
    }

    public Dialog createDialog(Activity activity, int title, int ok) {
        return createDialog(activity, text(activity, title), text(activity, ok));
    }

    public Dialog buildDialog(Activity activity, String title, String okText) {
        return createDialog(activity, title, okText);
    }

    public Dialog buildDialogFromRes(Activity activity, int title, int ok) {
        return createDialog(activity, title, ok);
    }

    /**
     * The text dialog: title, content, OK and (when showCancel) cancel, shown unless the activity
     * is finishing.
     */
    public Dialog buildDialog(Activity activity, String title, String content, String ok, String cancel,
            boolean showCancel, DialogInterface.OnShowListener listener) {
        Dialog dialog = createDialog(activity, title, ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        if (showCancel) {
            cancelButton.setText(TextUtils.isEmpty(cancel) ? activity.getString(android.R.string.cancel) : cancel);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        TextView contentView = (TextView) dialog.findViewById(R.id.text_content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setText(content);
        if (listener != null) {
            dialog.setOnShowListener(listener);
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public Dialog createDialog(Activity activity, String title, String content, String ok, String cancel,
            boolean showCancel, DialogInterface.OnShowListener listener) {
        return buildDialog(activity, title, content, ok, cancel, showCancel, listener);
    }

    /**
     * The text dialog with styled content (spans, links): shown in content_info, where the caller
     * may set its movement method; text_content stays hidden.
     */
    public Dialog createDialog(Activity activity, String title, CharSequence content, String ok, String cancel,
            boolean showCancel, DialogInterface.OnShowListener listener) {
        Dialog dialog = buildDialog(activity, title, content == null ? null : content.toString(), ok, cancel,
                showCancel, listener);
        dialog.findViewById(R.id.text_content).setVisibility(View.GONE);
        TextView infoView = (TextView) dialog.findViewById(R.id.content_info);
        infoView.setText(content);
        infoView.setVisibility(View.VISIBLE);
        return dialog;
    }

    /** The text dialog with the OK button only. */
    public Dialog show(Activity activity, String title, String content, String ok) {
        return buildDialog(activity, title, content, ok, null, false, null);
    }

    public Dialog showDialogWithOptions(Activity activity, String title, String content, String ok, String cancel,
            boolean showCancel, DialogInterface.OnShowListener listener) {
        return buildDialog(activity, title, content, ok, cancel, showCancel, listener);
    }

    // Two buttons, texts given.

    public Dialog showTwoButtonDialog(Activity activity, String title, String content, String ok, String cancel) {
        return buildDialog(activity, title, content, ok, cancel, true, null);
    }

    public Dialog buildDialogWithCancel(Activity activity, String title, String content, String ok, String cancel) {
        return showTwoButtonDialog(activity, title, content, ok, cancel);
    }

    public Dialog buildTextDialog(Activity activity, String title, String content, String ok, String cancel) {
        return showTwoButtonDialog(activity, title, content, ok, cancel);
    }

    public Dialog buildOKCancelTextDialog(Activity activity, String title, String content, String ok, String cancel) {
        return showTwoButtonDialog(activity, title, content, ok, cancel);
    }

    public Dialog buildTwoButtonDialog(Activity activity, String title, String content, String ok, String cancel) {
        return showTwoButtonDialog(activity, title, content, ok, cancel);
    }

    public Dialog buildConfirmDialog(Activity activity, String title, String content, String ok, String cancel) {
        return showTwoButtonDialog(activity, title, content, ok, cancel);
    }

    public Dialog createConfirmCancelDialog(Activity activity, String title, String content, String ok, String cancel) {
        return showTwoButtonDialog(activity, title, content, ok, cancel);
    }

    public Dialog createDialog(Activity activity, String title, String content, String ok, String cancel) {
        return showTwoButtonDialog(activity, title, content, ok, cancel);
    }

    public Dialog configure(Activity activity, String title, String content, String ok, String cancel) {
        return showTwoButtonDialog(activity, title, content, ok, cancel);
    }

    // Two buttons, string resources.

    public Dialog showConfirmDialog(Activity activity, int title, int content, int ok, int cancel) {
        return showTwoButtonDialog(activity, text(activity, title), text(activity, content), text(activity, ok),
                text(activity, cancel));
    }

    public Dialog buildDialogWithCancel(Activity activity, int title, int content, int ok, int cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog buildResDialog(Activity activity, int title, int content, int ok, int cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog buildOKCancelDialog(Activity activity, int title, int content, int ok, int cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog buildConfirmDialog(Activity activity, int title, int content, int ok, int cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog buildDialog(Activity activity, int title, int content, int ok, int cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog createDialog(Activity activity, int title, int content, int ok, int cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog createMessageDialog(Activity activity, int title, int content, int ok, int cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog createTaskDialog(Activity activity, int title, int content, int ok, int cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog showDialog(Activity activity, int title, int content, int ok, int cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog showWarning(Activity activity, int title, int content, int ok, int cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    // One button.

    public Dialog showMessageDialog(Activity activity, String title, String content, String ok) {
        return buildDialog(activity, title, content, ok, null, false, null);
    }

    public Dialog buildMessageDialogByText(Activity activity, String title, String content, String ok) {
        return showMessageDialog(activity, title, content, ok);
    }

    public Dialog buildOneButtonDialog(Activity activity, String title, String content, String ok) {
        return showMessageDialog(activity, title, content, ok);
    }

    /** A dialog with a title, a text and an OK button: the one create builds. */
    public Dialog createDialog(Activity activity, String title, String content, String ok) {
        return create(activity, title, content, ok);
    }

    public Dialog create(Activity activity, String title, String content, String ok) {
        return showMessageDialog(activity, title, content, ok);
    }

    public Dialog showAlertDialog(Activity activity, int title, int content, int ok) {
        return showMessageDialog(activity, text(activity, title), text(activity, content), text(activity, ok));
    }

    public Dialog buildMessageDialog(Activity activity, int title, int content, int ok) {
        return showAlertDialog(activity, title, content, ok);
    }

    public Dialog buildTipsDialog(Activity activity, int title, int content, int ok) {
        return showAlertDialog(activity, title, content, ok);
    }

    // The caller's layout in place of the text.

    /**
     * Title, the layout layoutId as content, and the OK, cancel and centre buttons (each
     * NO_RESOURCE for none). The content views are found through the returned dialog.
     */
    public Dialog buildCustomDialog(Activity activity, String title, int ok, int cancel, int center, int layoutId) {
        Dialog dialog = createDialog(activity, title, text(activity, ok));
        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.contentLayout);
        content.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutId, content, true);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        if (cancel == NO_RESOURCE) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancel);
        }
        if (center != NO_RESOURCE) {
            Button centerButton = (Button) dialog.findViewById(R.id.dialog_button_center);
            centerButton.setText(center);
            centerButton.setVisibility(View.VISIBLE);
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public Dialog buildCustomDialog(Activity activity, int title, int ok, int cancel, int center, int layoutId) {
        return buildCustomDialog(activity, text(activity, title), ok, cancel, center, layoutId);
    }

    public Dialog buildCustomDialog(Activity activity, int title, int ok, int cancel, int layoutId) {
        return buildCustomDialog(activity, title, ok, cancel, NO_RESOURCE, layoutId);
    }

    public Dialog buildLayoutDialog(Activity activity, int title, int ok, int cancel, int layoutId) {
        return buildCustomDialog(activity, title, ok, cancel, NO_RESOURCE, layoutId);
    }

    public Dialog buildLayoutDialog(Activity activity, String title, int ok, int cancel, int layoutId) {
        return buildCustomDialog(activity, title, ok, cancel, NO_RESOURCE, layoutId);
    }

    public Dialog createProgressDialog(Activity activity, int title, int ok, int cancel, int layoutId) {
        return buildCustomDialog(activity, title, ok, cancel, NO_RESOURCE, layoutId);
    }

    public Dialog create(Activity activity, int title, int ok, int cancel, int layoutId) {
        return buildCustomDialog(activity, title, ok, cancel, NO_RESOURCE, layoutId);
    }

    /** The spinner dialog: title, message and the cancel button. */
    public Dialog showLoadingDialog(Activity activity, int title, int message, int cancel) {
        Dialog dialog = createDialog(activity, title, NO_RESOURCE);
        ((TextView) dialog.findViewById(R.id.text_loading_content)).setText(message);
        setVisibility(dialog, R.id.contentLayout, View.GONE);
        setVisibility(dialog, R.id.content_loading_layout, View.VISIBLE);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        if (cancel == NO_RESOURCE) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setText(cancel);
        }
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public Dialog buildLoadingDialogWithText(Activity activity, int title, int message, int cancel) {
        return showLoadingDialog(activity, title, message, cancel);
    }
}
