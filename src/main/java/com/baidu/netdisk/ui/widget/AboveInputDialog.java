package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.widget.LengthLimitedEditText;

/**
 * An input dialog (title, one input, cancel and confirm) with a tip area under the input for the
 * error of the last entry and the typed length. While the input is sent it shows a spinner
 * (switch2LoadingMode) and goes back to editing on failure (switch2NormalMode).
 */
public class AboveInputDialog extends Dialog {

    private final TextView mTitle;
    private final LengthLimitedEditText mEditText;
    private final View mBottomTips;
    private final TextView mErrorInfo;
    private final TextView mInputNum;
    private final View mEditLayout;
    private final View mLoadingLayout;
    private final Button mCancel;
    private final Button mOk;

    public AboveInputDialog(Context context, Activity ownerActivity) {
        super(context, R.style.BaiduNetDiskDialogTheme);
        setOwnerActivity(ownerActivity);
        setContentView(R.layout.above_input_dialog);
        mTitle = findViewById(R.id.dialog_title);
        mEditText = findViewById(R.id.dialog_edit_text);
        mBottomTips = findViewById(R.id.dialog_bottom_tips);
        mErrorInfo = findViewById(R.id.dialog_error_info);
        mInputNum = findViewById(R.id.dialog_input_num);
        mEditLayout = findViewById(R.id.dialog_edit_layout);
        mLoadingLayout = findViewById(R.id.dialog_loading_layout);
        mCancel = findViewById(R.id.dialog_left_button);
        mOk = findViewById(R.id.dialog_right_button);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setDialogTitle(int titleId) {
        mTitle.setText(titleId);
    }

    public void setRightBtnText(int textId) {
        mOk.setText(textId);
    }

    public void setRightBtnOnClickListener(View.OnClickListener listener) {
        mOk.setOnClickListener(listener);
    }

    public LengthLimitedEditText getEditText() {
        return mEditText;
    }

    public Button getOk() {
        return mOk;
    }

    /** The line of the tip area that tells what is wrong with the entry. */
    public TextView getErrorInfoView() {
        return mErrorInfo;
    }

    /** The line of the tip area that shows the typed length. */
    public TextView getInputNumTextView() {
        return mInputNum;
    }

    public void setBottomTipsVisible(boolean visible) {
        mBottomTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Hides the input and buttons and shows the spinner. */
    public void switch2LoadingMode() {
        mEditLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        setCancelable(false);
    }

    /** Shows the input and buttons again. */
    public void switch2NormalMode() {
        mLoadingLayout.setVisibility(View.GONE);
        mEditLayout.setVisibility(View.VISIBLE);
        setCancelable(true);
    }
}
