/*
 * A player control component that answers player callbacks by showing or hiding the control panel
 * held in mControlWrapper, or by stopping its automatic fade-out. Each override hands the event to
 * NormalControlComponentView first, then reads the inherited fields mCurPlayState, mOldPlayState,
 * mCurWindowMode and mOldWindowMode to pick an action. Every panel action goes through small
 * private helpers that check for a null wrapper, so events that arrive while no wrapper is set
 * change nothing.
 */
package com.baidu.netdisk.videofeed.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.detail.component.normal.NormalControlComponentView;
import com.baidu.netdisk.videofeed.detail.player.bridge.VideoControllerDelegate;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerLabels;
import com.baidu.netdisk.videofeed.detail.player.util.PlayerLog;

public class FunctionControl extends NormalControlComponentView {
    /**
     * Tag for every PlayerLog line written by this component.
     */
    public static final String TAG = "feed_func";


    public FunctionControl(@NonNull Context context) {
        super(context);
    }

    public FunctionControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionControl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {

    }

    @Override
    public void attach(@NonNull VideoControllerDelegate controllerDelegate) {
        super.attach(controllerDelegate);
        PlayerLog.i(TAG, "attach");
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        PlayerLog.i(TAG, "onFirstFrame");
        hideControlPanel();
        functionControlChanged(false, mCurWindowMode);
    }

    @Override
    public void onLoadStateChanged(int loadState) {
        super.onLoadStateChanged(loadState);
        // Only load state 1 acts here; any other load state leaves the panel unchanged.
        if (loadState == 1) {
            stopFadeOut();
            hideControlPanel();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        PlayerLog.i(TAG, "onVideoSizeChanged:" + width + "," + height);
    }

    @Override
    public void onControlPanelVisibilityChanged(boolean visible, Animation anim) {
        super.onControlPanelVisibilityChanged(visible, anim);
        PlayerLog.i(TAG, "onControlPanelVisibilityChanged:" + PlayerLabels.getVisibilityLabel(visible));
        // A panel that becomes visible is kept from fading only while the play state is 4; in
        // other states the fade-out goes on as before.
        if (visible) {
            if (mCurPlayState == 4) {
                stopFadeOut();
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        PlayerLog.i(TAG, "onPlayStateChanged:" + PlayerLabels.getPlayStateLabel(playState));
        // States -1 through 2 hide the panel. State 3 restarts the fade-out only when the previous
        // state was 4, so a move from 4 to 3 starts a fade-out while a move from 2 to 3 does
        // nothing. Other states are ignored.
        switch (playState) {
            case -1:
            case 0:
            case 1:
            case 2: {
                hideControlPanel();
                break;
            }
            case 3: {
                if (mOldPlayState == 4 && mControlWrapper != null) {
                    mControlWrapper.startFadeOut();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onVideoWindowModeChanged(int windowMode) {
        super.onVideoWindowModeChanged(windowMode);
        PlayerLog.i(TAG, "onVideoWindowModeChanged:" + PlayerLabels.getScreenModeLabel(windowMode));
        videoWindowModeChanged();
    }

    /**
     * Trace: in play state 4, a switch into window mode 256 skips the show branch and is then
     * hidden by the final check.
     */
    private void videoWindowModeChanged() {
        if (mCurPlayState == 3) {
            hideControlPanel();
        } else if (mCurPlayState == 4) {
            if (mCurWindowMode != 256) {
                showControlPanel();
                stopFadeOut();
            }
        }
        // Runs after the play-state branch, so entering or leaving window mode 256 always ends
        // with the panel hidden, even if state 4 just showed it.
        if (mCurWindowMode == 256 || mOldWindowMode == 256) {
            hideControlPanel();
        }
    }

    private void showControlPanel() {
        if (mControlWrapper != null) {
            mControlWrapper.show();
        }
    }

    /**
     * Like the other wrapper helpers, this does nothing when mControlWrapper is null.
     */
    private void hideControlPanel() {
        if (mControlWrapper != null) {
            mControlWrapper.hide();
        }
    }

    private void stopFadeOut() {
        if (mControlWrapper != null) {
            mControlWrapper.stopFadeOut();
        }
    }

    private void functionControlChanged(boolean enable, int windowMode) {
    }
}
