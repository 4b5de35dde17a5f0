/*
 * Drives playback-speed selection for a media preview. It picks a speed-up status from the video
 * presenter, the account's "speed" privilege and the model's free-chance count, then either sends
 * a chosen rate to the player or shows a tip, logging statistics events along the way. A rate the
 * user picks waits in pendingRate until a tip outcome or a model callback (onSpeedUpStart,
 * onPresentStarted, onSpeedUpFailed, onPresentFailed) applies or drops it. speedUpState records
 * whether the player was paused for such a tip. The player reports speed changes through
 * playSpeedStatsListener, and the video presenter is looked up lazily from the activity and then
 * cached. updateSpeedUpStatus has to run before onRateSelected, because onRateSelected branches on
 * the status it sets.
 */
package com.baidu.netdisk.ui.preview.common.speedup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigSpeedUp;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.common.ActivityPresents;
import com.baidu.netdisk.ui.preview.common.IActivtyViewPresent;
import com.baidu.netdisk.ui.preview.common.IPresent;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.ui.preview.video.VipLevel;
import com.baidu.netdisk.ui.preview.video.helper.VideoPlayerUtil;
import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.vast.IPlayer;

public class SpeedUpPresent implements IPresent {
    /**
     * True only after resumeSpeedUp has restored the saved rate for an SVIP account on source type
     * "1"; onRateSelected clears it for that source type.
     */
    public boolean restoredFromLastSpeed;
    public SpeedUpModle speedUpModel;
    /**
     * -1 means idle; pausePlayerForSpeedUp sets 0 or 1 while a tip is shown, and
     * handleSpeedUpState reacts only to -1 and 0.
     */
    public int speedUpState;
    /**
     * While true, applySpeedRate records the rate and restarts the player but does not push a new
     * speed.
     */
    public boolean speedUpLocked;
    public IVideoViewPresent videoViewPresent;
    public Activity mActivity;
    /**
     * Recorded by pausePlayerForSpeedUp so that resumePlayerAfterSpeedUp restarts playback only if
     * it was running before.
     */
    public boolean wasPlayingBeforeSpeedUp;
    /**
     * Compared with "0" to choose the video_ event keys (any other value gives the audio_ ones),
     * and with "1" to turn on saving and restoring the last speed.
     */
    public String sourceType;
    public ISpeedUpView speedUpView;
    /**
     * Last speed pushed by switchVideoSpeed, as a percentage: 1.25f becomes 125.
     */
    public int speedPercent;
    public VideoPlayerConstants.SpeedUpRate currentRate;
    /**
     * Rate the user chose that is not yet applied; null means nothing is waiting.
     */
    public VideoPlayerConstants.SpeedUpRate pendingRate;
    public boolean speedEnabled;
    /**
     * Set only by the four show*Status helpers that updateSpeedUpStatus calls; it is null until
     * the first call.
     */
    public VideoPlayerConstants.SpeedUpStatus speedUpStatus;
    public static final String TAG = "SpeedUpPresent";
    /**
     * Overwritten by every isOnlineSpeedEnabled call; it is null when the privilege lookup returns
     * nothing.
     */
    public ConfigSpeedUp speedUpConfig;
    /**
     * Display texts stored under audio_player_last_speed; rateToText and textToRate convert
     * between them and rates, and TRIPLE has no text of its own.
     */
    public static final String RATE_TEXT_0_75   = "0.75倍";
    public static final String RATE_TEXT_NORMAL = "正常";
    public static final String RATE_TEXT_1_25   = "1.25倍";
    public static final String RATE_TEXT_1_5    = "1.5倍";
    public static final String RATE_TEXT_2      = "2倍";
    /**
     * Passed to setPlaySpeed. The player reports the speed in percent: eventType 0 updates the
     * remaining-seconds view, and any other type updates the progress view.
     */
    public IPlayer.IPlaySpeedStatsListener playSpeedStatsListener = new IPlayer.IPlaySpeedStatsListener() {
            @Override
            public void onPlaySpeedStats(IPlayer iPlayer, int eventType, int speed, String uri) {
                DebugLog.d(TAG, "onPlaySpeed = " + speed);
                if(eventType == 0){
                    updateRemainingSeconds(speed);
                }else {
                    updateSpeedProgress(speed);
                }
                // rateFromPercent falls back to NORMAL for unknown values, so currentRate is never
                // null after a callback.
                currentRate = rateFromPercent(speed);
                if (sourceType.equals("1")) {
                    saveLastSpeed(currentRate);
                }
            }
        };

    /**
     * Starts idle: state -1, unlocked, no current rate. It builds the model for the same source
     * type. sourceType must be non-null, because many methods call equals on it.
     */
    public SpeedUpPresent(ISpeedUpView view, Activity activity, String sourceType) {
        speedUpLocked      = false;
        wasPlayingBeforeSpeedUp = false;
        speedUpState       = -1;
        currentRate        = null;
        restoredFromLastSpeed = false;
        speedEnabled       = false;

        mActivity = activity;
        speedUpView = view;
        this.sourceType = sourceType;
        speedUpModel = new SpeedUpModle(mActivity, sourceType);
    }

    public void lockSpeedUp() {
        this.speedUpLocked = true;
    }

    public void initSpeedBtn(final View speedBtn) {
        speedUpView.initSpeedBtn(speedBtn);
    }

    /**
     * Unlocks speed changes and re-applies a rate. An SVIP account on source type "1" reads the
     * saved text, defaulting to the normal text; every other case reuses currentRate.
     */
    public void resumeSpeedUp() {
        this.speedUpLocked = false;
        VideoPlayerConstants.SpeedUpRate rate;
        if (sourceType.equals("1")) {
            if (AccountPrivilegeManager.isSVip()) {
                PersonalConfig config = PersonalConfig.getInstance();
                String lastRateText = config.getString("audio_player_last_speed", "正常");
                rate = textToRate(lastRateText);
                restoredFromLastSpeed = true;
            } else {
                rate = currentRate;
                restoredFromLastSpeed = false;
            }
        } else {
            rate = currentRate;
        }
        // A null currentRate also takes this branch, and applySpeedRate ignores null, so nothing
        // changes. Only NORMAL clears the view's rate. Non-SVIP accounts apply the rate with
        // player limit 1.
        if (rate != VideoPlayerConstants.SpeedUpRate.NORMAL) {
            applySpeedRate(rate, !AccountPrivilegeManager.isSVip());
        } else {
            updateSpeedUpRate(null);
        }
    }

    /**
     * The view update runs on the main looper, so callers on other threads can use this method.
     */
    public void postSpeedBtnSelected(final boolean selected) {
        mainHandler.post(new ViewVisibilityTask(this, selected));
    }

    /**
     * Checks three conditions in priority order: the presenter disables speed-up, the account has
     * online speed, a free chance remains. The first match sets speedUpStatus and the dialog
     * state; if none matches, every free chance has been used.
     */
    public void updateSpeedUpStatus() {
        if (!isSpeedUpEnabled()) {
            showOfflineVideoStatus();
            return;
        }
        if (isOnlineSpeedEnabled()) {
            showOnlineSpeedEnabledStatus();
            return;
        }
        if (hasFreeChance()) {
            showNormalFreeStatus();
            return;
        }
        showAllFreeUsedStatus();
    }

    public void showLoading() {
        speedUpView.showLoading();
    }

    /**
     * False when no presenter is found; otherwise it asks VideoPlayerUtil about the presenter's
     * file path.
     */
    private boolean checkPlayable() {
        return getVideoViewPresent() != null && VideoPlayerUtil.isPlayable(mActivity, getVideoViewPresent().getFilePath());
    }

    /**
     * Returns true when no video presenter can be found, which leaves the decision to the
     * privilege and free-chance checks.
     */
    public boolean isSpeedUpEnabled() {
        IVideoViewPresent iVideoViewPresent = getVideoViewPresent();
        if (iVideoViewPresent == null) {
            return true;
        }
        return iVideoViewPresent.isSpeedUpEnabled();
    }

    /**
     * Queries the privilege on every call, so the result can change between calls without any
     * refresh step.
     */
    public boolean isOnlineSpeedEnabled() {
        speedUpConfig = (ConfigSpeedUp) AccountPrivilegeManager.getPrivilegeValue("speed");
        return speedUpConfig != null ? speedUpConfig.getSpeedOnlineEnable() : false;
    }

    /**
     * A count of zero or below means no free chance; showFreeChanceTip and getFreeChanceText reset
     * a negative count through the model.
     */
    public boolean hasFreeChance() {
        return speedUpModel.getFreeChanceCount() > 0;
    }

    public boolean isHasPlayed() {
        return speedUpModel.isHasPlayed();
    }

    private void showOfflineVideoStatus() {
        speedUpView.showSpeedUpDialog();
        speedUpStatus = VideoPlayerConstants.SpeedUpStatus.OFFLINE_VIDEO;
    }

    private void showOnlineSpeedEnabledStatus() {
        speedUpView.dismissSpeedUpDialog();
        speedUpStatus = VideoPlayerConstants.SpeedUpStatus.ONLINE_SPEED_ENABLE_VIDEO;
    }

    private void showNormalFreeStatus() {
        speedUpView.showSpeedUpSuccess();
        speedUpStatus = VideoPlayerConstants.SpeedUpStatus.NORMAL_VIDEO_FREE;
    }

    private void showAllFreeUsedStatus() {
        speedUpView.showSpeedUpFailure();
        speedUpStatus = VideoPlayerConstants.SpeedUpStatus.NORMAL_VIDEO_ALL_FREE_USED;
    }

    /**
     * Asks the model for free-privilege information only when the presenter allows speed-up and
     * the account lacks online speed.
     */
    public void requestFreePrivilege() {
        if (isSpeedUpEnabled() && !isOnlineSpeedEnabled()) {
            speedUpModel.requestFreePrivilegeInfo();
        }
    }

    /**
     * Meant to run after a tip closes. In state 0 without online speed, it drops the pending rate
     * and returns to idle. If online speed is now present, it applies the pending rate without
     * using a free chance and moves to state 1. It does nothing if no activity presenter is
     * registered.
     */
    public void handleSpeedUpState() {
        switch (speedUpState) {
            case -1: // 初始状态
                pendingRate = null;
                break;
            case 0:
                final IActivtyViewPresent activityPresent = ActivityPresents.getActivityPresent(mActivity);
                if (activityPresent == null) return;

                if (!isOnlineSpeedEnabled()) {
                    pendingRate = null;
                    activityPresent.showSpeedUpContent(true);
                    speedUpState = -1;
                } else {
                    if (pendingRate != null) {
                        applySpeedRate(pendingRate, false);
                        activityPresent.showSpeedUpContent(false);
                    } else {
                        activityPresent.showSpeedUpContent(true);
                    }
                    speedUpState = 1;
                }
                break;
        }
    }

    public void onRateSelected(VideoPlayerConstants.SpeedUpRate rate) {
        // An enum identity comparison, so choosing the rate that is already current leaves the
        // flag false.
        speedUpChanged = rate != currentRate;
        if (sourceType.equals("1")) {
            restoredFromLastSpeed = false;
        }
        // Recorded before branching so onSpeedUpStart, onSpeedUpFailed and handleSpeedUpState
        // can use it. If speedUpStatus is null, nothing is applied and the rate stays pending.
        pendingRate = rate;

        // Offline or online-privileged playback applies the rate directly with player limit 0. The
        // two free-chance statuses apply it with limit 1 only once the model reports it has
        // played; before that they show a tip. For example, with NORMAL_VIDEO_FREE and nothing
        // played yet, the player is paused and a tip with the free-chance count appears.
        if (speedUpStatus == VideoPlayerConstants.SpeedUpStatus.OFFLINE_VIDEO ||
                speedUpStatus == VideoPlayerConstants.SpeedUpStatus.ONLINE_SPEED_ENABLE_VIDEO) {
            applySpeedRate(rate, false);
        } else if (speedUpStatus == VideoPlayerConstants.SpeedUpStatus.NORMAL_VIDEO_ALL_FREE_USED) {
            if (speedUpModel.isHasPlayed()) {
                applySpeedRate(rate, true);
            } else {
                String noFreeText = sourceType.equals("0") ?
                    "video_speed_dialog_no_free_tobe_svip" : "audio_speed_dialog_no_free_tobe_svip";
                showNoFreeTipDialog(noFreeText);
            }
        } else if (speedUpStatus == VideoPlayerConstants.SpeedUpStatus.NORMAL_VIDEO_FREE) {
            if (speedUpModel.isHasPlayed()) {
                applySpeedRate(rate, true);
            } else {
                String freeTipText = sourceType.equals("0") ?
                    "video_speed_dialog_free_tobe_svip" : "audio_speed_dialog_free_tobe_svip";
                showFreeChanceTip(freeTipText);
            }
        }
    }

    public SpeedUpModle getSpeedUpModel() {
        return speedUpModel;
    }

    /**
     * The argument is used only as the toast text key; the statistics event logged is the matching
     * _show key chosen here.
     */
    private void showNoFreeTipDialog(String logType) {
        pausePlayerForSpeedUp();
        speedUpView.showToast(logType);
        String noFreeShowText = sourceType.equals("0") ?
            "video_speed_dialog_no_free_tobe_svip_show" : "audio_speed_dialog_no_free_tobe_svip_show";
        NetdiskStatisticsLogForMutilFields.getInstance()
            .logEvent(noFreeShowText, VipLevel.getVipType());
    }

    /**
     * A negative count is reset and nothing is paused or shown, so that selection keeps its rate
     * pending.
     */
    private void showFreeChanceTip(String dialogText) {
        if (speedUpModel.getFreeChanceCount() < 0) {
            speedUpModel.resetFreeChanceCount();
        } else {
            pausePlayerForSpeedUp();
            speedUpView.showSpeedUpError(dialogText, speedUpModel.getFreeChanceCount());
            String freeSpeedShowText = sourceType.equals("0") ?
                "video_speed_dialog_free_speed_show" : "audio_speed_dialog_free_speed_show";
            NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent(freeSpeedShowText, VipLevel.getVipType());
        }
    }

    /**
     * Does nothing without a presenter. Otherwise it records whether playback was running, pauses
     * it, and sets speedUpState to 1 with online speed or 0 without.
     */
    private void pausePlayerForSpeedUp() {
        if(getVideoViewPresent() == null) return;
        // The field is safe to read directly here, because getVideoViewPresent has just cached a
        // non-null presenter.
        wasPlayingBeforeSpeedUp = videoViewPresent.isPlaying();
        if (wasPlayingBeforeSpeedUp) {
            videoViewPresent.pausePlayer();
        }
        if (isOnlineSpeedEnabled()) {
            speedUpState = 1;
        } else {
            speedUpState = 0;
        }
    }

    private void resumePlayerAfterSpeedUp() {
        if(getVideoViewPresent() == null) return;
        if (wasPlayingBeforeSpeedUp) {
            videoViewPresent.resumePlayer();
        }
    }

    /**
     * Cancels a tip: returns to idle, resumes playback only if pausePlayerForSpeedUp paused it,
     * and discards the chosen rate.
     */
    public void resetSpeedUpState() {
        speedUpState = -1;
        resumePlayerAfterSpeedUp();
        pendingRate = null;
    }

    /**
     * Reports to the model without applying anything; pendingRate stays set for the model's result
     * callbacks to apply or drop.
     */
    public void onFreeSpeedClick() {
        speedUpState = -1;
        resumePlayerAfterSpeedUp();
        speedUpModel.reportSpeedVideo(false);
        String freeSpeedClickText = sourceType.equals("0") ?
            "video_speed_dialog_free_speed_click" :
            "audio_speed_dialog_free_speed_click";
        NetdiskStatisticsLogForMutilFields.getInstance()
            .logEvent(freeSpeedClickText, VipLevel.getVipType());
    }

    /**
     * The free speed-up was granted (SpeedUpModle's report succeeded, spending a free chance): the
     * rate the user picked now plays.
     */
    public void onSpeedUpStart() {
        applySpeedRate(pendingRate, true);
        pendingRate = null;
    }

    /** The free speed-up was refused: the speed stays as it was. */
    public void onSpeedUpFailed() {
        pendingRate = null;
        speedUpView.showSpeedUpFailure();
    }

    public void logSpeedEvent(String text) {
        NetdiskStatisticsLogForMutilFields.getInstance()
            .logEvent(text, VipLevel.getVipType());
    }

    /**
     * Maps the status to a code: OFFLINE_VIDEO gives 1001, ONLINE_SPEED_ENABLE_VIDEO gives 1002,
     * and every other status gives 1003. Before any status is set, SVIP accounts get 1002 and all
     * others 1003.
     */
    public int getSpeedUpStatusCode() {
        if(speedUpStatus == null){
            return AccountPrivilegeManager.isSVip()?1002:1003;
        }
        switch (speedUpStatus) {
            case OFFLINE_VIDEO:
                return 1001;
            case ONLINE_SPEED_ENABLE_VIDEO:
                return 1002;
            case NORMAL_VIDEO_ALL_FREE_USED:
                return 1003;
            case NORMAL_VIDEO_FREE:
                return 1003;
            default:
                return 1003;
        }
    }

    public boolean isPlaying() {
        return getVideoViewPresent() != null && getVideoViewPresent().isPlaying();
    }

    /**
     * Records the rate as current even while locked; while locked it only restarts the player.
     * Otherwise it pushes the speed (useFreeChance true gives limit 1, false gives 0) and logs a
     * per-rate event for all users, again for SVIP accounts, and then a played or offline event.
     */
    private void applySpeedRate(VideoPlayerConstants.SpeedUpRate rate, boolean useFreeChance) {
        if (rate == null) return;
        setCurrentRate(rate);
        if (isSpeedUpLocked()) {
            if (getVideoViewPresent() != null) {
                videoViewPresent.startPlayer();
            }
        } else {
            applyRateWithFlag(rate, useFreeChance);
            String speedEventKey;
            // TRIPLE and NORMAL both fall to the default branch and log the _normal key.
            switch (rate) {
                case ZERO_POINT_SEVEN_FIVE:
                    speedEventKey = sourceType.equals("0") ?
                        "video_switch_zerosevenfive" : "audio_switch_zerosevenfive";
                    break;
                case ONE_POINT_TWO_FIVE:
                    speedEventKey = sourceType.equals("0") ?
                        "video_switch_onetwofive" : "audio_switch_onetwofive";
                    break;
                case ONE_POINT_FIVE:
                    speedEventKey = sourceType.equals("0") ?
                        "video_switch_onefive" : "audio_switch_onefive";
                    break;
                case DOUBLE:
                    speedEventKey = sourceType.equals("0") ?
                        "video_switch_double" : "audio_switch_double";
                    break;
                default:
                    speedEventKey = sourceType.equals("0") ?
                        "video_switch_normal" : "audio_switch_normal";
                    break;
            }
            // Empty when no presenter is found; the same value goes with both the all-user and the
            // SVIP event.
            String eventValue = getPlayUrlOrEmpty();
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent(speedEventKey, "alluser", eventValue);
            if (AccountPrivilegeManager.isSVip()) {
                NetdiskStatisticsLogForMutilFields.getInstance()
                        .logEvent(speedEventKey, "svip", eventValue);
            }
            // The offline event is logged only when the model has not played and the presenter
            // disables speed-up.
            if (speedUpModel.isHasPlayed()) {
                String hasFreeEvent = sourceType.equals("0") ?
                    "video_speed_has_free_video_switch" : "audio_speed_has_free_audio_switch";
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(hasFreeEvent);
            } else if (!isSpeedUpEnabled()) {
                String offlineFreeEvent = sourceType.equals("0") ?
                    "video_speed_offline_free_video_switch" : "audio_speed_offline_free_audio_switch";
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(offlineFreeEvent);
            }
        }
    }

    private String getPlayUrlOrEmpty() {
        return getVideoViewPresent() != null ? getVideoViewPresent().getPlayUrl() : "";
    }

    public void initSpeedUpService() {
        speedUpModel.initSpeedUpService();
    }

    /**
     * Only exact values match: 130 or 0 both give NORMAL.
     */
    private VideoPlayerConstants.SpeedUpRate rateFromPercent(int i) {
        if(i == 75){
            return VideoPlayerConstants.SpeedUpRate.ZERO_POINT_SEVEN_FIVE;
        }else if(i == 125){
            return VideoPlayerConstants.SpeedUpRate.ONE_POINT_TWO_FIVE;
        }else if(i == 150){
            return VideoPlayerConstants.SpeedUpRate.ONE_POINT_FIVE;
        }else if(i == 200){
            return VideoPlayerConstants.SpeedUpRate.DOUBLE;
        }else if(i == 300){
            return VideoPlayerConstants.SpeedUpRate.TRIPLE;
        }
        return VideoPlayerConstants.SpeedUpRate.NORMAL;
    }

    /**
     * The inverse of rateFromPercent; NORMAL and null both give 100.
     */
    private int percentFromRate(VideoPlayerConstants.SpeedUpRate rate) {
        if(rate == VideoPlayerConstants.SpeedUpRate.ZERO_POINT_SEVEN_FIVE){
            return 75;
        }else if(rate == VideoPlayerConstants.SpeedUpRate.ONE_POINT_TWO_FIVE){
            return 125;
        }else if(rate == VideoPlayerConstants.SpeedUpRate.ONE_POINT_FIVE){
            return 150;
        }else if(rate == VideoPlayerConstants.SpeedUpRate.DOUBLE){
            return 200;
        }else if(rate == VideoPlayerConstants.SpeedUpRate.TRIPLE){
            return 300;
        }
        return 100;
    }

    /**
     * Returns the count as decimal text, after a negative count has been reset.
     */
    public String getFreeChanceText() {
        if (speedUpModel.getFreeChanceCount() < 0) {
            speedUpModel.resetFreeChanceCount();
        }
        return "" + speedUpModel.getFreeChanceCount();
    }

    public void resetCurrentRate() {
        currentRate = VideoPlayerConstants.SpeedUpRate.NORMAL;
    }

    public void resetFreeChanceAndPlayed() {
        speedUpModel.resetFreeChanceCount();
        speedUpModel.resetHasPlayed();
    }

    private void setCurrentRate(VideoPlayerConstants.SpeedUpRate rate) {
        this.currentRate = rate;
    }

    /**
     * Turns each listed rate into a float multiplier and passes type through unchanged as the
     * player's limit level.
     */
    private void switchRate(VideoPlayerConstants.SpeedUpRate rate , int type){
        switch (rate){
            case ZERO_POINT_SEVEN_FIVE:
                switchVideoSpeed(0.75f, type);
                break;
            case ONE_POINT_TWO_FIVE:
                switchVideoSpeed(1.25f, type);
                break;
            case ONE_POINT_FIVE:
                switchVideoSpeed(1.5f, type);
                break;
            case DOUBLE:
                switchVideoSpeed(2.0f, type);
                break;
            case TRIPLE:
                switchVideoSpeed(3.0f, type);
                break;
            case NORMAL:
                switchVideoSpeed(1.0f, type);
                break;
        }
    }

    /**
     * true gives limit level 1 and false gives 0.
     */
    private void applyRateWithFlag(VideoPlayerConstants.SpeedUpRate rate, boolean force) {
        if (force) {
            switchRate(rate, 1);
        } else {
            switchRate(rate, 0);
        }
    }

    private boolean isSpeedUpLocked() {
        return speedUpLocked;
    }

    /**
     * Example: 1.5f gives speedPercent 150. The view is updated before the player, so the view
     * changes even when no presenter exists.
     */
    private void switchVideoSpeed(float speed , int limit) {
        DebugLog.d("SpeedUpPresent", "switchVideoSpeed : speed = " + speed + " , limitLevel = " + limit);
        this.speedPercent = (int)(speed * 100);
        updateFreeChanceCount(speedPercent);
        if (getVideoViewPresent() != null) {
            videoViewPresent.setPlaySpeed(speed, limit, playSpeedStatsListener);
        }
    }

    /**
     * Only a VideoPlayerPresenter exposes its rate; other presenters, or none, give null. The cast
     * truncates, so 1.25f gives 125 and maps to ONE_POINT_TWO_FIVE.
     */
    public VideoPlayerConstants.SpeedUpRate getCurrentPlayRate() {
        if (getVideoViewPresent() != null && videoViewPresent instanceof VideoPlayerPresenter) {
            float rate = ((VideoPlayerPresenter) videoViewPresent).getPlayRate();
            int percent = (int)(rate * 100);
            return rateFromPercent(percent);
        }
        return null;
    }

    /**
     * Stores the display text, not the percent, and writes it asynchronously. rateToText turns
     * TRIPLE into the normal text, so a 3x speed is restored as normal.
     */
    public void saveLastSpeed(VideoPlayerConstants.SpeedUpRate rate) {
        PersonalConfig config = PersonalConfig.getInstance();
        String rateText = rateToText(rate);
        config.putString("audio_player_last_speed", rateText);
        config.asyncCommit();
    }

    private String rateToText(VideoPlayerConstants.SpeedUpRate rate) {
        String text = RATE_TEXT_NORMAL;
        switch (rate) {
            case ZERO_POINT_SEVEN_FIVE:
                text = RATE_TEXT_0_75;
                break;
            case ONE_POINT_TWO_FIVE:
                text = RATE_TEXT_1_25;
                break;
            case ONE_POINT_FIVE:
                text = RATE_TEXT_1_5;
                break;
            case DOUBLE:
                text = RATE_TEXT_2;
                break;
        }
        return text;
    }

    /**
     * Null or unrecognised text gives NORMAL, which is also the result for the default text
     * resumeSpeedUp uses.
     */
    public static VideoPlayerConstants.SpeedUpRate textToRate(String text) {
        VideoPlayerConstants.SpeedUpRate result = VideoPlayerConstants.SpeedUpRate.NORMAL;
        if (text != null) {
            if (text.equals(RATE_TEXT_0_75)) {
                result = VideoPlayerConstants.SpeedUpRate.ZERO_POINT_SEVEN_FIVE;
            } else if (text.equals(RATE_TEXT_NORMAL)) {
                result = VideoPlayerConstants.SpeedUpRate.NORMAL;
            } else if (text.equals(RATE_TEXT_1_25)) {
                result = VideoPlayerConstants.SpeedUpRate.ONE_POINT_TWO_FIVE;
            } else if (text.equals(RATE_TEXT_1_5)) {
                result = VideoPlayerConstants.SpeedUpRate.ONE_POINT_FIVE;
            } else if (text.equals(RATE_TEXT_2)) {
                result = VideoPlayerConstants.SpeedUpRate.DOUBLE;
            }
        }
        return result;
    }

    /**
     * Receives the percent from switchVideoSpeed; the view gets both the mapped rate and the same
     * raw percent.
     */
    private void updateFreeChanceCount(int value) {
        VideoPlayerConstants.SpeedUpRate rate = rateFromPercent(value);
        updateSpeedUpRate(rate);
        speedUpView.setFreeChanceCount(value);
    }

    /**
     * For an SVIP account on source type "1", the reported rate is also passed to applyRateAudio.
     */
    private void updateRemainingSeconds(int value) {
        VideoPlayerConstants.SpeedUpRate rate = rateFromPercent(value);
        updateSpeedUpRate(rate);
        speedUpView.setRemainingSeconds(value);
        if(sourceType.equals("1") && AccountPrivilegeManager.isSVip()){
            applyRateAudio(rateFromPercent(value));
        }
    }

    public void applyRateAudio(VideoPlayerConstants.SpeedUpRate rate) {
        // no rate needs extra handling here
        switch (rate) {
            default:
                break;
        }
    }

    private void updateSpeedProgress(int i) {
        updateSpeedUpRate(rateFromPercent(i));
        speedUpView.setSpeedProgress(i);
    }

    public void updateSpeedUpRate(VideoPlayerConstants.SpeedUpRate rate) {
        speedUpView.setSpeedUpRate(rate);
    }

    /**
     * Only the first call for a given key disables the speed button and records the key; later
     * calls change nothing.
     */
    public void showSpeedTipOnce(String key) {
        PersonalConfig config = PersonalConfig.getInstance();
        boolean shown = config.getBoolean(key);

        if (!shown) {
            speedUpView.setSpeedBtnEnabled(false);
            config.putBoolean(key, true);
            config.asyncCommit();
        }
    }

    /**
     * Same effect as onSpeedUpStart, plus a success event. With a null pendingRate, the event is
     * still logged and the speed is unchanged.
     */
    public void onPresentStarted() {
        applySpeedRate(pendingRate, true);
        pendingRate = null;
        String successText = sourceType.equals("0") ?
                "video_speed_dialog_free_speed_success" :
                "audio_speed_dialog_free_speed_success";
        NetdiskStatisticsLogForMutilFields.getInstance()
                .logEvent(successText, VipLevel.getVipType());
    }

    /**
     * Moves the progress view back to the pending rate's percent: DOUBLE gives 200, and a null
     * pendingRate gives 100.
     */
    public void onPresentFailed() {
        updateSpeedProgress(percentFromRate(pendingRate));
        pendingRate = null;
    }

    /**
     * Asks the activity for a presenter until one is found, then keeps it; a null result is
     * retried on the next call.
     */
    private IVideoViewPresent getVideoViewPresent() {
        if (videoViewPresent == null) {
            videoViewPresent = ActivityPresents.getVideoPresent(mActivity);
        }
        return videoViewPresent;
    }

    public void setSpeedEnabled(boolean enabled) {
        this.speedEnabled = enabled;
    }

    public boolean isSpeedEnabled() {
        return speedEnabled;
    }

    /**
     * Reads the saved audio rate as a multiplier: RATE_TEXT_1_5 gives 1.5f. Saved texts cover only
     * 0.75f to 2.0f, and anything else gives 1.0f.
     */
    public static float getLastSpeedValue() {
        PersonalConfig config = PersonalConfig.getInstance();
        String rateText = config.getString("audio_player_last_speed", RATE_TEXT_NORMAL);
        VideoPlayerConstants.SpeedUpRate rate = textToRate(rateText);
        float speed = 1.0f;
        switch (rate) {
            case ZERO_POINT_SEVEN_FIVE:
                speed = 0.75f;
                break;
            case ONE_POINT_TWO_FIVE:
                speed = 1.25f;
                break;
            case ONE_POINT_FIVE:
                speed = 1.5f;
                break;
            case DOUBLE:
                speed = 2.0f;
                break;
        }
        return speed;
    }

    /**
     * Tolerates a null view.
     */
    public void hideLoading() {
        if (speedUpView != null) {
            speedUpView.hideLoading();
        }
    }

    // ---- What the video player tells its speed-up presenter about playback ----

    /** Posts the speed-button updates; stopTimer drops those still waiting. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Set when a rate other than the current one is chosen; the player reads and clears it. */
    private boolean speedUpChanged;

    public boolean isSpeedUpChanged() {
        return speedUpChanged;
    }

    public void setSpeedUpChanged(boolean changed) {
        speedUpChanged = changed;
    }

    /** Playback reached its end: a rate still waiting for confirmation is dropped. */
    public void onPlayComplete() {
        pendingRate = null;
    }

    /** Drops the speed-button updates still waiting to run (playback stopped). */
    public void stopTimer() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** While playback is stopped no speed change is applied; playing again lifts the lock. */
    public void onPlayStateChanged(boolean playing) {
        // Overrides any earlier lockSpeedUp or resumeSpeedUp whenever the play state changes.
        speedUpLocked = !playing;
    }

    /** The source changes: nothing chosen for the old one stays pending. */
    public void stopSpeedUpCheck() {
        speedUpState = -1;
        pendingRate = null;
    }

    /** Another player view takes over and starts at the normal speed. */
    public void stopSpeedUp() {
        resetCurrentRate();
        pendingRate = null;
    }

    /**
     * The player is let go of: locked, so no late callback changes the speed, with nothing
     * pending; keepRate keeps the chosen rate for the next video.
     */
    public void release(boolean keepRate) {
        speedUpLocked = true;
        pendingRate = null;
        stopTimer();
        if (!keepRate) {
            resetCurrentRate();
        }
    }

    /**
     * Equivalent to release(false), so the rate also returns to NORMAL.
     */
    public void release() {
        release(false);
    }

    /** Closes the speed-up dialog (a gesture or the right bar takes over the screen). */
    public void hideSpeedUpGuide() {
        if (speedUpView != null) {
            speedUpView.dismissSpeedUpDialog();
        }
    }
}
