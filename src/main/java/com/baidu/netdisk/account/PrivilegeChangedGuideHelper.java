/*
 * Routes the user from a privilege-change prompt toward VIP or SVIP screens, and decides whether
 * an upload guide callback should fire. showUploadGuide checks a set of byte codes against the
 * current "upload" privilege and passes the set to the callback. guideToVip and guideToSVip read
 * the VIP-center server config and choose between a pay screen and a plain VIP screen. Each jump
 * method builds an intent and starts it for a result with code 105, but only when the activity is
 * present and not finishing, so the caller gets the outcome in onActivityResult.
 */
package com.baidu.netdisk.account;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.model.ConfigUpload;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.VipTipConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.vip.VipActivity;
import com.baidu.netdisk.ui.vip.VipPayActivity;

import java.util.HashSet;

public class PrivilegeChangedGuideHelper {
    /**
     * Equals the literal 105 that every jump method passes to startActivityForResult, so callers
     * can match it in onActivityResult.
     */
    public static final byte REQUEST_CODE = 105;
    public static final byte TYPE_SVIP = 4;
    public static final byte TYPE_SVIP_PAY = 3;
    public static final String TAG = "PrivilegeChangedGuideHelper";
    public static final byte TYPE_VIP = 1;
    public static final byte TYPE_VIP_PAY = 2;

    public PrivilegeChangedGuideHelper() {
    }

    /**
     * Returns true only when the callback was actually invoked. A null result returns false
     * without reading the upload privilege.
     */
    public boolean showUploadGuide(HashSet<Byte> result, boolean onlyShowUploadGuard, IPrivilegeChangedGuideCallback guideCallback) {
        boolean shouldShowUpload = false;
        if (result != null) {
            ConfigUpload upload = (ConfigUpload) AccountPrivilegeManager.getPrivilegeValue("upload");
            // The guide qualifies when byte 52 is present and either the upload privilege has
            // video off or onlyShowUploadGuard forces it. For example, result {52} with video true
            // and the flag false does not qualify.
            if (result.contains((byte) 52) && (!upload.video || onlyShowUploadGuard)) {
                shouldShowUpload = true;
            }
            if (shouldShowUpload && guideCallback != null) {
                guideCallback.onShowGuide(result);
                return true;
            }
            // A qualifying set with a null callback still yields false here.
            return false;
        }
        return shouldShowUpload;
    }

    public void guideToVip(@Nullable Activity activity, int fromCode) {
        // A true bottomVipBuyUrlEnabled in the VIP_CENTER config sends the user to the pay screen.
        // The config is looked up on every call, so the choice follows the current server value.
        boolean openPay = new VipTipConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.VIP_CENTER)).bottomVipBuyUrlEnabled;
        if (openPay) {
            jumpToVipPay(activity, fromCode);
        } else {
            jumpToVip(activity, fromCode);
        }
    }

    /**
     * Same choice as guideToVip, but it leads to the SVIP variants of the two screens.
     */
    public void guideToSVip(@Nullable Activity activity, int fromCode) {
        boolean openPay = new VipTipConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.VIP_CENTER)).bottomVipBuyUrlEnabled;
        if (openPay) {
            jumpToSVipPay(activity, fromCode);
        } else {
            jumpToSVip(activity, fromCode);
        }
    }

    public void jumpToVip(@Nullable Activity activity, int fromCode) {
        DebugLog.d(TAG, " DBG toBeVip");
        // A null or finishing activity skips the jump entirely, and nothing tells the caller that
        // it was skipped.
        if (activity != null && !activity.isFinishing()) {
            // The intent is built from the application context, not the activity. Only the third
            // argument (131, 201, 202 or 132) differs among the four jump methods, and fromCode is
            // passed through unchanged.
            Intent vipIntent = VipActivity.getStartIntent(NetDiskApplication.getInstance(), fromCode, 131);
            // getStartIntent can return null, in which case no activity is started.
            if (vipIntent != null) {
                activity.startActivityForResult(vipIntent, 105);
            }
        }
    }

    public void jumpToVipPay(@Nullable Activity activity, int fromCode) {
        DebugLog.d(TAG, " DBG toBeVipPay");
        if (activity != null && !activity.isFinishing()) {
            Intent vipIntent = VipPayActivity.getStartIntent(NetDiskApplication.getInstance(), fromCode, 201);
            if (vipIntent != null) {
                activity.startActivityForResult(vipIntent, 105);
            }
        }
    }

    public void jumpToSVipPay(@Nullable Activity activity, int fromCode) {
        DebugLog.d(TAG, " DBG toBeSVipPay");
        if (activity != null && !activity.isFinishing()) {
            Intent vipIntent = VipPayActivity.getStartIntent(NetDiskApplication.getInstance(), fromCode, 202);
            if (vipIntent != null) {
                activity.startActivityForResult(vipIntent, 105);
            }
        }
    }

    public void jumpToSVip(@Nullable Activity activity, int fromCode) {
        DebugLog.d(TAG, " DBG toBeSVip");
        if (activity != null && !activity.isFinishing()) {
            Intent vipIntent = VipActivity.getStartIntent(NetDiskApplication.getInstance(), fromCode, 132);
            if (vipIntent != null) {
                activity.startActivityForResult(vipIntent, 105);
            }
        }
    }
}
