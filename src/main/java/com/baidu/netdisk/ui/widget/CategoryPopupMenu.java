/*
 * Drives a full-screen category picker popup whose seven items each carry a numeric tag that is
 * handed to the item-click listener. Opening hides the content view, shows the window, then slides
 * the content in after 200 ms. Closing either slides the content up and dismisses after the
 * animation plus a short delay, or dismisses at once. Both close paths notify the dismiss listener
 * first and skip dismissal when the activity is finishing.
 */
package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.ShareConstantFacade;

/**
 * 分类选择菜单栏
 * 
 */
public class CategoryPopupMenu extends BasePopupMenu implements OnClickListener {

    public static final String TAG = "CategoryPopupMenu";
    
    public static final int DISMISS_DELAY = 100;

    public View mContentView;

    public View mLayoutBar;

    public View mLayoutBottom;

    public int [] mItemIds = {
        R.id.item0,
        R.id.item1,
        R.id.item2,
        R.id.item3,
        R.id.item4,
        R.id.item5,
        R.id.item6};

    /**
     * Paired by index with mItemIds: item0 gets tag 3, item1 gets 1, and so on. The tag, not the
     * position, is what onClick reports.
     */
    public int [] mItemTags = {
        3,
        1,
        4,
        2,
        5,
        7,
        6};

    public View[] mItemViews;

    public Activity mActivity;

    /**
     * Item binding runs after initPopupWindow because the item views are looked up inside mMenul.
     */
    public CategoryPopupMenu(Activity activity, int contentView) {
        super(activity, contentView);
        mActivity = activity;
        initPopupWindow(contentView);
        initItemsViews(mMenul);
    }

    public void initItemsViews(View menu) {
        mContentView = menu.findViewById(R.id.content_view);
        mLayoutBar = menu.findViewById(R.id.layout_bar);
        mLayoutBottom = menu.findViewById(R.id.layout_bottom);
        // Only on versions above M is the bar background made transparent.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            if(mLayoutBar != null) {
                mLayoutBar.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // The array's runtime type is RelativeLayout, so each id that resolves must be a
        // RelativeLayout or a subclass, or the store throws ArrayStoreException.
        mItemViews = new RelativeLayout[mItemIds.length];
        for (int i = 0, size = mItemIds.length; i < size; i++) {
            mItemViews[i] = menu.findViewById(mItemIds[i]);
            // Ids missing from the layout are skipped. Only views bound here get a tag, which
            // onClick depends on.
            if(mItemViews[i] != null){
	            mItemViews[i].setOnClickListener(this);	            
	            mItemViews[i].setTag(mItemTags[i]);
            }
        }
    }

    public void showImageTip(boolean visiable) {
        if (mMenul == null) {
            return;
        }
        View imageTip = mMenul.findViewById(R.id.image_tip);
        imageTip.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public PopupWindow createPopupWindow() {
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
            return new PopupWindow(mMenul, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            return new PopupWindow(mMenul , ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow == null) {
            return;
        }
        // Acts as a toggle: calling it while the window is showing closes it instead.
        if (mPopupWindow.isShowing()) {
            closePopupWindow();
        } else {
            try {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mPopupWindow.showAtLocation(parent, gravity, x, y);
                }
            } catch (Exception e) {
                DebugLog.e(TAG, "", e);
            }
        }
    }

    @Override
    public boolean showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow == null) {
            return false;
        }
        if (mPopupWindow.isShowing()) {
            closePopupWindow();
            return false;
        }
        // The content starts hidden so the delayed runnable can reveal it with a slide-in.
        mContentView.setVisibility(View.GONE);
        try {
            if (mActivity != null && !mActivity.isFinishing()) {
                mLayoutBottom.setBackgroundResource(R.color.black_white_70p_transparent);
                // From N on, the window is placed at the anchor's screen position shifted down by
                // its height. For example, an anchor at y=300 with height 120 gives y=420. xoff
                // and yoff are unused on this path.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                            x, y + anchor.getHeight());
                }else{
                    // Below N the bar is hidden and the standard drop-down placement uses the
                    // given offsets.
                    mLayoutBar.setVisibility(View.GONE);
                    mPopupWindow.showAsDropDown(anchor, xoff, yoff);
                }
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "", e);
        }
        // This is posted regardless of whether the show succeeded, and the method still returns
        // true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mContentView.clearAnimation();
                mContentView.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_from_top_to_down);
                mContentView.setAnimation(animation);
                animation.startNow();
            }
        }, 200);
        return true;
    }

    @Override
    public void closePopupWindow() {
        // Closing proceeds only when no animation is attached to the content view, so a close
        // requested while one is attached is ignored.
        if (mPopupWindow != null && mPopupWindow.isShowing() && mContentView.getAnimation() == null) {
            if (mPopupWindowDismissListener != null) {
                mPopupWindowDismissListener.onPopupWindowDismiss();
            }
            // setFillAfter keeps the content at its slid-up end position until the window is
            // dismissed.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_from_down_to_top);
            animation.setFillAfter(true);
            mContentView.clearAnimation();
            mContentView.setAnimation(animation);
            animation.startNow();
            // Dismissal waits for the animation duration plus DISMISS_DELAY. For example, a 300 ms
            // animation dismisses after 400 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mPopupWindow.dismiss();
                        }
                    } catch (Exception e) {
                        DebugLog.e(TAG, "", e);
                    }
                }
            }, animation.getDuration() + DISMISS_DELAY);
        }
    }
    
    /**
     *  关闭菜单，不带动画
     */
    public void closePopupWindowWithoutAnimation() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            if (mPopupWindowDismissListener != null) {
                mPopupWindowDismissListener.onPopupWindowDismiss();
            }
            try {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mPopupWindow.dismiss();
                }
            } catch (Exception e) {
                DebugLog.e(TAG, "", e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the Integer tag set in initItemsViews and unboxes it.
        int id = (Integer) v.getTag();
        // The menu is dismissed before the listener runs, so the listener sees it closed.
        closePopupWindowWithoutAnimation();
        if (mPopwindowItemClickListener != null) {
            // The same tag is passed as both id arguments, along with the default share-from
            // value.
            mPopwindowItemClickListener.onPopupwindowItemClicked(
                    v, id, id, ShareConstantFacade.getShareFromDefault());
        }
    }
}
