/*
 * Builds the near-expiry alert dialog by filling an ExpandDialogBuilder with text, button text,
 * drawables and the listener held here. createDialog and createDialogAlt also load imagePath into
 * the dialog's content image and show the dialog unless the activity is finishing. The two
 * variants taking ids build and return the dialog without showing it, so their callers must call
 * show(). Call setListener before any create method, because each one reads the listener while it
 * builds.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;

/**
 * 临近到期弹窗
 */
public class DeadlineAlertDialogBuilder {

    public static final String TAG = "DeadlineAlertDialogBuilder";

    /**
     * Passed to every builder this class creates; it may be null, and what the builder does then
     * is up to ExpandDialogBuilder.
     */
    public NewExpandDialogCtrListener listener;

    public Dialog createDialog(@NonNull Activity context, String contentText, String imagePath, String subContent, String buttonText) {
        // Returns null without building anything, even though the parameter is marked @NonNull.
        if (context == null)
            return null;

        ExpandDialogBuilder builder = new ExpandDialogBuilder();
        builder.setImageResId(R.drawable.svip_deadline_alert_image)
                .setContentText(contentText)
                .setSubContent(subContent)
                .setConfirmButtonText(buttonText)
                .setConfirmButtonBackgroundResId(R.drawable.dialog_yellow_button_selector)
                .setListener(listener)
                .setCloseIconResId(R.drawable.dialog_guide_yellow_close_icon);
        Dialog dialog = builder.createDialog(context);

        if (dialog != null) {
            // The view is looked up after createDialog, so the layout already holds
            // R.id.dialog_content_image; the bundled deadline drawable is passed as each of the
            // loader's three resource arguments.
            ImageView imageView = dialog.findViewById(R.id.dialog_content_image);
            ImageLoader.getInstance().displayImage(imagePath, R.drawable.svip_deadline_alert_image, R.drawable.svip_deadline_alert_image
                    , R.drawable.svip_deadline_alert_image, true, true, imageView, null);

            // Showing a dialog for an activity that is going away can fail with a window token
            // error, so the dialog is still returned but not shown.
            if (!context.isFinishing()) {
                dialog.show();
            }
        }

        return dialog;
    }

    public void setListener(final NewExpandDialogCtrListener listener) {
        this.listener = listener;
    }

    /**
     * Same steps and result as createDialog, without its null check on context.
     */
    public Dialog createDialogAlt(@NonNull Activity context, String contentText, String imagePath, String subContent, String buttonText) {
        ExpandDialogBuilder builder = new ExpandDialogBuilder();
        builder.setImageResId(R.drawable.svip_deadline_alert_image)
                .setContentText(contentText)
                .setSubContent(subContent)
                .setConfirmButtonText(buttonText)
                .setConfirmButtonBackgroundResId(R.drawable.dialog_yellow_button_selector)
                .setListener(listener)
                .setCloseIconResId(R.drawable.dialog_guide_yellow_close_icon);
        Dialog dialog = builder.createDialog(context);

        if (dialog != null) {
            ImageView imageView = dialog.findViewById(R.id.dialog_content_image);
            ImageLoader.getInstance().displayImage(imagePath, R.drawable.svip_deadline_alert_image, R.drawable.svip_deadline_alert_image,
                    R.drawable.svip_deadline_alert_image, true, true, imageView, null);
            if (!context.isFinishing()) {
                dialog.show();
            }
        }

        return dialog;
    }

    public Dialog createDialogWithResId(@NonNull Activity context, int imagePath, String contentText, String tips,
                                        int messageTextColor, int buttonTextColor, int buttonBackgroundColor) {
        // Checks isFinishing before building, so a finishing activity gets null rather than an
        // unshown dialog.
        if (context == null || context.isFinishing()) {
            return null;
        }
        ExpandDialogBuilder newDialogBuilder = new ExpandDialogBuilder();
        newDialogBuilder.setImageResId(imagePath)
                .setContentText(contentText)
                .setSubContent(tips)
                .setListener(listener)
                .setConfirmButtonResId(messageTextColor)
                .setConfirmButtonBackgroundResId(buttonBackgroundColor);
        // Unlike createDialog, this sets no close icon and leaves showing to the caller.
        return newDialogBuilder.createDialog(context);
    }

    public Dialog createDialogWithColors(@NonNull Activity context, String imagePath, String contentText, String tips,
                                         int messageTextColorResId, int buttonTextColorResId, int buttonBackgroundColorResId) {
        if (context == null || context.isFinishing()) {
            return null;
        }
        ExpandDialogBuilder newDialogBuilder = new ExpandDialogBuilder();
        // The image resource stays the default drawable while imagePath goes to setImagePath, so
        // ExpandDialogBuilder decides how the path is loaded.
        newDialogBuilder.setImageResId(R.drawable.svip_deadline_alert_image)
                .setContentText(contentText)
                .setSubContent(tips)
                .setListener(listener)
                .setConfirmButtonResId(messageTextColorResId)
                .setConfirmButtonBackgroundResId(buttonBackgroundColorResId)
                .setImagePath(imagePath);
        return newDialogBuilder.createDialog(context);
    }
}
