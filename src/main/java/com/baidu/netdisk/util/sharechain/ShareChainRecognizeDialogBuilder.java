/*
 * Builds and shows a modal dialog for a recognized share link, with an image that can run as a
 * looping animation, up to two text lines, a link-source or certified-user panel, an optional
 * close control and one confirm button. showDialog forwards to showStyledDialog with no extra text
 * and no style overrides. The listener fields are read only inside the click handlers, so setters
 * take effect whether called before or after the dialog is shown. animationDrawable is written by
 * showStyledDialog and read by startAnimation, so startAnimation acts on the drawable of the most
 * recent animated dialog.
 */
package com.baidu.netdisk.util.sharechain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 分享链接识别弹窗Builder
 */
public class ShareChainRecognizeDialogBuilder {

    public static final String TAG = "ShareChainRecognizeDialogBuilder";

    /**
     * Sentinel compared against buttonTextId; passing -1 there hides the whole button footer.
     */
    public static final int NO_STYLE = -1;

    /**
     * Sentinel meaning keep the layout's default look for the first text line instead of calling
     * setTextAppearance.
     */
    public static final int NO_FIRST_LINE_STYLE = -1;

    public static final int NO_SECOND_LINE_STYLE = -1;

    /**
     * Set only when a dialog is built with isShowAnimationDrawable true; a later call without
     * animation leaves the previous drawable here.
     */
    public AnimationDrawable animationDrawable;

    public DialogCtrListener dialogListener;

    /**
     * Read when the close area is tapped, before the dialog is dismissed.
     */
    public DialogCloseBtnClickListener closeBtnClickListener;

    /**
     * Passes -1 for every style id, so all text keeps the layout's default appearance.
     */
    public Dialog showDialog(Activity context, @StringRes int buttonTextId, @StringRes int extraButtonTextId,
                             boolean isTranspar, @DrawableRes int drawableId, boolean isShowAnimationDrawable, String text,
                             String secondText, String thirdText, boolean isChangeMargin, String thirdPartyName, String certUserName) {
        return showStyledDialog(context, buttonTextId, extraButtonTextId, isTranspar, drawableId, isShowAnimationDrawable, null,
                NO_STYLE,
                text, NO_FIRST_LINE_STYLE,
                secondText, NO_SECOND_LINE_STYLE,
                thirdText, NO_SECOND_LINE_STYLE,
                isChangeMargin, thirdPartyName, certUserName);
    }

    /**
     * Notified when the close area is tapped; the dialog dismisses itself afterwards.
     */
    public interface DialogCloseBtnClickListener {
        void onCloseBtnClick();
    }

    public void setOnDialogCtrListener(final DialogCtrListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setCloseBtnClickListener(DialogCloseBtnClickListener listener) {
        this.closeBtnClickListener = listener;
    }


    /**
     * Returns null for a null activity; otherwise returns the built dialog even when it was not
     * shown.
     */
    public Dialog showStyledDialog(final Activity context, @StringRes int buttonTextId, @StringRes int extraButtonTextId,
                                      boolean isTranspar, @DrawableRes int drawableId, boolean isShowAnimationDrawable, String extraText,
                                      @StyleRes int extraTextStyleId, String text, @StyleRes int oneTextStyleId, String secondText,
                                      @StyleRes int secondTextStyleId, String thirdText, @StyleRes int thirdTextStyleId,
                                      boolean isChangeMargin, String thirdPartyName, String certUserName) {

        if (context == null) {
            return null;
        }

        final Dialog dialog = new Dialog(context, R.style.BaiduNetDiskDialogTheme);
        View layout = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.share_chain_recognize_dialog_layout, null);
        dialog.setContentView(layout);
        ImageView mDialogContentImage = (ImageView) dialog
                .findViewById(R.id.dialog_content_image);
        // When isShowAnimationDrawable is true, this resource must be an animation list, since the
        // drawable is cast to AnimationDrawable next.
        mDialogContentImage.setImageResource(drawableId);
        if (isShowAnimationDrawable) {
            animationDrawable = (AnimationDrawable) mDialogContentImage.getDrawable();
            startAnimation();
        }

        final LinearLayout footerSingle = (LinearLayout) dialog
                .findViewById(R.id.dialog_footer_single);
        final TextView singleButton = (TextView) dialog
                .findViewById(R.id.dialog_button_single);
        final LinearLayout contentLayoutText = (LinearLayout) dialog
                .findViewById(R.id.dialog_text);
        TextView mFirstLineText = (TextView) dialog.findViewById(R.id.dialog_content_first_line_text);
        TextView mContentSecond_Line_TextView = (TextView) dialog.findViewById(R.id.dialog_content_second_line_text);
        ImageView mCloseBtnImageView = (ImageView) dialog.findViewById(R.id.close_btn);
        RelativeLayout mCloseBtnLayout = dialog.findViewById(R.id.close_btn_layout);
        LinearLayout mThirdPartyLayout = (LinearLayout) dialog.findViewById(R.id.dialog_third_party);
        TextView mThirdTextView = (TextView) dialog.findViewById(R.id.text_third_party_name);
        View certUserPanel = dialog.findViewById(R.id.certification_user_panel);
        TextView certificationUserName = dialog.findViewById(R.id.certification_user_name);

        // The source line appears only for a non-empty thirdPartyName, formatted into the
        // link-source string template.
        if (!TextUtils.isEmpty(thirdPartyName)) {
            String thirdPartyTextTemplate = context.getString(R.string.chain_recognize_third_party_link_source);
            String thirdPartyText = String.format(thirdPartyTextTemplate, thirdPartyName);
            mThirdTextView.setText(thirdPartyText);
            mThirdPartyLayout.setVisibility(View.VISIBLE);
        } else {
            mThirdPartyLayout.setVisibility(View.GONE);
        }
        // This block runs after the source block so a certified user wins: with both names given,
        // the source layout set visible above is hidden again. Each display with a certified user
        // also sends one statistics event.
        if (!TextUtils.isEmpty(certUserName)) {
            certUserPanel.setVisibility(View.VISIBLE);
            mThirdPartyLayout.setVisibility(View.GONE);
            certificationUserName.setText(certUserName);
            UBCStatistics.onEventStatistics("2513", "net_basics", "display", "", "yrz_popup", "");
        }


        // The click handler goes on the surrounding layout, not the image, so the whole area is
        // tappable. Without isTranspar the icon is INVISIBLE, keeping its space, and no handler is
        // attached.
        if (isTranspar) {
            mCloseBtnImageView.setVisibility(View.VISIBLE);
            mCloseBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (null != closeBtnClickListener) {
                        closeBtnClickListener.onCloseBtnClick();
                    }

                    dialog.dismiss();
                }
            });
        } else {
            mCloseBtnImageView.setVisibility(View.INVISIBLE);

        }

        // For example buttonTextId of -1 hides the footer entirely, leaving no way to dismiss the
        // dialog by button unless the close area is shown.
        if (NO_STYLE != buttonTextId) {
            footerSingle.setVisibility(View.VISIBLE);
            singleButton.setVisibility(View.VISIBLE);
            singleButton.setText(buttonTextId);
            singleButton.getPaint().setFakeBoldText(true);
            singleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ok callback runs before dismiss, so the listener sees the dialog still
                    // open.
                    if (null != dialogListener) {
                        dialogListener.onOkBtnClick();
                    }
                    dialog.dismiss();
                }
            });
        } else {
            footerSingle.setVisibility(View.GONE);
        }
        if (isChangeMargin) {
            // The text container's parent must be a LinearLayout for this cast; only top and
            // bottom margins change, both to 22dp, and left and right become zero.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayoutText
                    .getLayoutParams();
            int margin = (int) context.getResources().getDimension(R.dimen.dimen_22dp);
            params.setMargins(0, margin, 0, margin);
            contentLayoutText.setLayoutParams(params);
        }
        if (!TextUtils.isEmpty(text)) {
            mFirstLineText.setVisibility(View.VISIBLE);
            // The style is applied before setText and fake bold is forced afterwards, so a style
            // cannot turn bold off for the first line.
            if (NO_FIRST_LINE_STYLE != oneTextStyleId) {
                mFirstLineText.setTextAppearance(context, oneTextStyleId);
            }
            mFirstLineText.setText(text);
            mFirstLineText.getPaint().setFakeBoldText(true);
        } else {
            mFirstLineText.setVisibility(View.GONE);
        }

        // A null or empty second line is hidden with GONE so it takes no space.
        if (!TextUtils.isEmpty(secondText)) {
            mContentSecond_Line_TextView.setVisibility(View.VISIBLE);
            if (NO_SECOND_LINE_STYLE != secondTextStyleId) {
                mContentSecond_Line_TextView.setTextAppearance(context, secondTextStyleId);
            }
            mContentSecond_Line_TextView.setText(secondText);
        } else {
            mContentSecond_Line_TextView.setVisibility(View.GONE);
        }
        // Outside touches do not cancel, so the dialog closes only through the button or close
        // area.
        dialog.setCanceledOnTouchOutside(false);
        // Showing on a finishing activity is skipped; the dialog is still returned to the caller.
        if (null != context && !context.isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * Does nothing when no animated dialog has been built; forces looping and skips start if
     * already running so the frames are not restarted.
     */
    public void startAnimation() {
        if (null != animationDrawable) {
            animationDrawable.setOneShot(false);
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

}
