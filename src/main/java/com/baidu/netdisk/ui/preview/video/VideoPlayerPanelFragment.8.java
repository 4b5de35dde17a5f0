package com.baidu.netdisk.ui.preview.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.preview.video.VideoPlayInfoHolder;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.advertise.presenter.AdvertisePresenter;
import com.baidu.netdisk.ui.advertise.presenter.IAdvertiseView;
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel;
import com.baidu.netdisk.ui.businessplatform.guide.GuideData;
import com.baidu.netdisk.ui.preview.common.ActivityPresents;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.view.AudioPlayView;
import com.baidu.netdisk.ui.preview.video.view.IAVEnjoyView;
import com.baidu.netdisk.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.widget.FloatLayout;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.ToastHelper;

/**
 * 视频播放管理类的fragment
 */
public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, OnVipStatusChangeListener,
        SafeHandler.IHandlerHost, IAdvertiseView, IAVEnjoyView, ISubtitleView, IVideoPlayerPanelView,
        ChangeOrientationListener {

    /**
     * 当前播放的位置： 用于拖动进度条时，显示的时间
     */
    public int mCurrentSeekbarPos = 0;
    /**
     * 视频总时长
     */
    public int totalTime;
    public VideoPlayerPresenter mVideoPlayerPresenter;
    public IVideoPlayerView mVideoPlayerView;
    /**
     * 用于接收url等信息，并封装，解析
     */
    public IVideoSource mSource;
    public Context context;

    /**
     * isNeedShowErrorView为true，只有重新加载界面隐藏，其它界面不显示
     */
    public boolean isNeedShowErrorView = false;
    public static final int result = 1;

    public ImageView playNextBtn;

    public View videoLoadingBoxNotSvip;
    public View videoLoadingBoxSvip;
    public TextView mProgressHint;
    public ImageView mPrepareStatus;
    public LottieAnimationView mPrepareStatusSvip;
    public AnimationDrawable mPrepareStatusLineSvipDrawable;
    public Animation myAnimationRotate;
    public AudioPlayView mAudioPlayView;
    public boolean isLocalVideoFromAlbum;

    public View mSpeedLayout;

    public RelativeLayout mResolutionRl;
    public ImageView mPauseAdContent;
    public ImageView mPauseAdClose;
    public Bitmap mPauseResource;
    public FloatLayout mFloatLayout;
    public ImageView mFloatClose;
    public Bitmap mFloatResource;
    public TextView mAdvertiseMark;
    public AdvertisePresenter mAdvertisePresenter;
    public boolean mIsFullScreenMode;

    private void showPauseAdView(AdvertiseLoader loader) {
        // Nothing is shown once the activity is finishing or before the bitmap has loaded.
        if (loader == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mPauseAdContent == null || mPauseResource == null) {
            return;
        }
        mPauseAdContent.setVisibility(View.VISIBLE);
        mPauseAdContent.setImageDrawable(new BitmapDrawable(getResources(), mPauseResource));
        // The ad is hidden only when the presenter reports that it handled the click.
        mPauseAdContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvertisePresenter != null) {
                    boolean isClicked = mAdvertisePresenter.onAdvertiseClicked(getActivity(), loader.advertise);
                    if (isClicked) {
                        hidePauseAdLayout();
                    }
                }
            }
        });
        mPauseAdClose.setVisibility(View.VISIBLE);
        mPauseAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvertisePresenter != null) {
                    boolean isClosed = mAdvertisePresenter.onAdvertiseClosed(getActivity(), loader.advertise);
                    if (isClosed) {
                        hidePauseAdLayout();
                    }
                }
            }
        });
        mAdvertisePresenter.onAdvertiseShown(loader.advertise);
    }

    @Override
    public void onChange(int selectedMode) {
        // A mode change restarts playback only when the high-speed channel privilege is on and the
        // presenter asks for a restart. The pause ad is hidden first so it does not cover the
        // restarted video.
        if (((ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play"))
                .getHighSpeedChannelEnabled()) {
            if (mVideoPlayerPresenter != null && mVideoPlayerPresenter.shouldRestartPlay()) {
                hidePauseAdLayout();
                mVideoPlayerPresenter.restartPlay();
            }
        }
    }

    private void showFloatView(AdvertiseLoader loader) {
        // The floating ad is never shown in full screen mode.
        if (loader == null || getActivity() == null || getActivity().isFinishing() || mIsFullScreenMode) {
            return;
        }
        if (mFloatLayout == null || mFloatResource == null || mAdvertiseMark == null) {
            return;
        }
        mFloatLayout.setVisibility(View.VISIBLE);
        mFloatLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), mFloatResource));
        mFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvertisePresenter != null) {
                    mAdvertisePresenter.onAdvertiseClicked(getActivity(), loader.advertise);
                }
            }
        });
        // The close button is shown only for ads that allow closing.
        mFloatClose.setVisibility(loader.advertise.canClose() ? View.VISIBLE : View.GONE);
        mFloatClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvertisePresenter != null) {
                    boolean isClosed = mAdvertisePresenter.onAdvertiseClosed(getActivity(), loader.advertise);
                    if (isClosed) {
                        mFloatLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The ad mark is shown only when the ad carries a warning text. Otherwise its visibility
        // is left as it is.
        if (!TextUtils.isEmpty(loader.advertise.adWarn)) {
            mAdvertiseMark.setText(loader.advertise.adWarn);
            mAdvertiseMark.setVisibility(View.VISIBLE);
        }
        mAdvertisePresenter.onAdvertiseShown(loader.advertise);
    }

    @Override
    public void onPlayingWifiClosed() {
        // This is posted through mUIHandler rather than handled inline. The message code must
        // match the handler's case.
        mUIHandler.sendEmptyMessage(18);
    }

    @Override
    public void onGetInfo(VideoPlayInfoHolder.VideoPlayInfo info) {
        mVideoPlayerView.onGetInfo(info);
    }

    @Override
    public void onGetInfoStart() {
        // Duration and progress go back to 0 before new info arrives, so the old video's values
        // are not shown.
        setVideoDuration(0);
        setVideoProgress(0);
        if (mAudioPlayView != null) {
            mAudioPlayView.onGone();
        }

    }

    /**
     * 是否需要显示控制界面的底图加载背景
     *
     */
    public boolean isNeedShowBack() {
        // && binds tighter than ||, so this reads as: (a loading box is visible and the progress
        // hint is gone) or the feedback dialog is visible or isNeedShowErrorView is set, and in
        // every case the reload layout must be gone.
        if ((((videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) || (videoLoadingBoxSvip.getVisibility() == View.VISIBLE))
                && mProgressHint.getVisibility() == View.GONE
                || feedBackDialog.getVisibility() == View.VISIBLE
                || isNeedShowErrorView)
                &&
                mReloadLayout.getVisibility() == View.GONE) {
            return true;
        }
        return false;
    }

    /**
     * 懒加载获取加速器控制类
     *
     * @return mSpeedUpPresent
     */
    public SpeedUpPresent getSpeedUpPresent() {
        if (mSpeedUpPresent == null) {
            mSpeedUpPresent = ActivityPresents.getSpeedUpPresent(getActivity());
        }
        return mSpeedUpPresent;
    }

    /**
     * 点击播放列表中的目标文件，播放对应的视频
     * @param position 列表中的位置
     */
    final void playTargetVideo(int position) {
        // Negative positions are ignored and leave the current video playing.
        if (position < 0) {
            return;
        }

        // The index is set one before the target because playNextVideo moves on to the entry after
        // the current index. For example, tapping row 3 sets index 2, and row 3 then plays.
        // Position 0 sets index -1.
        mVideoPlayerView.setSourceIndex(position - 1);
        playNextVideo();
    }

    /**
     * 播放下一个视频文件
     *
     */
    private void playNextVideo() {
        // Checked first, so with no connection nothing is stopped, rotated or reset.
        if (!ConnectivityState.isConnected(context)) {
            ToastHelper.showAppResToast(R.string.audio_play_net_error);
            return;
        }
        // When the current entry is already the last, only the hint is shown and playback goes on
        // unchanged.
        if (mVideoPlayerView.isLast()) {
            mVideoPlayerView.showPlayLastHint();
            DebugLog.d("VideoPlayerPanelView", "last one");
        } else {
            // 非横屏时切换为横屏
            if (!isOrientationLandscape()) {
                Activity activity = getActivity();
                // Orientation is changed only while the fragment is attached and its activity is
                // alive. The control views and the player view are then told about the switch to
                // landscape.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isAdded()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    controlViewsSwitchOrientation();
                    mVideoPlayerView.onOrientationChange();
                }
            }
            // The getter fills mSpeedUpPresent, so the field read on the next lines is the same
            // object it returned.
            if (getSpeedUpPresent() != null) {
                mSpeedUpPresent.reset();
                mSpeedUpPresent.setEnabled(true);
            }
            // The current play is stopped before the source changes, so the old and new streams
            // never run together.
            mVideoPlayerPresenter.stopCurrentPlay();
            mSource = mVideoPlayerView.sourceDataChange();
            if (mSource != null) {
                // The next button stays disabled while the presenter switches to the new source.
                setVideoPlayerNextPanelViewEnable(false);
                mVideoPlayerPresenter.changeSource(mSource);
            } else {
                ToastHelper.showTextToast(context, getString(R.string.video_play_find_no_source));
                DebugLog.d("VideoPlayerPanelView", "no next can play");
            }

            // The button image is chosen after the source changes, so it reflects whether the new
            // entry is the last one.
            if (mVideoPlayerView.isLast()) {
                playNextBtn.setImageResource(R.drawable.video_play_next_pressed);
            } else {
                playNextBtn.setImageResource(R.drawable.video_play_next);
            }
        }
    }

    /**
     * 试试切换画质  改变清晰度按钮显示
     * @param qualityMode
     */
    @Override
    public void changeQualityMode(VideoPlayerConstants.VideoPlayQuality qualityMode, int source) {
        // source: 10 means the switch started, 11 that it finished, 12 that it failed. The button
        // is locked only for online play and is unlocked again on failure or through
        // onUpdateQuality.
        switch (source) {
            case 10:
                //开始设码率
                if (qulitiyBtn != null && mIsOnlinePlay) {
                    qulitiyBtn.setEnabled(false);
                }
                break;
            case 11:
                //码率设置结束
                onUpdateQuality(mVideoPlayerPresenter.getCurrentQuality());
                break;
            case 12:
                //设置码率错误
                if (qulitiyBtn != null && mIsOnlinePlay) {
                    qulitiyBtn.setEnabled(true);
                }
                break;
            default:
                break;
        }
        // The view is updated for every source code, including ones this switch does not handle.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.changeQualityView(qualityMode, source);
        }
    }

    /**
     * 试试切换清晰度  改变清晰度按钮显示
     * @param resolutionMode
     */
    @Override
    public void changeResolutionMode(VideoPlayerConstants.VideoPlayResolution resolutionMode, int source) {
        switch (source) {
            case 10:
                //开始设清晰度
                if (mResolutionRl != null && mIsOnlinePlay) {
                    mResolutionRl.setEnabled(false);
                }
                break;
            case 11:
                //开始设清晰度结束
                onUpdateResolution(mVideoPlayerPresenter.getCurrentResolution());
                VideoPlayerConstants.VideoPlayResolutionUI defaultResolution = mSource.getOnlinePlayDefaultResolutionUI(getContext());
                // The 4K or 2K success event is logged only when the switch lands on
                // RESOLUTION_ORIGIN and the online default UI for this source is 4K or 2K.
                if (mVideoPlayerPresenter.getCurrentResolution() == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN
                        && defaultResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_4K) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_change_to_4k_succeed");
                } else if (mVideoPlayerPresenter.getCurrentResolution() == VideoPlayerConstants.VideoPlayResolution.RESOLUTION_ORIGIN
                        && defaultResolution == VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_2K) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_change_to_2k_succeed");
                }
                break;
            case 12:
                //设置清晰度错误
                if (mResolutionRl != null && mIsOnlinePlay) {
                    mResolutionRl.setEnabled(true);
                }
                break;
            default:
                break;
        }
        if (mVideoPlayerPresenter != null && mVideoPlayerView != null) {
            // Resolutions the presenter does not support leave the view unchanged.
            if (mVideoPlayerPresenter.isResolutionSupported(resolutionMode)) {
                mVideoPlayerView.changeResolutionView(resolutionMode, source);
            }
        }

    }

    public void switchDecodeMode(VideoPlayerConstants.VideoDecodeMode videoDecode) {
        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.changeDecodeMode(videoDecode);
        }
    }

    public void refreshControlOperation() {
        if (mVideoPlayerPresenter != null) {
            mVideoPlayerPresenter.refreshControlOperation();
        }
    }

    public int getVideoDuration() {
        return currPositon;
    }

    public int getCurrentSeekbarPos() {
        return mCurrentSeekbarPos;
    }

    public int getTotalTime() {
        return totalTime;
    }

    /**
     * 如果是本地相册视频，则隐藏一些控件
     */
    public void initShowLocalVideoBottomOperation() {
        //如果是本地视频文件并且是从相册打开的时候，是不需要这多控件
        if (isLocalVideoFromAlbum) {
            mSpeedLayout.setVisibility(View.GONE);
            qulitiyBtn.setVisibility(View.GONE);
            mResolutionRl.setVisibility(View.GONE);
        }
    }

    public void setLocalVideoFromAlbum(boolean isLocalVideoFromAlbum) {
        this.isLocalVideoFromAlbum = isLocalVideoFromAlbum;
    }

    /**
     * 显示播放过程中的loadingView
     */
    private void showVideoLoading() {
        boolean isSupportHighSpeed = ((ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play"))
                .getHighSpeedChannelEnabled();
        // The high-speed privilege picks one of two loading boxes, and the other one is always
        // hidden. Both are never visible together.
        if (isSupportHighSpeed) {
            if (videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) {
                videoLoadingBoxNotSvip.setVisibility(View.GONE);
            }
            videoLoadingBoxNotSvip.clearAnimation();
            videoLoadingBoxSvip.setVisibility(View.VISIBLE);
            // A running animation is cancelled before the asset is set again, so the loop restarts
            // from the start.
            if (mPrepareStatusSvip.isAnimating()) {
                mPrepareStatusSvip.cancelAnimation();
            }

            mPrepareStatusSvip.setImageAssetsFolder("images/");
            mPrepareStatusSvip.setAnimation("svip_video_loading.json");
            mPrepareStatusSvip.loop(true);
            if (!mPrepareStatusLineSvipDrawable.isRunning()) {
                mPrepareStatusLineSvipDrawable.start();
            }
            mPrepareStatusSvip.playAnimation();
        }else {
            if (videoLoadingBoxSvip.getVisibility() == View.VISIBLE) {
                videoLoadingBoxSvip.setVisibility(View.GONE);
            }
            if (mPrepareStatusLineSvipDrawable.isRunning()) {
                mPrepareStatusLineSvipDrawable.stop();
            }
            if (mPrepareStatusSvip.isAnimating() ) {
                mPrepareStatusSvip.cancelAnimation();
            }
            videoLoadingBoxNotSvip.setVisibility(View.VISIBLE);
            mPrepareStatus.startAnimation(myAnimationRotate);
        }
    }

    /**
     * 隐藏播放过程中的loadingView
     */
    private void hideVideoLoading() {

        // Both boxes are hidden, whichever one was shown.
        if (videoLoadingBoxNotSvip.getVisibility() == View.VISIBLE) {
            videoLoadingBoxNotSvip.setVisibility(View.GONE);
        }
        mPrepareStatus.clearAnimation();

        if (videoLoadingBoxSvip.getVisibility() == View.VISIBLE) {
            videoLoadingBoxSvip.setVisibility(View.GONE);
        }
        if (mPrepareStatusSvip.isAnimating()) {
            mPrepareStatusSvip.cancelAnimation();
        }
    }

    @Override
    public void showVideoQualityGuide(int quality) {
        FragmentActivity activity = getActivity();
        // The control view is collapsed even when the page is no longer alive and no guide is
        // shown.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.onControlViewStateChanged(false);
        }
        if (!pageOnLive(activity)) {
            return;
        }
        final int typeVideoQualityGuide = 60;
        final BusinessGuideViewModel viewModel = new ViewModelProvider(this).get(BusinessGuideViewModel. class);
        viewModel.showBusinessGuide(activity, new GuideData(17, 0,
                        GuideData.createCommonRequest()),
                new BusinessGuideViewModel.GuideCallback<Integer>(typeVideoQualityGuide, Integer.valueOf(quality)) {
                });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With no task URI, the loader watches every preview task of the current account.
        Uri uri = mDownloadTaskUri;
        if (mDownloadTaskUri == null) {
            uri = PreviewContract.PreviewTasks.getTasksUri(AccountUtils.getInstance().getBduss());
        }
        // The loader reads only these columns, and onLoadFinished needs state, extra_info_num and
        // extra_info from them.
        return new SafeCursorLoader(getContext(), uri,
                new String[]{"offset_size", "size", "rate", "state", "extra_info_num", "extra_info", "_id"},
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        DebugLog.d("VideoPlayerPanelView", "onLoadFinished data : " + data);
        try {
            // An empty or null cursor leaves mDownloadingPosition unchanged.
            if (!CursorUtils.hasData(data)) {
                DebugLog.d("VideoPlayerPanelView", "data为空");
                return;
            }
            int status = data.getInt(data.getColumnIndex("state"));
            int infoNum = data.getInt(data.getColumnIndex("extra_info_num"));

            DebugLog.d("VideoPlayerPanelView", "onLoadFinished file status:" + status);
            switch (status) {
                case 106:
                    // extra_info is logged only when extra_info_num is 9.
                    if (infoNum == 9) {
                        DebugLog.d("VideoPlayerPanelView", "下载失败 : "
                                + data.getString(data.getColumnIndex("extra_info")));
                    } else {
                        DebugLog.d("VideoPlayerPanelView", "下载失败");
                    }
                    // A failed or finished task clears the downloading position to -1.
                    mDownloadingPosition = -1;
                    break;
                case 110:
                    DebugLog.d("VideoPlayerPanelView", "下载完成");
                    mDownloadingPosition = -1;
                    break;
                default:
                    // Other states are ignored when the loader is watching all tasks rather than
                    // one task URI.
                    if (mDownloadTaskUri == null) {
                        return;
                    }
                    DebugLog.d("VideoPlayerPanelView", "开始下载");
                    break;
            }
        } catch (Exception e) {
            DebugLog.w("VideoPlayerPanelView", "onLoadFinished", e);
        }
    }

    public Uri mDownloadTaskUri;

    /**
     * Set to -1 when the watched task fails or completes.
     */
    public int mDownloadingPosition;

    public UiHandler mUIHandler;

    public boolean mIsOnlinePlay = false;

    public SpeedUpPresent mSpeedUpPresent;

    public int currPositon;

    public View feedBackDialog;

    public LinearLayout mReloadLayout;

    public TextView qulitiyBtn;
}
