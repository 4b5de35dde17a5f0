/*
 * Defines the contract a concrete video player fills in: setup, container and surface binding,
 * preparation and playback control, position and duration, looping, mute, speed and string
 * options. It also holds the one PlayerEventListener through which implementations report playback
 * events. setEventListener is the only method with a body here; every other method is abstract.
 */
package com.baidu.netdisk.videofeed.detail.player;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.baidu.netdisk.videofeed.detail.player.controller.IPlayerLogCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.HashMap;

public abstract class AbstractPlayer implements IPlayerLogCallback {

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Null until setEventListener is called.
     */
    public PlayerEventListener eventListener;

    public AbstractPlayer() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * These methods have no bodies here, so any required order, such as calling prepareAsync
     * before start, is fixed by each subclass and not checked by this class.
     */
    public abstract void initPlayer();

    public abstract void attachContainer(ViewGroup container);

    public abstract void setUrl(String url);

    public abstract void setVideoInfo(com.baidu.netdisk.videofeed.detail.player.model.VideoInfo videoInfo);

    public abstract void setDisplay(SurfaceHolder holder);

    public abstract void setSurface(Surface surface);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void stop();

    public abstract void release();

    public abstract void reset();

    public abstract void pause();

    public abstract void resume();

    /**
     * Position, duration and seekTo all use long values; the unit comes from the implementation.
     */
    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setLooping(boolean isLooping);

    public abstract void setMute(boolean isMute);

    public abstract boolean isMute();

    /**
     * Takes string key/value pairs whose meaning belongs to the subclass.
     */
    public abstract void setOptions(HashMap<String, String> stringHashMap);

    public abstract void seekTo(long position);

    public abstract int getBufferedPercentage();

    public abstract boolean isPlaying();

    public abstract void setSpeed(float speed);

    public abstract float getSpeed();

    public void setEventListener(PlayerEventListener eventListener) {
        Interceptable interceptable = $ic;
        // invokeL returns null when the interceptor does not handle the call, and only then is the
        // listener stored; passing null clears it.
        if (interceptable == null || interceptable.invokeL(1048576, this, eventListener) == null) {
            this.eventListener = eventListener;
        }
    }

    /**
     * Callbacks a player sends to its listener as playback moves through preparation, buffering,
     * rendering, errors and start, pause, resume and stop. The interface has no default methods,
     * so a listener must implement all of them.
     */
    public interface PlayerEventListener {
        void onPreRender(int audioLatency, int videoLatency);

        void onVideoSizeChanged(int width, int height);

        void onCompletion(boolean loop);

        void onError(int what, int extra, String message);

        void onInfo(int what, int extra);

        void onBufferStart();

        void onBufferEnd();

        void onBufferUpdate(int percent);

        void onProgressChange(long buffered, long duration);

        void onPrepared();

        void onSeekComplete();

        void onFirstFrame(int audioRenderType, int videoRenderType);

        void onStart();

        void onPause();

        void onResume();

        void onStop();
    }

}
