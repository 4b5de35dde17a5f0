/*
 * Passes playback events from a VastView player to an IVideoPlayerView and uploads the player's
 * statistics strings. Create it first, then call attachPlayer so that one object receives every
 * callback interface it implements. Loading, prepared, rendering and completion events are
 * forwarded only while playerView is non-null. Each statistics callback with a non-empty payload
 * is sent through a new VideoStatsUploader under its own event key.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.ui.preview.video.stats.VideoStatsUploader;
import com.baidu.vast.IPlayer;
import com.baidu.vast.VastView;

public class VideoPlayerPresenter2 implements IPlayer.IBufferingStatusListener, IPlayer.ICompletionListener,
        IPlayer.IErrorListener, IPlayer.IFrameShowStatsListener, IPlayer.IPlayErrorStatsListener, IPlayer.IPreparedListener,
        IPlayer.IRenderingStartListener, IPlayer.IUserNumberStatsListener, IPlayer.IVideoStutterStatsListener {

    public static final String TAG = "VideoPlayerPresenter";

    public IVideoPlayerView playerView;
    public Context mContext;
    
    /**
     * Both references are stored as given; a null playerView just makes the view callbacks do
     * nothing.
     */
    public VideoPlayerPresenter2(Context context, IVideoPlayerView playerView) {
        mContext = context;
        this.playerView = playerView;
    }

    public void attachPlayer(VastView vastView) {
        if(vastView != null)
        {
            // One addListener call registers this presenter for every listener interface it
            // implements; a null view is ignored.
            vastView.addListener(this);
        }
    }

    @Override
    public void onAudioRenderingStart(IPlayer iplayer) {
    }

    @Override
    public void onBufferingStatus(IPlayer iplayer, int i, int j) {
        if(playerView == null)
        {
            return;
        }
        // A status of 0 is reported as loading started, and any other value, for example 1, as
        // loading ended; the second argument is not used.
        if(i == 0)
        {
            playerView.onStartLoading();
        } else
        {
            playerView.onEndLoading();
        }
    }

    @Override
    public void onCompletion(IPlayer iplayer) {
        if(playerView != null)
        {
            playerView.onCompletion();
        }
    }

    @Override
    public boolean onError(IPlayer iplayer, int i, int j) {
        // Reports every player error as unhandled and passes nothing on to the view.
        return false;
    }

    @Override
    public void onFrameShowStats(IPlayer iplayer, String s) {
        // Empty or null payloads are dropped, so only statistics with content are uploaded.
        if(!TextUtils.isEmpty(s))
        {
            (new VideoStatsUploader()).upload("vast_player_frame_show", s);
        }
    }

    @Override
    public void onPlayErrorStats(IPlayer iplayer, String s) {
        if(!TextUtils.isEmpty(s))
        {
            (new VideoStatsUploader()).upload("vast_player_play_error", s);
        }
    }

    @Override
    public void onPrepared(IPlayer iplayer) {
        if(playerView != null)
        {
            playerView.onPrepared();
        }
    }

    @Override
    public void onUserNumberStats(IPlayer iplayer, String s) {
        if(!TextUtils.isEmpty(s))
        {
            (new VideoStatsUploader()).upload("vast_player_user_number", s);
        }
    }

    @Override
    public void onVideoRenderingStart(IPlayer iplayer) {
        if(playerView == null)
        {
            return;
        }
        playerView.onVideoRenderingStart();
    }

    @Override
    public void onVideoStutterStats(IPlayer iplayer, String s) {
        if(!TextUtils.isEmpty(s))
        {
            (new VideoStatsUploader()).upload("vast_player_video_stutter", s);
        }
    }
}
