/*
 * Gesture layer that toggles playback on a confirmed single tap in window mode 1: it pauses with
 * controls while playing and resumes otherwise. A tap in another mode, outside a playback state,
 * or with no control wrapper gets only the superclass handling.
 */
package com.baidu.netdisk.videofeed.detail.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * 描述: 手势View
 */
public class VideoGestureView extends GestureView {

    public VideoGestureView(@NotNull Context context) {
        super(context);
    }

    public VideoGestureView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGestureView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSingleTapConfirmed() {
        super.onSingleTapConfirmed();
        if (mCurWindowMode == 1 && isInPlaybackState() && mControlWrapper != null) {
            if (mControlWrapper.isPlaying()) {
                mControlWrapper.pauseWithControls("on_single_tap_confirmed", true);
            } else {
                mControlWrapper.resume("on_single_tap_confirmed");
            }
        }
    }
}
