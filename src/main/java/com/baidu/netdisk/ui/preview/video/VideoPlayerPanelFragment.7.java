package com.baidu.netdisk.ui.preview.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.OnVipStatusChangeListener;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayQuality;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolution;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoPlayResolutionUI;
import com.baidu.netdisk.sns.utils.SafeHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.netdisk.ui.advertise.presenter.AdvertisePresenter;
import com.baidu.netdisk.ui.advertise.presenter.IAdvertiseView;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.helper.SubtitleFeedback;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.netdisk.ui.preview.video.view.IAVEnjoyView;
import com.baidu.netdisk.ui.preview.video.view.ISubtitleView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerPanelView;
import com.baidu.netdisk.ui.preview.video.view.IVideoPlayerView;
import com.baidu.netdisk.ui.widget.FloatLayout;
import com.baidu.netdisk.util.ChangeOrientationListener;
import java.util.List;

/**
 * 视频播放器的面板的视图逻辑层
 * 
 */
public class VideoPlayerPanelFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>, OnVipStatusChangeListener, SafeHandler.IHandlerHost, IAdvertiseView, IAVEnjoyView, ISubtitleView, IVideoPlayerPanelView, ChangeOrientationListener {
    public static final int result = 1;
    public boolean isNeedShowErrorView;
    public boolean isLocalVideoFromAlbum;
    public SubtitleFeedback mFeedBackHelper;
    public boolean mIsOnlinePlay = false;
    /**
     * These codes are compared against requestCode, not resultCode, in onActivityResult.
     */
    private static final int RESULT_SUCCESS = 102;
    private static final int RESULT_SWITCH_QUALITY_720P = 100;
    private static final int RESULT_SWITCH_QUALITY_1080P = 101;
    private static final int RESULT_SWITCH_QUALITY_ORIGIN = 103;
    private static final int RESULT_OPEN_SPEEDUP_VIP = 104;

    public IVideoPlayerView mVideoPlayerView;
    public VideoPlayerPresenter mVideoPlayerPresenter;
    public AdvertisePresenter mAdvertisePresenter;

    public IBusinessDialog mBusinessDialog;
    public TextView mResolutionBtn;
    public TextView qulitiyBtn;

    public RelativeLayout mResolutionRl;

    public View mAdTimeoutLayout;
    public TextView mAdvertiseMark;
    public ImageView mFloatClose;
    public FloatLayout mFloatLayout;
    public Bitmap mFloatResource;
    public Dialog mFlowAlertDialog;
    public ImageView mPauseAdClose;
    public ImageView mPauseAdContent;
    public AdvertiseLoader mPauseAdvertise;
    public Bitmap mPauseResource;
    public SpeedUpPresent mSpeedUpPresent;
    public RelativeLayout mVideoErrorView;
    public View mVideoErrorViewBg;
    public int mChoiceMode;
    public int mSelectedPosition;
    public int mDownloadingPosition;

    private void disMissBusinessGuideDialog() {
        // Dismissing is done only when the dialog exists and is showing.
        if (mBusinessDialog != null && mBusinessDialog.isShowing()) {
            mBusinessDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.d("VideoPlayerPanelView", "requestCode = " + requestCode);
        DebugLog.d("VideoPlayerPanelView", "resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch re-checks the account after the purchase page returns. 720P and 1080P need
        // any VIP, while origin quality needs SVIP. If the check fails, playback simply resumes at
        // the current resolution.
        if (requestCode == RESULT_SWITCH_QUALITY_720P) {
            DebugLog.d("VideoPlayerPanelView", "切换720P回调");
            if (AccountPrivilegeManager.isNotVip()){
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolution(VideoPlayResolution.RESOLUTION_720P);
            }
        } else if (requestCode == RESULT_SWITCH_QUALITY_1080P) {
            DebugLog.d("VideoPlayerPanelView", "切换1080P回调");
            if (AccountPrivilegeManager.isNotVip()){
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolution(VideoPlayResolution.RESOLUTION_1080P);
            }
        }else if (requestCode == RESULT_SWITCH_QUALITY_ORIGIN) {
            DebugLog.d("VideoPlayerPanelView", "切换无损画质回调");
            if (!AccountPrivilegeManager.isSVip()){
                resumeVideo();
            } else {
                mVideoPlayerPresenter.changeResolution(VideoPlayResolution.RESOLUTION_ORIGIN);
            }
        } else if (requestCode == RESULT_SUCCESS) {
            if (AccountPrivilegeManager.isSVip()){
                showCartonPaySuccess();
            }
            resumeVideo();
        } else if (requestCode == RESULT_OPEN_SPEEDUP_VIP){
            if (resultCode == Activity.RESULT_OK){
                disMissBusinessGuideDialog();
                if (mSpeedUpPresent != null){
                    mSpeedUpPresent.onVipOpened();
                }
            }
        } else {
            resumeVideo();
        }
    }

    @Override
    public void initPlayer() {
        // Init is skipped while the ad retry layout or the traffic alert dialog is on screen, so
        // playback does not start behind them.
        if ((mAdTimeoutLayout != null && mAdTimeoutLayout.getVisibility() == View.VISIBLE)
            || (mFlowAlertDialog != null && mFlowAlertDialog.isShowing())) {
            DebugLog.d("VideoPlayerPanelView", "ad retry layout or flow alert dialog is shown,"
                    + "  do not perform init video");
            return;
        }
        mVideoPlayerPresenter.initVideoInfo("resume_init_player");
    }

    @Override
    public void pauseOrPlay() {
        if (mVideoPlayerPresenter == null) {
            return;
        }
        boolean isPlaying = mVideoPlayerPresenter.isPlaying();
        // The button shows the state being switched to, so it is set to the opposite of the
        // current playing flag before the transition.
        onPlayButtonStateChange(!isPlaying);
        // Pausing releases the wake lock and may show the pause ad. Resuming reacquires the lock,
        // clears any error view and hides the pause ad.
        if (isPlaying) {
            mVideoPlayerPresenter.pausePlay();
            releaseWakeLock();
            showPauseAdvertise(mPauseAdvertise);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_pause");
        } else {
            mVideoPlayerPresenter.startPlay("pause_to_play");
            acquireWakeLock();
            isNeedShowErrorView = false;
            mVideoErrorView.setVisibility(View.GONE);
            mVideoErrorViewBg.setVisibility(View.GONE);
            hidePauseAdLayout();
        }
        // For audio playback this event is logged on both pause and resume.
        if (isAudioPlayType()) {
            UBCStatistics.onEventStatistics("2012", "video", "", "", "", "");
        }
    }

    public void stopPlayForDlna() {
        // The wake lock is released before playback is stopped.
        releaseWakeLock();
        mVideoPlayerPresenter.stopPlay();
    }

    public int getDuration() {
        return mVideoPlayerPresenter.getDuration();
    }

    public int getMediaDuration() {
        if (mVideoPlayerPresenter == null){
            return 0;
        }
        int mediaVideoDuration = mVideoPlayerPresenter.getMediaDuration();
        // A media duration of 0 falls back to the presenter's duration. A missing presenter yields
        // 0.
        if (mediaVideoDuration == 0) {
            int duration = mVideoPlayerPresenter.getDuration();
            mediaVideoDuration = duration;
        }
        return mediaVideoDuration;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtitle selection is on by default and is turned off only when this config switch is
        // false.
        if(!PersonalConfig.getInstance().getBoolean(
                "subtitle_switch_button", true)) {
            return;
        }

        // Choice mode 0 ignores all item taps.
        if (mChoiceMode == 0) {
            return;
        }

        DebugLog.d("VideoPlayerPanelView", "position :" + position);
        // The list position is one ahead of the subtitle index, so tapping position 3 selects
        // index 2. Tapping the item that is already selected returns before any feedback or
        // statistics are recorded.
        if (mSelectedPosition == position - 1) {
            DebugLog.d("VideoPlayerPanelView", " mSelectedPosition:" + mSelectedPosition + " is selected ,return");
            return;
        }

        mFeedBackHelper.onPlayStateChanged(isLoadingSubtitle(), "");

        mSelectedPosition = position - 1;

        DebugLog.d("VideoPlayerPanelView", "mSelectedPosition :" + mSelectedPosition);

        // Index 0 is logged as type 0 and every other index as type 1.
        int subtitleType = (mSelectedPosition == 0) ? 0 : 1;

        //字幕点击选择统计：选中第一项为0，其余为1
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "video_subtitle_item_clicked", String.valueOf(subtitleType));
    }

    private void setChoiceMode(int mode) {
        if (mChoiceMode == mode) {
            return;
        }
        mChoiceMode = mode;
    }

    public int getDownloadingPosition() {
        return mDownloadingPosition;
    }

    private boolean isLoadingSubtitle() {
        // Any non-negative index counts as a subtitle being selected.
        return mSelectedPosition >= 0;
    }

    @Override
    public void onUpdateIsOnlinePlay(boolean isOnlinePlay) {
        mIsOnlinePlay = isOnlinePlay;
    }

    @Override
    public void onUpdateQuality(@Nullable VideoPlayQuality videoPlayQuality) {
        if (isLocalVideoFromAlbum){
            return;
        }
        if (qulitiyBtn == null){
            return;
        }
        // The activity is notified before the null check, so it also receives null.
        if (getActivity() != null && getActivity() instanceof IVideoPlayerView){
            ((IVideoPlayerView) getActivity()).onQualityUpdate(videoPlayQuality);
        }
        // A null quality hides and disables the button, leaving the origin label set.
        if (videoPlayQuality == null) {
            qulitiyBtn.setText(R.string.origin_quality);
            qulitiyBtn.setVisibility(View.GONE);
            qulitiyBtn.setEnabled(false);
            return;
        }
        // The button is visible only for non-online playback but is enabled only for online
        // playback.
        if (!mIsOnlinePlay){
            qulitiyBtn.setVisibility(View.VISIBLE);
        }
        switch (videoPlayQuality) {
            case QUALITY_LOW:
                qulitiyBtn.setText(R.string.low_quality);
                break;
            case QUALITY_ORIGIN:
                qulitiyBtn.setText(R.string.origin_quality);
                break;
        }
        qulitiyBtn.setEnabled(mIsOnlinePlay);
    }

    @Override
    public void onUpdateResolution(@Nullable VideoPlayResolution videoPlayResolution) {
        //音频不展示画质
        if (isAudioPlayType()){
            return;
        }
        // Offline playback has no resolution choice, so the row is hidden and a disabled quality
        // button is shown instead.
        if (!mIsOnlinePlay){
            mResolutionRl.setVisibility(View.GONE);
            qulitiyBtn.setVisibility(View.VISIBLE);
            qulitiyBtn.setEnabled(false);
            return;
        }
        if (isLocalVideoFromAlbum){
            return;
        }
        if (mResolutionRl == null){
            return;
        }
        if (mResolutionBtn == null){
            return;
        }
        if (mVideoPlayerView != null){
            mVideoPlayerView.onResolutionUpdate(videoPlayResolution);
        }
        // A null resolution hides and disables the row, leaving the 480p label set.
        if (videoPlayResolution == null) {
            mResolutionBtn.setText(R.string.resolution_480p_text);
            mResolutionRl.setVisibility(View.GONE);
            mResolutionRl.setEnabled(false);
            return;
        }
        mResolutionRl.setVisibility(View.VISIBLE);
        switch (videoPlayResolution) {
            case RESOLUTION_360P:
                mResolutionBtn.setText(R.string.resolution_360p_text);
                break;
            case RESOLUTION_480P:
                mResolutionBtn.setText(R.string.resolution_480p_text);
                break;
            case RESOLUTION_720P:
                mResolutionBtn.setText(R.string.resolution_720p_text);
                break;
            case RESOLUTION_1080P:
                mResolutionBtn.setText(R.string.resolution_1080p_text);
                break;
            case RESOLUTION_ORIGIN:
                mResolutionBtn.setText(R.string.resolution_origin_text);
                break;
        }
        // Given the earlier return, mIsOnlinePlay is always true at this point, so the row ends up
        // enabled.
        mResolutionRl.setEnabled(mIsOnlinePlay);
    }

    @Override
    public void onUpdateResolutionUI(VideoPlayResolutionUI videoPlayResolutionUI) {
        if (mVideoPlayerView != null){
            mVideoPlayerView.updateResolutionUI(videoPlayResolutionUI);
        }
    }

    @Override
    public void onUpdateResolutionChecked(VideoPlayResolution videoPlayResolution) {
        if (mVideoPlayerView != null){
            mVideoPlayerView.onResolutionUpdate(videoPlayResolution);
        }
    }

    @Override
    public boolean isChangQualityLayout() {

        if (getActivity() != null) {
            if (getActivity() instanceof VideoPlayerActivity) {
                return ((VideoPlayerActivity) getActivity()).isChangQualityLayout();
            }
        }
        return false;
    }

    @Override
    public boolean checkPageHasExit() {
        // A missing activity, or a NullPointerException while reading it, counts as the page
        // having exited, so callers skip UI work.
        try {
            final Activity activity = getActivity();
            if (activity == null) {
                return true;
            }
            //判断当前activity是否正在结束
            return activity.isFinishing();
        } catch (NullPointerException e) {
            DebugLog.e("VideoPlayerPanelView", e.getMessage(), e);
            return true;
        }
    }

    @Override
    public boolean checkPageAvailable() {

        //判断页面是否可用
        boolean checkFinishFlag = !checkPageHasExit();

        // The page is usable only if its activity is not finishing and the fragment is attached.
        return checkFinishFlag && isAdded();
    }

    /**
     * 云端广告管理器的回调，用于展示广告
     */
    @Override
    public void showCloudAdvertise(AdvertiseLoader advertiseLoader) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (advertiseLoader == null) {
            return;
        }

        String posId = advertiseLoader.advertise.posId;
        // Ads are routed by position id, compared case-insensitively. The icon ad is shown at
        // once, while the pause ad is only stored until the next pause.
        if ("android-videoicon".equalsIgnoreCase(posId)) {
            showFloatAdvertise(advertiseLoader);
        } else if ("android-videopause".equalsIgnoreCase(posId)) {
            mPauseAdvertise = advertiseLoader;
        }
    }

    /**
     * 广告隐藏时候的回调
     *
     * @param posID     广告位ID
     * @param isRemoved 是否是指定广告被删除，如果广告只是暂时隐藏，设置该参数为false；如果广告被指定删除，设置该参数为true
     */
    @Override
    public void hideAdvertiseView(String posID, boolean isRemoved) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if ("android-videoicon".equalsIgnoreCase(posID)) {
            hideFloatLayout();
            // Only a removal drops the float ad reference. A temporary hide keeps it so the ad can
            // be shown again.
            if (isRemoved) {
                mFloatAdvertise = null;
            }
        } else if ("android-videopause".equalsIgnoreCase(posID)) {
            hidePauseAdLayout();
        }
    }

    /**
     * 加载图片完成后的回调
     */
    @Override
    public void showAdvertiseImage(AdvertiseLoader advertiseLoader, Bitmap img) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The bitmap is stored before its view is shown, since the show methods draw from these
        // fields.
        if ("android-videoicon".equalsIgnoreCase(advertiseLoader.advertise.posId)) {
            mFloatResource = img;
            showFloatView(advertiseLoader);
        } else if ("android-videopause".equalsIgnoreCase(advertiseLoader.advertise.posId)) {
            mPauseResource = img;
            showPauseAdView(advertiseLoader);
        }
    }

    private void hidePauseAdLayout() {
        if (mPauseAdContent != null) {
            mPauseAdContent.setVisibility(View.GONE);
        }
        if (mPauseAdClose != null) {
            mPauseAdClose.setVisibility(View.GONE);
        }
    }

    private void hideFloatLayout() {
        if (mFloatLayout != null) {
            mFloatLayout.setVisibility(View.GONE);
        }
        if (mFloatClose != null) {
            mFloatClose.setVisibility(View.GONE);
        }
        if (mAdvertiseMark != null) {
            mAdvertiseMark.setVisibility(View.GONE);
        }
    }


    public AdvertiseLoader mFloatAdvertise;

    private void showPauseAdvertise(AdvertiseLoader advertise) {
        if (advertise == null) {
            return;
        }

        // SVIP users never see the pause ad.
        if (AccountPrivilegeManager.isSVip()) {
            return;
        }

        // Only the first material path is used. A null or empty list hides the layout instead.
        List<String> paths = advertise.materialPaths;
        if (paths == null || paths.isEmpty()) {
            hidePauseAdLayout();
            return;
        }

        mPauseAdvertise = advertise;
        String imagePath = paths.get(0);
        showPauseAdvertiseByPath(advertise, imagePath);
    }

    private void showFloatAdvertise(AdvertiseLoader advertise) {
        if (advertise == null) {
            return;
        }

        List<String> paths = advertise.materialPaths;
        if (paths == null || paths.isEmpty()) {
            hideFloatLayout();
            return;
        }

        mFloatAdvertise = advertise;
        String imagePath = paths.get(0);
        showFloatAdvertiseByPath(advertise, imagePath);
    }

    private void showPauseAdvertiseByPath(AdvertiseLoader advertise, String imagePath) {
        // An empty path hides the layout, and so does a finishing activity.
        if (!TextUtils.isEmpty(imagePath)) {
            if (getActivity() == null || getActivity().isFinishing()) {
                hidePauseAdLayout();
                return;
            }

            String imgPath = advertise.getFilePath(imagePath);
            // The cached file is decoded first. If decoding yields null, the image is requested
            // through the presenter using the original path.
            mPauseResource = BitmapFactory.decodeFile(imgPath);

            if (mPauseResource != null) {
                DebugLog.d("VideoPlayerPanelView", "Show banner by path!");
                showPauseAdView(advertise);
            } else {
                mAdvertisePresenter.onLoadImageByUrl(advertise, imagePath);
            }
        } else {
            hidePauseAdLayout();
        }
    }

    private void showFloatAdvertiseByPath(AdvertiseLoader advertise, String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            if (getActivity() == null || getActivity().isFinishing()) {
                hideFloatLayout();
                return;
            }

            String imgPath = advertise.getFilePath(imagePath);
            // Same order as the pause ad: decode the local file first, then fall back to the
            // presenter.
            mFloatResource = BitmapFactory.decodeFile(imgPath);

            if (mFloatResource != null) {
                DebugLog.d("VideoPlayerPanelView", "Show banner by path!");
                showFloatView(advertise);
            } else {
                mAdvertisePresenter.onLoadImageByUrl(advertise, imagePath);
            }
        } else {
            hideFloatLayout();
        }
    }

}
