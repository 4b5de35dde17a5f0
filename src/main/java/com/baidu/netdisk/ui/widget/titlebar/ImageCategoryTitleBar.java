/*
 * Builds the image category title bar by inflating its own view stub and wiring four buttons:
 * back, search, transfer and right. The search, transfer and right click handlers read their
 * listener field at click time, so the setters may run before or after initDefaultView, and a null
 * listener makes the click do nothing. The back button instead reports to the inherited
 * mClickListener. initDefaultView must run before any visibility, icon or background method, since
 * those use the views it looks up. restoreDefaultIcons replaces the icons set during inflation
 * with the common title bar ones.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.RedRemindButton;
import com.baidu.netdisk.util.DrawableUtils;

public class ImageCategoryTitleBar extends CommonTitleBar {

    private View.OnClickListener rightClickListener;
    private View.OnClickListener transferClickListener;
    private View.OnClickListener mOnSearchClickListener;
    private View searchButton;
    private RedRemindButton transferButton;

    public ImageCategoryTitleBar(Activity activity) {
        super(activity);
    }

    @Override
    public void initDefaultView() {
        // The ids looked up below exist only in the stub's layout, so the stub has to be inflated
        // before any of these lookups.
        ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_image_category_title);
        viewStub.inflate();

        // getNormalView and setBackgroundResource below use mRootViewCommon, so it must be
        // assigned here before either of them is called.
        mRootViewGeneral = (ViewGroup) findViewById(R.id.image_title_bar_layout_view);
        mRootViewCommon = (ViewGroup) findViewById(R.id.image_title_bar_root_view);
        mTitleText = (TextView) findViewById(R.id.title_text_image);

        mBackButton = (ImageView) findViewById(R.id.left_button_image);
        Drawable backDrawable = DrawableUtils.getThemeDrawable(mBackButton.getContext(), R.drawable.bg_dn_common_titlebar_btn_back, 0.4f);
        mBackButton.setImageDrawable(backDrawable);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back clicks go to the base bar's shared click listener rather than to a field of
                // this class; with none set, the click is ignored.
                if (mClickListener != null)
                    mClickListener.onBackButtonClicked();
            }
        });

        searchButton = findViewById(R.id.search_button_image);
        Drawable searchDrawableNormal = DrawableUtils.getThemeDrawable(searchButton.getContext(), R.drawable.bg_dn_common_titlebar_btn_search, 0.4f);
        searchButton.setBackground(searchDrawableNormal);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchClickListener != null)
                    mOnSearchClickListener.onClick(v);
            }
        });
        // The transfer button's image is set by resource id, not through the themed drawable
        // helper used for the other three buttons.
        transferButton = (RedRemindButton) findViewById(R.id.transfer_button_image);
        transferButton.setImageResource(R.drawable.bg_dn_common_titlebar_btn_transfer_small);
        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transferClickListener != null)
                    transferClickListener.onClick(v);
            }
        });

        mRightButton = (Button) findViewById(R.id.right_button_image);
        Drawable rightDrawableNormal = DrawableUtils.getThemeDrawable(mRightButton.getContext(), R.drawable.bg_dn_common_titlebar_btn_select, 0.4f);
        mRightButton.setBackground(rightDrawableNormal);
        // Unlike the recent category bar, the right button calls the listener stored by
        // setRightClickListener instead of mClickListener.onRightButtonClicked.
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null)
                    rightClickListener.onClick(v);
            }
        });
    }

    public void setOnSearchClickListener(View.OnClickListener onSearchClickListener) {
        mOnSearchClickListener = onSearchClickListener;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setTransferClickListener(View.OnClickListener transferClickListener) {
        this.transferClickListener = transferClickListener;
    }

    @Override
    public void destroyDefaultView() {
        // searchButton belongs to this class, so it is cleared here after the base teardown;
        // setRightLayoutVisible and setSearchButtonVisible must not be called after this.
        super.destroyDefaultView();
        searchButton = null;
    }

    @Override
    public ViewGroup getRootView() {
        return super.getRootView();
    }

    @Override
    public View getNormalView() {
        return mRootViewCommon;
    }

    @Override
    public void setBackgroundResource(int backgroundResource) {
        // mRootViewCommon is painted first without a null check, so initDefaultView must have run;
        // the view from getRootView is painted as well only when it is not null.
        mRootViewCommon.setBackgroundResource(backgroundResource);
        View view = getRootView();
        if (view == null) {
            return;
        }
        view.setBackgroundResource(backgroundResource);
    }


    /**
     * Shows the transfer button even if setTransferButtonVisible(false) hid it, then replaces its
     * image and asks the button to refresh its animation view.
     */
    public void setTransferIcon(int transferIconResId) {
        transferButton.setVisibility(View.VISIBLE);
        transferButton.setImageResource(transferIconResId);
        transferButton.refreshLottieAnimationView();
    }

    @Override
    public void setRightLayoutVisible(boolean visible) {
        super.setRightLayoutVisible(visible);
        // The search button becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout while hidden.
        searchButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSearchButtonVisible(boolean visible) {
        searchButton.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightButtonVisible(boolean visible) {
        // GONE here, unlike the search button, so a hidden right button gives up its space in the
        // layout.
        mRightButton.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setTransferButtonVisible(boolean visible) {
        transferButton.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    public void setBackButtonVisible(boolean visible) {
        mBackButton.setVisibility(visible? View.VISIBLE : View.GONE);

    }

    /**
     * Exposes the transfer button view itself, so callers can work on it beyond the icon and
     * visibility setters in this class.
     */
    public RedRemindButton getTransferButton(){
        return transferButton;
    }

    // Switches the buttons to the common title bar icons.
    public void restoreDefaultIcons(){
        Drawable backDrawable = DrawableUtils.getThemeDrawable(mBackButton.getContext(), R.drawable.common_titlebar_btn_back, 0.4f);
        mBackButton.setImageDrawable(backDrawable);
        Drawable searchDrawableNormal = DrawableUtils.getThemeDrawable(searchButton.getContext(), R.drawable.common_titlebar_btn_search, 0.4f);
        searchButton.setBackground(searchDrawableNormal);
        // The transfer button is looked up again by the same id and stored back in the field
        // before its image is replaced.
        transferButton = (RedRemindButton) findViewById(R.id.transfer_button_image);
        transferButton.setImageResource(R.drawable.common_titlebar_transfer);
        Drawable rightDrawableNormal = DrawableUtils.getThemeDrawable(mRightButton.getContext(), R.drawable.common_titlebar_btn_select, 0.4f);
        mRightButton.setBackground(rightDrawableNormal);
    }
}
