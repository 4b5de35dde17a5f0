/*
 * Runs an endless horizontal sweep over a transfer row's progress bar and keeps it visible only
 * over the finished part. start reads offset and total size from the cursor, computes
 * visibleWidth, attaches a per-frame listener and posts a runnable to the row's view; that
 * runnable sets the range and starts the animator. On each frame the listener hides the view once
 * the sweep passes visibleWidth. stop must run before the holder is reused, so that no pending
 * post, listener or running animation outlives it.
 */
package com.baidu.netdisk.ui.transfer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.database.Cursor;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 传输列表进度条动画
 */
public class ProgressBarAnimation{
    public static final String TAG = "ProgressBarAnimation";

    public static final int DURATION_MS = 1000;
    public static final int REPEAT_INFINITE = -1;

    public ObjectAnimator animator;

    /**
     * Recomputed on every start call, even while running, so the frames already running compare
     * against the newest value.
     */
    public float visibleWidth;

    private Runnable pendingStart;
    private View pendingView;

    public ProgressBarAnimation(View view) {
        // The single value 0 is only a placeholder; runProgressUpdate replaces it with the real
        // range before starting.
        animator = ObjectAnimator.ofFloat(view, "translationX", 0f);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        // With infinite repeats the animator runs until stop cancels it.
        animator.setRepeatCount(REPEAT_INFINITE);
    }

    public void start(Cursor cursor, TransferTaskAdapter.ViewHolder holder) {
        final long offsetSize = cursor.getLong(4);
        final long size = cursor.getLong(5);
        // Long multiply, then float divide: width 300, offset 150, size 600 gives 75. A size of 0
        // yields Infinity, or NaN when the offset is also 0; against NaN every frame shows the
        // view.
        visibleWidth = holder.progressBar.getWidth() * offsetSize / (size * 1f);
        KernelLog.d(TAG, "start()=>animator" + animator.hashCode() + "=>holder" + holder.hashCode());

        // When already running, only visibleWidth changes, which prevents a second listener and a
        // second start from being queued.
        if (animator.isStarted()) {
            return;
        }

        animator.addUpdateListener(new ProgressBarAnimationUpdateListener(this, holder, offsetSize, size));
        // Reading the width is deferred to a later pass of the UI thread.
        pendingStart = new ProgressBarAnimationRunnable(this, holder);
        pendingView = holder.progressAnimation;
        // The runnable and its view are kept so stop can remove the post before it runs.
        holder.progressAnimation.post(pendingStart);
    }

    /** A frame of the sweep (ProgressBarAnimationUpdateListener). */
    public static void onProgressAnimationUpdate(ProgressBarAnimation animation, TransferTaskAdapter.ViewHolder holder,
            long offsetSize, long size, ValueAnimator valueAnimator) {
        ObjectAnimator animator = animation.animator;
        KernelLog.d(TAG,"addUpdateListener=>holder" + holder.hashCode());
        KernelLog.d(TAG, "addUpdateListener=>value:" + animator.getAnimatedValue() + "+,offsetSize = " + offsetSize + ",size = " + size);
        // With visibleWidth 75, frames with values from -40 through 75 show the view and later
        // frames hide it.
        if ((float)animator.getAnimatedValue() > animation.visibleWidth) {
            holder.progressAnimation.setVisibility(View.GONE);
        } else {
            holder.progressAnimation.setVisibility(View.VISIBLE);
        }
    }

    /** Starts the sweep once the bar's width can be read (ProgressBarAnimationRunnable). */
    public static void runProgressUpdate(ProgressBarAnimation animation, TransferTaskAdapter.ViewHolder holder) {
        // Starting at -40 lets the sweep enter from past the left edge.
        animation.animator.setFloatValues(-40f, holder.progressBar.getWidth());
        animation.animator.start();
    }


    public void stop() {
        KernelLog.d(TAG, "stop()=>animator" + animator.hashCode());
        KernelLog.d(TAG, "animator.isStarted()" + animator.isStarted());
        if (pendingStart != null) {
            // Without this, a post still queued could start the animator after stop.
            pendingView.removeCallbacks(pendingStart);
            pendingStart = null;
            pendingView = null;
        }
        // Clearing listeners here means the next start attaches the only listener instead of
        // stacking another one.
        animator.removeAllUpdateListeners();
        if (animator.isStarted()) {
            animator.cancel();
            KernelLog.d(TAG, "stop()");
        }
    }
}
