/*
 * Drives a video player's bottom bar, which holds two parallel sets of views: a portrait set and a
 * full-screen set. Each set has a draggable seek bar, current-time and end-time labels, and a thin
 * progress bar. Player callbacks (onProgress, onBufferingUpdate, onPlayStateChanged) update both
 * sets at once, so whichever set is visible already shows current values. onVideoWindowModeChanged
 * only chooses which set's outer container is visible. A drag sets mIsDragging, which stops
 * onProgress from moving the bars until the touch ends and seekTo is sent through mControlWrapper.
 * init must run before any callback, because the callbacks use the views that init looks up.
 */
package com.baidu.netdisk.videofeed.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.component.normal.NormalControlComponentView;
import com.baidu.netdisk.videofeed.detail.player.bridge.VideoControllerDelegate;
import com.baidu.netdisk.videofeed.detail.ui.CustomProgressBarWithPoint;
import com.baidu.netdisk.videofeed.detail.ui.CustomSeekBarWithPoint;
import com.baidu.netdisk.videofeed.detail.util.PlaybackTimeUtil;

public class VideoBottomControlView extends NormalControlComponentView implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public View mBottomPortraitContainer;
    public View mBottomPortraitProgressContainer;
    public TextView mPortraitCurrentTime;
    public TextView mPortraitEndTime;
    public CustomSeekBarWithPoint mPortraitProgress;
    public CustomProgressBarWithPoint mPortraitBottomProgress;
    public View mBottomFullScreenContainer;
    public View mBottomFullScreenProgressContainer;
    public TextView mFullScreenCurrentTime;
    public TextView mFullScreenEndTime;
    public CustomSeekBarWithPoint mFullScreenProgress;
    public CustomProgressBarWithPoint mFullScreenBottomProgress;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, onProgress
     * returns at once so player updates do not pull the thumb away from the user's finger.
     */
    public boolean mIsDragging;
    /**
     * When false, showProgressBarContainer leaves the thin bars' visibility as it is and switches
     * only the seek-bar containers.
     */
    public boolean mIsShowBottomProgress = true;

    public VideoBottomControlView(@NonNull Context context) {
        super(context);
    }

    public VideoBottomControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoBottomControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_bottom_control_view;
    }

    @Override
    public void init() {
        // Views must be found first, because bindListener dereferences both seek bars.
        findViews();
        bindListener();
    }

    private void findPortraitViews() {
        mBottomPortraitContainer = findViewById(R.id.bottom_portrait_container);
        mBottomPortraitProgressContainer = findViewById(R.id.bottom_portrait_progress_container);
        mPortraitCurrentTime = findViewById(R.id.tv_portrait_current_time);
        mPortraitEndTime = findViewById(R.id.tv_portrait_end_time);
        mPortraitProgress = findViewById(R.id.skb_portrait_progress);
        mPortraitBottomProgress = findViewById(R.id.pb_portrait_bottom_progress);
    }

    private void findFullScreenViews() {
        mBottomFullScreenContainer = findViewById(R.id.bottom_fullscreen_container);
        mBottomFullScreenProgressContainer = findViewById(R.id.bottom_fullscreen_progress_container);
        mFullScreenCurrentTime = findViewById(R.id.tv_fullscreen_current_time);
        mFullScreenEndTime = findViewById(R.id.tv_fullscreen_end_time);
        mFullScreenProgress = findViewById(R.id.skb_fullscreen_progress);
        mFullScreenBottomProgress = findViewById(R.id.pb_fullscreen_bottom_progress);
    }

    private void findViews() {
        findPortraitViews();
        findFullScreenViews();
    }

    private void bindListener() {
        mPortraitProgress.setOnSeekBarChangeListener(this);
        mFullScreenProgress.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Only stores the flag; it takes effect on the next showProgressBarContainer call, not right
     * away.
     */
    public void showBottomProgress(boolean show) {
        mIsShowBottomProgress = show;
    }

    @Override
    public void attach(@NonNull VideoControllerDelegate controlWrapper) {
        super.attach(controlWrapper);
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        // After the first frame the panel starts hidden, so the seek-bar containers go away and
        // the thin bars are shown, if the flag allows.
        showProgressBarContainer(false);
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean isVisible, Animation anim) {
        super.onControlPanelVisibilityChanged(isVisible, anim);

        showProgressBarContainer(isVisible);
    }

    /**
     * Per orientation, the seek-bar container and the thin bar are kept mutually exclusive: a
     * visible panel shows the containers and hides the thin bars, and a hidden panel does the
     * reverse. Both sets are switched whatever the window mode is.
     */
    private void showProgressBarContainer(boolean isVisible) {
        if (isVisible) {
            mBottomPortraitProgressContainer.setVisibility(View.VISIBLE);
            mBottomFullScreenProgressContainer.setVisibility(View.VISIBLE);
            if (mIsShowBottomProgress) {
                mPortraitBottomProgress.setVisibility(View.GONE);
                mFullScreenBottomProgress.setVisibility(View.GONE);
            }
        } else {
            mBottomPortraitProgressContainer.setVisibility(View.GONE);
            mBottomFullScreenProgressContainer.setVisibility(View.GONE);
            if (mIsShowBottomProgress) {
                mPortraitBottomProgress.setVisibility(View.VISIBLE);
                mFullScreenBottomProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // State -1 hides the whole view. States 0 and 5 show it and zero the primary and secondary
        // progress of all four bars, so the next run starts empty. States 1 to 4 only show it, and
        // any other value changes nothing.
        switch (playState) {
            case -1:
                setVisibility(GONE);
                break;
            case 0:
            case 5:
                setVisibility(VISIBLE);
                mPortraitBottomProgress.setProgress(0);
                mPortraitBottomProgress.setSecondaryProgress(0);
                mFullScreenBottomProgress.setProgress(0);
                mFullScreenBottomProgress.setSecondaryProgress(0);
                mPortraitProgress.setProgress(0);
                mPortraitProgress.setSecondaryProgress(0);
                mFullScreenProgress.setProgress(0);
                mFullScreenProgress.setSecondaryProgress(0);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);

        onSecondProgress(percent);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Keeps the panel from auto-hiding during a drag; startFadeOut below restarts the timer
        // once the seek has been sent.
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = mControlWrapper.getDuration();
        // progress / getMaxRange() is the fraction of the bar, which is multiplied by duration and
        // then divided by 1000f. For example, progress 500 with range 1000 and duration 120000
        // gives 60. Float math keeps the fraction from truncating to 0, and a duration of 0 seeks
        // to 0.
        int newPosition = (int) (((float) seekBar.getProgress() * duration / PlaybackTimeUtil.getMaxRange() / 1000f));
        mControlWrapper.seekTo(newPosition,"progress_bar_stop_touch");
        // Cleared only after seekTo, so onProgress resumes from the new position.
        mIsDragging = false;
        mControlWrapper.startFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from onProgress also fire this callback; only user drags should
        // rewrite the time labels.
        if (!fromUser) {
            return;
        }
        long duration = mControlWrapper.getDuration();
        // Multiplying in long before dividing keeps precision. For example, duration 120000,
        // progress 250 and range 1000 preview 30000. Both labels get the same text, so either
        // orientation shows it.
        long newPosition = (duration * progress) / PlaybackTimeUtil.getMaxRange();
        if (mPortraitCurrentTime != null) {
            mPortraitCurrentTime.setText(PlaybackTimeUtil.formatTime(newPosition));
        }
        if (mFullScreenCurrentTime != null) {
            mFullScreenCurrentTime.setText(PlaybackTimeUtil.formatTime(newPosition));
        }
    }

    @Override
    public void onVideoWindowModeChanged(int windowMode) {
        super.onVideoWindowModeChanged(windowMode);
        // Mode 256 hides both containers, 16 shows the full-screen set, and any other value falls
        // back to normal layout.
        switch (windowMode) {
            case 256:
                switch2TinyWindow();
                break;
            case 16:
                switch2FullScreen();
                break;
            default:
                switch2Normal();
                break;
        }
    }

    private void switch2Normal() {
        // In normal mode the portrait bar appears only if the inherited
        // isSupportPortraitScapeDisplay() returns true.
        if (isSupportPortraitScapeDisplay()) {
            mBottomPortraitContainer.setVisibility(View.VISIBLE);
        } else {
            mBottomPortraitContainer.setVisibility(View.GONE);
        }
        mBottomFullScreenContainer.setVisibility(View.GONE);
    }

    private void switch2FullScreen() {
        mBottomPortraitContainer.setVisibility(View.GONE);
        mBottomFullScreenContainer.setVisibility(View.VISIBLE);
    }

    private void switch2TinyWindow() {
        mBottomPortraitContainer.setVisibility(View.GONE);
        mBottomFullScreenContainer.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(long position, long duration, int percentage) {
        // percentage is ignored; the bars are scaled from position and duration instead.
        onProgress(position, duration);
    }

    public void onProgress(long position, long duration) {
        if (mIsDragging) {
            return;
        }
        if (mPortraitProgress != null) {
            if (duration > 0) {
                mPortraitProgress.setEnabled(true);
                // 1.0 forces double division, so position 30000, duration 120000 and max 1000 give
                // 250 rather than 0. The thin bar is given the same value.
                int pos = (int) (1.0 * position / duration * mPortraitProgress.getMax());
                mPortraitProgress.setProgress(pos);
                mPortraitBottomProgress.setProgress(pos);
            } else {
                // A duration of zero or less disables dragging and leaves progress untouched, but
                // the labels below are still updated.
                mPortraitProgress.setEnabled(false);
            }
        }
        if (mPortraitCurrentTime != null) {
            mPortraitCurrentTime.setText(PlaybackTimeUtil.formatTime(position));
        }
        if (mPortraitEndTime != null) {
            mPortraitEndTime.setText(PlaybackTimeUtil.formatTime(duration));
        }

        if (mFullScreenProgress != null) {
            if (duration > 0) {
                mFullScreenProgress.setEnabled(true);
                int pos = (int) (1.0 * position / duration * mFullScreenProgress.getMax());
                mFullScreenProgress.setProgress(pos);
                mFullScreenBottomProgress.setProgress(pos);
            } else {
                mFullScreenProgress.setEnabled(false);
            }
        }

        if (mFullScreenCurrentTime != null) {
            mFullScreenCurrentTime.setText(PlaybackTimeUtil.formatTime(position));
        }
        if (mFullScreenEndTime != null) {
            mFullScreenEndTime.setText(PlaybackTimeUtil.formatTime(duration));
        }

    }

    public void onSecondProgress(int progress) {
        // Maps the buffer percent onto the bar range by multiplying before dividing; for example,
        // 40 with range 1000 gives 400. A result of 0 is skipped, so secondary progress is never
        // cleared here; onPlayStateChanged does that.
        int newProgress = progress * PlaybackTimeUtil.getMaxRange() / 100;
        if (newProgress != 0) {
            if (mPortraitProgress != null) {
                mPortraitProgress.setSecondaryProgress(newProgress);
            }
            if (mPortraitBottomProgress != null) {
                mPortraitBottomProgress.setSecondaryProgress(newProgress);
            }
            if (mFullScreenProgress != null) {
                mFullScreenProgress.setSecondaryProgress(newProgress);
            }
            if (mFullScreenBottomProgress != null) {
                mFullScreenBottomProgress.setSecondaryProgress(newProgress);
            }
        }
    }

    /**
     * Pads only the portrait progress container; it does nothing before init has found the view.
     */
    public void setBottomPortraitProgressPadding(int left, int top, int right, int bottom) {
        if (mBottomPortraitProgressContainer != null) {
            mBottomPortraitProgressContainer.setPadding(left,top,right,bottom);
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
