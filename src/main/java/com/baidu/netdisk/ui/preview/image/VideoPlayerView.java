/*
 * Android layout that hosts a shared VastView player in its own child container and turns player
 * events into calls on an IVideoPlayStatesListener. The player comes from the IVideoPlayListener
 * set by setOnVideoFullScreenListener, so start, stop, isPlaying and getVastView do nothing, or
 * return false or null, until it is set. start moves the player into the container, configures it,
 * attaches the presenter and starts it with account cookies as HTTP headers. The callbacks post
 * message codes to a Handler, which calls whichever states listener the latest start installed.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.CookieBuilder;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastView;

/**
 * 视频播放view
 */
public class VideoPlayerView extends RelativeLayout implements IVideoPlayerView {
    public static Interceptable $ic;
    public static final String TAG = "VideoPlayerView";
    public transient FieldHolder $fh;
    public Context mContext;
    public RelativeLayout mPlayerContainer;
    public IVideoPlayListener mListener;

    public VideoPlayerPresenter2 mPresenter;
    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that creates this view.
     */
    public PlayStatesHandler mUIHandler = new PlayStatesHandler();

    /**
     * Message codes sent to mUIHandler and matched in handleMessage.
     */
    public static final int START = 0;
    public static final int COMPLETION = 1;
    public static final int COMPLETION_WITH_ERROR = 2;
    public static final int CACHE_START = 3;
    public static final int CACHE_END = 4;
    public static final int PLAY_START = 5;

    public VideoPlayerView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65538, this) != null) {
            return;
        }
        // The presenter gets this view, and one RelativeLayout filling the whole view becomes the
        // only place the player is put.
        mPresenter = new VideoPlayerPresenter2(mContext, this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPlayerContainer = new RelativeLayout(mContext);
        VideoPlayerView.this.addView(mPlayerContainer, params);
    }

    /**
     * 设置全屏播放监听器
     */
    public void setOnVideoFullScreenListener(IVideoPlayListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048585, this, listener) != null) {
            return;
        }
        mListener = listener;
    }

    /**
     * 停止播放
     */
    public void stop() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048587, this) != null) {
            return;
        }
        // With no listener or no player this does nothing.
        if (mListener != null) {
            final VastView vastView = mListener.getVastView();
            if (vastView != null) {
                // The presenter stops getting player events before the player is stopped; start
                // attaches it again.
                vastView.removeListener(mPresenter);
                vastView.stop();
            }
        }
    }

    /**
     * 开始播放
     */
    public void start(String videoPath, IVideoPlayStatesListener statesListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048586, this, videoPath, statesListener) != null) {
            return;
        }
        KernelLog.d(TAG, " start ");

        // An empty path or a missing listener returns at once: no message is posted and the old
        // states listener stays installed.
        if (TextUtils.isEmpty(videoPath) || mListener == null) {
            return;
        }

        final VastView vastView = mListener.getVastView();
        if (vastView == null) {
            // No player is available, so COMPLETION is posted to the new statesListener.
            mUIHandler.setStatesListener(statesListener);
            // The handler calls onCompletion on the new listener and then clears it.
            mUIHandler.sendEmptyMessage(COMPLETION);
            return;
        }

        // Locks on the shared player so two start calls on it cannot interleave reparenting and
        // configuration.
        synchronized (vastView) {

            // Replaces the listener before any message is posted; a message still queued from an
            // earlier start is delivered to this new listener.
            mUIHandler.setStatesListener(statesListener);

            // 避免重复添加
            if (mPlayerContainer != vastView.getParent() && mPlayerContainer != null) {
                // A View may have only one parent, and addView throws IllegalStateException
                // otherwise, so the player is detached from its old parent first.
                if (vastView.getParent() != null) {
                    ((ViewGroup)vastView.getParent()).removeView(vastView);
                }
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                // Index 0 puts the player below any other children of the container.
                mPlayerContainer.addView(vastView, 0, lp);
            }

            // Error reporting and frame and stutter statistics are enabled, and the source is set,
            // on every start, even when the player was already in this container.
            vastView.setPlayErrorEnable(true);
            vastView.setFrameShowStatsEnable(true);
            vastView.setVideoStutterStatsEnable(true);
            vastView.setMediaSource(ISettingConstant.MediaSourceEnum.LIVE_PHOTO_SOURCE);
            vastView.setFilePath(videoPath);

            if (mPresenter != null) {
                mPresenter.attachPlayer(vastView);
            }

            // If the player was already playing, this call only stops it and does not start it
            // again; otherwise it is stopped to reset it, then configured and started.
            if (vastView.isPlaying()) {
                vastView.stop();
            } else {
                vastView.stop();

                // Builds a Cookie header from BDUSS, then CookieBuilder appends its panpsc, stoken
                // and sbox cookies in that order.
                String bduss = AccountUtils.getInstance().getBduss();
                String stoken = "Cookie: BDUSS=" + bduss;
                CookieBuilder builder = new CookieBuilder(bduss);
                stoken = builder.appendSboxCookies(builder.appendStoken(builder.appendPanpsc(stoken)));
                // With a context, the header gets a vip level entry, for example "...; vip:2\r\n"
                // when the level is 2, the separator left out only for an empty header.
                if (mContext != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stoken = stringBuilder.append(stoken).append(TextUtils.isEmpty(stoken) ? "" : "; ")
                            .append("vip").append(":").append(AccountPrivilegeManager.getLevel()).append("\r\n").toString();
                } else {
                    // Without a context only the line ending is added, and only to a non-empty
                    // header.
                    if (!TextUtils.isEmpty(stoken)) {
                        stoken += "\r\n";
                    }
                }
                vastView.setCustomHttpHeader(stoken);
                vastView.setUserAgent(RequestCommonParams.getUserAgent());
                // Software decoding is forced for every playback started here.
                vastView.setDecodeMode(ISettingConstant.DecodeMode.DECODE_SW);

                vastView.start();
            }
        }

    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048578, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }

        // False when no listener is set or it supplies no player.
        if(mListener == null) {
            return false;
        }

        VastView vastView = mListener.getVastView();
        if(vastView == null) {
            return false;
        } else {
            return vastView.isPlaying();
        }
    }

    @Override
    public void onPrepared() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048581, this) != null) {
            return;
        }
        // START is posted before the listener is told playback can begin.
        mUIHandler.sendEmptyMessage(START);
        if (mListener != null) {
            mListener.startPlayVideo();
        }
    }

    @Override
    public void onStartLoading() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048582, this) != null) {
            return;
        }
        mUIHandler.sendEmptyMessage(CACHE_START);
    }

    @Override
    public void onEndLoading() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048580, this) != null) {
            return;
        }
        mUIHandler.sendEmptyMessage(CACHE_END);
    }

    @Override
    public void onCompletion() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048579, this) != null) {
            return;
        }
        mUIHandler.sendEmptyMessage(COMPLETION);
    }

    public View getContainer() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return (View)invokeV.objValue;
            }
        }

        return mPlayerContainer;
    }

    @Override
    public VastView getVastView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            if (invokeV != null) {
                return (VastView)invokeV.objValue;
            }
        }

        // Null when no listener is set, the same rule start and isPlaying use.
        return mListener != null ? mListener.getVastView() : null;
    }

    @Override
    public void onVideoRenderingStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048583, this) != null) {
            return;
        }
        mUIHandler.sendEmptyMessage(PLAY_START);
    }

    /**
     * 释放播放器
     */
    public void removeVideoPlayer() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048584, this) != null) {
            return;
        }
        // Removes the player and any other child from the container; a later start adds the player
        // back.
        mPlayerContainer.removeAllViews();
    }

    /**
     * Forwards each message code to the current states listener on the handler's thread.
     */
    private static class PlayStatesHandler extends Handler {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public IVideoPlayStatesListener statesListener;

        private PlayStatesHandler() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                interceptable.invokeUnInit(65536, context);
                int flag = context.flag;
                // Bit 1 means the interceptor ran the constructor body itself.
                if ((flag & 1) != 0) {
                    context.thisArg = this;
                    interceptable.invokeInitBody(65536, context);
                    return;
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(1048577, this, msg) != null) {
                return;
            }
            // The base Handler does nothing with the message; the switch below does the work.
            super.handleMessage(msg);

            // Each case does nothing when no listener is installed, so codes that arrive after a
            // completion are dropped.
            switch (msg.what) {
                case START:
                    if (statesListener != null) {
                        statesListener.onStart();
                    }
                    break;
                case COMPLETION:
                    if (statesListener != null) {
                        statesListener.onCompletion();
                        // Both completion codes clear the listener, so one start gets at most one
                        // completion callback.
                        setStatesListener(null);
                    }
                    break;
                case CACHE_START:
                    if (statesListener != null) {
                        statesListener.onCacheStart();
                    }
                    break;
                case CACHE_END:
                    if (statesListener != null) {
                        statesListener.onCacheEnd();
                    }
                    break;
                case COMPLETION_WITH_ERROR:
                    if (statesListener != null) {
                        statesListener.onCompletionWithError();
                        setStatesListener(null);
                    }
                    break;
                case PLAY_START:
                    if (statesListener != null) {
                        statesListener.onPlayStart();
                    }
                    break;
                default:
                    break;
            }
        }

        public void setStatesListener(IVideoPlayStatesListener statesListener) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(1048576, this, statesListener) != null) {
                return;
            }
            // Null turns the handler into a no-op until the next start installs a listener.
            this.statesListener = statesListener;
        }
    }

    /**
     * Owns the shared VastView; every player lookup in this view goes through getVastView here.
     */
    public interface IVideoPlayListener {

        /**
         * 是否支持全屏播放
         */
        boolean supportVideoPlay();

        /**
         * 可以播放视频
         */
        void startPlayVideo();

        /**
         * play error
         */
        void playVideoError();

        VastView getVastView();
    }

    /**
     * Receives the play events that PlayStatesHandler sends on its thread.
     */
    public interface IVideoPlayStatesListener {

        /**
         * 播放启动
         */
        void onStart();

        /**
         * 播放结束
         */
        void onCompletion();

        /**
         * 缓冲事件开始
         */
        void onCacheStart();

        /**
         * 缓冲事件结束
         */
        void onCacheEnd();

        /**
         * on error
         */
        void onCompletionWithError();

        /**
         * 播放开始
         */
        void onPlayStart();
    }

}
