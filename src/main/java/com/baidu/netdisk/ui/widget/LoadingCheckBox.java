/*
 * A checkbox that can be swapped for a loading indicator. init inflates both views into this
 * layout and starts in normal mode, and the two switch methods toggle which of them is visible.
 * The checked state and click listener go straight to the inner CheckBox, so they still work while
 * it is hidden.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.baidu.netdisk.R;

/**
 * 带有loading状态的checkbox
 *
 */
public class LoadingCheckBox extends LinearLayout {

    public static final String TAG = "LoadingCheckBox";
    public CheckBox mCheckBox;
    public LinearLayout mLoadingBox;

    public LoadingCheckBox(Context context) {
        super(context);
        init(context);
    }

    public LoadingCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate时要指明ViewGroup
        View view = inflater.inflate(R.layout.loading_checkbox_layout, this);
        // The view returned by inflate is this layout, so these lookups search its newly added
        // children.
        mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
        mLoadingBox = (LinearLayout) view.findViewById(R.id.loadingBox);

        switchNormalMode();
    }

    /**
     * The two switch methods keep exactly one of the two views visible at a time.
     */
    public void switchLoadingMode() {
        mLoadingBox.setVisibility(VISIBLE);
        mCheckBox.setVisibility(GONE);
    }

    public void switchNormalMode() {
        mLoadingBox.setVisibility(GONE);
        mCheckBox.setVisibility(VISIBLE);
    }

    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    public void setCheckClickListener(OnClickListener listener) {
        mCheckBox.setOnClickListener(listener);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }
}
