/*
 * Gathers the setup for a menu dialog through chained setters: a title, an optional header, an
 * ordered list of items and several behaviour flags. buildDialog then passes the builder itself to
 * EditMoreDialog. Items are appended in call order to a list that getItems returns directly. Text
 * and icon resource ids are resolved against the activity when each item is added. With a null
 * activity, text ids become empty strings and icons stay null.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View.OnClickListener;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.ArrayList;
import java.util.List;

public class MoreDialogBuilder {

    /**
     * Stays null unless setHeader or setHeaderWithCount is called; each call replaces the earlier
     * header.
     */
    public DialogHeader header;

    public String title;

    public boolean highlighted;

    public boolean dismissOnClick;

    public boolean scrollable;

    /** 判断菜单是否显示close按钮 */
    public boolean showCloseButton;

    public Activity mActivity;

    public List<PopupMenuItem> items = new ArrayList<PopupMenuItem>();

    /**
     * Read only in buildDialog, so it must be set before the dialog is built.
     */
    public boolean mCancelable = true;

    public OnClickListener clickListener;

    /**
     * Marker id meaning "no icon". addButtonRes always passes it, so those items never get an
     * icon.
     */
    public static final int NO_RESOURCE = -1;

    /**
     * Defaults: dismiss on click and the close button are on, highlighting and scrolling are off.
     * The cancelable flag defaults to true through its field initializer.
     */
    public MoreDialogBuilder(Activity activity) {
        highlighted = false;
        dismissOnClick = true;
        scrollable = false;
        showCloseButton = true;
        this.mActivity = activity;
    }

    /**
     * 设置标题
     * @param titleRes string resource
     * @return Just for method stacking
     */
    public MoreDialogBuilder setTitleRes(int titleRes) {
        if (mActivity != null) {
            this.title = mActivity.getString(titleRes);
        }
        return this;
    }

    /**
     * As with setTitleRes, the title is dropped when no activity is set, even though storing a
     * string does not need one.
     */
    public MoreDialogBuilder setTitle(String title) {
        if (mActivity != null) {
            this.title = title;
        }
        return this;
    }

    public String getTittle() {
        return title;
    }

    public MoreDialogBuilder setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public MoreDialogBuilder setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        return this;
    }

    public boolean isDismissOnClick() {
        return dismissOnClick;
    }

    public MoreDialogBuilder setShowCloseButton(boolean showClose) {
        this.showCloseButton = showClose;
        return this;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    /**
     * Just for method stacking
     * @param textRes string resource
     * @param listener popup's listener
     */
    public MoreDialogBuilder addButtonRes(int textRes, OnClickListener listener) {
        String text = (mActivity != null) ? mActivity.getString(textRes) : "";
        return addButton(text, NO_RESOURCE, listener);
    }

    /**
     * Adds a centre-aligned item whose icon comes from ContextCompat. addIconButton instead loads
     * its icon through the ThemeSkinLoader singleton and uses the PopupMenuItem form without
     * gravity.
     */
    public MoreDialogBuilder addButton(String text, int iconRes, OnClickListener listener) {
        Drawable drawable = null;
        if (mActivity != null && iconRes != NO_RESOURCE) {
            drawable = ContextCompat.getDrawable(mActivity, iconRes);
        }
        items.add(new PopupMenuItem(text, drawable, Gravity.CENTER, listener));
        return this;
    }

    
    public MoreDialogBuilder addIconButtonRes(int textRes, int iconRes, OnClickListener listener) {
        String text = mActivity != null ? mActivity.getString(textRes) : "";
        return addIconButton(text, iconRes, listener);
    }

    public MoreDialogBuilder addIconButton(String text, int iconRes, OnClickListener listener) {
        Drawable drawable = null;
        if (mActivity != null && iconRes != NO_RESOURCE) {
            drawable = ThemeSkinLoader.getInstance().getDrawable(iconRes);
        }
        items.add(new PopupMenuItem(text, drawable, listener));
        return this;
    }

    /**
     * Takes a ready Drawable, so no activity check is needed. showArrow is passed to the item
     * unchanged.
     */
    public MoreDialogBuilder addItem(String text, Drawable icon, OnClickListener listener, boolean showArrow) {
        items.add(new PopupMenuItem(text, icon, listener, showArrow));
        return this;
    }

    public MoreDialogBuilder addItemWithFlags(String text, int gravity, Drawable icon, OnClickListener listener, boolean showArrow, boolean hideTopToBottom) {
        items.add(new PopupMenuItem(text, gravity, icon, listener, showArrow, hideTopToBottom));
        return this;
    }

    /**
     * Builds a path header. The path is turned into display text right away and the header's count
     * is set to 1.
     */
    public MoreDialogBuilder setHeader(Drawable icon, String title, String path, OnClickListener headerClickListener, Drawable secondaryIcon, OnClickListener secondaryClickListener, CloudFile cloudFile) {
        header = new DialogHeader(icon, title, path, headerClickListener, secondaryIcon, secondaryClickListener, cloudFile);
        return this;
    }

    public MoreDialogBuilder setHeaderWithCount(Drawable icon, String title, int count, CloudFile cloudFile) {
        header = new DialogHeader(icon, title, count, cloudFile);
        return this;
    }

    /**
     * The cancelable flag is copied onto the dialog after construction. Calling setCancelable
     * later does not call setCancelable on the dialog again.
     */
    public EditMoreDialog buildDialog() {
        EditMoreDialog menu = new EditMoreDialog(this.mActivity, this);
        menu.setCancelable(mCancelable);
        return menu;
    }

    public List<PopupMenuItem> getItems() {
        return items;
    }

    public DialogHeader getHeader() {
        return header;
    }

    public void setClickListener(OnClickListener clections) {
        this.clickListener = clections;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }
    
    /**
     * Not chainable like most setters. Its value reaches a dialog only through a later buildDialog
     * call.
     */
    public void setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
    }

    public MoreDialogBuilder setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        return this;
    }

    public boolean isScrollable() {
        return scrollable;
    }
}
