/*
 * Connects the vertical player view to the VastView player it supplies. initPlayer creates and
 * wires the player, registering this presenter for player and audio-focus callbacks; the control
 * methods do nothing while no player exists. Callbacks drive the view: buffering status and
 * preparation toggle its progress indicator, errors show an error state and are counted, and
 * audio-focus changes pause, resume or close playback.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import android.database.Cursor;
import android.media.AudioManager;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.video.VerticalVideoPlayerActivity;
import com.baidu.netdisk.ui.preview.video.view.IVerticalVideoPlayerView;
import com.baidu.vast.IPlayer;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

public class VerticalVideoPlayerPresenter implements IPlayer.IAudioFocusChangeListener,
        IPlayer.IBufferingStatusListener, IPlayer.IBufferingUpdateListener, IPlayer.ICompletionListener,
        IPlayer.IErrorListener, IPlayer.IPreparedListener, IPlayer.ISeekCompleteListener {
    public static final String TAG = "VerticalVideoPlayerPresenter";

    public IVerticalVideoPlayerView view;
    public VastView mVastView;

    // 因短暂失去音频焦点而被暂停
    public boolean pausedByFocus = false;
    public VerticalVideoPlayerPresenter(IVerticalVideoPlayerView view) {
        this.view = view;
    }

    public void initPlayer() {
        // Only the first call fetches the player and registers listeners; later calls leave them
        // unchanged.
        if(null == mVastView){
            mVastView = view.getVastView();
            mVastView.initPlayer();
            if(KernelLog.isDebuggable()){
                mVastView.setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);
            }
            mVastView.addListener(this);
            mVastView.setAudioFocusChangeListener(this);
        }
    }

    public void start() {
        // start uses mVastView unchecked, so initPlayer must run first. It plays only the first
        // row's "dlink" column; missing media info or cursor, or an empty cursor, starts nothing.
        if(VerticalVideoPlayerActivity.mMediaSourceInfo == null){
            return;
        }
        Cursor cursor = VerticalVideoPlayerActivity.mMediaSourceInfo.mCursor;
        if(cursor == null){
            return;
        }
        if(cursor.moveToFirst()){
            int colDlink = cursor.getColumnIndex("dlink");
            String dlink = cursor.getString(colDlink);
            mVastView.setFilePath(dlink);
            mVastView.start();
        }
    }

    public void stopPlayer() {
        if(null != mVastView){
            mVastView.stop();
        }
    }

    public boolean isPlaying() {
        if(null == mVastView){
            return false;
        }
        return mVastView.isPlaying();
    }

    public void pausePlayer() {
        if(null == mVastView){
            return;
        }
        mVastView.pause();
    }

    public void resumePlayer() {
        if(null == mVastView){
            return;
        }
        mVastView.play();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if(null == mVastView){
            return;
        }

        KernelLog.d(TAG, "focusChange=" + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resumes only a pause this presenter caused; a user pause leaves pausedByFocus
                // false, so regaining focus does not restart playback.
                if(pausedByFocus && mVastView.isPaused()){
                    mVastView.play();
                }
                pausedByFocus = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if(isPlaying()){
                    pausedByFocus = true;
                    pausePlayer();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent loss closes the activity instead of pausing.
                if(null != view){
                    view.finishPlayerActivity();
                }
                break;
        }
    }

    @Override
    public void onBufferingStatus(IPlayer iPlayer, int i, int i1) {
        if (view != null) {
            // A status of 0 shows the progress indicator; any other value hides it.
            if (i == 0) {
                view.showProgressView();
            } else {
                view.hideProgressView();
            }
        }
    }

    @Override
    public void onBufferingUpdate(IPlayer iPlayer, int i, int i1) {

    }

    @Override
    public void onCompletion(IPlayer iPlayer) {

    }

    @Override
    public boolean onError(IPlayer iPlayer, int i, int i1) {
        view.showError();
        KernelLog.d(TAG, "onError i=" + i + ",i1=" + i1);
        // Both error codes go to statistics as separate fields under one counter.
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("video_player_sdk_error",
                true, String.valueOf(i), String.valueOf(i1));
        return false;
    }

    @Override
    public void onPrepared(IPlayer iPlayer) {
        if (view != null) {
            view.hideProgressView();
        }
    }

    @Override
    public void onSeekComplete(IPlayer iPlayer) {

    }

    public void onDestroy() {
        if (null != mVastView) {
            mVastView.destroyPlayer();
        }
    }
}
