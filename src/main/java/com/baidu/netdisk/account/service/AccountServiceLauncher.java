/*
 * Builds Intents for the application's scheduler service and starts them to run account and VIP
 * requests. Each public request method follows the same path. It reads the stored bduss, and
 * usually the uid, from AccountUtils, then checks them with the inherited checks. It builds a base
 * Intent with createServiceIntent, sets an action and any extra, and starts the Intent. Every
 * method first offers the call to the shared $ic interceptor, and the body runs only when $ic is
 * null or returns null. All members are static, so no instance state is involved.
 */
package com.baidu.netdisk.account.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class AccountServiceLauncher extends ServiceErrorHandler {
    // Set by the Titan runtime to take over method calls
    public static Interceptable $ic;
    /**
     * Written into every Intent that createServiceIntent builds, under the EXTRA_SERVICE_COMPONENT
     * key.
     */
    public static final String SERVICE_NAME = "account";
    public transient FieldHolder $fh;

    public AccountServiceLauncher() {
    }

    /**
     * Each of bduss, uid and receiver is added only when non-null, so callers can pass null uid
     * and receiver and get an Intent without those keys. The scheduler service class and the
     * component extra are always set. No action is set here, so each caller adds its own. When the
     * interceptor returns a result, its objValue is returned instead of a new Intent.
     */
    public static Intent createServiceIntent(Context ctx, String bduss, String uid, ResultReceiver receiver) {
        InterceptResult invokeLLLL;
        Intent baseIntent;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLLLL = interceptable.invokeLLLL(65537, null, ctx, bduss, uid, receiver)) == null) {
            baseIntent = new Intent(ctx, BaseApplication.getSchedulerService());
            if (bduss != null) {
                baseIntent.putExtra("com.baidu.netdisk.extra.BDUSS", bduss);
            }
            if (uid != null) {
                baseIntent.putExtra("com.baidu.netdisk.extra.UID", uid);
            }
            if (receiver != null) {
                baseIntent.putExtra("com.baidu.netdisk.extra.RESULT_RECEIVER", receiver);
            }
            baseIntent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_COMPONENT", SERVICE_NAME);
            return baseIntent;
        } else {
            return (Intent) invokeLLLL.objValue;
        }
    }

    /**
     * Uses the stored account's credentials, not caller-supplied ones. The request starts only if
     * checkAccountArgs accepts context, receiver, bduss and uid, and the Intent is started with id
     * 169.
     */
    public static void checkVipStatus(Context ctx, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65538, null, ctx, receiver) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            String uid = AccountUtils.getInstance().getUid();
            if (checkAccountArgs(ctx, receiver, bduss, uid)) {
                Intent service = createServiceIntent(ctx, bduss, uid, receiver).setAction("com.baidu.netdisk.vip.ACTION_IS_VIP");
                if (service != null) {
                    startServiceWithId(169, ctx, service);
                }
            }
        }
    }

    /**
     * Passes the same checks as checkVipStatus, but goes through the inherited startService
     * overload without an id rather than startServiceWithId.
     */
    public static void requestAccountReminder(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65541, null, context, receiver) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            String uid = AccountUtils.getInstance().getUid();
            if (checkAccountArgs(context, receiver, bduss, uid)) {
                startService(context, createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.vip.GET_ACCOUNT_REMINDER"));
            }
        }
    }

    public static void requestVipOverdueMsg(Context context, ResultReceiver receiver, long overdueLastMsgTime) {
        Interceptable interceptable = $ic;
        // The long argument is boxed with Long.valueOf to fit invokeCommon's Object array. The
        // same value is then sent as the VIP_OVERDUE_LAST_MSG_TIME extra.
        if (interceptable == null || interceptable.invokeCommon(65539, null, new Object[]{context, receiver, Long.valueOf(overdueLastMsgTime)}) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            String uid = AccountUtils.getInstance().getUid();
            if (checkAccountArgs(context, receiver, bduss, uid)) {
                Intent intent = createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.vip.GET_VIP_OVERDUE_MSG");
                intent.putExtra("com.baidu.netdisk.vip.extra.VIP_OVERDUE_LAST_MSG_TIME", overdueLastMsgTime);
                startServiceWithId(170, context, intent);
            }
        }
    }

    /**
     * The only request here that takes bduss and uid from the caller instead of AccountUtils. It
     * checks them itself with TextUtils.isEmpty, so null and "" both stop the request, while
     * checkReceiver covers context and receiver.
     */
    public static void requestAccountThirdInfo(Context context, ResultReceiver receiver, String bduss, String uid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLLL(65540, null, context, receiver, bduss, uid) == null) {
            if (checkReceiver(context, receiver) && !TextUtils.isEmpty(bduss) && !TextUtils.isEmpty(uid)) {
                startServiceWithId(171, context, createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.ACTION_GET_ACCOUNT_THIRD_INFO"));
            }
        }
    }

    public static void requestExerciseWhenPrivilegeChanged(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65542, null, context, receiver) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            String uid = AccountUtils.getInstance().getUid();
            if (checkAccountArgs(context, receiver, bduss, uid)) {
                startServiceWithId(172, context, createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.ACTION_GET_EXERCISE_WHEN_PRIVILEGE_CHANGED"));
            }
        }
    }

    /**
     * Needs only a non-null context and a non-empty bduss, and sends no uid or receiver. It calls
     * context.startService directly rather than the inherited start helpers, so no id is attached.
     */
    public static void setOverdueMsgRead(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65546, null, context) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            if (context != null && !TextUtils.isEmpty(bduss)) {
                Intent setOverdueMsgRead = createServiceIntent(context, bduss, null, null).setAction("com.baidu.netdisk.ACTION_OVERDUE_SET_READ");
                context.startService(setOverdueMsgRead);
            }
        }
    }

    /**
     * Same shape as setOverdueMsgRead, plus quotaTipType as the QUOTA_TIP_TYPE extra. The value is
     * passed through without a range check, so 0 or a negative value reaches the service as given.
     */
    public static void deleteQuotaTip(Context context, int quotaTipType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65547, null, context, quotaTipType) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            if (context != null && !TextUtils.isEmpty(bduss)) {
                Intent deleteQuotaTipIntent = createServiceIntent(context, bduss, null, null).setAction("com.baidu.netdisk.ACTION_DELETE_QUOTA_TIP");
                deleteQuotaTipIntent.putExtra("com.baidu.netdisk.vip.extra.QUOTA_TIP_TYPE", quotaTipType);
                context.startService(deleteQuotaTipIntent);
            }
        }
    }

    public static void checkRealNameCertification(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65543, null, context, receiver) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            String uid = AccountUtils.getInstance().getUid();
            if (checkAccountArgs(context, receiver, bduss, uid)) {
                startServiceWithId(173, context, createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.ACTION_CHECK_REAL_NAME_CERTIFICATION"));
            }
        }
    }

    /**
     * Builds the Intent with uid null, so it has no UID extra. The receiver is still checked
     * through checkReceiver and included.
     */
    public static void requestVipCenterConfig(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65544, null, context, receiver) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            if (context != null && !TextUtils.isEmpty(bduss) && checkReceiver(context, receiver)) {
                startService(context, createServiceIntent(context, bduss, null, receiver).setAction("com.baidu.netdisk.ACTION_GET_VIP_CENTER_CONFIG"));
            }
        }
    }

    public static void requestVipCard(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65545, null, context, receiver) == null) {
            String bduss = AccountUtils.getInstance().getBduss();
            String uid = AccountUtils.getInstance().getUid();
            if (checkAccountArgs(context, receiver, bduss, uid)) {
                startService(context, createServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.ACTION_GET_VIP_CARD"));
            }
        }
    }

    /**
     * Thin wrapper over the inherited checkAccount. Every stored-account request gates on its
     * boolean, and false means nothing is started.
     */
    private static boolean checkAccountArgs(Context context, ResultReceiver receiver, String bduss, String uid) {
        return checkAccount(context, receiver, bduss, uid);
    }

    private static boolean checkReceiver(Context context, ResultReceiver receiver) {
        return checkRequest(context, receiver);
    }

    /**
     * Forwards unchanged to the inherited startService overload that takes an id. The ids used in
     * this class are 169 to 173, one distinct value per action.
     */
    private static void startServiceWithId(int id, Context context, Intent intent) {
        startService(id, context, intent);
    }
}
