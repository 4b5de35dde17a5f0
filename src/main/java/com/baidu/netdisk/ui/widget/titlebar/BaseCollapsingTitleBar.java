/*
 * Inflates a collapsing title bar from a ViewStub and binds its app bar, toolbars, titles and
 * buttons. Their state is exposed through public fields that the listener classes in this package
 * read and write. Button clicks are forwarded to clickListener, and AppBarOffsetListener keeps
 * currentState and the fade alphas in step with scrolling. Edit mode collapses the bar, blocks
 * dragging through the CoordinatorLayout behavior and hands off to the edit layout; normal mode
 * undoes those steps. Most view accessors assume bindViews has already run.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.component.base.ui.AppBarStateChangeListener;
import com.baidu.netdisk.component.base.ui.OnCollapsingTitleStateChangeListener;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.widget.AppBarControlLayout;
import com.baidu.netdisk.ui.widget.TextDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class BaseCollapsingTitleBar extends AbstractTitleBar {

    public static final String TAG = "BaseCollapsingTitleBar";

    public AppBarLayout appBarLayout;

    public CollapsingToolbarLayout collapsingToolbarLayout;

    public Toolbar topToolbar;

    public ImageView appbarBackground;

    public TextView mTitleView;

    public TextView topTitleView;

    public View backColorView;

    public ImageView leftButton;

    public ImageView rightSwitchButton;

    public ImageView rightEditButton;

    public ImageView rightMenuButton;

    public FrameLayout collapsingLayout;

    public TextDrawable timelineDrawable;

    public TextView subInfoView;

    /**
     * Cached so that the subtitle can be re-applied when the bar expands.
     */
    public String subTitle;

    /**
     * Last state reported by AppBarOffsetListener. It is null until the first report, and
     * isExpanded returns false in that case.
     */
    public AppBarStateChangeListener.State currentState;

    public CoordinatorLayout rootCoordinatorLayout;

    public ICollapsingTopToolbarClickListener clickListener;

    public OnCollapsingTitleStateChangeListener collapsingTitleStateListener;

    /**
     * Toolbar height in pixels, taken from the top_toolbar_height dimension; AppBarOffsetListener
     * derives its fade range from it.
     */
    public float toolbarHeight;

    /**
     * Whether the bar was expanded when edit mode started, so that leaving edit mode re-expands it
     * only in that case.
     */
    public boolean wasExpandedBeforeEdit;

    /**
     * When set, AppBarOffsetListener also tints the left button as the bar collapses and expands.
     */
    public boolean alphaEnabled;

    public BaseCollapsingTitleBar(Activity act, View parentView, @IdRes final int viewStubId) {
        super(act, parentView, viewStubId);
    }

    @Override
    public void initDefaultView() {
        // Once inflated, a ViewStub leaves the hierarchy and is no longer found by id, so views
        // are bound only when the stub is still present.
        ViewStub stub = (ViewStub) findViewById(mViewStubId);
        if (stub != null) {
            stub.inflate();
            bindViews();
        }
    }

    public void bindViews() {
        appBarLayout = (AppBarLayout) findViewById(R.id.root_appbarlayout);
        // Read before the offset listener is created below, because that listener's constructor
        // computes fadeRange from toolbarHeight.
        toolbarHeight = appBarLayout.getContext().getResources().getDimension(R.dimen.top_toolbar_height);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        appbarBackground = (ImageView) findViewById(R.id.appbar_background);
        topToolbar = (Toolbar) findViewById(R.id.top_toolbar);
        mTitleView = (TextView) findViewById(R.id.title);
        topTitleView = (TextView) findViewById(R.id.top_title);
        backColorView = findViewById(R.id.back_color_view);
        leftButton = (ImageView) findViewById(R.id.left_button);
        rightSwitchButton = (ImageView) findViewById(R.id.right_switch_button);
        rightEditButton = (ImageView) findViewById(R.id.right_edit_button);
        rightMenuButton = (ImageView) findViewById(R.id.right_menu_button);

        // The left button and the app bar are used without null checks, so the inflated layout
        // must contain both; the three right buttons are optional.
        leftButton.setOnClickListener(new LeftButtonClickListener(this));
        bindRightSwitchButton();
        bindRightEditButton();
        bindRightMenuButton();

        collapsingLayout = (FrameLayout) findViewById(R.id.collapsing_layout);
        timelineDrawable = (TextDrawable) findViewById(R.id.tv_timeline);
        subInfoView = (TextView) findViewById(R.id.sub_info);
        rootCoordinatorLayout = (CoordinatorLayout) findViewById(R.id.root_coordinatorlayout);
        // Registered last so that every field the listener touches is already bound when offsets
        // start arriving.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    private void bindRightSwitchButton() {
        if (rightSwitchButton == null) {
            return;
        }
        rightSwitchButton.setOnClickListener(new RightSwitchClickListener(this));
    }

    private void bindRightEditButton() {
        if (rightEditButton == null) {
            return;
        }
        rightEditButton.setOnClickListener(new RightEditClickListener(this));
    }

    private void bindRightMenuButton() {
        if (rightMenuButton == null) {
            return;
        }
        rightMenuButton.setOnClickListener(new RightMenuClickListener(this));
    }

    void setBackColorAlpha(float a) {
        if (null != backColorView) {
            backColorView.setAlpha(a);
        }
    }

    public void setLeftButtonAlpha(float alpha) {
        DebugLog.d("changeBtnColor", "alpha : " + alpha);
        // Sets each color channel to the gray level 51 + alpha*204. Alpha 1 gives 255 (white), 0.5
        // gives 153, and 0 gives 51.
        leftButton.setColorFilter(Color.rgb((int) (51 + (alpha * 204)), (int) (51 + (alpha * 204)), (int) (51 + (alpha * 204))));
    }

    /**
     * 展开状态下标题栏的副标题内容
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        // Outside the expanded state the value waits in subTitle until AppBarOffsetListener
        // reports EXPANDED and re-applies it.
        if (isExpanded() && subInfoView != null) {
            subInfoView.setText(subTitle);
        }
    }

    /**
     * 标题栏的标题文字
     */
    public void setTitleText(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
        if (topTitleView != null) {
            topTitleView.setText(title);
        }
    }

    /***
     * 获取当前{@link AppBarOffsetListener} 状态是否是展开
     */
    public boolean isExpanded() {
        return currentState == AppBarStateChangeListener.State.EXPANDED;
    }

    public void setClickListener(ICollapsingTopToolbarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewGroup getRootView() {
        return rootCoordinatorLayout;
    }

    @Override
    public View getNormalView() {
        return appBarLayout;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public void destroyDefaultView() {
        // Clears only the listed references. Methods that null-check appBarLayout, such as
        // getControlBehavior and therefore setDragEnabled, become no-ops afterwards.
        appBarLayout = null;
        collapsingToolbarLayout = null;
        topToolbar = null;
        appbarBackground = null;
        leftButton = null;
        rightSwitchButton = null;
        rightEditButton = null;
        rightMenuButton = null;
        collapsingLayout = null;
    }

    @Override
    public void switchToEditMode() {
        // Guarded on this instance so that two callers cannot both see mIsSelectedMode as false. A
        // repeat call while already in edit mode returns early.
        synchronized (this) {
            if (mIsSelectedMode) {
                return;
            }
            mIsSelectedMode = true;
            // Recorded before the collapse is requested, so it reflects the state the bar had when
            // editing began.
            wasExpandedBeforeEdit = isExpanded();
            if (wasExpandedBeforeEdit) {
                appBarLayout.setExpanded(false, true);
            }
            // Dragging is disabled so that the user cannot pull the bar open while editing.
            setDragEnabled(false);
            mEditModeLayout.switchToEditMode(new EditModeVisibleListener(this));
        }
    }

    @Override
    public void switchToNormalMode() {
        synchronized (this) {
            // Captured before the superclass call, so restoring expansion and dragging depends on
            // whether edit mode was active on entry.
            boolean hadEdit = mIsSelectedMode;
            super.switchToNormalMode();

            if (hadEdit) {
                if (wasExpandedBeforeEdit) {
                    appBarLayout.setExpanded(true, true);
                }
                setDragEnabled(true);
            }
        }
    }

    public void setDragEnabled(boolean draggable) {
        AppBarControlLayout.ControlBehavior behavior = getControlBehavior();
        if (behavior == null) {
            return;
        }
        // Each call installs a new callback that replaces the previous one. Nothing happens when
        // the app bar has no ControlBehavior.
        behavior.setDragCallback(new DragCallbackImpl(this, draggable));
    }

    /**
     * Returns null when appBarLayout is cleared, when its layout params are not CoordinatorLayout
     * params, or when its behavior is of another type.
     */
    public AppBarControlLayout.ControlBehavior getControlBehavior() {
        if (appBarLayout != null) {
            ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams coordinatorLayoutParams = (CoordinatorLayout.LayoutParams) layoutParams;
                if (coordinatorLayoutParams.getBehavior() instanceof AppBarControlLayout.ControlBehavior) {
                    return (AppBarControlLayout.ControlBehavior) coordinatorLayoutParams.getBehavior();
                }
            }
        }
        return null;
    }

    @Override
    public View findViewById(int id) {
        // Looks up the id inside mParentView when one was given, and otherwise falls back to the
        // superclass lookup.
        if (mParentView == null) {
            return super.findViewById(id);
        }

        return mParentView.findViewById(id);
    }

}
