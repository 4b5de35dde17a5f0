package com.baidu.netdisk.ui.preview.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.ui.BindSingkilActivity;
import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ConfigVideoPreload;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.advertise.PlayerAdvertiseActivity;
import com.baidu.netdisk.ui.advertise.presenter.IAdvertiseView;
import com.baidu.netdisk.ui.cloudp2p.ThumbUrlHelper;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.source.DlinkVideoSource;
import com.baidu.netdisk.ui.preview.video.source.PluginVideoDLinkSource;
import com.baidu.netdisk.ui.preview.video.source.PluginVideoServerPathSource;
import com.baidu.netdisk.ui.preview.video.view.IAVEnjoyView;
import com.baidu.netdisk.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.util.ChangeOrientationListener;
import com.baidu.netdisk.util.OrientationDetector;
import com.baidu.netdisk.util.OrientationUtils;
import com.baidu.netdisk.util.ToastHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerPanelFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>,
        OnVipStatusChangeListener, SafeHandler.IHandlerHost, IAdvertiseView, IAVEnjoyView, ISubtitleView, IVideoPlayerPanelView, ChangeOrientationListener {

    public static final int result = 1;
    public Context context;
    public int currPositon;
    public View feedBackDialog;
    public ImageView ivPlayNextThumb;
    public View mAdTimeoutLayout;
    public TextView mBigCurrpostion;
    public TextView mCurrPostion;
    public TextView mMarkBtn;
    public View mMarkBtnRedDot;
    public OrientationDetector mOrientationDetector;
    public ProgressBar mPbFullScreen;
    public TextView mResolutionNew;
    public RelativeLayout mResolutionRl;
    public IVideoSource mSource;
    public View mSpeedLayout;
    public ImageButton mSwitchOrientationBtn;
    public VideoMarkManagerFragment mVideoMarkManagerFragment;
    public VideoPlayerPresenter mVideoPlayerPresenter;
    public IVideoPlayerView mVideoPlayerView;
    public TextView qulitiyBtn;
    public TextView selectBtn;
    public SeekBar videoSeekBar;
    public boolean mIsOnlinePlay = false;
    public boolean isDefaultVertical;
    // 用户是否主动切换过横竖屏
    public boolean userSetupOrientation;
    public int mAutoPlayType;

    private void showAutoPlayNextViewImage(CloudFile cloudFile) {
        // A cloud thumbnail URL is preferred. Otherwise the image is requested by file path and
        // server MD5.
        if (cloudFile != null && !TextUtils.isEmpty(cloudFile.getThumbUrl())) {
            // 这是个云端中的缩略图URL
            String thumbUrl = ThumbUrlHelper.toThumbUrl(cloudFile.getThumbUrl());
            ImageLoader.getInstance().display(cloudFile.getThumbUrl(), thumbUrl,
                    R.color.card_guide_dialog_lint, 0, 0, true, ivPlayNextThumb, null);
        } else {
            DownloadRequest downloadRequest = null;
            if (cloudFile != null) {
                downloadRequest = new DownloadRequest(cloudFile.getFilePath(),
                        cloudFile.getServerMD5());
            }

            // With no file, a null request is passed and the placeholder colour resource is used
            // for the image.
            ImageLoader.getInstance().display(downloadRequest, R.color.card_guide_dialog_lint,
                    R.color.card_guide_dialog_lint, R.color.card_guide_dialog_lint, true,
                    ThumbnailSizeType.GRID_THUMBNAIL_SIZE, ivPlayNextThumb, null);
        }
    }


    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.resolution_layout) {
            // The first tap on the resolution layout persists a flag and hides the badge. Later
            // taps skip this block.
            if(!PersonalConfig.getInstance().getBoolean("video_player_resolution_new_has_clicked")) {
                PersonalConfig.getInstance().putBoolean("video_player_resolution_new_has_clicked", true);
                PersonalConfig.getInstance().asyncCommit();
                if (mResolutionNew != null) {
                    mResolutionNew.setVisibility(View.GONE);
                }
            }
            // These guards run after the "new" badge has been cleared. A source with quality
            // selection banned, or any DlinkVideoSource, still loses the badge but opens no panel
            // and logs no click.
            if (mSource instanceof PluginVideoDLinkSource && ((PluginVideoDLinkSource)mSource).mIsBanQualitySelect) {
                return;
            }
            if (mSource instanceof PluginVideoServerPathSource && ((PluginVideoServerPathSource)mSource).mIsBanQualitySelect) {
                return;
            }
            if (mSource instanceof DlinkVideoSource) {
                return;
            }
            if (mVideoPlayerView != null && mSource != null) {
                mVideoPlayerView.showRightBar(true);
                mVideoPlayerView.showRightBarResolution(true);
                VideoPlayerConstants.VideoPlayResolutionUI resolutionUI = mSource.getOnlinePlayDefaultResolutionUI(context);
                DebugLog.debug("VideoPlayerPanelView", "resolution = " + resolutionUI.toString());
                // 更新ui
                mVideoPlayerView.updateResolutionUI(resolutionUI);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_quality_button_click");
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page", "legi_butt", "");
        } else if (id == R.id.quality_btn) {
            // Same source guards as the resolution layout, but here the panel opens only when the
            // host is a VideoPlayerActivity.
            if (mSource instanceof PluginVideoDLinkSource && ((PluginVideoDLinkSource)mSource).mIsBanQualitySelect) {
                return;
            }
            if (mSource instanceof PluginVideoServerPathSource && ((PluginVideoServerPathSource)mSource).mIsBanQualitySelect) {
                return;
            }
            if (mSource instanceof DlinkVideoSource) {
                return;
            }
            if (getActivity() != null && getActivity() instanceof VideoPlayerActivity) {
                ((VideoPlayerActivity)getActivity()).showRightBar(true);
                ((VideoPlayerActivity)getActivity()).showRightBarQuality(true);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_quality_button_click");
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page", "legi_butt", "");
        } else if (id == R.id.pause) {
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page",
                    "video_pause", "");
            pauseOrPlay();
        } else if (id == R.id.btn_play_next_middle) {
            playNextVideo();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_status_finish_play_next_middle");
        } else if (id == R.id.select_btn) {
            if (getActivity() != null && getActivity() instanceof VideoPlayerActivity) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_playing_page_click_select_btn");
                ((VideoPlayerActivity)getActivity()).showRightBar(true);
                ((VideoPlayerActivity)getActivity()).showRightSelectionInfo(true);
                if (isAudioPlayType()) {
                    UBCStatistics.onEventStatistics("2029", "video", "", "", "", "");
                }
            }
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page", "select_set", "");
        } else if (id == R.id.ad_timeout_btn) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_advertise_timeout_retry");
            // Retry order: hide the timeout layout, reset the ad with 0, show loading, then
            // reinitialise video info tagged as an ad timeout retry.
            mAdTimeoutLayout.setVisibility(View.GONE);
            handleIntoAd(0);
            onLoadingStart();
            mVideoPlayerPresenter.initVideoInfo("ad_time_out_retry");
        } else if (id == R.id.skip_ad_btn || id == R.id.promotion_layout) {
            // 跳过广告、广告区域
            ConfigVideoPreload ad = new ConfigVideoPreload(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.VIDEO_PRELOAD));
            if (!TextUtils.isEmpty(ad.actionUrl)) {
                PlayerAdvertiseActivity.startPlayerAdvertiseActivity(getActivity(), ad.actionUrl);
                PersonalConfig.getInstance().putBoolean("video_play_ad_btn_click", true);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_skip_ad", String.valueOf(ad.actionUrl));
            }
        } else if (id == R.id.bind_btn) {
            BindSingkilActivity.startBindSingkilActivity(getActivity(), 60, 24);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_ok_bind_singkil_tip_when_video");
        } else if (id == R.id.play_next) {
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page", "next_set", "");
            // The playing state is checked before playNextVideo, so the event reflects the video
            // that was being left.
            if(mVideoPlayerPresenter.isPlaying()) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_status_playing_play_next_left_bottom");
            }
            if (isAudioPlayType()) {
                UBCStatistics.onEventStatistics("2028", "video", "", "", "", "");
            }
            playNextVideo();
            stopShowAutoPlayNextView();
        } else if (id == R.id.switch_orientation_btn) {
            // Orientation switching is refused while the feedback dialog is visible. The flag and
            // statistics below are then left untouched.
            if (feedBackDialog != null && feedBackDialog.getVisibility() == View.VISIBLE) {
                ToastHelper.showLongTextToast(context, "反馈视频问题时无法切换横竖屏");
                return;
            }
            // Set before switching so later logic treats the current orientation as the user's
            // choice.
            userSetupOrientation = true;
            // isDefaultVertical is cleared on the first switch out of portrait, so this event is
            // logged at most once per default-vertical session.
            if (!isOrientationLandscape()) {
                if (isDefaultVertical) {
                    NetdiskStatisticsLogForMutilFields.getInstance().
                            logEvent("default_vertical_swith_horizontal_screen");
                    isDefaultVertical = false;
                }
            }
            if (isAudioPlayType()) {
                UBCStatistics.onEventStatistics("2013", "video", "", "", "", "");
            }

            swithClickBtn();
            UBCStatistics.onEventStatistics("2386", "video",
                    "clk", "video_page", "revolve_butt", "");
        } else if (id == R.id.new_network_weak_cancel_icon) {
            hideCartonTip();
        } else if (id == R.id.new_network_weak_svip) {
            // Both the SVIP handling and the flag write happen only when a presenter exists. The
            // statistic is logged either way.
            if (mVideoPlayerPresenter != null) {
                mVideoPlayerPresenter.handleSvipClick(102);
                PersonalConfig.getInstance().putBoolean("video_play_network_week_svip_click", false);
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("carton_to_svip",
                    String.valueOf(AccountPrivilegeManager.getLevel()), "from=feedback");
        } else if (id == R.id.tv_playnext) {
            playNextVideo();
            stopShowAutoPlayNextView();
            UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "next", "", getAutoPlayExtJson());
        }  else if (id == R.id.iv_close) {
            // The presenter is told the user closed the view before it is stopped, then the close
            // is counted.
            mVideoPlayerPresenter.setUserCloseAutoPlayNextView(true);
            stopShowAutoPlayNextView();
            closeAutoPlayNextViewTips();
        } else if (id == R.id.fix_point_btn) {
            // The mark fragment is created lazily and reused on later clicks.
            if (mVideoMarkManagerFragment == null) {
                mVideoMarkManagerFragment = new VideoMarkManagerFragment();
            }
            // Opening the mark manager clears the persisted change flag and hides the red dot
            // together.
            PersonalConfig.getInstance().putBoolean("video_mark_change_key", false);
            mMarkBtnRedDot.setVisibility(View.GONE);
            // The isShowing check keeps a second tap from showing the same fragment twice. The
            // player is paused whether or not it was already showing.
            if (!mVideoMarkManagerFragment.isShowing()) {
                mVideoMarkManagerFragment.show(getParentFragmentManager(), "VideoMarkManagerFragment");
            }
            pausePlayer();
        }
    }

    private JSONObject getAutoPlayExtJson() {
        JSONObject extJson = new JSONObject();
        try {
            // "length" is "1" only when mAutoPlayType is 1, otherwise "0". If put fails, an empty
            // object is returned.
            extJson.put("length", mAutoPlayType == 1 ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extJson;
    }

    /**
     * The close count is read, incremented and committed synchronously, so the stored value
     * already includes this close.
     */
    private void closeAutoPlayNextViewTips() {
        int closeNum = PersonalConfig.getInstance().getInt("key_user_close_auto_playnext_count");
        PersonalConfig.getInstance().putInt("key_user_close_auto_playnext_count",
                ++closeNum);
        PersonalConfig.getInstance().commit();

        // The reminder toast fires only on exactly the third close. Later closes log the plain
        // close event without it.
        if (closeNum == 3) {
            Toast.makeText(getActivity(), R.string.show_close_autoplaynext_tips, Toast.LENGTH_SHORT).show();
            UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "close_toast", "", getAutoPlayExtJson());

        }
        UBCStatistics.onEventStatistics("1463", "videoplay", "clk", "autoplay", "close", "", getAutoPlayExtJson());
    }

    /**
     * 设置方向检测锁定
     */
    public void setDetector(boolean lock) {
        // Has no effect while detached from an activity or before the detector exists.
        if (mOrientationDetector != null && getActivity() != null) {
            mOrientationDetector.setLock(lock);
        }
    }

    /**
     * 点击(横竖屏)切换按钮时，做的一些处理
     */
    private void swithClickBtn() {
        // Nothing happens once the activity is gone or finishing, including the broadcast.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mOrientationDetector != null) {
            mOrientationDetector.switchOrientation();
        }
        // Statistics read the orientation after switchOrientation, so a landscape result is logged
        // as a switch into landscape.
        orientationStatistics(); // 横竖屏切换统计加点
        changeOrientationUI();
        // Other receivers are told to re-check orientation only after the UI here has been
        // updated.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.baidu.netdisk.action.ACTION_CHECK_VIDEO_ORIENTATION"));
    }

    /**
     * 判断当前屏幕是否是横屏
     */
    private boolean isOrientationLandscape() {
        // A detached fragment is treated as portrait.
        if (getActivity() != null) {
            return OrientationUtils.isLandscape(getActivity());
        } else {
            return false;
        }
    }

    /**
     * 横竖屏切换时ui控件的显示
     */
    private void controlViewsSwitchOrientation() {
        // Views are touched only while the fragment is attached and its activity is alive.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()
                ) {
            return;
        }
        // The resolution selector and the quality button are mutually exclusive: online play shows
        // the selector, otherwise the button.
        if (mIsOnlinePlay) {
            mResolutionRl.setVisibility(View.VISIBLE);
            qulitiyBtn.setVisibility(View.GONE);
        } else {
            mResolutionRl.setVisibility(View.GONE);
            qulitiyBtn.setVisibility(View.VISIBLE);
        }
        if (isOrientationLandscape()) {
            // The speed controls exist only in landscape. The switch icon shows the orientation a
            // tap would move to.
            mSpeedLayout.setVisibility(View.VISIBLE);
            //当前是横屏，要显示竖屏的按钮
            mSwitchOrientationBtn.setImageDrawable(getResources().getDrawable(R.drawable.switch_landscape_to_portrait));
        } else {
            mSpeedLayout.setVisibility(View.GONE);
            mSwitchOrientationBtn.setImageDrawable(getResources().getDrawable(R.drawable.switch_portrait_to_landscape));
        }
        initShowLocalVideoBottomOperation();
        // Audio views are hidden last so this overrides the visibility set by the bottom-operation
        // setup.
        if (isAudioPlayType()) {
            goneAudioControlViews();
        }
    }

    // 如果支持选集功能则显示
    private void setSelectButton() {
        // In landscape the select button is shown only when the player view supports selection.
        // Portrait always hides it.
        if (isOrientationLandscape()) {
            if (mVideoPlayerView.isSupportSelect()) {
                selectBtn.setVisibility(View.VISIBLE);
            }
        } else {
            if (selectBtn != null) {
                selectBtn.setVisibility(View.GONE);
            }
        }
    }

    public void refreshMarkButton() {
        if (mMarkBtn == null) {
            return;
        }
        // The red dot requires both mark support and the persisted change flag, which defaults to
        // false.
        mMarkBtn.setVisibility(mVideoPlayerView.isSupportMark() ? View.VISIBLE : View.GONE);
        if (mMarkBtnRedDot == null) {
            return;
        }
        boolean show = mVideoPlayerView.isSupportMark() && PersonalConfig.getInstance().getBoolean("video_mark_change_key", false);
        mMarkBtnRedDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 横竖屏切换统计
     */
    private void orientationStatistics() {
        if (isOrientationLandscape()) {
            NetdiskStatisticsLogForMutilFields.getInstance().
                    logEvent("vast_video_click_switch_orientation", "PORTRAIT_TO_LANDSCAPE");
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().
                    logEvent("vast_video_click_switch_orientation", "LANDSCAPE_TO_PORTRAIT");
        }
    }


    @Override
    public void changeOrientation(int screenMode) {
        userSetupOrientation = true;
        changeOrientationUI();
        UBCStatistics.onEventStatistics("2094", "video", "revolve", "videoplayer", "", "");
    }

    private void changeOrientationUI() {
        // 横竖屏切换controller的ui处理放在这里面
        setSelectButton();
        refreshMarkButton();
        controlViewsSwitchOrientation();
        mVideoPlayerView.onOrientationChange();
        setAudioViewOrientation();
    }

    public void updateCurrentTime(int currentTime) {
        // Both time labels are updated together, and only when both exist.
        if (mCurrPostion != null && mBigCurrpostion != null) {
            String time = formatTime(currentTime);
            mCurrPostion.setText(time);
            mBigCurrpostion.setText(time);
        }
    }

    /**
     * Negative input is clamped to 0. The hour field appears only when non-zero: 3725 gives
     * "01:02:05" and 125 gives "02:05". Hours do not wrap, so 360000 gives "100:00:00".
     */
    private String formatTime(int time) {
        if (time < 0) {
            time = 0;
        }
        int hour, minute, second;
        second = time % 60;
        minute = time % 3600 / 60;
        hour = time / 3600;

        if (hour != 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * Both bars are updated only when the position changes, but the new value is always recorded
     * for the next comparison.
     */
    public void setVideoProgress(int currentPostion) {
        if (currPositon != currentPostion) {
            videoSeekBar.setProgress(currentPostion);
            mPbFullScreen.setProgress(currentPostion);
        }
        currPositon = currentPostion;
    }

}
