/*
 * Builds a nine-key keypad on buttons already in the given view. Each button shows one uppercased
 * character of a key string and reports that text to a listener when tapped. The constructor
 * labels the keys with the digits 1 to 9, and updateVerifyCodeKeyboard can relabel them later with
 * another layout.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.baidu.netdisk.component.base.R;

/**
 * 验证码键盘
 */
public class VerifyCodeKeyboard implements View.OnClickListener{

    public static final String INIT_KEY = "123456789";

    public static final String TAG = "VerifyCodeKeyboard";

    public View mView;

    public OnVerifyCodeKeyboardListener mKeyboardListener;

    public VerifyCodeKeyboard(View view, OnVerifyCodeKeyboardListener listener) {
        mView = view;
        mKeyboardListener = listener;

        updateVerifyCodeKeyboard(INIT_KEY);
    }

    public void updateVerifyCodeKeyboard(String key) {
        // Strings shorter than nine characters leave every label as it was; characters past the
        // ninth are ignored.
        if(TextUtils.isEmpty(key) || key.length() < 9) {
            return;
        }
        initButton(R.id.code_one, key, 0);
        initButton(R.id.code_two, key, 1);
        initButton(R.id.code_three, key, 2);
        initButton(R.id.code_four, key, 3);
        initButton(R.id.code_five, key, 4);
        initButton(R.id.code_six, key, 5);
        initButton(R.id.code_seven, key, 6);
        initButton(R.id.code_eight, key, 7);
        initButton(R.id.code_nine, key, 8);
    }

    private void initButton(int id, String key, int index) {
        if (mView == null) {
            return;
        }
        Button mButton = (Button)mView.findViewById(id);
        // Index 0 maps to code_one and so on, so for "abcdefghi" code_three shows "C".
        mButton.setText(key.subSequence(index, index + 1).toString().toUpperCase());
        mButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Button btn = (Button)v;
        if(btn != null && mKeyboardListener != null) {
            // The listener gets the label on screen, so after a relabel the same button reports a
            // different character.
            mKeyboardListener.onVerifyCodeClick(btn.getText().toString());
        }
    }

    public void setOnVerifyCodeKeyboardListener(OnVerifyCodeKeyboardListener listener) {
        mKeyboardListener = listener;
    }

    public interface OnVerifyCodeKeyboardListener {

        public void onVerifyCodeClick(String param);

    }
}
