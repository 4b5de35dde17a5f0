package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shows it is busy: between startLoad and stopLoad it can't be clicked.
 */
public class ProgressButton extends Button {

    private boolean mLoading;

    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoad() {
        mLoading = true;
        setEnabled(false);
    }

    public void stopLoad() {
        mLoading = false;
        setEnabled(true);
    }

    public boolean isLoading() {
        return mLoading;
    }
}
