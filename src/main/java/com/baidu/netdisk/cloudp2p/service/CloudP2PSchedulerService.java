/*
 * Dispatches cloud P2P intents to background jobs. onHandleIntent ignores a null intent or
 * context. It drops requests that carry another session's bduss or that arrive while logged out.
 * Otherwise it builds one job for each recognized action, with the intent's bduss, uid and result
 * receiver, and hands it to the shared JobExecutor. The action names and extra keys declared here
 * are the contract CloudP2PServiceHelper follows when it builds intents.
 */
package com.baidu.netdisk.cloudp2p.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;

public class CloudP2PSchedulerService implements ISchedulerService {

    public static final String TAG = "CloudP2PService";

    public static final String EXTRA_TOKEN = "com.baidu.netdisk.cloundp2p.extra.TOKEN";

    public static final String EXTRA_CAPTCHA_TYPE = "com.baidu.netdisk.cloundp2p.extra.CAPTCHA_TYPE";

    public static final String EXTRA_FORCE_REFRESH = "com.baidu.netdisk.FORCE_REFRESH";

    /**
     * Runs every job this service creates; it is set only by the constructor and used without a
     * null check.
     */
    public JobExecutor jobExecutor;

    /**
     * 后台设置开关状态
     */
    public static final String ACTION_ACCOUNT_SWITCH_SET = "com.baidu.netdisk.ACTION_ACCOUNT_SWITCH_SET";

    /**
     * 后台获取开关状态
     */
    public static final String ACTION_ACCOUNT_SWITCH_GET = "com.baidu.netdisk.ACTION_ACCOUNT_SWITCH_GET";

    /**
     * 后台获取用户信息
     */
    public static final String ACTION_GET_USERINFO = "com.baidu.netdisk.ACTION_GET_USERINFO";

    public static final String ACTION_GET_USERINFO_WAP = "com.baidu.netdisk.ACTION_GET_USERINFO_WAP";

    /**
     * 获取个人信息
     */
    public static final String ACTION_GET_SELFINFO = "com.baidu.netdisk.ACTION_GET_SELFINFO";

    public static final String ACTION_START_UP = "com.baidu.netdisk.ACTION_START_UP";

    /**
     * 获取验证码
     */
    public static final String ACTION_GET_CAPTCHA = "com.baidu.netdisk.ACTION_GET_CAPTCHA";

    /**
     * 设置pcode
     */
    public static final String ACTION_SET_PCODE = "com.baidu.netdisk.ACTION_SET_PCODE";

    /**
     * 获取pcode
     */
    public static final String ACTION_GET_PCODE = "com.baidu.netdisk.ACTION_GET_PCODE";


    public static final String EXTRA_UK = "com.baidu.netdisk.cloundp2p.extra.EXTRA_UK";

    public static final String EXTRA_USER_LIST = "com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_LIST";

    public static final String EXTRA_NEED_RELATION = "com.baidu.netdisk.cloundp2p.extra.EXTRA_NEED_RELATION";

    public static final int SWITCH_TYPE_FIRST = 3;
    public static final int SWITCH_TYPE_SECOND = 4;

    public static final String EXTRA_SWITCH_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_SWITCH_TYPE";

    public static final String EXTRA_SWITCH = "com.baidu.netdisk.cloundp2p.extra.EXTRA_SWITCH";

    public static final String EXTRA_DIST_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_DIST_TYPE";

    public static final String EXTRA_PROD = "com.baidu.netdisk.cloundp2p.extra.EXTRA_PROD";

    public static final String EXTRA_VERIFY_DIALOG_TIPS = "com.baidu.netdisk.EXTRA_VERIFY_DIALOG_TIPS";

    public static final String EXTRA_VERIFY_CODE = "com.baidu.netdisk.EXTRA_VERIFY_CODE";

    public static final String EXTRA_MG_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_MG_TYPE";

    public static final String EXTRA_PCODE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_PCODE";

    public CloudP2PSchedulerService(JobExecutor jobExecutor) {
        this.jobExecutor = jobExecutor;
    }

    @Override
    public void onHandleIntent(Intent intent, Context context) {
        if (intent == null || context == null) {
            return;
        }

        String bduss = intent.getStringExtra("com.baidu.netdisk.extra.BDUSS");
        String tempAction = intent.getAction();
        // A request is stale when it carries a bduss that differs from the current account's; a
        // missing bduss is not stale. For example, an intent with bduss "a" while the account
        // holds "b" is cancelled, while one with no bduss extra goes on if the user is logged in.
        boolean isabor = bduss != null
                && !bduss.equals(AccountUtils.getInstance().getBduss())
                ;
        if (!isabor && AccountUtils.getInstance().isLogin()) {
            String uid = intent.getStringExtra("com.baidu.netdisk.extra.UID");
            // May be null when the sender attached no receiver; it is passed to the job unchanged.
            ResultReceiver receiver = intent.getParcelableExtra("com.baidu.netdisk.extra.RESULT_RECEIVER");
            // Each matched action starts exactly one job. An action with no branch below starts no
            // job and logs nothing.
            if (ACTION_ACCOUNT_SWITCH_GET.equals(tempAction)) {
                jobExecutor.execute(new AccountSwitchJob(context, intent, receiver, bduss, uid));
            } else if(ACTION_ACCOUNT_SWITCH_SET.equals(tempAction)){
                jobExecutor.execute(new SetAccountSwitchJob(context, intent, receiver, bduss, uid));
            } else if(ACTION_GET_USERINFO_WAP.equals(tempAction)){
                jobExecutor.execute(new UserInfoFromUkJob(context, intent, receiver, bduss, uid));
            } else if(ACTION_GET_USERINFO.equals(tempAction)){
                jobExecutor.execute(new UserInfoJob(context, intent, receiver, bduss, uid));
            } else if(ACTION_GET_CAPTCHA.equals(tempAction)){
                jobExecutor.execute(new CaptchaJob(context, intent, receiver, bduss, uid));
            }

        } else {
            // Reached only for stale or logged-out requests; the action is logged, and no job runs
            // and no receiver is called here.
            DebugLog.d(TAG, tempAction + " cancel");
        }
    }

}
