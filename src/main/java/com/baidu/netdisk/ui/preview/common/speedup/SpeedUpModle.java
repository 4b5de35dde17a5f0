/*
 * Tracks the free video speed-up chances for one activity and talks to an ISpeedUp service about
 * them. requestFreePrivilegeInfo asks the service for the user's privilege info. Its receiver
 * stores the response, and applyFreePrivilege copies the played flag and chance count only when
 * the HMAC signature checks out. reportSpeedVideo reports a speed-up; on success the receiver may
 * notify the SpeedUpPresent and then spends one chance. Both presenters are looked up lazily
 * through ActivityPresents, and initSpeedUpService must run before either request.
 */
package com.baidu.netdisk.ui.preview.common.speedup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoResponse;
import com.baidu.netdisk.speed.service.ISpeedUp;
import com.baidu.netdisk.ui.preview.common.ActivityPresents;
import com.baidu.netdisk.ui.preview.common.IVideoViewPresent;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.crypto.Sha1Util;

/**
 * 视频加速免费机会的查询与上报
 *
 */
public class SpeedUpModle { 
    /**
     * HMAC-SHA1 key that verifySignInfo uses to recompute the response signature.
     */
    public static final String signKey = "SIGN_KEY_PLACEHOLDER";
    public static final String TAG = "SpeedUpModle";
    
    /**
     * Null until initSpeedUpService runs; both request methods call through it.
     */
    public ISpeedUp speedUpService;

    public boolean hasPlayed;
    /**
     * Free chances left: set only from a verified response, reduced by one per successful report,
     * and zeroed by resetFreeChanceCount or when applyFreePrivilege throws.
     */
    public int freeChanceCount;
    public FreePrivilegeInfoResponse freePrivilegeInfo;

    public Activity mActivity;
    public String sourceType = "0";

    public IVideoViewPresent videoViewPresent;
    public SpeedUpPresent mSpeedUpPresent ;
    
    public SpeedUpModle(Activity activity, String sourceType){
        hasPlayed = false;
        freeChanceCount = 0;
        this.mActivity = activity;
        this.sourceType = sourceType;
    }
    
    public void initSpeedUpService() {
        speedUpService = new SpeedUpService();
    }
    
    /** 检测是否有免费加速机会 */
    public void requestFreePrivilegeInfo() {
        DebugLog.d(TAG, " getFreePrivilegeInfo mHasPlay = " + hasPlayed + ",  mFreeChanceCount = " + freeChanceCount
                + ", mSourceType = " + sourceType);
        // Any exception, including one from an uninitialised service, is printed and swallowed,
        // leaving the counters unchanged.
        try {
            if (null != getVideoViewPresent()) {
                String title = videoViewPresent.getTitle();
                String source = videoViewPresent.getSource();
                DebugLog.d(TAG, "fsid = " + title + ", md5 = " + source);
                // No request is made without a video source. The receiver's Handler binds to the
                // calling thread's Looper, so the result is posted back to that thread.
                if (!TextUtils.isEmpty(source)) {
                    speedUpService.checkUserSpeedInfo(mActivity, sourceType, source,
                            new SpeedInfoResultReceiver(this, new Handler()), AccountUtils.getInstance().getBduss(),
                            AccountUtils.getInstance().getUid());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    /** 验证签名 */
    private boolean verifySignInfo(FreePrivilegeInfoResponse freePrivilegeInfo) {
        try {
            if (null != getVideoViewPresent()) {
                String md5 = videoViewPresent.getSource();
                int overcount = freePrivilegeInfo.mData.mOvercount;
                int isplay = freePrivilegeInfo.mData.mIsplay;
                String sign = freePrivilegeInfo.mData.mSign;

                // Signs the source followed by the decimal chance count and played flag; for
                // source "abc", overcount 2 and isplay 1 the signed text is "abc21", which must
                // equal mSign exactly.
                String encrypt = Sha1Util.hmacSha1Hex(md5 + overcount + isplay, signKey);
                return encrypt.equals(sign);
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "checkSignInfo =" + e.toString());
        }
        // Reached when no video presenter is found or any field access throws, so a null response
        // counts as unsigned.
        return false;
    }
    
    private void applyFreePrivilege() {
        DebugLog.d(TAG, "setLeftSpeedAndIsPlay");
        try {
            // An unverified response leaves the previous hasPlayed and freeChanceCount untouched.
            if (verifySignInfo(freePrivilegeInfo)) {
                // Only mIsplay equal to 1 means played; any other value reads as not played.
                hasPlayed = freePrivilegeInfo.mData.mIsplay == 1;
                freeChanceCount = freePrivilegeInfo.mData.mOvercount;
            }
        } catch (Exception e) {
            hasPlayed = false;
            freeChanceCount = 0;
            DebugLog.d(TAG, "setLeftSpeedAndIsPlay =" + e.toString());
        }
        DebugLog.d(TAG, "setLeftSpeedAndIsPlay mHasPlay = " + hasPlayed + ",  mFreeChanceCount = "
                + freeChanceCount);
    }
    
    /**
     * Reports a speed-up for the current video when it has a path or a title. With ignoreResult
     * true the presenter hears of neither success nor failure, but a successful report still
     * spends a free chance.
     */
    public void reportSpeedVideo(boolean ignoreResult) {
        IVideoViewPresent videoPresent = getVideoViewPresent();
        if(videoPresent == null){
            return;
        }
        DebugLog.d(TAG, "reportSpeedVideo mSourceType = " + sourceType);
        
        String title = videoPresent.getTitle();
        String path = videoPresent.getPath();
        String source = videoPresent.getSource();

        if (!TextUtils.isEmpty(path) || !TextUtils.isEmpty(title)) { 
            speedUpService.reportVideoSpeed(mActivity, sourceType, title, source, path, 
                    new ReportSpeedResultReceiver(this, new Handler(), ignoreResult), AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid());    
        } 
    }

    /**
     * Delivers the privilege-info query result back to the owning SpeedUpModle.
     */
    private static class SpeedInfoResultReceiver extends BaseResultReceiver<SpeedUpModle> {

        private SpeedInfoResultReceiver(@NonNull SpeedUpModle target, @NonNull Handler handler){
            super(target, handler, null);
        } 

        @Override
        public void onSuccess(@NonNull SpeedUpModle target, @Nullable Bundle data) {
            super.onSuccess(target, data);

            if (null != data) {
                // The class loader must be set before getParcelable so the Bundle can unparcel
                // FreePrivilegeInfoResponse; a null bundle leaves the stored info and counters as
                // they were.
                data.setClassLoader(FreePrivilegeInfoResponse.class.getClassLoader());
                target.freePrivilegeInfo = (FreePrivilegeInfoResponse) data.getParcelable("com.baidu.netdisk.RESULT");
                target.applyFreePrivilege();
            } 
        }

    }

    /**
     * Delivers the report result; the ignore flag is fixed for each request.
     */
    private static class ReportSpeedResultReceiver extends BaseResultReceiver<SpeedUpModle> {

        public boolean mIgnoreResult;//忽略结果

        private ReportSpeedResultReceiver(@NonNull SpeedUpModle target, @NonNull Handler handler, boolean ignoreResult) {
            super(target, handler, null);
            this.mIgnoreResult = ignoreResult;
        }

        @Override
        public void onSuccess(@NonNull SpeedUpModle target, @Nullable Bundle data) {
            super.onSuccess(target, data);
            if (!mIgnoreResult) {
                target.notifyPresentStartInternal();
            }
            // Runs whether or not the result is ignored, so every successful report costs one
            // chance.
            target.consumeFreeChanceInternal();
        }

        @Override
        public boolean onFailed(@NonNull SpeedUpModle target, @NonNull ErrorType errorType, int resultCode,
                                   @NonNull Bundle data) {

            // A failed report never touches the counters.
            if (!mIgnoreResult) {
                target.notifyPresentFailedInternal();
            }
            return super.onFailed(target, errorType, resultCode, data);
        }
    }
    
    private void notifyPresentStartInternal() {
        if(getSpeedUpPresent() != null){
            mSpeedUpPresent.onSpeedUpStart();
        }
    }
    
    private void consumeFreeChanceInternal() {
        // Not bounded below: from 0, a successful report makes the count -1.
        freeChanceCount -= 1;
        hasPlayed = true;
    }
    
    private void notifyPresentFailedInternal() {
        if(getSpeedUpPresent() != null){
            mSpeedUpPresent.onSpeedUpFailed();
        }
    }
    
    public boolean isHasPlayed() {
        return hasPlayed;
    }

    public int getFreeChanceCount() {
        return freeChanceCount;
    }

    public void resetFreeChanceCount() {
        freeChanceCount = 0;
    }

    public void resetHasPlayed() {
        hasPlayed = false;
    }
    
    /**
     * Caches the presenter once found; a null lookup is retried on the next call.
     */
    private IVideoViewPresent getVideoViewPresent(){
        if(videoViewPresent == null){
            videoViewPresent = ActivityPresents.getVideoPresent(mActivity);
        }
        return videoViewPresent;
    }
    
    /**
     * Uses the same lazy lookup as getVideoViewPresent and keeps the first non-null result.
     */
    public SpeedUpPresent getSpeedUpPresent(){
        if(null == mSpeedUpPresent){
            mSpeedUpPresent = ActivityPresents.getSpeedUpPresent(mActivity);
        }
        return mSpeedUpPresent;
    }
}
