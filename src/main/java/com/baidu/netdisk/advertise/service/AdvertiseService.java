/*
 * Receives advertise intents on a scheduled service and routes each recognised action to a job on
 * one of three executor queues. Request jobs cover tab, position, video-ad and media-info lookups;
 * report jobs cover callbacks and splash analytics; video jobs cover preloading and clearing
 * expired video. Intents arrive from AdvertiseServiceLauncher, carrying the action strings from
 * Actions and extras keyed by the constants here. Both overriding methods first offer the call to
 * the Titan interceptor and run their own body only when it returns null.
 */
package com.baidu.netdisk.advertise.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseScheduledService;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AdvertiseService extends BaseScheduledService {
    public static Interceptable $ic;
    /**
     * Intent extra keys written by AdvertiseServiceLauncher and carried to the jobs inside the
     * intent.
     */
    public static final String EXTRA_AD_ID = "com.baidu.netdisk.advertise.extra.EXTRA_AD_ID";
    public static final String EXTRA_CALLBACK_URL = "com.baidu.netdisk.advertise.extra.EXTRA_CALLBACK_URL";
    public static final String EXTRA_CLEAR_EXPIRED_VIDEO = "com.baidu.netdisk.advertise.extra.EXTRA_CLEAR_EXPIRED_VIDEO";
    public static final String EXTRA_HEIGHT = "com.baidu.netdisk.advertise.extra.EXTRA_HEIGHT";
    public static final String EXTRA_MULTI = "com.baidu.netdisk.advertise.extra.EXTRA_MULTI";
    public static final String EXTRA_POS_ID = "com.baidu.netdisk.advertise.extra.EXTRA_POS_ID";
    public static final String EXTRA_UBC_LOGGER = "com.baidu.netdisk.advertise.extra.EXTRA_UBC_LOGGER";
    public static final String EXTRA_WIDTH = "com.baidu.netdisk.advertise.extra.EXTRA_WIDTH";
    public static final String TAG = "AdvertiseService";
    public transient FieldHolder $fh;

    public AdvertiseService(JobExecutor executor) {
        super(executor);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{executor};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public boolean supportEmptyBdussAction(String action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(1048577, this, action);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        return !Actions.ACTION_GET_ADVERTISES_TAB.equals(action) ? true : super.supportEmptyBdussAction(action);
    }

    @Override
    public void handleAction(Intent intent, String bduss, String user_id, String action, ResultReceiver resultReceiver, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(1048576, this, new Object[]{intent, bduss, user_id, action, resultReceiver, context}) == null) {
            if (Actions.ACTION_GET_ADVERTISES_TAB.equals(action)) {
                this.jobExecutor.submitRequestJob(new GetAdvertisesTabJob(context, intent, resultReceiver, bduss, user_id));
            } else if (Actions.ACTION_GET_ADVERTISE.equals(action)) {
                this.jobExecutor.submitRequestJob(new GetAdvertiseJob(context, intent, resultReceiver, bduss, user_id));
            } else if (Actions.ACTION_SEND_ADVERTISE_CALLBACK.equals(action)) {
                // The callback and expired-video jobs are built without bduss and user_id, and
                // ClearExpiredVideoJob also takes no intent or receiver.
                this.jobExecutor.submitReportJob(new SendAdvertiseCallbackJob(context, intent, resultReceiver));
            } else if (Actions.ACTION_DOWNLOAD_VIDEO_PRELOAD.equals(action)) {
                this.jobExecutor.submitVideoJob(new DownloadVideoPreloadJob(context, intent));
            } else if (Actions.ACTION_CLEAR_EXPIRED_VIDEO.equals(action)) {
                this.jobExecutor.submitVideoJob(new ClearExpiredVideoJob());
            } else if (Actions.ACTION_GET_VIDEO_ADVERTISEMENT.equals(action)) {
                this.jobExecutor.submitRequestJob(new GetVideoAdvertisementJob(context, intent, resultReceiver, bduss, user_id));
            } else if (Actions.ACTION_GET_VIDEO_MEDIA_INFO.equals(action)) {
                this.jobExecutor.submitRequestJob(new GetVideoMediaInfoJob(context, intent, resultReceiver, bduss, user_id));
            } else if (Actions.ACTION_SEND_SPLASH_AD_SHOW_ANALYTICS.equals(action)) {
                this.jobExecutor.submitReportJob(new SendSplashAdAnalyticsJob(context, intent, resultReceiver, bduss, user_id));
            }
        }
    }
}
