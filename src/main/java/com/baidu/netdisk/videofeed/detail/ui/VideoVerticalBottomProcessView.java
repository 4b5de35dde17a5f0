/*
 * Shows playback progress at the bottom of a vertical video with two bars: a draggable seek bar
 * and a thin progress bar. init finds both views and registers this view as the seek bar's
 * listener. Player callbacks then drive them: onProgress sets the played position,
 * onBufferingUpdate sets the buffered secondary progress, and onPlayStateChanged shows, hides or
 * resets them. While the user drags, position updates are ignored; on release the bar value is
 * scaled and passed to the controller's seekTo. In window mode 1 the seek bar shows while the
 * control panel is visible and the thin bar otherwise.
 */
package com.baidu.netdisk.videofeed.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.component.normal.NormalControlComponentView;
import com.baidu.netdisk.videofeed.detail.player.bridge.VideoControllerDelegate;
import com.baidu.netdisk.videofeed.detail.util.PlaybackTimeUtil;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

/**
 * @Description vertical video bottom progress view
 */
public class VideoVerticalBottomProcessView extends
        NormalControlComponentView implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The only bar that takes touch; its max also scales positions for the thin bar in onProgress.
     */
    public CustomSeekBarWithPoint mProgress;
    /**
     * Kept in step with mProgress for both primary and secondary progress.
     */
    public CustomProgressBarWithPoint mBottomProgress;
    /**
     * 手指放到进度条时为true
     */
    public boolean mIsDragging;

    public VideoVerticalBottomProcessView(@NonNull Context context) {
        super(context);
    }

    public VideoVerticalBottomProcessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoVerticalBottomProcessView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            if (invokeV != null) {
                return invokeV.intValue;
            }
        }
        return R.layout.video_vertical_bottom_process_view;
    }

    /**
     * Views must be found before binding, since bindListener dereferences mProgress.
     */
    @Override
    public void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048579, this) == null) {
            findViews();
            bindListener();
        }
    }

    private void findFullScreenViews() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65540, this) == null) {
            mProgress = (CustomSeekBarWithPoint) findViewById(R.id.skb_progress);
            mBottomProgress = (CustomProgressBarWithPoint) findViewById(R.id.pb_bottom_progress);
        }
    }

    private void findViews() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65541, this) == null) {
            findFullScreenViews();
        }
    }

    private void bindListener() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65539, this) == null) {
            mProgress.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void attach(@NonNull VideoControllerDelegate controlWrapper) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, controlWrapper) == null) {
            super.attach(controlWrapper);
        }
    }

    @Override
    public void onFirstFrame() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048583, this) == null) {
            super.onFirstFrame();
            // Once the first frame shows, the thin bar replaces the seek bar (window mode 1 only).
            showProgressBarContainer(false);
        }
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean isVisible, Animation anim) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZL(1048582, this, isVisible, anim) == null) {
            super.onControlPanelVisibilityChanged(isVisible, anim);
            showProgressBarContainer(isVisible);
        }
    }

    /**
     * Acts only when mCurWindowMode is 1, leaving other modes untouched; after a call exactly one
     * of the two bars is visible.
     */
    private void showProgressBarContainer(boolean isShow) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(65542, this, isShow) == null) {
            if (mCurWindowMode != 1) {
                return;
            }
            if (isShow) {
                mProgress.setVisibility(View.VISIBLE);
                mBottomProgress.setVisibility(View.GONE);
            } else {
                mProgress.setVisibility(View.GONE);
                mBottomProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048584, this, playState) == null) {
            super.onPlayStateChanged(playState);
            // -1 hides the whole view; 0 and 5 show it and zero both bars' primary and secondary
            // progress; 1 to 4 only show it; other states change nothing here.
            switch (playState) {
                case -1:
                    setVisibility(View.GONE);
                    break;
                case 0:
                case 5:
                    setVisibility(View.VISIBLE);
                    mBottomProgress.setProgress(0);
                    mBottomProgress.setSecondaryProgress(0);
                    mProgress.setProgress(0);
                    mProgress.setSecondaryProgress(0);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048581, this, v) == null) {
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048580, this, percent) == null) {
            super.onBufferingUpdate(percent);
            onSecondProgress(percent);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048587, this, new Object[]{seekBar, Integer.valueOf(progress), Boolean.valueOf(fromUser)}) == null) {
        }
    }

    /**
     * 滚动中
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048589, this, seekBar) == null) {
            // Set here and cleared in onStopTrackingTouch; while true, onProgress leaves both bars
            // alone so playback does not move the thumb under the finger.
            mIsDragging = true;
            // Keeps the control panel from fading out during the drag; onStopTrackingTouch
            // restarts the fade.
            mControlWrapper.stopFadeOut();
        }
    }

    /**
     * 滚动停止
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048590, this, seekBar) == null) {
            long duration = mControlWrapper.getDuration();
            // Scales the bar value to the duration's range, then divides by 1000, truncating to
            // int; e.g. progress 500, max range 1000 and duration 60000 give 30000, then 30.
            int newPosition = (int) (((float) seekBar.getProgress() * duration / PlaybackTimeUtil.getMaxRange()) / 1000);
            mControlWrapper.seekTo(newPosition, "progress_bar_stop_touch");
            mIsDragging = false;
            mControlWrapper.startFadeOut();
        }
    }

    @Override
    public void onProgress(long position, long duration, int playerSid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048586, this, new Object[]{Long.valueOf(position), Long.valueOf(duration), Integer.valueOf(playerSid)}) == null) {
            // The player session id is dropped; handling matches the two-argument form.
            onProgress(position, duration);
        }
    }

    public void onProgress(long position, long duration) {
        Interceptable interceptable = $ic;
        // The whole update is skipped while dragging.
        if ((interceptable == null || interceptable.invokeCommon(1048585, this, new Object[]{Long.valueOf(position), Long.valueOf(duration)}) == null) && !mIsDragging) {
            if (mProgress != null) {
                if (duration > 0) {
                    mProgress.setEnabled(true);
                    // Position as a fraction of duration, scaled to the seek bar's max; e.g. 15000
                    // of 60000 with max 1000 gives 250, and the thin bar gets the same value.
                    int progressPosition = (int) (1.0 * position / duration * mProgress.getMax());
                    mProgress.setProgress(progressPosition);
                    mBottomProgress.setProgress(progressPosition);
                } else {
                    // With zero or negative duration, seeking is disabled and both bars keep their
                    // last values.
                    mProgress.setEnabled(false);
                }
            }
        }
    }

    public void onSecondProgress(int percent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048588, this, percent) == null) {
            int scale = PlaybackTimeUtil.getMaxRange();
            // Percent is scaled to the bar range, e.g. 40 with range 1000 gives 400; a result of 0
            // leaves secondary progress unchanged.
            int secondaryProgress = (percent * scale) / 100;
            if (secondaryProgress == 0) {
                return;
            }
            if (mProgress != null) {
                mProgress.setSecondaryProgress(secondaryProgress);
            }
            if (mBottomProgress != null) {
                mBottomProgress.setSecondaryProgress(secondaryProgress);
            }
        }
    }

    @Override
    public View getView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048578, this);
            if (invokeV != null) {
                return (View) invokeV.objValue;
            }
        }
        // The component's view is this view itself.
        return this;
    }
}
