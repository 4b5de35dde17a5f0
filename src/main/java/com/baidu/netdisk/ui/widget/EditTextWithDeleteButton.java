/*
 * Extends a length-limited EditText with a delete icon drawn as its right compound drawable, and
 * stores the icon's visual state only in that drawable's level. Level 3 is set when the text is
 * empty or the field is unfocused, 0 when it has text and focus, 1 while a finger is pressed on
 * the icon, and 2 when the field is disabled but holds text. onTouchEvent consumes touches that
 * land in the icon strip while text exists, and clears the text on an ACTION_UP that follows a
 * press there. Text and focus listeners call updateDeleteIcon so the level follows the content.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.baidu.netdisk.R;
import com.baidu.netdisk.widget.LengthLimitedEditText;

/**
 * 带删除按钮的编辑框
 * 
 */
public class EditTextWithDeleteButton extends LengthLimitedEditText {
    // 是否按下去
    public boolean mClean = false;
    // ICON宽
    public int mIconWidth;
    // ICON高
    public int mIconHeight;
    /**
     * The same drawable instance is installed by setIcon and read and mutated by setIconLevel, so
     * its level is the icon's state.
     */
    public Drawable mDelete;

    public EditTextWithDeleteButton(Context context) {
        this(context, null);
    }

    public EditTextWithDeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // 初始化删除按钮的图片和状态
    private void init() {
        if (mDelete == null) {
            mDelete = getResources().getDrawable(R.drawable.edit_text_delete_round);
        }
        setIcon(mDelete);
        // Sets the starting level; a field created empty starts at level 3.
        updateDeleteIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the clear in doDelete, so the icon drops to level
                // 3 once the text is empty.
                updateDeleteIcon();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 清空文本内容
    private void doDelete() {
        Editable edittext = getEditableText();
        if (edittext != null) {
            edittext.clear();
        }
    }

    // 判断是否按到了删除按钮
    private boolean isOnDelete(int x, int y) {
        // A side effect of the hit test: because onTouchEvent calls this for each event while
        // enabled, any touch focuses the field.
        requestFocus();
        int left;
        int right;
        int top;
        int bottom;
        right = getWidth();
        // The hit strip runs from the icon's left edge to the view's right edge, over the full
        // height; for example, width 300, icon 48 and right padding 12 give left 240, so x in
        // [240, 300) hits.
        left = right - mIconWidth - getPaddingRight();
        top = 0;
        bottom = getHeight();
        Rect rect = new Rect(left, top, right, bottom);
        return rect.contains(x, y);
    }

    /**
     * 设置删除ICON图标
     * 
     * @param drawable 图标
     */
    public void setIcon(Drawable drawable) {
        Drawable delIcon = drawable;
        if (delIcon != null) {
            mIconWidth = delIcon.getIntrinsicWidth();
            mIconHeight = delIcon.getIntrinsicHeight();
            delIcon.setBounds(0, 0, mIconWidth, mIconHeight);
            setCompoundDrawables(null, null, delIcon, null);
            setGravity(Gravity.CENTER_VERTICAL);
            requestLayout();
        } else {
            // With no icon, the width is -1, so the hit strip starts at or past the right edge.
            mIconWidth = mIconHeight = -1;
            setCompoundDrawables(null, null, null, null);
        }
    }

    // 文本输入框中文本是否为空
    private boolean isEmpty() {
        return TextUtils.isEmpty(getText().toString());
    }

    // 更新删除图标
    final void updateDeleteIcon() {
        if (isEmpty() || !isFocused()) {
            setIconLevel(3);
        } else {
            setIconLevel(0);
        }
    }

    // 设置图标状态
    private boolean setIconLevel(int level) {
        if (mDelete == null) {
            return false;
        }
        if (mDelete.getLevel() != level) {
            mDelete.setLevel(level);
            return true;
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // An empty field gets 3 regardless of the enabled state; an enabled but unfocused one also
        // gets 3. With text, a disabled field gets 2 even when unfocused, and an enabled focused
        // one gets 0.
        if (isEmpty() || (enabled && !isFocused())) {
            setIconLevel(3);
        } else {
            setIconLevel(enabled ? 0 : 2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        if (!isOnDelete(eventX, eventY)) {
            mClean = false;
            // The finger left the icon while it was pressed (level 1), so the level reverts to 0
            // without deleting.
            if (mDelete.getLevel() == 1) {
                setIconLevel(0);
            }
            return super.onTouchEvent(event);
        }
        // On an empty field, the icon area behaves like ordinary text area.
        if (isEmpty()) {
            mClean = false;
            setIconLevel(3);
            return super.onTouchEvent(event);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mClean = true;
                setIconLevel(1);
                break;
            case MotionEvent.ACTION_UP:
                if (mClean) {
                    mClean = false;
                    setIconLevel(0);
                    doDelete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mClean = false;
                setIconLevel(0);
                break;
            default:
                break;
        }
        // Returning true without calling super means touches on the icon do not move the cursor or
        // open selection handles.
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining or losing focus switches the icon between levels 0 and 3.
        updateDeleteIcon();
    }
}
