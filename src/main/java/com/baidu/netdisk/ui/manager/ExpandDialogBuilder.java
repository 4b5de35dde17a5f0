/*
 * Builds a centered image alert Dialog from one fixed layout, set up through chained setters that
 * fill public fields. Integer fields use -1 for "not set" (the two text sizes use 0), and string
 * fields count as unset when empty. createDialog reads the fields once and, for each view, picks a
 * resource id, a string, or hides the view. The image comes from imageResId and may be replaced by
 * a bitmap decoded from mImagePath and scaled to a dimension width. Click listeners get this
 * builder and the dialog; SecondConfirmClickListener reads listener and dismissOnClick from the
 * builder when tapped, not when the dialog is built.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.baidu.netdisk.component.base.R;

public class ExpandDialogBuilder {
    /**
     * Fallback text for the content info view, used only when neither contentInfoResId nor
     * contentInfo is set; only this fallback gets contentInfoTextColor and contentInfoTextSize.
     */
    public String mContentText;
    public String mImagePath;
    public boolean mCancelable = true;

    /**
     * Same value as the -1 sentinel that the fields below and createDialog use inline for "no
     * resource or color given".
     */
    public static final int NO_VALUE = -1;
    public Activity mActivity;
    @DrawableRes
    public int imageResId = -1;
    @StringRes
    public int subContentResId = -1;
    @StringRes
    public int contentInfoResId = -1;
    public String contentInfo;
    @StringRes
    public int confirmButtonResId = -1;
    public String confirmButtonText;
    @DrawableRes
    public int confirmButtonBackgroundResId = -1;
    /**
     * Color resource id resolved with ContextCompat.getColor; -1 keeps the layout's color, as with
     * the other color fields.
     */
    public int confirmButtonTextColor = -1;
    @StringRes
    public int chainTextResId = -1;
    public String chainText;
    public int chainTextColor = -1;
    @DrawableRes
    public int closeIconResId = -1;
    public String subContent;
    public int subContentColor = -1;
    public boolean subContentBold = false;
    public NewExpandDialogCtrListener listener;
    /**
     * 0 keeps the layout's size; any other value is applied through the one-argument setTextSize
     * (scaled pixels), and only when subContent comes from the string rather than subContentResId.
     */
    public int subContentTextSize = 0;
    /**
     * 0 keeps the layout's size; any other value is applied in dip, and only to the mContentText
     * fallback.
     */
    public int contentInfoTextSize = 0;
    @DrawableRes
    public int contentInfoTextColor = -1;

    /**
     * SecondConfirmClickListener reads this through isDismissOnClick at tap time, so changing it
     * after createDialog still takes effect.
     */
    public boolean dismissOnClick = true;

    // Accessors used by the click listeners
    public static NewExpandDialogCtrListener getListener(ExpandDialogBuilder builder) {
        return builder.listener;
    }

    public static boolean isDismissOnClick(ExpandDialogBuilder builder) {
        return builder.dismissOnClick;
    }

    public ExpandDialogBuilder setImageResId(@DrawableRes int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public ExpandDialogBuilder setSubContentResId(@StringRes int subContentResId) {
        this.subContentResId = subContentResId;
        return this;
    }

    public ExpandDialogBuilder setContentInfoResId(@StringRes int contentInfoResId) {
        this.contentInfoResId = contentInfoResId;
        return this;
    }

    public ExpandDialogBuilder setContentInfo(String contentInfo) {
        this.contentInfo = contentInfo;
        return this;
    }

    public ExpandDialogBuilder setConfirmButtonResId(@StringRes int confirmButtonResId) {
        this.confirmButtonResId = confirmButtonResId;
        return this;
    }

    public ExpandDialogBuilder setConfirmButtonBackgroundResId(
            @DrawableRes int confirmButtonBackgroundResId) {
        this.confirmButtonBackgroundResId = confirmButtonBackgroundResId;
        return this;
    }

    public ExpandDialogBuilder setConfirmButtonTextColor(int confirmButtonTextColor) {
        this.confirmButtonTextColor = confirmButtonTextColor;
        return this;
    }

    public ExpandDialogBuilder setChainTextResId(@StringRes int chainTextResId) {
        this.chainTextResId = chainTextResId;
        return this;
    }

    public ExpandDialogBuilder setChainTextColor(int chainTextColor) {
        this.chainTextColor = chainTextColor;
        return this;
    }

    public ExpandDialogBuilder setCloseIconResId(@DrawableRes int closeIconResId) {
        this.closeIconResId = closeIconResId;
        return this;
    }

    public ExpandDialogBuilder setSubContent(String subContent) {
        this.subContent = subContent;
        return this;
    }

    public ExpandDialogBuilder setSubContentColor(int subContentColor) {
        this.subContentColor = subContentColor;
        return this;
    }

    public ExpandDialogBuilder setSubContentBold(boolean subContentBold) {
        this.subContentBold = subContentBold;
        return this;
    }

    public ExpandDialogBuilder setSubContentTextSize(int subContentTextSize) {
        this.subContentTextSize = subContentTextSize;
        return this;
    }

    public ExpandDialogBuilder setContentInfoTextSize(int textSize) {
        contentInfoTextSize = textSize;
        return this;
    }

    public ExpandDialogBuilder setContentInfoTextColor(int textColor) {
        this.contentInfoTextColor = textColor;
        return this;
    }

    public ExpandDialogBuilder setContentText(String contentText) {
        this.mContentText = contentText;
        return this;
    }

    public ExpandDialogBuilder setConfirmButtonText(String confirmButtonText) {
        this.confirmButtonText = confirmButtonText;
        return this;
    }

    public ExpandDialogBuilder setChainText(String chainText) {
        this.chainText = chainText;
        return this;
    }

    /**
     * Decoded only when the dialog is built; if the file cannot be decoded, the imageResId image
     * stays.
     */
    public ExpandDialogBuilder setImagePath(String path) {
        this.mImagePath = path;
        return this;
    }

    public ExpandDialogBuilder setListener(NewExpandDialogCtrListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 点击按钮后是否关闭弹窗，默认是 true
     */
    public ExpandDialogBuilder setDismissOnClick(boolean dismiss) {
        this.dismissOnClick = dismiss;
        return this;
    }

    /**
     * Controls back-key cancelling only; createDialog always turns off cancelling by touching
     * outside.
     */
    public ExpandDialogBuilder setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    public Dialog createDialog(Activity context) {
        // Returns null for a missing or finishing activity, so the result must be null-checked
        // before show().
        if (context == null || context.isFinishing()) {
            return null;
        }

        final Dialog dialog = new Dialog(context, R.style.BaiduNetDiskDialogTheme);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the size comes later from setContentView with MATCH_PARENT on
        // both axes.
        View dialogContent = inflater.inflate(R.layout.dialog_normal_image_alert_layout, null);

        ImageView dialogImageView = (ImageView) dialogContent
                .findViewById(R.id.dialog_content_image);

        // The resource image is set first so it shows when mImagePath is empty; loadImage may then
        // swap in a file bitmap.
        dialogImageView.setImageResource(imageResId);

        loadImage(context, dialogImageView);

        TextView subContent = (TextView) dialogContent.findViewById(R.id.sub_content);
        TextView contentInfo = (TextView) dialogContent.findViewById(R.id.content_info);
        Button confirm = (Button) dialogContent.findViewById(R.id.button_confirm);
        TextView chainText = (TextView) dialogContent.findViewById(R.id.text_chain);
        ImageView deleteButton = (ImageView) dialogContent.findViewById(R.id.dialog_cancel);

        // Content info order: a non-empty contentInfo string, then contentInfoResId, then
        // mContentText, else hidden. Example: resId -1, contentInfo "", mContentText "Hi" gives a
        // visible view reading "Hi".
        if (contentInfoResId == -1 && TextUtils.isEmpty(this.contentInfo)) {
            if (TextUtils.isEmpty(mContentText)) {
                contentInfo.setVisibility(View.GONE);
            } else {
                contentInfo.setVisibility(View.VISIBLE);
                contentInfo.setText(mContentText);
                if (contentInfoTextColor != -1) {
                    contentInfo.setTextColor(
                            ContextCompat.getColor(context.getApplicationContext(), contentInfoTextColor));
                }
                // The dip unit here differs from subContentTextSize, which is applied in scaled
                // pixels.
                if (0 != contentInfoTextSize) {
                    contentInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentInfoTextSize);
                }
            }
        } else {
            contentInfo.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(this.contentInfo)) {
                contentInfo.setText(contentInfoResId);
            } else {
                contentInfo.setText(this.contentInfo);
            }
        }

        // The resource id wins over the subContent string; color and bold apply in both branches,
        // text size only in the string branch.
        if (subContentResId != -1) {
            subContent.setVisibility(View.VISIBLE);
            subContent.setText(subContentResId);
            if (subContentColor != -1) {
                subContent.setTextColor(ContextCompat.getColor(context.getApplicationContext(), subContentColor));
            }
            subContent.getPaint().setFakeBoldText(subContentBold);
        } else if (TextUtils.isEmpty(this.subContent)) {
            subContent.setVisibility(View.GONE);
        } else {
            subContent.setVisibility(View.VISIBLE);
            subContent.setText(this.subContent);
            if (subContentColor != -1) {
                subContent.setTextColor(ContextCompat.getColor(context.getApplicationContext(), subContentColor));
            }
            subContent.getPaint().setFakeBoldText(subContentBold);
            if (subContentTextSize != 0) {
                subContent.setTextSize(subContentTextSize);
            }
        }

        // Confirm button order: resource id, then text, else hidden; the shown cases share
        // styleConfirmButton.
        if (confirmButtonResId != -1) {
            confirm.setText(confirmButtonResId);
            styleConfirmButton(context, confirm);
        } else if (TextUtils.isEmpty(confirmButtonText)) {
            confirm.setVisibility(View.GONE);
        } else {
            confirm.setText(confirmButtonText);
            styleConfirmButton(context, confirm);
        }

        // The listener is attached even when the button is hidden, where it cannot be tapped.
        confirm.setOnClickListener(new OkClickListener(this, dialog));

        if (chainTextResId != -1) {
            chainText.setVisibility(View.VISIBLE);
            chainText.setText(chainTextResId);
            if (chainTextColor != -1) {
                chainText.setTextColor(ContextCompat.getColor(context.getApplicationContext(), chainTextColor));
            }
        } else if (TextUtils.isEmpty(this.chainText)) {
            chainText.setVisibility(View.GONE);
        } else {
            chainText.setVisibility(View.VISIBLE);
            chainText.setText(this.chainText);
            if (chainTextColor != -1) {
                chainText.setTextColor(ContextCompat.getColor(context.getApplicationContext(), chainTextColor));
            }
        }

        // Tapping the chain text notifies onSecondConfirmClick and dismisses when dismissOnClick
        // is true.
        chainText.setOnClickListener(new SecondConfirmClickListener(this, dialog));

        // The close icon appears only with a resource; there is no default icon.
        if (closeIconResId != -1) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setImageResource(closeIconResId);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        deleteButton.setOnClickListener(new CancelClickListener(this, dialog));

        dialog.setContentView(dialogContent, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        // Touching outside never cancels, whatever mCancelable says.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(mCancelable);

        return dialog;
    }

    /**
     * Called only after a label is set; it makes the button visible and applies the optional
     * background and text color.
     */
    private void styleConfirmButton(Activity context, Button confirm) {
        confirm.setVisibility(View.VISIBLE);
        if (confirmButtonBackgroundResId != -1) {
            confirm.setBackgroundResource(confirmButtonBackgroundResId);
        }
        if (confirmButtonTextColor != -1) {
            confirm.setTextColor(ContextCompat.getColor(context.getApplicationContext(), confirmButtonTextColor));
        }
    }

    /**
     * An empty path returns at once and keeps the resource image. A decoded file is scaled to the
     * dialog_vip_guide_with width; if decoding or scaling yields null, the resource image is set
     * again.
     */
    private void loadImage(Activity context, final ImageView view) {
        Bitmap image = null;
        Bitmap scaledImage = null;
        if (TextUtils.isEmpty(mImagePath)) {
            return;
        } else {
            image = BitmapFactory.decodeFile(mImagePath);
        }
        if (image != null) {
            // getDimension returns pixels; this is the target width, not a ratio.
            float imageScale = context.getResources().getDimension(R.dimen.dialog_vip_guide_with);
            scaledImage = scaleBitmap(context.getApplicationContext(), image,
                    imageScale);
            if (scaledImage != null) {
                view.setImageBitmap(scaledImage);
            }
        }

        if (image == null || scaledImage == null) {
            view.setImageResource(imageResId);
        }

    }

    /**
     * Both axes use the same factor, scale / width, so the aspect ratio is kept. Example: a
     * 300x200 bitmap with scale 600 gives factor 2 and a 600x400 result. The result is tagged with
     * the screen's density.
     */
    private Bitmap scaleBitmap(@NonNull Context context, @NonNull Bitmap src, float scale) {
        int width = src.getWidth();
        int height = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale / width, scale / width);
        Bitmap dest = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        dest.setDensity(context.getResources().getDisplayMetrics().densityDpi);
        return dest;
    }
}
