package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.baidu.netdisk.component.base.R;

import java.lang.ref.WeakReference;

/**
 * The title bar of a screen: its views live in the activity's layout (or under parentView, from
 * the ViewStub viewStubId), and it switches between the normal bar and the edit (selection) bar.
 */
public abstract class AbstractTitleBar {

    public WeakReference<Activity> mActivity;

    public View mParentView;

    @IdRes
    public int mViewStubId;

    public EditModeLayout mEditModeLayout;

    public boolean mIsSelectedMode;

    public ITitleBarSelectedModeListener mSelectedModeListener;

    public AbstractTitleBar(Activity activity) {
        this(activity, null, 0);
    }

    public AbstractTitleBar(Activity activity, View parentView, @IdRes int viewStubId) {
        mActivity = new WeakReference<>(activity);
        mParentView = parentView;
        mViewStubId = viewStubId;
        initDefaultView();
        initEditMode(activity);
    }

    protected abstract void initDefaultView();

    /** The edit bar goes into the root view of the title bar. */
    protected void initEditMode(Activity activity) {
        ViewGroup root = getRootView();
        if (activity != null && root != null) {
            mEditModeLayout = new EditModeLayout(activity, root);
        }
    }

    public abstract ViewGroup getRootView();

    /** The bar shown outside edit mode. */
    public abstract View getNormalView();

    protected void destroyDefaultView() {
    }

    public View findViewById(int id) {
        if (mParentView != null) {
            return mParentView.findViewById(id);
        }
        Activity activity = mActivity == null ? null : mActivity.get();
        return activity == null ? null : activity.findViewById(id);
    }

    public boolean isSelectedMode() {
        return mIsSelectedMode;
    }

    public void switchToEditMode() {
        synchronized (this) {
            if (mIsSelectedMode || mEditModeLayout == null) {
                return;
            }
            mIsSelectedMode = true;
            mEditModeLayout.switchToEditMode(new EditModeLayout.EditModeLayoutVisibleListener() {
                @Override
                public void onChange(boolean visible) {
                    View normal = getNormalView();
                    if (visible && normal != null) {
                        normal.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    public void switchToNormalMode() {
        synchronized (this) {
            if (!mIsSelectedMode) {
                return;
            }
            mIsSelectedMode = false;
            if (mEditModeLayout != null) {
                mEditModeLayout.switchToNormalMode();
            }
            View normal = getNormalView();
            if (normal != null) {
                normal.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setSelectedModeListener(ITitleBarSelectedModeListener listener) {
        mSelectedModeListener = listener;
        if (mEditModeLayout != null) {
            mEditModeLayout.setSelectedModeListener(listener);
        }
    }

    /**
     * The edit bar's title shows how many items are selected; its right button selects all, or
     * deselects all once everything is selected.
     */
    public void setSelectedNum(int selectedCount, int totalCount) {
        if (mEditModeLayout == null) {
            return;
        }
        Activity activity = mActivity.get();
        if (activity != null) {
            mEditModeLayout.setTitle(activity.getString(R.string.title_bar_selected_count, selectedCount));
        }
        mEditModeLayout.setRightButtonText(totalCount > 0 && selectedCount >= totalCount
                ? R.string.deselect_all : R.string.select_all);
    }

    public void setSelectModeBackgroundResource(int colorResId) {
        if (mEditModeLayout != null) {
            mEditModeLayout.setBackgroundResource(colorResId);
        }
    }

    public void setSelectModeBackgroundColor(int color) {
        if (mEditModeLayout != null) {
            mEditModeLayout.setBackgroundColor(color);
        }
    }

    public void destroy() {
        destroyDefaultView();
        mEditModeLayout = null;
    }
}
