package com.bralatec.themeskin.viewcomplemen;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider under each item of a vertical list, drawn with a drawable or a colour.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDividerDrawable;
    private int mDividerHeight = 1;

    public void setmDividerDrawable(Drawable drawable) {
        mDividerDrawable = drawable;
        if (drawable != null && drawable.getIntrinsicHeight() > 0) {
            mDividerHeight = drawable.getIntrinsicHeight();
        }
    }

    public void setColor(int color) {
        mDividerDrawable = new ColorDrawable(color);
    }

    public void setDividerHeight(int height) {
        mDividerHeight = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, mDividerDrawable == null ? 0 : mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDividerDrawable == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            mDividerDrawable.setBounds(left, top, right, top + mDividerHeight);
            mDividerDrawable.draw(c);
        }
    }
}
