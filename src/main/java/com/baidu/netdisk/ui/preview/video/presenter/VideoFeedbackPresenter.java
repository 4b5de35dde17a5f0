/*
 * Shows, hides and submits the player's feedback panel. The constructor registers this presenter
 * as the player presenter's info callback and as the panel's callback. Info callbacks store
 * position, duration, title, path and a reason; a progress callback queues a network hint that
 * FeedbackHandlerCallback turns into showFeedback unless onInfoStart cancels it. Showing or
 * finishing the panel queues a hide message, and onReport submits the stored values through
 * AppealDispatcher.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import android.content.Context;
import android.os.Handler;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.video.AppealDispatcher;
import com.baidu.netdisk.ui.preview.video.view.FeedbackView;
import com.baidu.netdisk.ui.preview.video.view.OnInfoCallBack;

/**
 * 负责播放器Feedback部分的逻辑.<br/>
 *
 */
public class VideoFeedbackPresenter implements FeedbackView.FeedbackViewCallBack, OnInfoCallBack {

    public static final long HIDE_DELAY_SHORT_MS = 3000L;

    public static final long HIDE_DELAY_LONG_MS = 5000L;

    public static final String REASON_SHUTTER = "shutter";

    public static final String REASON_PLAY_FAILED = "playfailed";

    public Context mContext;

    public FeedbackView mFeedbackView;

    public VideoPlayerPresenter mVideoPlayerPresenter;

    public AppealDispatcher feedbackSender;

    public long position;

    public int duration;

    public String mFsid;

    public String mPath;

    public long hideDelayMs = HIDE_DELAY_SHORT_MS;

    public static final int MSG_NETWORK_HINT = 0;

    public static final int MSG_HIDE_FEEDBACK = 1;

    public static final int MSG_TIMEOUT = 2;

    // 上报原因，shutter、playfailed之一
    public String reason;

    // 每条视频只自动展示一次卡顿上报界面
    public boolean feedbackShown = false;

    /**
     * Built without a Looper, the handler uses the creating thread's looper, so the presenter must
     * be created on a thread that has one, and FeedbackHandlerCallback runs there.
     */
    public Handler mHandler = new Handler(new FeedbackHandlerCallback(this));

    public VideoFeedbackPresenter(Context context, FeedbackView feedbackView,
                                  VideoPlayerPresenter videoPlayerPresenter) {
        this.mFeedbackView = feedbackView;
        this.mVideoPlayerPresenter = videoPlayerPresenter;
        this.mVideoPlayerPresenter.setInfoCallBack(this);
        this.mFeedbackView.setFeedbackViewCallBack(this);
        feedbackSender = new AppealDispatcher();
        this.mContext = context;
        ConfigVideoPlay configVideoPlay = (ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play");
    }

    public void showFeedback(boolean isToast, boolean isNetWorkHit, String errorMsg) {
        // Toast mode shows a toast-only view and schedules its hide after 3 s; stall mode shows
        // the panel only the first time; any other call is a playback failure and shows it every
        // time.
        if (isToast) {
            mFeedbackView.showFeedbackOnlyToast();
            mFeedbackView.setContent(errorMsg);
            onReportFinished();
        } else if (isNetWorkHit) {
            if (!feedbackShown) {
                feedbackShown = true;
                mFeedbackView.setContent(errorMsg);
                mFeedbackView.showFeedbackControl();
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("show_video_feedback", REASON_SHUTTER);
            }
        } else {
            mFeedbackView.setContent(errorMsg);
            mFeedbackView.showFeedbackControl();
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("show_video_feedback", REASON_PLAY_FAILED);
        }
    }

    public void loadFsid() {
        // mFsid is filled from the player's title.
        mFsid = mVideoPlayerPresenter.getTitle();
    }

    public void loadPath() {
        mPath = mVideoPlayerPresenter.getPath();
    }

    /**
     * Drops the pending hint, hide and timeout messages (the feedback dialog was cancelled).
     */
    public void cancelCurrentTask() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onReportFinished() {
        // Removing pending hide and timeout messages first leaves a single hide pending, 3 s from
        // now; onFeedbackShown does the same with 5 s.
        mHandler.removeMessages(MSG_HIDE_FEEDBACK);
        mHandler.removeMessages(MSG_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_FEEDBACK, HIDE_DELAY_SHORT_MS);
    }

    @Override
    public void onFeedbackShown() {
        mHandler.removeMessages(MSG_HIDE_FEEDBACK);
        mHandler.removeMessages(MSG_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_FEEDBACK, 5000);
    }

    @Override
    public void onReport() {
        // Sends the values stored by the latest info callback, with position and duration as
        // decimal strings; before any callback they are 0 and null.
        feedbackSender.feedbackVideo(mContext,
                AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                position + "",
                mFsid,
                mPath,
                duration + "",
                "");
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_report_video_feeback", reason);
    }

    @Override
    public void onInfoPlayProgress(long position, int duration) {
        this.position = position;
        this.duration = duration;
        loadFsid();
        loadPath();
        // Each progress callback queues another hint without removing earlier ones; onInfoStart
        // removes all pending hints, so the panel appears only if onInfoStart does not arrive
        // within 3 s.
        mHandler.sendEmptyMessageDelayed(MSG_NETWORK_HINT, HIDE_DELAY_SHORT_MS);
        reason = REASON_SHUTTER;
    }

    @Override
    public void onInfoBufferProgress(long position, int bufferProgress) {
        loadFsid();
        loadPath();
        this.position = position;
        // duration holds the buffer progress here, and onReport sends it as the duration.
        this.duration = bufferProgress;
        reason = REASON_PLAY_FAILED;
    }

    @Override
    public void onInfoStart() {
        mHandler.removeMessages(MSG_NETWORK_HINT);
    }
}
