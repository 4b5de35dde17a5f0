package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A list row that can be checked: in multiple choice mode its check mark (a child with the id
 * checkbox, if it has one) shows and follows the checked state; the row itself is selected while
 * checked.
 */
public class CheckableItemLayout extends RelativeLayout implements ICheckableItem {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    public boolean mChecked;
    public int mChoiceMode = CHOICE_MODE_NONE;

    public CheckableItemLayout(Context context) {
        this(context, null);
    }

    public CheckableItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View checkMark() {
        int id = getResources().getIdentifier("checkbox", "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Shows or hides the check mark, whatever the choice mode. */
    public void showCheckMarkDrawable(boolean show) {
        View mark = checkMark();
        if (mark != null) {
            mark.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public int getChoiceMode() {
        return mChoiceMode;
    }

    @Override
    public void setChoiceMode(int mode) {
        mChoiceMode = mode;
        View mark = checkMark();
        if (mark != null) {
            mark.setVisibility(mode == CHOICE_MODE_MULTIPLE ? View.VISIBLE : View.GONE);
        }
        if (mode != CHOICE_MODE_SINGLE && mode != CHOICE_MODE_MULTIPLE) {
            setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        View mark = checkMark();
        if (mark instanceof Checkable) {
            ((Checkable) mark).setChecked(checked);
        } else if (mark != null) {
            mark.setSelected(checked);
        }
        setSelected(checked);
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
