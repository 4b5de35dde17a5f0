/*
 * Builds and shows a dropdown menu in a PopupWindow, positioned next to an anchor view. The
 * constructor works out item margins, inflates the menu layout and wraps it in a window. Styling
 * setters store values that createItemLayout and addDivider read only when an item is added, so
 * they must be called before addItem. Items and dividers are inserted into mParentView, with
 * mItemCount as the shared insertion index. show measures the menu, centres it horizontally on the
 * anchor, and places it on the side with more room, shrinking the scroller when it does not fit. A
 * click on an item reports the item's id and then dismisses the window.
 */
package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.widget.dialog.IconPressedListener;
import com.bralatec.themeskin.base.SkinBaseActivity;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * <p>Description: 下拉菜单</p>
 */
public class PopupMenu {

    /**
     * Log tag for the exceptions caught in show and dismiss.
     */
    public static final String TAG = "PopupMenu";

    /**
     * Gap in dp that show keeps between a shrunk scroller and the screen edge.
     */
    public static final int SCROLL_MARGIN_DP = 50;

    /**
     * Item margin in dp, used only when initDimens finds both screen dimensions at or above its
     * thresholds.
     */
    public static final int LARGE_SCREEN_PADDING_DP = 6;

    public static final int SMALL_SCREEN_PADDING_DP = 4;

    /**
     * Divider side margin in dp; at 0 each divider spans the full width of the parent.
     */
    public static final int DEFAULT_PADDING_DP = 0;

    public Context mContext;

    public PopupWindow mPopupWindow;

    public WindowManager mWindowManager;

    public ViewGroup mRootView;

    public ViewGroup mParentView;

    public LayoutInflater mInflater;

    public OnMenuItemClickListener mOnMenuItemClickListener;

    public ImageView mArrowUp;

    public ImageView mArrowDown;

    /**
     * Counts every view this class inserts, dividers as well as items, so with dividers shown it
     * is larger than the number of entries.
     */
    public int mItemCount;

    /**
     * Applied to each item layout when it is created, so changing it has no effect on items
     * already added.
     */
    public int mGravity = Gravity.CENTER;

    public int mItemMargin;

    public int mItemWidth;

    public int mItemHeight;

    public int mPaddingLeft;

    public int mPaddingRight;

    public int mDividerMargin;

    public int mTextAppearance;

    /**
     * -1 means no skin text colour has been set; any other value is registered with the skin
     * factory for each item added later.
     */
    public int mItemTextColor = -1;

    public int mItemBackground;

    /**
     * Starts from the popmenu_divider_color resource; setDividerColor replaces it and also turns
     * dividers on.
     */
    @ColorInt
    public int mDividerColor;

    public boolean mShowDivider;

    public boolean mShowArrow;

    public ScrollView mScroller;

    /**
     * The scroller height declared in the layout, restored at the start of each show so that
     * shrinking from an earlier show does not carry over.
     */
    private int mScrollerDefaultHeight;

    /**
     * Added to the computed x and y in show, after all fitting and clamping.
     */
    public int mOffsetX;

    public int mOffsetY;

    /**
     * The order matters: mInflater must exist before initRootView, and mRootView must exist before
     * createPopupWindow, which uses it as the window content.
     */
    public PopupMenu(Context context) {
        mContext = context;
        mDividerColor = ContextCompat.getColor(context, R.color.popmenu_divider_color);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initDimens(context);
        initRootView();
        createPopupWindow();
        mTextAppearance = R.style.NetDisk_TextAppearance_Small_LighterBlack_Bold;
        mItemBackground = R.drawable.popup_menu_item_background;
    }

    /**
     * 根据屏幕尺寸计算边距
     */
    public void initDimens(Context context) {
        int height = DisplayUtils.getScreenHeight();
        int width = DisplayUtils.getScreenWidth();

        // Both dimensions must reach the threshold: 1920 by 1080 gets the large margin, while 800
        // by 400 gets the small one.
        if (height >= 800 && width >= 480) {
            mItemMargin = DisplayUtils.dip2px(context, LARGE_SCREEN_PADDING_DP);
        } else {
            mItemMargin = DisplayUtils.dip2px(context, SMALL_SCREEN_PADDING_DP);
        }

        mDividerMargin = DisplayUtils.dip2px(context, DEFAULT_PADDING_DP);
    }

    /**
     * 创建Menu
     */
    public void createPopupWindow() {
        // The window wraps its content; with an empty ColorDrawable background, outside touches
        // and focus can dismiss it.
        mPopupWindow = new PopupWindow(mRootView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    public void initRootView() {
        int rootViewId = R.layout.popup_menu;
        inflateLayout(rootViewId);
    }

    /**
     * 加载布局并查找子View
     */
    public void inflateLayout(int rootViewId) {
        // Inflated without a parent, so the root has no layout params until show sets them.
        mRootView = (ViewGroup) mInflater.inflate(rootViewId, null);
        mParentView = (ViewGroup) mRootView.findViewById(R.id.popup_menu_parent_view);

        mArrowUp = (ImageView) mRootView.findViewById(R.id.popup_menu_arrow_up);
        mArrowDown = (ImageView) mRootView.findViewById(R.id.popup_menu_arrow_down);
        mScroller = (ScrollView) mRootView.findViewById(R.id.scroller);
        // This may be a pixel size or a wrap or match constant, whichever the layout declares.
        mScrollerDefaultHeight = mScroller.getLayoutParams().height;
    }

    public void setScrollerBackground(@DrawableRes int background) {
        // The drawable comes from the theme skin loader, so it follows the current skin rather
        // than the plain resource.
        mScroller.setBackgroundDrawable(ThemeSkinLoader.getInstance().getDrawable(background));
    }

    public void setPadding(int padding) {
        mScroller.setPadding(padding, padding, padding, padding);
    }

    public void setMargins2(int left, int top, int right, int bottom) {
        applyMargins(mScroller, left, top, right, bottom);
    }

    /**
     * If the view's layout params do not support margins, the call does nothing.
     */
    private void applyMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) view.getLayoutParams()).setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            view.requestLayout();
        }
    }

    /**
     * 设置GRAVITY
     * 
     * @param gravity Gravity
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /**
     * 设置Item的宽度
     * 
     * @param width 宽度
     */
    public void setItemWidth(int width) {
        mItemWidth = width;
    }

    /**
     * 设置Item的高度
     * 
     * @param height 高度
     */
    public void setItemHeight(int height) {
        mItemHeight = height;
    }

    /**
     * 设置Layout Padding
     * 
     * @param paddingLeft 左侧Padding
     */
    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    /**
     * 设置Layout Padding
     * 
     * @param paddingRight 右侧Padding
     */
    public void setPaddingRight(int paddingRight) {
        mPaddingRight = paddingRight;
    }

    /**
     * 设置Item TextAppearance
     * 
     * @param textAppearance textAppearance
     */
    public void setTextAppearance(int textAppearance) {
        mTextAppearance = textAppearance;
    }

    /**
     * 设置Item背景
     * 
     * @param resid 背景资源ID
     */
    public void setItemBackgroundResource(int resid) {
        mItemBackground = resid;
    }

    /**
     * @param action ListItem
     */
    public void addItem(ListItem2 action) {
        // Adds an item that is enabled and not selected.
        addItem(action, true);
    }

    /**
     * 新增Item
     * 
     * @param action ListItem
     */
    public void addItem(ListItem2 action, boolean enabled) {
        int layoutId = R.layout.popup_menu_item;
        addItemView(action, layoutId, enabled, false);
    }

    /**
     * 新增Item
     *
     * @param action ListItem
     */
    public void addItem(ListItem2 action, boolean enabled, boolean selected) {
        int layoutId = R.layout.popup_menu_item;
        addItemView(action, layoutId, enabled, selected);
    }

    /**
     * 新增Item
     * 
     * @param action ListItem
     */
    public void addItemView(final ListItem2 action, int layoutId, boolean enabled, boolean selected) {
        // Each optional part, the icon, the text and the trailing icon, is filled and given the
        // enabled and selected state, or is hidden when its value is null.
        LinearLayout itemLayout = createItemLayout(layoutId);
        itemLayout.setEnabled(enabled);
        ImageView iconImageView = (ImageView) itemLayout.findViewById(R.id.popup_menu_item_icon);
        TextView txtContent = (TextView) itemLayout.findViewById(R.id.popup_menu_item_content);
        ImageView afterIconImageView = (ImageView) itemLayout.findViewById(R.id.popup_menu_item_aftericon);
        View redDot = itemLayout.findViewById(R.id.badge_new_func);

        // The text appearance goes first, so a skin text colour registered after it overrides the
        // colour from the appearance.
        txtContent.setTextAppearance(mContext, mTextAppearance);
        if (mItemTextColor != -1 && mContext instanceof SkinBaseActivity) {
            ((SkinBaseActivity) mContext).getInflaterFactory().addSkinAttribute(mContext, txtContent, "textColor", mItemTextColor);
        }
        itemLayout.setBackgroundResource(mItemBackground);
        // Shares one press handler across the item's icon, text and trailing icon; it is attached
        // as the item's touch listener below.
        IconPressedListener pressedListener = new IconPressedListener(iconImageView, txtContent, afterIconImageView);
        if (action.icon != null) {
            iconImageView.setImageDrawable(action.icon);
            iconImageView.setEnabled(enabled);
            iconImageView.setSelected(selected);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        if (action.content != null) {
            txtContent.setText(action.content);
            txtContent.setEnabled(enabled);
            txtContent.setSelected(selected);
        } else {
            txtContent.setVisibility(View.GONE);
        }

        if (action.checkedIcon != null) {
            afterIconImageView.setImageDrawable(action.checkedIcon);
            afterIconImageView.setEnabled(enabled);
            afterIconImageView.setSelected(selected);
        } else {
            afterIconImageView.setVisibility(View.GONE);
        }

        itemLayout.setOnTouchListener(pressedListener);
        itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener gets action.id, not the child's index in the menu.
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onItemClick(action.id);
                }
                // The menu closes after every click, even when no listener is set.
                dismiss();
            }
        });

        // The divider goes in before the item, and only after the first view, so dividers fall
        // only between entries: three items give item, divider, item, divider, item, and leave
        // mItemCount at 5.
        addDivider();
        mParentView.addView(itemLayout, mItemCount);

        mItemCount++;
        // The badge depends on the item's own selected flag, not on the selected parameter.
        if (action.selected && redDot != null) {
            redDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Item字体颜色
     * 
     * @param textColor 字体颜色
     */
    public void setItemTextColor(int textColor) {
        mItemTextColor = textColor;
    }

    public LinearLayout createItemLayout(int layoutId) {
        LinearLayout layout = (LinearLayout) mInflater.inflate(layoutId, null);
        layout.setGravity(mGravity);

        // The same margin goes on all four sides of each item.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = mItemMargin;
        params.rightMargin = mItemMargin;
        params.topMargin = mItemMargin;
        params.bottomMargin = mItemMargin;

        // 菜单项目宽度
        if (mItemWidth > 0) {
            // Both margins are subtracted so that the item plus its margins is about mItemWidth: a
            // width of 300 with margin 18 gives a minimum of 264.
            layout.setMinimumWidth(mItemWidth - mItemMargin * 2);
        }
        // 菜单项目高度
        if (mItemHeight > 0) {
            layout.setMinimumHeight(mItemHeight - mItemMargin * 2);
        }
        // 设置LayoutParams
        layout.setLayoutParams(params);
        // 设置Padding
        layout.setPadding(mPaddingLeft, 0, mPaddingRight, 0);

        return layout;
    }

    /**
     * 如果需要显示Divider，添加Divider
     */
    public void addDivider() {
        // mShowDivider is read as each item is added, so setShowDivider or setDividerColor must
        // come before the items it should separate.
        if (mShowDivider && mItemCount != 0) {
            ImageView divider = new ImageView(mContext);

            // A full-width line one pixel high.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = mDividerMargin;
            params.rightMargin = mDividerMargin;

            divider.setLayoutParams(params);
            divider.setBackgroundColor(mDividerColor);

            mParentView.addView(divider, mItemCount);
            mItemCount++;
        }
    }

    /**
     * Divider color
     *
     * @param color Color
     */
    public void setDividerColor(@ColorInt int color) {
        // Setting a colour turns dividers on for items added afterwards.
        mShowDivider = true;
        this.mDividerColor = color;
    }

    /**
     * 显示PopupWindow
     * 
     * @param view 参照的View
     */
    public void show(View view) {
        // Anchor bounds in screen coordinates, which match the Gravity.NO_GRAVITY position passed
        // to showAtLocation.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1]
                + view.getHeight());

        // The default height is restored before measuring, so the measured height reflects the
        // full content rather than an earlier shrink.
        mScroller.getLayoutParams().height = mScrollerDefaultHeight;
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED specs give the menu's natural size, unconstrained by the screen; the fitting
        // checks below rely on this.
        mRootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int rootWidth = mRootView.getMeasuredWidth();
        int rootHeight = mRootView.getMeasuredHeight();

        // 计算坐标
        int screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        int screenHeight = mWindowManager.getDefaultDisplay().getHeight();

        // 计算X坐标，优先与View中心对齐，超出屏幕时向左偏移，最小为0
        int xPos = 0;
        // Both branches centre the popup on the anchor. With left 300, anchor width 100 and popup
        // width 200, both give 250. The first branch then shifts it left to fit the screen, and
        // the result is clamped at 0.
        if (anchorRect.left + rootWidth > screenWidth) {
            xPos = anchorRect.left - (rootWidth - view.getWidth());
            xPos = xPos + (rootWidth - view.getWidth()) / 2;
            if (xPos + rootWidth > screenWidth) {
                xPos = screenWidth - rootWidth;
            }
            if (xPos < 0) {
                xPos = 0;
            }
        } else {
            xPos = anchorRect.left + (view.getWidth() - rootWidth) / 2;
            if (xPos < 0) {
                xPos = 0;
            }
        }
        // The anchor's centre relative to the popup's left edge, used to place the arrow: a centre
        // of 350 with xPos 250 gives 100.
        int anchorX = anchorRect.centerX() - xPos;
        int anchorY = 0;

        // true表示显示在View上方，false表示显示在View下方
        boolean upward = true;
        // The menu goes above only when the space above the anchor is strictly larger than the
        // space below it; on a tie it goes below.
        if (anchorRect.top > screenHeight - anchorRect.bottom) {
            // 上
            if (rootHeight > anchorRect.top) {
                // 需要滚动
                // 得到子VIEW LayoutParams，重新设置高度
                ViewGroup.LayoutParams param = mScroller.getLayoutParams();
                // The scroller is shrunk to leave SCROLL_MARGIN_DP above the popup, so y becomes
                // that margin in px. At density 3, an anchor top of 1000 gives height 850 and y
                // 150. Each show call starts again from the scroller's default height.
                param.height = anchorRect.top - DisplayUtils.dpToPx(SCROLL_MARGIN_DP);
                anchorY = anchorRect.top - param.height;
            } else {
                // 不需要滚动
                anchorY = anchorRect.top - rootHeight;
            }
        } else {
            // 下
            if (rootHeight > screenHeight - anchorRect.bottom) {
                // 需要滚动
                ViewGroup.LayoutParams param = mScroller.getLayoutParams();
                // The scroller is shrunk to leave SCROLL_MARGIN_DP above the screen bottom, while
                // the popup still starts at the anchor's bottom edge.
                param.height = screenHeight - anchorRect.bottom - DisplayUtils.dpToPx(SCROLL_MARGIN_DP);
            }
            upward = false;
            anchorY = anchorRect.bottom;
        }

        // With arrows off, both are hidden so none is left visible from an earlier show.
        if (mShowArrow) {
            updateArrow(anchorX, upward);
        } else {
            mArrowUp.setVisibility(View.GONE);
            mArrowDown.setVisibility(View.GONE);
        }

        if (mPopupWindow != null) {
            mPopupWindow.setAnimationStyle(R.style.NetDisk_Animation_PopDownMenu);

            try {
                // A finishing Activity is skipped, and any exception from showAtLocation is logged
                // rather than thrown.
                if (mContext instanceof Activity) {
                    if (!((Activity) mContext).isFinishing()) {
                        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos + mOffsetX, anchorY + mOffsetY);
                    }
                } else {
                    mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, xPos + mOffsetX, anchorY + mOffsetY);
                }
            } catch (Exception e) {
                DebugLog.e(TAG, "", e);
            }
        }
    }

    /**
     * Shows the arrow on the side facing the anchor: a menu above the anchor uses the bottom
     * arrow, and a menu below it uses the top arrow.
     */
    private void updateArrow(int anchorX, boolean upward) {
        View arrow = null;
        if (upward) {
            mArrowUp.setVisibility(View.GONE);
            mArrowDown.setVisibility(View.VISIBLE);
            arrow = mArrowDown;
        } else {
            mArrowDown.setVisibility(View.GONE);
            mArrowUp.setVisibility(View.VISIBLE);
            arrow = mArrowUp;
        }

        // The width comes from the most recent measure of the arrow.
        final int arrowWidth = arrow.getMeasuredWidth();

        MarginLayoutParams param = (MarginLayoutParams) arrow.getLayoutParams();
        // Centres the arrow on anchorX: an anchorX of 100 with an arrow 24 wide gives a left
        // margin of 88.
        param.leftMargin = anchorX - arrowWidth / 2;
    }

    /**
     * Dismiss PopupWindow
     */
    public void dismiss() {
        // This does nothing when the popup is not showing. Exceptions are logged as in show.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
                DebugLog.e(TAG, "", e);
            }
        }
    }

    /**
     * Set OnClickListener for each Item
     * 
     * @param listener OnMenuItemClickListener
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        // Replaces any earlier listener; only the latest one is notified.
        mOnMenuItemClickListener = listener;
    }

    /**
     * Set OnDismissListener
     * 
     * @param listener OnDismissListener
     */
    public void setOnDismissListener(OnDismissListener listener) {
        // Passed straight to the PopupWindow, so it fires on every dismissal, including outside
        // touches as well as item clicks.
        mPopupWindow.setOnDismissListener(listener);
    }

    /**
     * 是否显示小箭头，默认不显示
     * 
     * @param showArrow 是否显示小箭头
     */
    public void setShowArrow(boolean showArrow) {
        // Read on each show, so it can change between shows.
        mShowArrow = showArrow;
    }

    /**
     * 是否显示分割线，默认不显示
     * 
     * @param showDivider 是否显示分割线
     */
    public void setShowDivider(boolean showDivider) {
        // Affects only items added after this call.
        mShowDivider = showDivider;
    }

    /**
     * 设置偏移坐标
     * 
     * @param offsetX 水平方向偏移坐标
     * @param offsetY 垂直方向偏移坐标
     */
    public void setOffset(int offsetX, int offsetY) {
        // Stored and applied on each later show call.
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    /**
     * PopupMenu Item 点击监听接口
     */
    public interface OnMenuItemClickListener {
        /**
         * The value passed is the clicked item's id from ListItem2, despite the parameter name.
         */
        void onItemClick(int position);
    }

}
