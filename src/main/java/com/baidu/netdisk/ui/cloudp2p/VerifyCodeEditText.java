/*
 * Collects a four-character captcha entry. Each key from the keyboard fills the slot at mIndex, is
 * appended to mVerifyCode and advances mIndex. The fourth key reports mVCode and the joined keys
 * to the listener. The clean button steps back one slot, clearing its text and trimming
 * mVerifyCode to mIndex characters. mVCode stays null until setVCode is called.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

public class VerifyCodeEditText implements View.OnClickListener, VerifyCodeKeyboard.OnVerifyCodeKeyboardListener {

    public static final String TAG = "VerifyCodeEditText";

    public static final int INDEX_FIRST = 0;

    public static final int INDEX_SECOND = 1;

    public static final int INDEX_THIRD = 2;

    public static final int INDEX_END = 3;

    public Button mCleanBtn;

    public TextView mCodeFirst;

    public TextView mCodeSecond;

    public TextView mCodeThird;

    public TextView mCodeFourth;

    public StringBuffer mVerifyCode = new StringBuffer();

    /**
     * Slot for the next key, from 0 to 3; 4 means all four slots are filled.
     */
    public int mIndex = INDEX_FIRST;

    public OnVerifyCodeEditTextListener mListener;

    public String mVCode;

    public VerifyCodeEditText(View parentView) {
        mCodeFirst = (TextView)parentView.findViewById(R.id.code_frist);
        mCodeSecond = (TextView)parentView.findViewById(R.id.code_second);
        mCodeThird = (TextView)parentView.findViewById(R.id.code_third);
        mCodeFourth = (TextView)parentView.findViewById(R.id.code_fourth);
        mCleanBtn = (Button)parentView.findViewById(R.id.btn_clean);
        mCleanBtn.setOnClickListener(this);
    }

    public void setOnVerifyCodeEditTextListener(OnVerifyCodeEditTextListener listener) {
        mListener = listener;
    }
    
    public void setVCode(String vCode) {
        mVCode = vCode;
    }

    @Override
    public void onVerifyCodeClick(String content) {
        // Once mIndex is past INDEX_END, no slot changes and addIndex appends nothing.
        switch (mIndex) {
            case INDEX_FIRST:
                mCodeFirst.setText(content);
                break;
            case INDEX_SECOND:
                mCodeSecond.setText(content);
                break;
            case INDEX_THIRD:
                mCodeThird.setText(content);
                break;
            case INDEX_END:
                mCodeFourth.setText(content);
                break;
        }
        addIndex(content);
    }

    private void addIndex(String content) {
        mCleanBtn.setEnabled(true);
        // Keys after the fourth are ignored, though the clean button is still enabled.
        if (mIndex < INDEX_FIRST || mIndex > INDEX_END) {
            return;
        } else {
            mVerifyCode.append(content);
            // On the fourth key the listener gets mVCode and the joined code, e.g. keys 1,2,3,4
            // give "1234". mIndex then moves past INDEX_END.
            if(mIndex == INDEX_END && mListener != null && mVerifyCode != null) {
               mListener.onVerifyCodeEditTextFinish(mVCode,mVerifyCode.toString());
               mIndex++;
               return;
            }
            mIndex++;
        }
    }

    /**
     * Clears the slot just before mIndex and moves back one; at INDEX_FIRST nothing changes.
     * Example: after keys 1, 2 and 3 mIndex is 3, so the third slot is cleared, mIndex becomes 2
     * and mVerifyCode is cut to "12".
     */
    private void backNumericEditText() {
        switch (mIndex) {
            case INDEX_SECOND:
                mCodeFirst.setText("");
                mIndex--;
                // Clean is disabled once the first slot is free again, because there is nothing
                // left to remove.
                mCleanBtn.setEnabled(false);
                break;
            case INDEX_THIRD:
                mCodeSecond.setText("");
                mIndex--;
                break;
            case INDEX_END:
                mCodeThird.setText("");
                mIndex--;
                break;
            // After all four keys mIndex is 4, so this branch clears the fourth slot.
            case INDEX_END + 1:
                mCodeFourth.setText("");
                mIndex--;
                break;
        }
        // drop the removed digit from the collected code as well
        if (mVerifyCode.length() > mIndex) {
            mVerifyCode.setLength(mIndex);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clean) {
            backNumericEditText();
        }
    }

    public interface OnVerifyCodeEditTextListener {
        void onVerifyCodeEditTextFinish(String vCode, String captchaCode);
    }
}
