package com.baidu.netdisk.videofeed.detail.base.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.videofeed.detail.ui.FixFeedRecyclerView;
import com.baidu.netdisk.videofeed.detail.ui.IndexLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's pager: one page per screen, paged by a {@link FixFeedRecyclerView} with an
 * {@link IndexLayoutManager} and a snap helper. A page is selected once the list settles on it
 * (and on the first layout after the adapter is set).
 */
public class ViewPager2 extends FrameLayout {

    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;

    /** Page change callbacks, as the platform pager gives them. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    private final FixFeedRecyclerView mRecyclerView;
    private final IndexLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem = RecyclerView.NO_POSITION;

    public ViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new FixFeedRecyclerView(context);
        mLayoutManager = new IndexLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPageScrollStateChanged(newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                View first = mLayoutManager.getChildCount() > 0 ? mLayoutManager.getChildAt(0) : null;
                if (first == null) {
                    return;
                }
                int position = mLayoutManager.getPosition(first);
                int size = mLayoutManager.getOrientation() == ORIENTATION_VERTICAL ? first.getHeight() : first.getWidth();
                int offset = mLayoutManager.getOrientation() == ORIENTATION_VERTICAL ? -first.getTop() : -first.getLeft();
                for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPageScrolled(position, size > 0 ? (float) offset / size : 0f, offset);
                }
            }
        });
        mRecyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (mCurrentItem == RecyclerView.NO_POSITION) {
                updateCurrentItem();
            }
        });
        addView(mRecyclerView);
    }

    /** Selects the page the list rests on, if it changed. */
    private void updateCurrentItem() {
        View snap = mSnapHelper.findSnapView(mLayoutManager);
        int position = snap == null ? RecyclerView.NO_POSITION : mLayoutManager.getPosition(snap);
        if (position != RecyclerView.NO_POSITION && position != mCurrentItem) {
            mCurrentItem = position;
            for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPageSelected(position);
            }
        }
    }

    public void setOrientation(int orientation) {
        mLayoutManager.setOrientation(orientation);
    }

    public int getOrientation() {
        return mLayoutManager.getOrientation();
    }

    public void registerOnPageChangeCallback(@NonNull OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(@NonNull OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    public FixFeedRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public IndexLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        mCurrentItem = RecyclerView.NO_POSITION;
        mRecyclerView.setAdapter(adapter);
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mRecyclerView.getAdapter();
    }

    public int getCurrentItem() {
        return Math.max(mCurrentItem, 0);
    }

    public void setCurrentItem(int item) {
        mRecyclerView.scrollToPosition(item);
        mRecyclerView.post(this::updateCurrentItem);
    }

    public int getScrollState() {
        return mRecyclerView.getScrollState();
    }
}
