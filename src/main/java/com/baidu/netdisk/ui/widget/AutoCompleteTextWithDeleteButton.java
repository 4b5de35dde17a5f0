package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * A text box with suggestions that tells its EditTextWatcher the length of the text after each
 * change (and when the text goes over the limit set with setMaxLength, which also keeps it there).
 */
public class AutoCompleteTextWithDeleteButton extends AppCompatAutoCompleteTextView {

    public interface EditTextWatcher {
        void onTextOverLength();

        void afterTextChanged(int length);
    }

    private EditTextWatcher mEditTextWatcher;
    private int mMaxLength = Integer.MAX_VALUE;

    public AutoCompleteTextWithDeleteButton(Context context) {
        super(context);
        init();
    }

    public AutoCompleteTextWithDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoCompleteTextWithDeleteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > mMaxLength) {
                    s.delete(mMaxLength, s.length());
                    if (mEditTextWatcher != null) {
                        mEditTextWatcher.onTextOverLength();
                    }
                    return;
                }
                if (mEditTextWatcher != null) {
                    mEditTextWatcher.afterTextChanged(s.length());
                }
            }
        });
    }

    public void setEditTextWatcher(EditTextWatcher watcher) {
        mEditTextWatcher = watcher;
    }

    public void setMaxLength(int maxLength) {
        mMaxLength = maxLength;
    }
}
