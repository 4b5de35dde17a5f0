/*
 * Relays task-score UI events across the app's processes through package-scoped broadcasts that
 * require a permission: the send methods build intents and broadcast them, and onReceive turns
 * each received action into a float or tip show/cancel call, a link open or a statistics event. A
 * single shared instance is both sender and receiver; init registers it once, always for the
 * show/hide actions, and for the click actions only when called with true. Clicking or closing the
 * float feeds back into sendFloatHide, so the receiving loop is: click broadcast, statistics, then
 * a hide broadcast handled by every process that registered the show receiver.
 */
package com.baidu.netdisk.task.taskscore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.floatview.FloatViewManager;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class TaskScoreMultiProcessHelper extends BroadcastReceiver {
    /**
     * Action names are not constants: the static initializer prefixes each with the running
     * package name, so they are only valid once the application instance exists.
     */
    public static String ACTION_TASK_SCORE_CLICK_CLOSE_FLOAT;
    public static String ACTION_TASK_SCORE_CLICK_FLOAT;
    public static String ACTION_TASK_SCORE_CLICK_TIP;
    public static String ACTION_TASK_SCORE_FLOAT;
    public static String ACTION_TASK_SCORE_TIP;
    /**
     * Any EXT_CMD value other than CMD_SHOW, including a missing one, makes onReceive cancel
     * rather than show.
     */
    public static final String CMD_HIDE = "hide";
    public static final String CMD_SHOW = "show";
    public static final String EXT_CMD = "EXT_CMD";
    public static final String EXT_IMAGE_URL = "ext_image_url";
    public static final String EXT_IS_AFTER = "ext_is_after";
    public static final String EXT_TARGET_URL = "ext_target_url";
    public static final String EXT_TASK_CLASS_ID = "ext_task_class_id";
    public static final String EXT_TASK_ID = "ext_task_id";
    public static final String EXT_TASK_TYPE = "ext_task_type";
    public static final String EXT_TEXT = "ext_text";
    public static final String TAG = "TaskScoreMultiProcessHelper";
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile TaskScoreMultiProcessHelper sInstance;
    /**
     * When set, each method first offers its call to this interceptor and uses a non-null result
     * instead of running its own body.
     */
    public static Interceptable $ic;
    /**
     * Guards init so receivers are registered at most once per instance; a later call returns
     * early whatever its argument.
     */
    public boolean mInit;
    /**
     * Created on the thread that first calls getInstance and needs a Looper there; it is passed to
     * registerReceiver, so onReceive runs on that thread.
     */
    public Handler mHandler = new Handler();
    public transient FieldHolder $fh;

    static {
        InterceptResult invokeClinit;
        ClassClinitInterceptable classClinitInterceptable = ClassClinitInterceptorStorage.$ic;
        clinit:
        {
            // Lets an installed interceptor take over class initialization; if it does not claim
            // it, the action strings below are built normally.
            if (classClinitInterceptable != null && (invokeClinit = classClinitInterceptable.invokeClinit(-657747949, "Lcom/baidu/netdisk/task/taskscore/TaskScoreMultiProcessHelper;")) != null) {
                Interceptable interceptable = invokeClinit.interceptor;
                if (interceptable != null) {
                    $ic = interceptable;
                }
                // The hotfix runtime has taken over class initialization
                if ((invokeClinit.flags & 1) != 0) {
                    classClinitInterceptable.invokePostClinit(-657747949, "Lcom/baidu/netdisk/task/taskscore/TaskScoreMultiProcessHelper;");
                    break clinit;
                }
            }
            // With a package name of "a.b", this yields "a.b.ACTION_TASK_SCORE_FLOAT"; every
            // process of the same package derives identical names, so senders and receivers match.
            ACTION_TASK_SCORE_FLOAT = BaseApplication.getInstance().getPackageName() + ".ACTION_TASK_SCORE_FLOAT";
            ACTION_TASK_SCORE_TIP = BaseApplication.getInstance().getPackageName() + ".ACTION_TASK_SCORE_TIP";
            ACTION_TASK_SCORE_CLICK_FLOAT = BaseApplication.getInstance().getPackageName() + ".ACTION_TASK_SCORE_CLICK_FLOAT";
            ACTION_TASK_SCORE_CLICK_CLOSE_FLOAT = BaseApplication.getInstance().getPackageName() + ".ACTION_TASK_SCORE_CLICK_CLOSE_FLOAT";
            ACTION_TASK_SCORE_CLICK_TIP = BaseApplication.getInstance().getPackageName() + ".ACTION_TASK_SCORE_CLICK_TIP";
        }
    }

    /**
     * Private so instances come only from getInstance; an interceptor may run a replacement
     * constructor body and return early.
     */
    private TaskScoreMultiProcessHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65537, newInitContext);
                return;
            }
        }
    }

    /**
     * Falls back to the application context, which outlives activities and is therefore suitable
     * for registering receivers and sending broadcasts.
     */
    private Context getContext() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(65538, this)) == null) ? BaseApplication.getInstance().getApplicationContext() : (Context) invokeV.objValue;
    }

    /**
     * Builds the base intent every send method starts from, carrying the task id, class id and
     * type that onReceive reads back.
     */
    private Intent getIntent(String str, long j, long j2, String str2) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65540, this, new Object[]{str, Long.valueOf(j), Long.valueOf(j2), str2})) != null) {
            return (Intent) invokeCommon.objValue;
        }
        Intent intent = new Intent(str);
        // Restricting the intent to the app's own package keeps the broadcast from reaching
        // receivers of other apps.
        intent.setPackage(getContext().getPackageName());
        intent.putExtra(EXT_TASK_ID, j);
        intent.putExtra(EXT_TASK_CLASS_ID, j2);
        intent.putExtra(EXT_TASK_TYPE, str2);
        return intent;
    }

    public static TaskScoreMultiProcessHelper getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65539, null)) != null) {
            return (TaskScoreMultiProcessHelper) invokeV.objValue;
        }
        // Double-checked locking: the unsynchronized check avoids locking once created, the second
        // check stops two racing threads from each creating an instance.
        if (sInstance == null) {
            synchronized (TaskScoreMultiProcessHelper.class) {
                if (sInstance == null) {
                    sInstance = new TaskScoreMultiProcessHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Click actions are registered only when init receives true, so processes initialized with
     * false ignore click broadcasts.
     */
    private void regClickActionReceiver(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65541, this, context) == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_TASK_SCORE_CLICK_FLOAT);
            intentFilter.addAction(ACTION_TASK_SCORE_CLICK_CLOSE_FLOAT);
            intentFilter.addAction(ACTION_TASK_SCORE_CLICK_TIP);
            // Broadcasters must hold this permission for delivery to this receiver; the send
            // methods require the same permission of receivers.
            context.registerReceiver(this, intentFilter, "com.baidu.netdisk.lite.permission.BROADCAST", this.mHandler);
        }
    }

    /**
     * Show/hide actions are registered in every initialized process, so a hide sent from anywhere
     * reaches each one that shows a float or tip.
     */
    private void regShowReceiver(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65542, this, context) == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_TASK_SCORE_FLOAT);
            intentFilter.addAction(ACTION_TASK_SCORE_TIP);
            context.registerReceiver(this, intentFilter, "com.baidu.netdisk.lite.permission.BROADCAST", this.mHandler);
        }
    }

    /**
     * The flag picks the process role: true listens for clicks as well, false instead initializes
     * the float view manager for showing.
     */
    public void init(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048576, this, z) == null) {
            if (this.mInit) {
                return;
            }
            this.mInit = true;
            NetDiskApplication netdiskApplication = NetDiskApplication.getNetdiskApplication();
            regShowReceiver(netdiskApplication);
            if (z) {
                regClickActionReceiver(netdiskApplication);
            } else {
                FloatViewManager.getInstance().init();
            }
        }
    }

    /**
     * Dispatches on the action; a failure in any branch is logged and swallowed so one bad intent
     * cannot crash the receiving thread.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048577, this, context, intent) == null) {
            try {
                String action = intent.getAction();
                // Absent extras read as 0 or null; e.g. a hide intent carries class id 0, which
                // String.valueOf turns into "0" for statistics.
                long longExtra = intent.getLongExtra(EXT_TASK_ID, 0L);
                long longExtra2 = intent.getLongExtra(EXT_TASK_CLASS_ID, 0L);
                String stringExtra = intent.getStringExtra(EXT_TASK_TYPE);
                String stringExtra2 = intent.getStringExtra(EXT_TARGET_URL);
                // Tip click only opens the target link and logs; it sends no hide, unlike the
                // float branches below.
                if (ACTION_TASK_SCORE_CLICK_TIP.equals(action)) {
                    TaskLinkOpener.openLink(getContext(), stringExtra2);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("task_complete_toast_click", String.valueOf(longExtra2), stringExtra);
                } else if (ACTION_TASK_SCORE_CLICK_FLOAT.equals(action)) {
                    TaskLinkOpener.openLink(getContext(), stringExtra2);
                    // EXT_IS_AFTER picks the statistics event and decides whether the float is
                    // hidden after opening the link; a missing extra counts as false.
                    if (intent.getBooleanExtra(EXT_IS_AFTER, false)) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("task_complete_float_image", String.valueOf(longExtra2), stringExtra);
                        sendFloatHide();
                    } else {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("task_not_complete_float_image", String.valueOf(longExtra2), stringExtra);
                    }
                } else if (ACTION_TASK_SCORE_CLICK_CLOSE_FLOAT.equals(action)) {
                    // sendFloatCloseClick puts no EXT_IS_AFTER extra, so close clicks arriving
                    // from it read false here and log the not-complete event.
                    if (intent.getBooleanExtra(EXT_IS_AFTER, false)) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("task_complete_float_close", String.valueOf(longExtra2), stringExtra);
                    } else {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("task_not_complete_float_close", String.valueOf(longExtra2), stringExtra);
                    }
                    // Unlike a click, closing hides the float in both cases, by broadcasting
                    // ACTION_TASK_SCORE_FLOAT with CMD_HIDE back to the show receivers.
                    sendFloatHide();
                } else if (ACTION_TASK_SCORE_FLOAT.equals(action)) {
                    // Show needs all display fields from the intent; e.g. a sendFloatShow
                    // broadcast with is-after true passes image, target and true to showFloat.
                    if (CMD_SHOW.equals(intent.getStringExtra(EXT_CMD))) {
                        TaskFloatManager.getInstance().showFloat(longExtra, longExtra2, stringExtra, intent.getStringExtra(EXT_IMAGE_URL), intent.getStringExtra(EXT_TARGET_URL), intent.getBooleanExtra(EXT_IS_AFTER, false));
                    } else {
                        TaskFloatManager.getInstance().cancel();
                    }
                } else if (ACTION_TASK_SCORE_TIP.equals(action)) {
                    if (CMD_SHOW.equals(intent.getStringExtra(EXT_CMD))) {
                        TaskCompleteTipManager.getInstance().show(longExtra, longExtra2, stringExtra, intent.getStringExtra(EXT_TEXT), intent.getStringExtra(EXT_TARGET_URL));
                    } else {
                        TaskCompleteTipManager.getInstance().cancel();
                    }
                }
            } catch (Exception e) {
                // Logged with the exception's message, which may be null, plus the throwable for
                // the stack trace.
                KernelLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * The target URL travels with the click so the receiving process can open it; is-after selects
     * the statistics event and the hide.
     */
    public void sendFloatClick(long j, long j2, String str, String str2, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048578, this, new Object[]{Long.valueOf(j), Long.valueOf(j2), str, str2, Boolean.valueOf(z)}) == null) {
            Intent intent = getIntent(ACTION_TASK_SCORE_CLICK_FLOAT, j, j2, str);
            intent.putExtra(EXT_TARGET_URL, str2);
            intent.putExtra(EXT_IS_AFTER, z);
            getContext().sendBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST");
        }
    }

    /**
     * Carries only the three base extras; onReceive still hides the float after logging.
     */
    public void sendFloatCloseClick(long j, long j2, String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048579, this, new Object[]{Long.valueOf(j), Long.valueOf(j2), str}) == null) {
            getContext().sendBroadcast(getIntent(ACTION_TASK_SCORE_CLICK_CLOSE_FLOAT, j, j2, str), "com.baidu.netdisk.lite.permission.BROADCAST");
        }
    }

    /**
     * Ids of 0 and a null type are placeholders; the hide branch of onReceive reads only the
     * command.
     */
    public void sendFloatHide() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048580, this) == null) {
            // Uses the show action with a hide command, so it is handled by every registered show
            // receiver and cancels the float there.
            Intent intent = getIntent(ACTION_TASK_SCORE_FLOAT, 0L, 0L, null);
            intent.putExtra(EXT_CMD, CMD_HIDE);
            getContext().sendBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST");
        }
    }

    /**
     * Parameters map in order to task id, class id, type, image URL, target URL and is-after,
     * matching the showFloat arguments read in onReceive.
     */
    public void sendFloatShow(long j, long j2, String str, String str2, String str3, boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048581, this, new Object[]{Long.valueOf(j), Long.valueOf(j2), str, str2, str3, Boolean.valueOf(z)}) == null) {
            Intent intent = getIntent(ACTION_TASK_SCORE_FLOAT, j, j2, str);
            intent.putExtra(EXT_CMD, CMD_SHOW);
            intent.putExtra(EXT_IMAGE_URL, str2);
            intent.putExtra(EXT_TARGET_URL, str3);
            intent.putExtra(EXT_IS_AFTER, z);
            getContext().sendBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST");
        }
    }

    /**
     * Mirrors sendFloatClick without the is-after flag, since the tip click branch neither checks
     * it nor hides anything.
     */
    public void sendTipClick(long j, long j2, String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048582, this, new Object[]{Long.valueOf(j), Long.valueOf(j2), str, str2}) == null) {
            Intent intent = getIntent(ACTION_TASK_SCORE_CLICK_TIP, j, j2, str);
            intent.putExtra(EXT_TARGET_URL, str2);
            getContext().sendBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST");
        }
    }

    /**
     * Same hide pattern as sendFloatHide, on the tip action, ending in
     * TaskCompleteTipManager.cancel in each receiving process.
     */
    public void sendTipHide() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048583, this) == null) {
            Intent intent = getIntent(ACTION_TASK_SCORE_TIP, 0L, 0L, null);
            intent.putExtra(EXT_CMD, CMD_HIDE);
            getContext().sendBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST");
        }
    }

    /**
     * Parameters map to task id, class id, type, tip text and target URL, which onReceive passes
     * unchanged to TaskCompleteTipManager.show.
     */
    public void sendTipShow(long j, long j2, String str, String str2, String str3) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(1048584, this, new Object[]{Long.valueOf(j), Long.valueOf(j2), str, str2, str3}) == null) {
            Intent intent = getIntent(ACTION_TASK_SCORE_TIP, j, j2, str);
            intent.putExtra(EXT_CMD, CMD_SHOW);
            intent.putExtra(EXT_TEXT, str2);
            intent.putExtra(EXT_TARGET_URL, str3);
            getContext().sendBroadcast(intent, "com.baidu.netdisk.lite.permission.BROADCAST");
        }
    }
}
