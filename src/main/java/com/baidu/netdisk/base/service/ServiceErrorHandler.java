package com.baidu.netdisk.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.executor.task.BaseTask;
import com.baidu.netdisk.executor.task.IPriority;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.kotlin.job.Job;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.BaseResponse;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * How the service jobs report failures to their callers, and how callers start the scheduler
 * service. A failure goes to the ResultReceiver as result code 2 (FAILED) with
 * "com.baidu.netdisk.ERROR" (the server's errno), "com.baidu.netdisk.ERROR_INFO" (its details)
 * or "com.baidu.netdisk.ERROR_NETWORK" (true when the network failed). Callers name the same
 * steps in several ways; each group below does one thing.
 */
public class ServiceErrorHandler {
    public static final String TAG = "ServiceErrorHandler";
    public static final String EXTRA_BDUSS = "com.baidu.netdisk.extra.BDUSS";
    public static final String EXTRA_UID = "com.baidu.netdisk.extra.UID";
    public static final String EXTRA_RESULT_RECEIVER = "com.baidu.netdisk.extra.RESULT_RECEIVER";
    public static final String ERROR = "com.baidu.netdisk.ERROR";
    public static final String ERROR_INFO = "com.baidu.netdisk.ERROR_INFO";
    public static final String ERROR_NETWORK = "com.baidu.netdisk.ERROR_NETWORK";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    // ---- the exception a parser throws for a failed answer

    /** errno and message of the answer; the response gives the server's own message. */
    public static RemoteException buildRemoteException(int errno, String message, Object response) {
        String serverMessage = response instanceof BaseResponse ? ((BaseResponse) response).errmsg : null;
        return new RemoteException(errno, message, serverMessage);
    }

    // ---- failures sent to the receiver

    public static void handleRemoteException(RemoteException e, ResultReceiver receiver) {
        handleRemoteError(e, receiver, null);
    }

    public static void handleRemoteError(RemoteException e, ResultReceiver receiver) {
        handleRemoteError(e, receiver, null);
    }

    public static void getRemoteExceptionCode(RemoteException e, ResultReceiver receiver) {
        handleRemoteError(e, receiver, null);
    }

    /** Sends the errno (and details) of e, with the extra data, as a failure. */
    public static void handleRemoteError(RemoteException e, ResultReceiver receiver, Bundle resultData) {
        DebugLog.w(TAG, "remote error", e);
        if (receiver == null) {
            return;
        }
        Bundle bundle = resultData == null ? new Bundle() : resultData;
        if (e != null) {
            bundle.putInt(ERROR, e.getErrorCode());
            if (e.getErrorInfo() != null) {
                bundle.putParcelable(ERROR_INFO, e.getErrorInfo());
            }
        }
        receiver.send(RESULT_FAILED, bundle);
    }

    public static void handleIOException(IOException e, ResultReceiver receiver) {
        handleNetworkError(e, receiver);
    }

    public static void handleIoException(IOException e, ResultReceiver receiver) {
        handleNetworkError(e, receiver);
    }

    public static void handleIOError(IOException e, ResultReceiver receiver) {
        handleNetworkError(e, receiver);
    }

    public static void handleIoError(IOException e, ResultReceiver receiver) {
        handleNetworkError(e, receiver);
    }

    public static void getNetworkErrorCode(IOException e, ResultReceiver receiver) {
        handleNetworkError(e, receiver);
    }

    /**
     * Sends a network failure with the extra data. The jobs that call this pass false for the flag,
     * and the failure is sent the same way for either value.
     */
    public static void sendIOExceptionResult(IOException e, ResultReceiver receiver, Bundle data, boolean flag) {
        DebugLog.w(TAG, "network error", e);
        handleResult(null, receiver, data, true);
    }

    public static void handleIoError(IOException e, ResultReceiver receiver, Bundle data, boolean flag) {
        sendIOExceptionResult(e, receiver, data, flag);
    }

    /** Sends a network failure. */
    public static void handleNetworkError(Exception e, ResultReceiver receiver) {
        DebugLog.w(TAG, "network error", e);
        if (receiver == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(ERROR_NETWORK, true);
        receiver.send(RESULT_FAILED, bundle);
    }

    /** A remote or network failure, by the kind of e; anything else is a failure without errno. */
    public static void handleError(Exception e, ResultReceiver receiver) {
        if (e instanceof RemoteException) {
            handleRemoteError((RemoteException) e, receiver, null);
        } else if (e instanceof IOException) {
            handleNetworkError(e, receiver);
        } else if (receiver != null) {
            DebugLog.w(TAG, "error", e);
            receiver.send(RESULT_FAILED, new Bundle());
        }
    }

    /** Sends the answer's errno, with the extra data, as a failure. */
    public static void handleError(BaseResponse response, ResultReceiver receiver, Bundle extra) {
        if (receiver == null) {
            return;
        }
        Bundle bundle = extra == null ? new Bundle() : extra;
        if (response != null) {
            bundle.putInt(ERROR, response.errno);
        }
        receiver.send(RESULT_FAILED, bundle);
    }

    public static void handleErrorResponse(BaseResponse response, ResultReceiver receiver, Bundle extra) {
        handleError(response, receiver, extra);
    }

    public static void handleServerError(BaseResponse response, ResultReceiver receiver, Bundle extra) {
        handleError(response, receiver, extra);
    }

    /** Sends the answer's errno (if any) with the data as a failure, marked as a network one when it is. */
    public static void handleResult(BaseResponse response, ResultReceiver receiver, Bundle data, boolean networkError) {
        if (receiver == null) {
            return;
        }
        Bundle bundle = data == null ? new Bundle() : data;
        if (networkError) {
            bundle.putBoolean(ERROR_NETWORK, true);
        }
        handleError(response, receiver, bundle);
    }

    // ---- reading a failure

    /** Whether the failure was the network's (the caller shows the network message). */
    public static boolean isNetworkError(Bundle resultData) {
        return resultData != null && resultData.getBoolean(ERROR_NETWORK, false);
    }

    public static boolean isNetworkException(Bundle resultData) {
        return isNetworkError(resultData);
    }

    public static boolean isErrorHandled(Bundle resultData) {
        return isNetworkError(resultData);
    }

    public static boolean isErrorResult(Bundle resultData) {
        return isNetworkError(resultData);
    }

    public static boolean isServiceErrorBundle(Bundle resultData) {
        return isNetworkError(resultData);
    }

    // ---- before a request: is there a network?

    /** false (and a network failure sent to the receiver) when there is no network. */
    public static boolean checkRequest(Context context, ResultReceiver receiver) {
        if (ConnectivityState.isConnected(context)) {
            return true;
        }
        handleNetworkError(null, receiver);
        return false;
    }

    public static boolean canHandle(Context context, ResultReceiver receiver) {
        return checkRequest(context, receiver);
    }

    public static boolean isAvailable(Context context, ResultReceiver receiver) {
        return checkRequest(context, receiver);
    }

    public static boolean isServiceAvailable(Context context, ResultReceiver receiver) {
        return checkRequest(context, receiver);
    }

    public static boolean checkNetworkAvailable(Context context, ResultReceiver receiver) {
        return checkRequest(context, receiver);
    }

    // ---- the Intent for the scheduler service

    /** An Intent to the scheduler service for the account, with the receiver of the result. */
    public static Intent buildIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        Intent intent = new Intent(context, BaseApplication.getSchedulerService());
        intent.putExtra(EXTRA_BDUSS, bduss);
        intent.putExtra(EXTRA_UID, uid);
        if (receiver != null) {
            intent.putExtra(EXTRA_RESULT_RECEIVER, receiver);
        }
        return intent;
    }

    public static Intent buildServiceIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        return buildIntent(context, bduss, uid, receiver);
    }

    public static Intent createIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        return buildIntent(context, bduss, uid, receiver);
    }

    public static Intent createServiceIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        return buildIntent(context, bduss, uid, receiver);
    }

    // ---- starting the scheduler service

    private static final AtomicInteger sNextJobId = new AtomicInteger(10000);

    /**
     * A new job id for the background scheduler service, one per request: JobScheduler replaces a
     * pending job of the same id, so two requests made together (the config prefetch's two) need
     * two ids.
     */
    public static int getInstance() {
        return sNextJobId.getAndIncrement();
    }

    public static int create() {
        return getInstance();
    }

    public static int getErrorHandler() {
        return getInstance();
    }

    /** Starts the scheduler service with the request; id names the request in the logs. */
    public static void startService(int id, Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            DebugLog.e(TAG, "request " + id + " not started", e);
            ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);
            if (receiver != null) {
                receiver.send(RESULT_FAILED, new Bundle());
            }
        }
    }

    public static void startServiceWithType(int id, Context context, Intent intent) {
        startService(id, context, intent);
    }

    public static void startServiceIntent(int id, Context context, Intent intent) {
        startService(id, context, intent);
    }

    public static void sendService(int id, Context context, Intent intent) {
        startService(id, context, intent);
    }

    public static void sendRequest(int id, Context context, Intent intent) {
        startService(id, context, intent);
    }

    // ---- before a request for the signed-in account (the file, share, p2p and image helpers)

    /** false (and a failure sent to the receiver) when no account is signed in or there is no network. */
    public static boolean checkLoginState(Context context, ResultReceiver receiver) {
        if (!AccountUtils.getInstance().isLogin()) {
            DebugLog.w(TAG, "not signed in");
            if (receiver != null) {
                receiver.send(RESULT_FAILED, new Bundle());
            }
            return false;
        }
        return checkRequest(context, receiver);
    }

    public static boolean checkAccountState(Context context, ResultReceiver receiver) {
        return checkLoginState(context, receiver);
    }

    /** false (and a failure sent to the receiver) when bduss or uid is empty or there is no network. */
    public static boolean checkAccount(Context context, ResultReceiver receiver, String bduss, String uid) {
        if (TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            DebugLog.w(TAG, "no account");
            if (receiver != null) {
                receiver.send(RESULT_FAILED, new Bundle());
            }
            return false;
        }
        return checkRequest(context, receiver);
    }

    public static boolean checkAccountInfo(Context context, ResultReceiver receiver, String bduss, String uid) {
        return checkAccount(context, receiver, bduss, uid);
    }

    public static boolean checkParams(Context context, ResultReceiver receiver, String bduss, String uid) {
        return checkAccount(context, receiver, bduss, uid);
    }

    /** true when the param has a context and an account; an invalid one is reported to no one. */
    public static boolean isParamValid(BasicParam param) {
        return param != null && param.mContext != null
                && !TextUtils.isEmpty(param.mBduss) && !TextUtils.isEmpty(param.mUid);
    }

    public static boolean canRequest(Context context, ResultReceiver receiver) {
        return checkRequest(context, receiver);
    }

    public static boolean checkNetwork(Context context, ResultReceiver receiver) {
        return checkRequest(context, receiver);
    }

    public static boolean checkConnection(Context context, ResultReceiver receiver) {
        return checkRequest(context, receiver);
    }

    public static void startService(Context context, Intent intent) {
        startService(0, context, intent);
    }

    public static void startServiceOfType(int id, Context context, Intent intent) {
        startService(id, context, intent);
    }

    public static void sendServiceIntent(Context context, Intent intent) {
        startService(0, context, intent);
    }

    // ---- the executor of the service jobs that run in this process

    private static Scheduler sExecutor;

    /** The executor that runs the helpers' jobs in the app process, started on first use. */
    public static synchronized Scheduler getExecutor(Context context) {
        if (sExecutor == null) {
            sExecutor = new Scheduler(TAG);
        }
        return sExecutor;
    }

    public static Scheduler getScheduler(Context context) {
        return getExecutor(context);
    }

    /**
     * The helpers' queue with the priorities that they name, as the SchedulerManager gives them: a
     * task (BaseTask) runs on the TaskExecutor at that priority; a job runs here, a high one
     * before the waiting jobs and a low one after them, and a serial one on a queue of its own
     * that runs one job at a time.
     */
    public static class Scheduler extends JobExecutor {
        private final JobExecutor serial;

        public Scheduler(String name) {
            super(name);
            serial = new JobExecutor(name + "-serial", 1);
        }

        public void addHighTask(BaseTask task) {
            addTask(task, IPriority.PRIORITY_HIGH);
        }

        public void addMiddleTask(BaseTask task) {
            addTask(task, IPriority.PRIORITY_MIDDLE);
        }

        public void addLowTask(BaseTask task) {
            addTask(task, IPriority.PRIORITY_LOW);
        }

        public void addHighTask(Job job) {
            addJobToFront(job);
        }

        public void addMiddleTask(Job job) {
            addJob(job);
        }

        public void addLowTask(Job job) {
            addJobToBack(job);
        }

        public void addSerialTask(Job job) {
            serial.addJob(job);
        }

        private static void addTask(BaseTask task, int priority) {
            task.setPriority(priority);
            TaskExecutor.getInstance().scheduleTask(task);
        }
    }
}
