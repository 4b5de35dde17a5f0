/*
 * Holds the display data for one popup menu row: title, optional text style, icon, click listener,
 * gravity and state flags, which the view factory reads directly through the public fields. Every
 * constructor chains down to the eight-argument one, filling defaults along the way: no gravity,
 * not dimmed, enabled, not selected and a text style of -1. The two setters return the same item,
 * so highlight and SVG-icon flags can be chained onto construction; boldTitle is never set by any
 * constructor and stays false unless assigned.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class PopupMenuItem {
    public String mTitle;
    public int textStyle;
    public Drawable mIcon;
    public View.OnClickListener mClickListener;
    public boolean highlighted;
    public int mGravity;
    public boolean dimmed;
    public boolean enabled;
    public boolean selected;
    public boolean boldTitle;
    public boolean svgIcon;


    public PopupMenuItem(String item, int textStyle, Drawable icon, View.OnClickListener listener, boolean enabled,
                         boolean selected) {
        // This overload never dims the item; it passes false for dimmed.
        this(item, textStyle, icon, Gravity.NO_GRAVITY, listener, false, enabled, selected);
    }

    public PopupMenuItem(String item, Drawable icon, View.OnClickListener listener) {
        this(item, icon, Gravity.NO_GRAVITY, listener);
    }

    public PopupMenuItem(String item, Drawable icon, int gravity, View.OnClickListener listener) {
        this(item, icon, gravity, listener, false);
    }

    public PopupMenuItem(String item, Drawable icon, int gravity, View.OnClickListener listener, boolean dimmed) {
        // Items built without an explicit enabled flag start enabled.
        this(item, icon, gravity, listener, dimmed, true);
    }

    public PopupMenuItem(String item, Drawable icon, View.OnClickListener listener, boolean dimmed) {
        this(item, icon, Gravity.NO_GRAVITY, listener, dimmed);
    }

    public PopupMenuItem(String item, Drawable icon, int gravity, View.OnClickListener listener, boolean dimmed,
                         boolean enabled) {
        // Selected defaults to false here.
        this(item, icon, gravity, listener, dimmed, enabled, false);
    }

    // the selected argument sets the item's starting selected state
    public PopupMenuItem(String item, Drawable icon, int gravity, View.OnClickListener listener, boolean dimmed, boolean enabled, boolean selected) {
        // A text style of -1 means no text appearance is applied, since the factory skips
        // setTextAppearance for -1.
        this(item, -1, icon, gravity, listener, dimmed, enabled, selected);
    }

    public PopupMenuItem(String item, int textStyle, Drawable icon, int gravity, View.OnClickListener listener,
                         boolean dimmed, boolean enabled, boolean selected) {
        // Highlight and SVG flags always start false and can only be changed through the setters
        // after construction.
        highlighted = false;
        svgIcon = false;
        this.mTitle = item;
        this.textStyle = textStyle;
        this.mIcon = icon;
        this.mClickListener = listener;
        this.mGravity = gravity;
        this.dimmed = dimmed;
        this.enabled = enabled;
        this.selected = selected;
    }

    public PopupMenuItem setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public PopupMenuItem setSvgIcon(boolean isSvgIcon) {
        svgIcon = isSvgIcon;
        return this;
    }
}
