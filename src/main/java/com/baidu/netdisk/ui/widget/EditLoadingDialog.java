package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.widget.LengthLimitedEditText;

/**
 * A dialog with a title, an input and two buttons, that turns into a spinner while the input is
 * sent (switch2LoadingMode). The CHECKBOX type shows an extra row under the input; PASSWORD
 * hides what is typed.
 */
public class EditLoadingDialog extends Dialog {

    public enum Type {
        NORMAL, CHECKBOX, PASSWORD
    }

    private final TextView mTitle;
    private final TextView mSubtitle;
    private final LengthLimitedEditText mEditText;
    private final View mShowLayout;
    private final View mEditLayout;
    private final View mLoadingLayout;
    private final Button mLeftBtn;
    private final Button mRightBtn;

    public EditLoadingDialog(Activity activity, Type type) {
        super(activity, R.style.BaiduNetDiskDialogTheme);
        setContentView(R.layout.edit_loading_dialog_layout);
        mTitle = findViewById(R.id.dialog_title);
        mSubtitle = findViewById(R.id.dialog_subtitle);
        mEditText = findViewById(R.id.dialog_edit_text);
        mShowLayout = findViewById(R.id.dialog_show_layout);
        mEditLayout = findViewById(R.id.dialog_edit_layout);
        mLoadingLayout = findViewById(R.id.dialog_loading_layout);
        mLeftBtn = findViewById(R.id.dialog_left_button);
        mRightBtn = findViewById(R.id.dialog_right_button);
        mShowLayout.setVisibility(type == Type.CHECKBOX ? View.VISIBLE : View.GONE);
        if (type == Type.PASSWORD) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public static EditLoadingDialog build(Activity activity, Type type) {
        return new EditLoadingDialog(activity, type);
    }

    @Override
    public void setTitle(int titleId) {
        mTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /** Shows the line under the title (e.g. that the last input was wrong). */
    public void showSubtitleTitle() {
        mSubtitle.setVisibility(View.VISIBLE);
    }

    public LengthLimitedEditText getEditText() {
        return mEditText;
    }

    /** The extra row of the CHECKBOX type. */
    public View getShowLayout() {
        return mShowLayout;
    }

    public Button getLeftBtn() {
        return mLeftBtn;
    }

    public Button getRightBtn() {
        return mRightBtn;
    }

    public void setRightBtnText(int textId) {
        mRightBtn.setText(textId);
    }

    public void setLeftBtnOnClickListener(View.OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }

    public void setRightBtnOnClickListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    /** Hides the input and buttons and shows the spinner. */
    public void switch2LoadingMode() {
        mEditLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        setCancelable(false);
    }
}
