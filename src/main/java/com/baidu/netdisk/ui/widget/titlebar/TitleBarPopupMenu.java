/*
 * Builds the popup menu shown from the title bar. The constructor styles the base PopupMenu with
 * its background, divider colour, text appearance and 20 dp side padding. addItem inflates one row
 * per item and wires it to report the item id and then dismiss. Each added row is recorded in
 * itemViews, and show gives every recorded row a background by its position and then empties the
 * list. show also dims the whole activity window to 0.9 alpha, and the dismiss listener set in the
 * constructor restores it to 1.0, so both depend on mActivity.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.ui.widget.ListItem2;
import com.baidu.netdisk.ui.widget.PopupMenu;

import java.util.ArrayList;

/**
 * 通用标题栏弹出菜单
 */
public class TitleBarPopupMenu extends PopupMenu {

    public static final int MENU_MARGIN_DP = 20;
    public Activity mActivity;
    /**
     * Rows added since the last show, in insertion order; because the list is emptied at each
     * show, rows from an earlier show keep the background they were given then.
     */
    public ArrayList<View> itemViews;

    public TitleBarPopupMenu(Activity activity) {
        super(activity);
        mActivity = activity;
        itemViews = new ArrayList<View>();
        setScrollerBackground(R.drawable.titlepopup_menu_bg);
        setDividerColor(ContextCompat.getColor(activity, R.color.dark_gray_99_30p_transparent));
        setTextAppearance(R.style.NetDisk_TextAppearance_Small_Black);
        setItemBackgroundResource(R.drawable.title_bar_popup_menu_item_background);
        // Converted from dp to pixels for the device density, and the same value is used for both
        // left and right padding.
        int margin = DisplayUtils.dpToPx(MENU_MARGIN_DP);
        setPaddingLeft(margin);
        setPaddingRight(margin);
        // Undoes the 0.9 dimming applied in show, returning the window to full opacity whenever
        // the popup closes.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0F);
            }
        });
    }

    @Override
    public void show(View anchor) {
        // Backgrounds are assigned before super.show so the rows are already styled when the popup
        // appears.
        clearItemBackgrounds();
        super.show(anchor);
        setWindowAlpha(0.9F);
    }

    /**
     * 按位置为已添加的菜单项设置背景, 然后清空列表.
     */
    private void clearItemBackgrounds() {
        int count = itemViews.size();
        for (int i = 0; i < count; i++) {
            View view = itemViews.get(i);
            // Example: with three rows, index 0 gets the top background, index 1 the default item
            // background, and index 2 the bottom one; a lone row gets only the single-item
            // background.
            if (count == 1) {
                view.setBackgroundResource(R.drawable.popup_menu_single_item_bg);
            } else if (i == 0) {
                view.setBackgroundResource(R.drawable.popup_menu_top_item_bg);
            } else if (i == count - 1) {
                view.setBackgroundResource(R.drawable.popup_menu_bottom_item_bg);
            } else {
                view.setBackgroundResource(R.drawable.title_bar_popup_menu_item_background);
            }
        }
        // After this, a later show restyles only rows added after this call.
        itemViews.clear();
    }

    /**
     * 设置window透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // The alpha applies to the whole activity window, not just the popup; the attributes are
        // read, changed and written back through setAttributes for the change to take effect.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void initDimens(Context context) {
    }

    @Override
    public void addItem(ListItem2 item) {
        addMenuItemWithLayout(item, R.layout.titlebar_popup_menu_item);
    }

    /**
     * 添加菜单项.
     */
    public void addMenuItemWithLayout(final ListItem2 item, int layoutId) {
        LinearLayout layout = createItemLayout(layoutId);
        TextView content = (TextView) layout.findViewById(R.id.popup_menu_item_content);
        content.setTextAppearance(mContext, mTextAppearance);
        // A null content hides the text view rather than showing an empty label.
        if (item.content != null) {
            content.setText(item.content);
        } else {
            content.setVisibility(View.GONE);
        }
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnMenuItemClickListener != null) {
                    // The listener receives item.id, not the row position, and the menu dismisses
                    // even when no listener is set.
                    mOnMenuItemClickListener.onItemClick(item.id);
                }
                dismiss();
            }
        });
        addDivider();
        // The row is inserted at index mItemCount in mParentView, and incrementing the count
        // afterwards advances the insertion point for the next row.
        mParentView.addView(layout, mItemCount);
        itemViews.add(layout);
        mItemCount++;
    }
}
