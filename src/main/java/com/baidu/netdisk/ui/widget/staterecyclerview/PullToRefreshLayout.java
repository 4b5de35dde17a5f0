package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载更多的容器。第一个内容子视图是列表；头部在列表之上，下拉超过头部高度松手后进入刷新；
 * 尾部在列表之下，上拉超过尾部高度松手后加载更多。未设置头部时使用默认的转圈视图。
 */
public class PullToRefreshLayout extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;
    private static final int DEFAULT_HEADER_HEIGHT_DP = 50;
    private static final int ANIMATE_DURATION = 300;

    /** 下拉监听 */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /** 上拉监听 */
    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    boolean isProgressEnable = true;
    boolean mRefreshing;
    boolean mNotify;
    boolean usingDefaultHeader = true;
    boolean mScale;
    boolean mUsingCustomStart;
    boolean mLoadMore;
    CircleProgressView defaultProgressView;
    OnPullRefreshListener mListener;
    OnPushLoadMoreListener mOnPushLoadMoreListener;
    FrameLayout mHeadViewContainer;
    FrameLayout mFooterViewContainer;
    int mOriginalOffsetTop;
    int mCurrentTargetOffsetTop;
    int mFrom;
    int pushDistance;
    float mStartingScale;
    float mSpinnerFinalOffset;

    private View mTarget;
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private int mFooterHeight;
    private float mInitialDownY;
    private boolean mPulling;
    private boolean mPushing;

    private final Animation.AnimationListener mRefreshListener = new PullToRefreshLayout$1(this);
    private final Animation mAnimateToCorrectPosition = new PullToRefreshLayout$9(this);
    private final Animation mAnimateToStartPosition = new PullToRefreshLayout$10(this);

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (DEFAULT_HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        mFooterHeight = mHeaderHeight;
        mSpinnerFinalOffset = mHeaderHeight;
        mOriginalOffsetTop = -mHeaderHeight;
        mCurrentTargetOffsetTop = mOriginalOffsetTop;

        mHeadViewContainer = new FrameLayout(context);
        mHeadViewContainer.setVisibility(View.GONE);
        defaultProgressView = new CircleProgressView(context);
        mHeadViewContainer.addView(defaultProgressView, new FrameLayout.LayoutParams(mHeaderHeight * 3 / 5,
                mHeaderHeight * 3 / 5, android.view.Gravity.CENTER));
        addView(mHeadViewContainer);

        mFooterViewContainer = new FrameLayout(context);
        mFooterViewContainer.setVisibility(View.GONE);
        addView(mFooterViewContainer);
    }

    public void setHeaderView(View child) {
        if (child == null) {
            return;
        }
        usingDefaultHeader = false;
        mHeadViewContainer.removeAllViews();
        mHeadViewContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    public void setFooterView(View child) {
        if (child == null) {
            return;
        }
        mFooterViewContainer.removeAllViews();
        mFooterViewContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mOnPushLoadMoreListener = listener;
    }

    /**
     * 由外部设置刷新状态：true 显示头部但不回调 onRefresh，false 收起头部
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !mRefreshing) {
            mRefreshing = true;
            mNotify = false;
            mHeadViewContainer.setVisibility(View.VISIBLE);
            animateOffsetToCorrectPosition(mCurrentTargetOffsetTop, mRefreshListener);
        } else if (!refreshing && mRefreshing) {
            mRefreshing = false;
            defaultProgressView.setOnDraw(false);
            animateOffsetToStartPosition(mCurrentTargetOffsetTop, mRefreshListener);
        }
    }

    /**
     * 由外部结束或开始加载更多
     */
    public void setLoadMore(boolean loadMore) {
        if (!loadMore && mLoadMore) {
            animatorFooterToBottom(mFooterHeight, 0);
        } else if (loadMore && !mLoadMore) {
            mFooterViewContainer.setVisibility(View.VISIBLE);
            animatorFooterToBottom(pushDistance, mFooterHeight);
        }
    }

    private View target() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeadViewContainer && child != mFooterViewContainer) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        mHeadViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        mFooterViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.layout(left, top, left + width, top + height);
        }
        mHeadViewContainer.layout(left, mCurrentTargetOffsetTop, left + width, mCurrentTargetOffsetTop + mHeaderHeight);
        mFooterViewContainer.layout(left, top + height, left + width, top + height + mFooterHeight);
        updateListenerCallBack();
        updateFooterViewPosition();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDragStart(ev);
    }

    /**
     * 按下时记下位置；移动超过触摸阈值后，列表已到顶且有下拉监听时开始下拉，已到底且有上拉监听时开始上拉
     */
    private boolean trackDragStart(MotionEvent ev) {
        View target = target();
        if (!isEnabled() || target == null || mRefreshing || mLoadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mPulling = false;
                mPushing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling || mPushing) {
                    break;
                }
                float dy = ev.getY() - mInitialDownY;
                if (dy > mTouchSlop && mListener != null && !target.canScrollVertically(-1)) {
                    mPulling = true;
                    mHeadViewContainer.setVisibility(View.VISIBLE);
                } else if (-dy > mTouchSlop && mOnPushLoadMoreListener != null && !target.canScrollVertically(1)) {
                    mPushing = true;
                    mFooterViewContainer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        return mPulling || mPushing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!trackDragStart(ev)) {
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && (mListener != null || mOnPushLoadMoreListener != null);
        }
        float dy = ev.getY() - mInitialDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPulling) {
                    int overscroll = (int) (Math.max(0, dy) * DRAG_RATE);
                    setTargetOffsetTopAndBottom(mOriginalOffsetTop + overscroll - mCurrentTargetOffsetTop, true);
                    if (mListener != null) {
                        mListener.onPullEnable(overscroll > mSpinnerFinalOffset);
                    }
                } else {
                    pushDistance = (int) (Math.max(0, -dy) * DRAG_RATE);
                    updateFooterViewPosition();
                    mOnPushLoadMoreListener.onPushEnable(pushDistance >= mFooterHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    finishPull((int) (Math.max(0, dy) * DRAG_RATE));
                } else {
                    mPushing = false;
                    animatorFooterToBottom(pushDistance, pushDistance >= mFooterHeight ? mFooterHeight : 0);
                }
                return false;
            default:
                return true;
        }
    }

    private void finishPull(int overscroll) {
        if (overscroll > mSpinnerFinalOffset) {
            mRefreshing = true;
            mNotify = true;
            animateOffsetToCorrectPosition(mCurrentTargetOffsetTop, mRefreshListener);
        } else {
            mRefreshing = false;
            animateOffsetToStartPosition(mCurrentTargetOffsetTop, mScale ? null : new PullToRefreshLayout$5(this));
        }
    }

    private void animateOffsetToCorrectPosition(int from, Animation.AnimationListener listener) {
        mFrom = from;
        mAnimateToCorrectPosition.reset();
        mAnimateToCorrectPosition.setDuration(ANIMATE_DURATION);
        mAnimateToCorrectPosition.setInterpolator(new DecelerateInterpolator());
        mAnimateToCorrectPosition.setAnimationListener(listener);
        mHeadViewContainer.clearAnimation();
        mHeadViewContainer.startAnimation(mAnimateToCorrectPosition);
    }

    private void animateOffsetToStartPosition(int from, Animation.AnimationListener listener) {
        if (mScale) {
            mFrom = from;
            mStartingScale = mHeadViewContainer.getScaleX();
            Animation animation = new PullToRefreshLayout$2(this);
            animation.setDuration(ANIMATE_DURATION);
            animation.setAnimationListener(listener);
            mHeadViewContainer.clearAnimation();
            mHeadViewContainer.startAnimation(animation);
            return;
        }
        mFrom = from;
        mAnimateToStartPosition.reset();
        mAnimateToStartPosition.setDuration(ANIMATE_DURATION);
        mAnimateToStartPosition.setInterpolator(new DecelerateInterpolator());
        mAnimateToStartPosition.setAnimationListener(listener);
        mHeadViewContainer.clearAnimation();
        mHeadViewContainer.startAnimation(mAnimateToStartPosition);
    }

    void startScaleDownAnimation(Animation.AnimationListener listener) {
        Animation scaleDown = new PullToRefreshLayout$4(this);
        scaleDown.setDuration(ANIMATE_DURATION);
        scaleDown.setAnimationListener(listener);
        mHeadViewContainer.clearAnimation();
        mHeadViewContainer.startAnimation(scaleDown);
    }

    void setAnimationProgress(float progress) {
        float scale = usingDefaultHeader ? progress : 1f;
        mHeadViewContainer.setScaleX(scale);
        mHeadViewContainer.setScaleY(scale);
    }

    void moveToStart(float interpolatedTime) {
        int targetTop = mFrom + (int) ((mOriginalOffsetTop - mFrom) * interpolatedTime);
        setTargetOffsetTopAndBottom(targetTop - mHeadViewContainer.getTop(), false);
    }

    void setTargetOffsetTopAndBottom(int offset, boolean requiresUpdate) {
        mHeadViewContainer.bringToFront();
        mHeadViewContainer.offsetTopAndBottom(offset);
        mCurrentTargetOffsetTop = mHeadViewContainer.getTop();
        if (requiresUpdate) {
            invalidate();
        }
        updateListenerCallBack();
    }

    /**
     * 列表随头部下移，并把头部露出的距离告诉监听者
     */
    void updateListenerCallBack() {
        int distance = mCurrentTargetOffsetTop - mOriginalOffsetTop;
        View target = target();
        if (target != null) {
            target.setTranslationY(distance);
        }
        if (mListener != null && isProgressEnable) {
            mListener.onPullDistance(distance);
        }
        if (usingDefaultHeader) {
            defaultProgressView.setProgress(Math.min(1f, distance / mSpinnerFinalOffset));
        }
    }

    /**
     * 列表和尾部随上拉距离上移
     */
    void updateFooterViewPosition() {
        mFooterViewContainer.setTranslationY(-pushDistance);
        View target = target();
        if (target != null && pushDistance > 0) {
            target.setTranslationY(-pushDistance);
        }
        if (mOnPushLoadMoreListener != null) {
            mOnPushLoadMoreListener.onPushDistance(pushDistance);
        }
    }

    void resetTargetLayout() {
        pushDistance = 0;
        mFooterViewContainer.setVisibility(View.GONE);
        mFooterViewContainer.setTranslationY(0);
        View target = target();
        if (target != null) {
            target.setTranslationY(mCurrentTargetOffsetTop - mOriginalOffsetTop);
        }
    }

    private void animatorFooterToBottom(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(ANIMATE_DURATION);
        animator.addUpdateListener(new PullToRefreshLayout$6(this));
        animator.addListener(new PullToRefreshLayout$7(this, end));
        animator.start();
        if (end == 0) {
            postDelayed(new PullToRefreshLayout$8(this), ANIMATE_DURATION + 50);
        }
    }

    /**
     * 默认头部：一段随下拉长度增长的圆弧，刷新时自转
     */
    public static class CircleProgressView extends View implements Runnable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mBounds = new RectF();
        private volatile boolean mOnDraw;
        private float mProgress;
        private float mStartAngle;

        public CircleProgressView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
            mPaint.setColor(0xFF2F6BF5);
        }

        public void setOnDraw(boolean onDraw) {
            mOnDraw = onDraw;
        }

        void setProgress(float progress) {
            mProgress = progress;
            invalidate();
        }

        @Override
        public void run() {
            while (mOnDraw) {
                mStartAngle = (mStartAngle + 10) % 360;
                postInvalidate();
                SystemClock.sleep(30);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = mPaint.getStrokeWidth();
            mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(mBounds, mStartAngle, mOnDraw ? 270 : 360 * mProgress, false, mPaint);
        }
    }
}
