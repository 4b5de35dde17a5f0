/*
 * Touch listener that copies a view's pressed state onto up to three child views, so a whole row
 * highlights together. While pressed, the two image views are also dimmed to 40% alpha. It returns
 * true for every event, so it consumes the touch and fires the click itself on ACTION_UP.
 * ACTION_CANCEL restores the normal look without clicking. All children are optional; a null one
 * is skipped.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 按钮点击效果监听,用于实现所有子控件同时高亮
 */
public class IconPressedListener implements View.OnTouchListener {
    public ImageView icon;
    /**
     * Trailing image, dimmed like icon. It has no setter, so it is set only through the
     * constructor or the public field.
     */
    public ImageView afterIcon;
    public TextView content;

    /**
     * Leaves all children null, so only the touched view's own pressed state changes until the
     * setters or fields are filled in.
     */
    public IconPressedListener() {
    }

    public IconPressedListener(ImageView icon , TextView content, ImageView afterIcon) {
        this.icon = icon;
        this.content = content;
        this.afterIcon = afterIcon;
    }

    public void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public void setContent(TextView content) {
        this.content = content;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                if (this.icon != null) {
                    this.icon.setPressed(true);
                    this.icon.setAlpha(0.4f);
                }
                if (this.content != null) {
                    this.content.setPressed(true);
                }
                if (this.afterIcon != null) {
                    this.afterIcon.setPressed(true);
                    this.afterIcon.setAlpha(0.4f);
                }
                break;
            // Cancel and up share the reset, so the dimming is undone even when the gesture is
            // aborted.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (this.icon != null) {
                    this.icon.setPressed(false);
                    this.icon.setAlpha(1.0f);
                }
                if (this.content != null) {
                    this.content.setPressed(false);
                }
                if (this.afterIcon != null) {
                    this.afterIcon.setPressed(false);
                    this.afterIcon.setAlpha(1.0f);
                }
                // Returning true means the view's own touch handling does not run. This call is
                // therefore what delivers the click, and a cancelled touch must not reach it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
