/*
 * Builds and starts cloud P2P service requests for callers and reports network errors. Each static
 * request method reads the current bduss and uid from AccountUtils and stops if checkAccount
 * rejects them. It then sends an intent with an action and extras from CloudP2PSchedulerService
 * through ServiceErrorHandler.startService. The pcode methods are instance methods that take bduss
 * and uid from the caller and check only connectivity. handleNetworkError inspects a result bundle
 * for the network error key.
 */
package com.baidu.netdisk.cloudp2p.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudp2p.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.util.toast.SafeToast;

public class CloudP2PServiceHelper extends ServiceErrorHandler {
    public static final String TAG = "CloudP2PServiceHelper";

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;

    public static final String NORMAL_MODE = "normal";


    /**
     * 判断bundle中是否含有ERROR_NETWORK，是则弹出toast
     */
    public static boolean handleNetworkError(Bundle bundle) {
        if (bundle != null
                && bundle.containsKey("com.baidu.netdisk.ERROR_NETWORK")) {
            SafeToast.makeText(BaseApplication.getInstance(), R.string.cloudp2p_network_exception_message, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Every request in this class is built here, so each carries EXTRA_SERVICE_TYPE 5. That extra
     * is added on top of the intent ServiceErrorHandler builds from bduss, uid and the receiver.
     */
    public static Intent createIntent(Context context, String bduss, String uid, ResultReceiver resultReceiver) {
        return ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver)
                .putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 5);
    }

    /**
     * Unlike the other request methods, this one passes null rather than resultReceiver to
     * checkAccount; the receiver still goes into the intent.
     */
    public static void startUp(Context context, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // 1.判断用户的登录状态是否有效
        if (!checkAccount(context, null, bduss, uid)) {
            return;
        }

        // Each request passes its own code as the first argument to startService. The two switch
        // reads share 145 and the two switch writes share 146.
        ServiceErrorHandler.startService(
                87, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_START_UP));
    }

    /**
     * Asks for one user by uk. EXTRA_NEED_RELATION is put here as the int 0, whereas getUserInfo
     * puts a boolean under the same key. The reading side must use the getter that matches each
     * action.
     */
    public static void getUserInfoWap(Context context, ResultReceiver resultReceiver, String uk){
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccount(context, resultReceiver, bduss, uid)){
            return;
        }
        ServiceErrorHandler.startService(
                107, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_GET_USERINFO_WAP)
                        .putExtra(CloudP2PSchedulerService.EXTRA_UK, uk)
                        .putExtra(CloudP2PSchedulerService.EXTRA_NEED_RELATION, 0));
    }

    /**
     * forceRefresh is sent as the boolean EXTRA_FORCE_REFRESH together with ACTION_GET_SELFINFO.
     */
    public static void getSelfInfo(Context context, ResultReceiver resultReceiver, boolean forceRefresh) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // 1.判断用户的登录状态是否有效
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }

        ServiceErrorHandler.startService(
                108, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_GET_SELFINFO)
                        .putExtra(CloudP2PSchedulerService.EXTRA_FORCE_REFRESH, forceRefresh));
    }

    /**
     * The scheduler runs a CaptchaJob for this action; prod is forwarded unchanged under
     * EXTRA_PROD.
     */
    public static void getCaptcha(Context context, ResultReceiver resultReceiver, String prod){
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // 1.判断用户的登录状态是否有效
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }

        ServiceErrorHandler.startService(
                141, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_GET_CAPTCHA)
                        .putExtra(CloudP2PSchedulerService.EXTRA_PROD, prod));
    }


    /**
     * userList is put as a long array. The scheduler turns this action into a UserInfoJob, while
     * the action from getUserInfoWap leads to a UserInfoFromUkJob.
     */
    public static void getUserInfo(Context context, ResultReceiver resultReceiver, long[] userList, boolean needStatus){
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // 1.判断用户的登录状态是否有效
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }

        ServiceErrorHandler.startService(
                143, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_GET_USERINFO)
                        .putExtra(CloudP2PSchedulerService.EXTRA_USER_LIST, userList)
                        .putExtra(CloudP2PSchedulerService.EXTRA_NEED_RELATION, needStatus));
    }



    /**
     * 后台获取开关状态
     *
     * @param context        Context
     * @param resultReceiver 请求结果
     * @param type           开关类型
     */
    public static void getAccountSwitch(Context context, ResultReceiver resultReceiver, int type) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // 1.判断用户的登录状态是否有效
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        ServiceErrorHandler.startService(
                145, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_ACCOUNT_SWITCH_GET)
                        .putExtra(CloudP2PSchedulerService.EXTRA_SWITCH_TYPE, type));
    }

    /**
     * 获取开关状态
     */
    public static void getAccountSwitchWithDistType(Context context, ResultReceiver resultReceiver, int type, int distType) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // 1.判断用户的登录状态是否有效
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        ServiceErrorHandler.startService(
                145, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_ACCOUNT_SWITCH_GET)
                        .putExtra(CloudP2PSchedulerService.EXTRA_SWITCH_TYPE, type)
                        .putExtra(CloudP2PSchedulerService.EXTRA_DIST_TYPE, distType));
    }



    /**
     * 后台设置开关状态
     *
     * @param context        Context
     * @param resultReceiver 请求结果
     * @param type           开关类型
     * @param enable         是否开启开关
     */
    public static void setAccountSwitch(Context context, ResultReceiver resultReceiver, int type, boolean enable) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // 1.判断用户的登录状态是否有效
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }

        ServiceErrorHandler.startService(
                146, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_ACCOUNT_SWITCH_SET)
                        .putExtra(CloudP2PSchedulerService.EXTRA_SWITCH_TYPE, type)
                        .putExtra(CloudP2PSchedulerService.EXTRA_SWITCH, enable));
    }

    /**
     * 设置开关状态--多了distType
     */
    public static void setAccountSwitchWithDistType(Context context, ResultReceiver resultReceiver, int type, boolean enable, int distType) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // 1.判断用户的登录状态是否有效
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        ServiceErrorHandler.startService(
                146, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_ACCOUNT_SWITCH_SET)
                        .putExtra(CloudP2PSchedulerService.EXTRA_SWITCH_TYPE, type)
                        .putExtra(CloudP2PSchedulerService.EXTRA_SWITCH, enable)
                        .putExtra(CloudP2PSchedulerService.EXTRA_DIST_TYPE, distType));
    }



    /**
     * Unlike the static methods, this uses the caller's bduss and uid and runs only
     * checkConnection before sending, with no account check.
     */
    public void setPcode(@NonNull Context context, @Nullable ResultReceiver resultReceiver, @NonNull String bduss, @NonNull String uid, @NonNull int mgType) {
        if (!checkConnection(context, resultReceiver)) {
            return;
        }
        ServiceErrorHandler.startService(
                156, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_SET_PCODE)
                        .putExtra(CloudP2PSchedulerService.EXTRA_MG_TYPE, mgType));
    }

    /**
     * remainTime is stored under the EXTRA_UK key and pcode under EXTRA_PCODE; the request uses
     * code 157.
     */
    public void getPcode(@NonNull Context context,  String pcode, long remainTime, @Nullable ResultReceiver resultReceiver, @NonNull String bduss, @NonNull String uid) {
        if (!checkConnection(context, resultReceiver)) {
            return;
        }
        ServiceErrorHandler.startService(
                157, context,
                createIntent(context, bduss, uid, resultReceiver)
                        .setAction(CloudP2PSchedulerService.ACTION_GET_PCODE)
                        .putExtra(CloudP2PSchedulerService.EXTRA_UK, remainTime)
                        .putExtra(CloudP2PSchedulerService.EXTRA_PCODE, pcode));
    }
}
