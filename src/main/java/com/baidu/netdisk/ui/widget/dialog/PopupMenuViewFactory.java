/*
 * Inflates and configures the rows of a popup menu: item rows built from a PopupMenuItem, a plain
 * title row, single-file and multi-file header rows built from a DialogHeader, and two kinds of
 * divider. Each method inflates its layout with no parent and returns the view for the caller to
 * attach. The item, title and header rows are given full-width LinearLayout params whose height
 * comes from the menu_item_height dimension; the dividers keep whatever size their layouts
 * declare. The boldTitle field only affects rows made by createTitleView, while item rows use each
 * item's own boldTitle flag.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.utils.BaseCloudFileHelper;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.wpfile.WpFileUtils;

/**
 * 生成popoup menu item & view
 */
public class PopupMenuViewFactory {

    public boolean boldTitle;

    public View createMenuItemView(Context context, PopupMenuItem item, View.OnClickListener listener) {
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_menu_item_layout, null);
        // The listener argument is what gets attached; item.mClickListener is not read here, so
        // callers must pass it or another listener themselves.
        v.setOnClickListener(listener);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.menu_item_height)));

        // The cast assumes the inflated root is a LinearLayout; with NO_GRAVITY the layout's own
        // gravity is kept.
        if (item.mGravity != Gravity.NO_GRAVITY) {
            ((LinearLayout) v).setGravity(item.mGravity);
        }

        ImageView iconAvailable = null;
        // svgIcon selects which of the two ImageView slots shows the icon; the other slot is left
        // as inflated.
        if (item.svgIcon) {
            iconAvailable = (ImageView) v.findViewById(R.id.popup_menu_item_svg);
        } else {
            iconAvailable = (ImageView) v.findViewById(R.id.popup_menu_item_icon);
        }

        // With a null icon the chosen slot keeps its inflated visibility and state, but it is
        // still handed to the touch listener below.
        if (item.mIcon != null) {
            iconAvailable.setImageDrawable(item.mIcon);
            iconAvailable.setVisibility(View.VISIBLE);
            iconAvailable.setEnabled(item.enabled);
            iconAvailable.setSelected(item.selected);
        }
        TextView content = (TextView) v.findViewById(R.id.popup_menu_item_content);
        // -1 is the "no style" marker set by the constructors that take no textStyle.
        if (item.textStyle != -1) {
            content.setTextAppearance(context, item.textStyle);
        }

        // An empty or null title leaves the text view's text and its enabled and selected states
        // as inflated.
        if (!TextUtils.isEmpty(item.mTitle)) {
            content.setText(item.mTitle);
            content.setEnabled(item.enabled);
            content.setSelected(item.selected);
        }
        // Applied after textStyle, so a bold title replaces any appearance set from textStyle.
        if (item.boldTitle) {
            content.setTextAppearance(context, R.style.NetDisk_TextAppearance_Bold);
        }

        v.setOnTouchListener(new IconPressedListener(iconAvailable, content, null));
        // Dimming only lowers opacity to 40%; the row still has its click listener and stays
        // clickable.
        if (item.dimmed) {
            v.setAlpha(0.4F);
        }
        return v;
    }

    public View createTitleView(Context context, String title) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_menu_tittle_layout, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.menu_item_height)));
        TextView content = (TextView) view.findViewById(R.id.popup_menu_tittle_content);
        content.setText(title);
        if (boldTitle) {
            content.setTextAppearance(context, R.style.NetDisk_TextAppearance_Bold);
        }
        return view;
    }

    /**
     * Builds the header for a single file: with a CloudFile, its icon comes from the file's name,
     * path, directory flag and directory type, and non-directory images or videos load a list-size
     * thumbnail instead. Without a file, the header's own drawable is shown if one is set.
     */
    public View createDocHeaderView(Context context, DialogHeader dialogHeader) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.edit_more_single_header, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.menu_item_height)));
        ImageView icon = (ImageView) view.findViewById(R.id.doc_info_icon);
        CloudFile file = dialogHeader.mFile;
        if (file != null) {
            int type = BaseCloudFileHelper.getIconResIdForPath(file.filename, file.isDir(), file.path, file.getDirectoryType());
            if (FileType.isImageOrVideo(file.filename) && !file.isDir()) {
                ImageLoader.getInstance().displayThumbnail(file.path, type, 0, 0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, icon, null);
            } else {
                ImageLoader.getInstance().displayIcon(type, icon);
            }
        } else if (dialogHeader.icon != null) {
            icon.setImageDrawable(dialogHeader.icon);
            icon.setVisibility(View.VISIBLE);
        }
        TextView title = (TextView) view.findViewById(R.id.doc_info_name);
        if (!TextUtils.isEmpty(dialogHeader.mTitle)) {
            // Both the title and the location text pass through removeSpecialSuffix before
            // display.
            title.setText(WpFileUtils.removeSpecialSuffix(dialogHeader.mTitle));
        }
        TextView location = (TextView) view.findViewById(R.id.doc_info_location);
        if (!TextUtils.isEmpty(dialogHeader.path)) {
            location.setText(WpFileUtils.removeSpecialSuffix(dialogHeader.path));
        }
        // The location and secondary-icon listeners are set even when null, and even if the
        // location text or secondary icon was left empty.
        location.setOnClickListener(dialogHeader.clickListener);
        ImageView more = (ImageView) view.findViewById(R.id.doc_info_more_details);
        if (dialogHeader.secondaryIcon != null) {
            more.setImageDrawable(dialogHeader.secondaryIcon);
            more.setVisibility(View.VISIBLE);
        }
        more.setOnClickListener(dialogHeader.secondaryClickListener);
        return view;
    }

    /**
     * Same icon logic as the single-file header, but the title is shown as given without suffix
     * stripping, and a file count replaces the location row.
     */
    public View createMultiDocHeaderView(Context context, DialogHeader dialogHeader) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.edit_more_multi_header, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.menu_item_height)));
        ImageView icon = (ImageView) view.findViewById(R.id.doc_info_icon);
        CloudFile file = dialogHeader.mFile;
        if (file != null) {
            int type = BaseCloudFileHelper.getIconResIdForPath(file.filename, file.isDir(), file.path, file.getDirectoryType());
            if (FileType.isImageOrVideo(file.filename) && !file.isDir()) {
                ImageLoader.getInstance().displayThumbnail(file.path, type, 0, 0, true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, icon, null);
            } else {
                ImageLoader.getInstance().displayIcon(type, icon);
            }
        } else if (dialogHeader.icon != null) {
            icon.setImageDrawable(dialogHeader.icon);
            icon.setVisibility(View.VISIBLE);
        }
        TextView title = (TextView) view.findViewById(R.id.doc_info_name);
        if (!TextUtils.isEmpty(dialogHeader.mTitle)) {
            title.setText(dialogHeader.mTitle);
        }
        TextView docCount = (TextView) view.findViewById(R.id.doc_info_count);
        // A count of zero leaves the count view as inflated; otherwise, for example, 3 is passed
        // as the string "3" into the edit_more_doc_count format.
        if (dialogHeader.mCount != 0) {
            docCount.setText(context.getResources().getString(R.string.edit_more_doc_count, "" + dialogHeader.mCount));
        }

        return view;
    }

    /**
     * Returned without layout params, so its size comes from the layout and the parent it is added
     * to.
     */
    public View createDividerView(Context context) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_menu_divide_layout, null);
    }

    public View createDividerBetweenItemsView(Context context) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_menu_divider_between_items_layout, null);
    }
}
