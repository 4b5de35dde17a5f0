/*
 * Player fragment that owns the VastView and progress bar and serves as the view for
 * VerticalVideoPlayerPresenter. The presenter reports progress and errors through
 * showProgressView, hideProgressView and showError. These only post message ids to a SafeHandler,
 * and the views are touched later in handleMessage. onCreate builds the handler and the presenter.
 * onCreateView inflates the layout and, only when the network is connected, initializes and starts
 * the player. onResume and onPause toggle playback, and onDestroy stops and destroys the
 * presenter, then clears and nulls the handler so later callbacks are dropped.
 */
package com.baidu.netdisk.ui.preview.video;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.sns.util.NotificationUtil;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.ui.preview.video.presenter.VerticalVideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.view.IVerticalVideoPlayerView;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.vast.VastView;

/**
 * 竖屏视频播放容器
 */
public class VerticalVideoPlayerFragment extends BaseFragment implements View.OnClickListener, SafeHandler.IHandlerHost, IVerticalVideoPlayerView {

    public static final String TAG = "VerticalVideoPlayerFragment";
    /**
     * Message ids sent by the view callbacks and dispatched in handleMessage.
     */
    public static final int MSG_SHOW_PROGRESS = 0;
    public static final int MSG_HIDE_PROGRESS = 1;
    public static final int MSG_SHOW_ERROR = 2;

    public Context mContext;
    public SafeHandler mSafeHandler;
    public VerticalVideoPlayerPresenter mVerticalVideoPlayerPresenter;
    public VastView mVastView;
    public ProgressBar mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept for the error toast, so it is not tied to this
        // fragment's activity.
        mContext = getActivity().getApplicationContext();
        mSafeHandler = new SafeHandler(this);
        mVerticalVideoPlayerPresenter = new VerticalVideoPlayerPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the layout's root are not
        // applied against the container.
        View mRootView = inflater.inflate(R.layout.vertical_video_player_view, null, false);
        mVastView = (VastView) mRootView.findViewById(R.id.video_view);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.status_pb);
        // When offline, initPlayer and start are never called from here.
        if(NotificationUtil.networkHelper.isNetworkConnected(getActivity().getApplicationContext())) {
            mVerticalVideoPlayerPresenter.initPlayer();
            mVerticalVideoPlayerPresenter.start();
        }
        return mRootView;
    }

    @Override
    public VastView getVastView() {
        return mVastView;
    }

    @Override
    public void showProgressView() {
        // The handler is nulled in onDestroy, so presenter callbacks that arrive after that are
        // silently ignored.
        if(mSafeHandler != null){
            mSafeHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        }
    }

    @Override
    public void hideProgressView() {
        if(mSafeHandler != null){
            mSafeHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
        }
    }

    @Override
    public void showError() {
        if(mSafeHandler != null){
            mSafeHandler.sendEmptyMessage(MSG_SHOW_ERROR);
        }
    }

    @Override
    public void finishPlayerActivity() {
        // Finishes only while the fragment is attached and the activity is not already finishing,
        // which avoids a second finish call.
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVerticalVideoPlayerPresenter != null) {
            // The player is stopped before the presenter's own teardown runs.
            mVerticalVideoPlayerPresenter.stopPlayer();
            mVerticalVideoPlayerPresenter.onDestroy();
        }
        if (mSafeHandler != null) {
            // Passing null removes every pending message, so handleMessage cannot touch the views
            // after destruction.
            mSafeHandler.removeCallbacksAndMessages(null);
            mSafeHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume resumes only when the player is not playing, and onPause pauses only when it
        // is, so each call changes state at most once.
        if (!mVerticalVideoPlayerPresenter.isPlaying()) {
            mVerticalVideoPlayerPresenter.resumePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVerticalVideoPlayerPresenter.isPlaying()) {
            mVerticalVideoPlayerPresenter.pausePlayer();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_PROGRESS:
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            case MSG_HIDE_PROGRESS:
                mProgressBar.setVisibility(View.GONE);
                break;
            case MSG_SHOW_ERROR:
                // After showing the toast, control falls through to default, which only breaks.
                SafeToast.makeText(mContext, R.string.play_error, Toast.LENGTH_SHORT).show();
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
