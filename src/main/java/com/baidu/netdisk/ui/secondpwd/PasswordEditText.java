/*
 * A compound password field built from an inflated layout: a length-limited edit text, an eye
 * toggle that switches between masked and plain text, and an info line. showPasswd starts false,
 * so the field starts masked. showKeyBoard posts a delayed message to a handler that opens the
 * soft keyboard, and the IME Done action hides it and notifies the optional ActionDoneListener.
 * The loading and normal mode methods enable and disable editing while a caller waits on a
 * request.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.widget.LengthLimitedEditText;

public class PasswordEditText extends LinearLayout implements View.OnClickListener{

    public static final String TAG = "PasswordEditText";

    public static final int MSG_SHOW_INPUTMETHOD = 0;

    public Context mContext;

    public LengthLimitedEditText mEditText;
    public TextView mPasswdInfo;

    public ImageView mPasswdEye;
    public LinearLayout mPasswdEyeLayout;

    public boolean showPasswd = false;

    /**
     * The handler receives this view back as the object argument of onMessage, which shows the
     * keyboard for whatever message arrives.
     */
    public Handler mHandler = new ShowInputHandler(this);

    /**
     * The two-argument constructor that lets the view be declared in XML layouts. The child views
     * exist as soon as it returns.
     */
    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView () {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.password_edittext_layout, null);
        addView(root);

        mPasswdInfo = (TextView)root.findViewById(R.id.passwd_info);

        mEditText = (LengthLimitedEditText) root.findViewById(R.id.input_edittext);
        mEditText.setOnClickListener(this);
        mEditText.setSelection(mEditText.getText().length());
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        setActionListener();

        mPasswdEyeLayout = (LinearLayout)root.findViewById(R.id.show_password_layout);
        mPasswdEyeLayout.setOnClickListener(this);
        mPasswdEye = (ImageView)root.findViewById(R.id.show_password_icon);

        // Applies the initial masked state and the matching eye icon before the view is first
        // shown.
        changePasswordMode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.show_password_layout) {
            showPasswd = !showPasswd;
            changePasswordMode();
        }
    }

    public LengthLimitedEditText getEditText() {
        return mEditText;
    }

    public void setEditContent(String content) {
        mEditText.setText(content);
        // Moves the cursor to the end of the new text so typing continues after it.
        mEditText.setSelection(mEditText.getText().length());
    }

    public String getPassWord() {
        return mEditText.getText().toString();
    }

    public void showKeyBoard() {
        // Waits 200 ms before asking for the keyboard, so the request arrives after the field has
        // had a chance to settle into its window.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_INPUTMETHOD, 200L);
    }

    public void hideKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            // Uses the edit text's window token and does nothing if the input method service is
            // unavailable.
            inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private static class ShowInputHandler extends WeakReferenceHandler<PasswordEditText> {
        public ShowInputHandler(PasswordEditText object) {
            super(object);
        }

        @Override
        public void onMessage(PasswordEditText object, Message msg) {
            InputMethodManager inputMethodManager = (InputMethodManager) object.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != inputMethodManager) {
                // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may
                // decline.
                inputMethodManager.showSoftInput(object.mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void changePasswordMode() {
        // HideReturnsTransformationMethod shows the characters in plain text, while
        // PasswordTransformationMethod masks them.
        mEditText.setTransformationMethod(showPasswd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());

        String content = mEditText.getText().toString();
        if (null != content) {
            // Puts the cursor back at the end after the transformation is swapped, so toggling
            // visibility does not move the caret.
            mEditText.setSelection(content.length());
        }

        // The pressed eye icon marks the plain-text state.
        mPasswdEye.setImageResource(showPasswd ? R.drawable.password_eye_pressed : R.drawable.password_eye_normal);
    }

    public void switch2LoadingMode() {
        // Disables editing and clicks while a request is in progress; switch2NormalMode restores
        // both.
        mEditText.setEnabled(false);
        mEditText.setClickable(false);
    }

    public void switch2NormalMode() {
        mEditText.setEnabled(true);
        mEditText.setClickable(true);
    }

    public void setEditTextWatcher(LengthLimitedEditText.EditTextWatcher watcher) {
        mEditText.setEditTextWatcher(watcher);
    }

    public void setTextHint(int resId) {
        mEditText.setHint(resId);
    }

    public void showPasswdInfo(int resId) {
        // Shows the info line; nothing in this class hides it again.
        mPasswdInfo.setText(resId);
        mPasswdInfo.setVisibility(View.VISIBLE);
    }

    private void setActionListener() {
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done is consumed, by hiding the keyboard and calling the listener. Other
                // actions return false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyBoard();
                    if (mActionDoneListener != null) {
                        mActionDoneListener.onActionDone();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Optional; when it is null, Done only hides the keyboard.
     */
    public ActionDoneListener mActionDoneListener;

    public void setActionDoneListener(ActionDoneListener actionDoneListener) {
        mActionDoneListener = actionDoneListener;
    }

    public interface ActionDoneListener {
        void onActionDone();
    }
}
