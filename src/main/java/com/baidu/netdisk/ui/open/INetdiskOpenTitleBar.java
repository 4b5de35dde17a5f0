/*
 * Contract for a title bar that takes four button drawables, a title, a nickname and a button
 * click listener.
 */
package com.baidu.netdisk.ui.open;

import android.graphics.drawable.Drawable;

/**
 * Netdisk Open Title Bar
 */
public interface INetdiskOpenTitleBar {
    void setButtonDrawables(Drawable top, Drawable bottom, Drawable right, Drawable left);

    void setTitleBarClickListener(IOpenTitleBarClickListener clickListener);

    void setTitle(String title);

    void setNickname(String displayName);
}
