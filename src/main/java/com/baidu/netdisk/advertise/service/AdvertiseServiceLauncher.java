/*
 * Static entry points that package an advertise request into an Intent and hand it to
 * ServiceErrorHandler.startService. Each request method first lets the Titan interceptor take the
 * call, then checks the account and builds the base intent through createAdvertiseIntent. It then
 * sets one of the action strings that AdvertiseService dispatches on, adds the extras that action
 * needs, and passes a request code unique to that method. The tab, position, callback, preload and
 * clear methods gate on checkLoginState. The video and splash methods read bduss and uid first and
 * gate on checkAccount with those values.
 */
package com.baidu.netdisk.advertise.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;

public class AdvertiseServiceLauncher extends ServiceErrorHandler{
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public AdvertiseServiceLauncher() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Builds the shared base intent from ServiceErrorHandler.createIntent and adds the
     * service-type extra 20, which every request method here carries.
     */
    public static Intent createAdvertiseIntent(Context context, String bduss, String uid, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult $invoke = interceptable.invokeLLLL(65537, null, context, bduss, uid, resultReceiver);
            if ($invoke != null) {
                return (Intent) $invoke.objValue;
            }
        }
        return ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver).putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 20);
    }

    /**
     * Reads credentials and screen size only after the login check passes, and logs the request
     * event only when upload_log_enabled is true.
     */
    public static void requestAdvertisesTab(Context context, ResultReceiver resultReceiver, boolean upload_log_enabled) {
        Interceptable interceptable = $ic;
        // The login check runs only when the interceptor declines the call, and a failed check
        // starts nothing.
        if ((interceptable == null || interceptable.invokeLLZ(65540, null, context, resultReceiver, upload_log_enabled) == null) && checkLoginState(context, resultReceiver)) {
            if (upload_log_enabled) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("advertise_request_tab_info");
            }
            String bduss = AccountUtils.getInstance().getBduss();
            String user_id = AccountUtils.getInstance().getUid();
            int height = DisplayUtils.getScreenHeight();
            int width = DisplayUtils.getScreenWidth();
            // Width and height go under EXTRA_WIDTH and EXTRA_HEIGHT;
            // AdvertiseService.supportEmptyBdussAction treats this action differently from all the
            // others.
            ServiceErrorHandler.startService(161, context, createAdvertiseIntent(context, bduss, user_id, resultReceiver).setAction("com.baidu.netdisk.ACTION_GET_ADVERTISES_TAB").putExtra(AdvertiseService.EXTRA_WIDTH, width).putExtra(AdvertiseService.EXTRA_HEIGHT, height));
        }
    }

    /**
     * need_ad_detail travels under EXTRA_MULTI, and width and height are the caller's values, not
     * the screen size read by the tab request.
     */
    public static void requestAdvertise(Context context, ResultReceiver resultReceiver, String pos_id, String ad_id, int width, int height, boolean need_ad_detail) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65539, null, new Object[]{context, resultReceiver, pos_id, ad_id, width, height, need_ad_detail}) == null) && checkLoginState(context, resultReceiver)) {
            ServiceErrorHandler.startService(162, context, createAdvertiseIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), resultReceiver).setAction("com.baidu.netdisk.ACTION_GET_ADVERTISE").putExtra(AdvertiseService.EXTRA_POS_ID, pos_id).putExtra(AdvertiseService.EXTRA_AD_ID, ad_id).putExtra(AdvertiseService.EXTRA_WIDTH, width).putExtra(AdvertiseService.EXTRA_HEIGHT, height).putExtra(AdvertiseService.EXTRA_MULTI, need_ad_detail));
        }
    }

    /**
     * Sends the callback URL together with the position id; AdvertiseService queues this action as
     * a report job.
     */
    public static void sendAdvertiseCallback(Context context, ResultReceiver resultReceiver, String callback_url, String pos_id) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLLLL(65543, null, context, resultReceiver, callback_url, pos_id) == null) && checkLoginState(context, resultReceiver)) {
            ServiceErrorHandler.startService(163, context, createAdvertiseIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), resultReceiver).setAction("com.baidu.netdisk.SEND_ADVERTISE_CALLBACK").putExtra(AdvertiseService.EXTRA_CALLBACK_URL, callback_url).putExtra(AdvertiseService.EXTRA_POS_ID, pos_id));
        }
    }

    /**
     * isClearExpiredVideo rides along as an extra on the preload action rather than triggering
     * ACTION_CLEAR_EXPIRED_VIDEO, which clearExpiredVideo sends separately.
     */
    public static void preloadVideo(Context context, boolean isClearExpiredVideo, ResultReceiver resultReceiveer) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65541, null, new Object[]{context, isClearExpiredVideo, resultReceiveer}) == null) && checkLoginState(context, resultReceiveer)) {
            ServiceErrorHandler.startService(164, context, createAdvertiseIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), resultReceiveer).setAction("com.baidu.netdisk.DOWNLOAD_VIDEO_PRELOAD").putExtra(AdvertiseService.EXTRA_CLEAR_EXPIRED_VIDEO, isClearExpiredVideo));
        }
    }

    /**
     * Carries no extras beyond those of the base intent.
     */
    public static void clearExpiredVideo(Context context, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLL(65544, null, context, resultReceiver) == null) && checkLoginState(context, resultReceiver)) {
            ServiceErrorHandler.startService(165, context, createAdvertiseIntent(context, AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), resultReceiver).setAction("com.baidu.netdisk.CLEAR_EXPIRED_VIDEO"));
        }
    }

    /**
     * The file path goes under the generic EXTRA_PATH key, not under a key from AdvertiseService.
     */
    public static void requestVideoAdvertisement(Context context, ResultReceiver resultReceiver, String file_path) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65538, null, context, resultReceiver, file_path) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            String user_id = AccountUtils.getInstance().getUid();
            // Credentials are read before the check, so the same values are validated and then
            // placed on the intent.
            if (checkAccount(context, resultReceiver, bduss, user_id)) {
                ServiceErrorHandler.startService(166, context, createAdvertiseIntent(context, bduss, user_id, resultReceiver).setAction("com.baidu.netdisk.ACTION_GET_VIDEO_ADVERTISEMENT").putExtra("com.baidu.netdisk.EXTRA_PATH", file_path));
            }
        }
    }

    /**
     * Follows the same flow as requestVideoAdvertisement and differs only in its action and
     * request code.
     */
    public static void requestVideoMediaInfo(Context context, ResultReceiver resultReceiver, String file_path) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(65542, null, context, resultReceiver, file_path) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            String user_id = AccountUtils.getInstance().getUid();
            if (checkAccount(context, resultReceiver, bduss, user_id)) {
                ServiceErrorHandler.startService(167, context, createAdvertiseIntent(context, bduss, user_id, resultReceiver).setAction("com.baidu.netdisk.ACTION_GET_VIDEO_MEDIA_INFO").putExtra("com.baidu.netdisk.EXTRA_PATH", file_path));
            }
        }
    }

    /**
     * Passes a null receiver both to checkAccount and to the intent, so no receiver is attached;
     * the URL is carried under EXTRA_PATH.
     */
    public static void sendSplashAdShowAnalytics(Context context, String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65545, null, context, url) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            String user_id = AccountUtils.getInstance().getUid();
            if (checkAccount(context, null, bduss, user_id)) {
                // This action literal must equal ACTION_SEND_SPLASH_AD_SHOW_ANALYTICS exactly for
                // the service to dispatch it.
                ServiceErrorHandler.startService(168, context, createAdvertiseIntent(context, bduss, user_id, null).setAction("com.baidu.netdisk.ACTION_SEDN_SPLASH_AD_SHOW_ANALYTICS").putExtra("com.baidu.netdisk.EXTRA_PATH", url));
            }
        }
    }
}
