/*
 * Fetches one advertisement for the position named in the intent extras, falls back to a stored
 * advertisement from the local database when the server gives none, and reports the outcome to a
 * ResultReceiver. performExecute reads the extras, builds request parameters through AdFileHelper
 * and calls AdvertiseServiceHelper.getAdvertise. It then records per-position statistics and sends
 * code 1 with the advertisement parcelled under "com.baidu.netdisk.RESULT", or code 2 with an
 * empty bundle. The fields are set only by the constructor and are read in performExecute.
 */
package com.baidu.netdisk.advertise.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.advertise.util.AdFileHelper;
import com.baidu.netdisk.advertise.io.model.Advertise;
import com.baidu.netdisk.advertise.storage.db.AdvertiseDbHelper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

/**
 * 处理DSP广告获取的job
 *
 */
public class GetAdvertiseJob extends BaseReportJob {
    public static final String TAG = "GetAdvertiseJob";

    /**
     * Public and assigned once in the constructor; intent must be non-null, because performExecute
     * reads its extras without a check.
     */
    public Context context;
    public Intent intent;
    public ResultReceiver receiver;
    public String bduss;
    public String mUid;

    public GetAdvertiseJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String mUid) {
        super("GetAdvertiseJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = mUid;
    }

    @Override
    public void performExecute() throws Exception {
        DebugLog.d(TAG, "AD DBG getAdvertiseInfoJobs.performExecute()");
        String posId = intent.getStringExtra("com.baidu.netdisk.advertise.extra.EXTRA_POS_ID");
        String adId = intent.getStringExtra("com.baidu.netdisk.advertise.extra.EXTRA_AD_ID");
        // A missing width or height extra arrives as 0 and is passed on unchanged.
        int width = intent.getIntExtra("com.baidu.netdisk.advertise.extra.EXTRA_WIDTH", 0);
        int height = intent.getIntExtra("com.baidu.netdisk.advertise.extra.EXTRA_HEIGHT", 0);
        boolean isMulti = intent.getBooleanExtra("com.baidu.netdisk.advertise.extra.EXTRA_MULTI",
                false);

        AdvertiseServiceHelper helper = new AdvertiseServiceHelper();
        Advertise advertise = null;
        String modelParam = AdFileHelper.getPosIdParam(posId);
        String device = AdFileHelper.getDeviceParam(context);
        // Set only when the server fails with error code 31402; it only decides which splash
        // failure event is logged below.
        boolean isNoResult = false;
        try {
            // Any exception other than RemoteException or IOException is not caught here and
            // leaves performExecute.
            String uk = String.valueOf(AccountUtils.getInstance().getUK());
            advertise = helper.getAdvertise(bduss, mUid, posId, adId, width, height, device, isMulti, modelParam, uk);
        } catch (RemoteException e) {
            DebugLog.w(TAG, "AD DBG", e);
            if (e.getErrorCode() == 31402) {
                isNoResult = true;
            }
        } catch (IOException e) {
            DebugLog.w(TAG, "AD DBG", e);
        }

        // With no receiver the job stops here, so neither the database fallback nor any statistics
        // run.
        if (receiver == null) {
            return;
        }

        if (advertise != null) {
            // The requested posId is stamped onto the server result before the statistics and the
            // send.
            advertise.posId = posId;
            if ("android-discovery-banner".equalsIgnoreCase(posId)) {
                DebugLog.d(TAG, "AD DBG get dsp banner success from server");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_discovery_banner_request_success", "android-discovery-banner", advertise.dspName, advertise.id);
            } else if ("android-splash".equalsIgnoreCase(posId)) {
                DebugLog.d(TAG, "AD DBG get dsp splash success from server");
            }
        } else {
            DebugLog.d(TAG, "AD DBG Get DSP Advertise failed, try to use advertise in db!");
            // Fallback query by posId and "cloud"; it can still return null, which leads to code 2
            // below.
            advertise = new AdvertiseDbHelper().queryValidAdvertise(posId, "cloud");
            // Counted on every failed server fetch, even when the database then supplies an
            // advertisement.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("ad_get_post_error", true, adId);
            if ("android-splash".equalsIgnoreCase(posId)) {
                if (isNoResult) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_splash_no_result", adId);
                } else {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("dsp_splash_request_failed", adId);
                }
            }
        }

        // advertise is now either the server result or the database fallback.
        if (advertise != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.baidu.netdisk.RESULT", advertise);
            receiver.send(1, bundle);
        } else {
            DebugLog.d(TAG, "AD DBG Cannot get dsp advertise from server and db!");
            receiver.send(2, Bundle.EMPTY);
        }
    }
}
