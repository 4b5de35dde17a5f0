/*
 * Bound service that lets external apps register a callback and then pushes task events to them. A
 * client calls setCallback with an encoded string, which is Base64-decoded, RC4-decrypted and
 * parsed by Gson into CallbackParams. After the params are checked, the callback is stored under
 * them in a concurrent map. onCreate wires up the task monitor, the job executor and two
 * receivers, and onDestroy undoes them; jobs read the map through getCallback and getCallbacks.
 */
package com.baidu.netdisk.open.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.launch.encryption.RC4;
import com.baidu.netdisk.open.ICallback;
import com.baidu.netdisk.open.INetdiskManager;
import com.baidu.netdisk.open.service.callback.CallbackErrorJob;
import com.baidu.netdisk.utils.crypto.Base64Codec;
import com.baidu.netdisk.utils.device.DeviceAppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OpenService extends Service {
    public static final String TAG = "OpenService";

    //client callbacks keyed by their params
    public ConcurrentHashMap<CallbackParams, ICallback> callbacks = new ConcurrentHashMap<CallbackParams, ICallback>();
    //binder handed out in onBind
    public INetdiskManager.Stub binder = new INetdiskManager.Stub() {
        // Runs on a binder thread, hence the concurrent map; bad input is logged and dropped
        // without throwing back to the caller.
        @Override
        public void setCallback(ICallback callback, String content) throws RemoteException {
            if (callback != null && !TextUtils.isEmpty(content)) {
                DebugLog.d(TAG, "mBinder:" + this);
                DebugLog.d(TAG, "content:" + content);
                CallbackParams params = decodeParams(content);
                if (!validateParams(params)) {
                    DebugLog.d(TAG, "setCallback参数不合法");
                    return;
                }
                DebugLog.d(TAG, "params:" + params);
                // putIfAbsent keeps the first callback for equal params, so a repeat registration
                // under equal CallbackParams is ignored and only warned about.
                if (callbacks.putIfAbsent(params, callback) != null) {
                    DebugLog.w(TAG, "之前的连接未退出！");
                }
            } else {
                DebugLog.d(TAG, "setCallback参数不合法");
            }
        }
    };

    public JobExecutor jobExecutor;

    public BroadcastReceiver logoutReceiver;

    public BroadcastReceiver actionReceiver;

    public TaskStateMonitor taskStateMonitor;

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.d(TAG, "onCreate()");
        //Handler线程和事件监听
        taskStateMonitor = new TaskStateMonitor(this);
        // From here the monitor receives messages through HandlerBroadcaster and posts jobs to
        // jobExecutor.
        HandlerBroadcaster.addHandler(taskStateMonitor);
        //执行任务线程
        jobExecutor = new JobExecutor();
        jobExecutor.start();
        //监听登出广播
        logoutReceiver = new LogoutReceiver(this);
        // Only senders holding the given permission can deliver the logout broadcast.
        registerReceiver(logoutReceiver, new IntentFilter("com.baidu.netdisk.ACTION_LOGOUT"),
            "com.baidu.netdisk.lite.permission.BROADCAST", null);
        //监听内部请求广播
        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction("com.baidu.netdisk.action.PREVIEW");
        actionFilter.addAction("com.baidu.netdisk.action.QUERY_PREVIEW");
        actionFilter.addAction("com.baidu.netdisk.action.DOWNLOAD");
        actionFilter.addAction("com.baidu.netdisk.action.QUERY_DOWNLOAD");
        actionFilter.addAction("com.baidu.netdisk.action.UPLOAD");
        actionFilter.addAction("com.baidu.netdisk.action.QUERY_UPLOAD");
        actionFilter.addAction("com.baidu.netdisk.action.GET_DLINK");
        actionReceiver = new ActionReceiver(this);
        // Local broadcasts reach this receiver only from inside the same process.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(actionReceiver, actionFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        DebugLog.d(TAG, "onBind:mBinder=" + binder + ",intent=" + intent);
        return binder;
    }

    @Override
    public void onDestroy() {
        DebugLog.d(TAG, "onDestroy");
        // Teardown mirrors onCreate; jobExecutor.stop needs onCreate to have run, since the field
        // is null otherwise.
        HandlerBroadcaster.removeHandler(taskStateMonitor);
        jobExecutor.stop();
        unregisterReceiver(logoutReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    /**
     * Requires non-null params with non-empty signMD5, packageName and binderId, then a signature
     * match; in a debuggable build the sdkdemo package skips the signature step. For example, an
     * empty binderId returns false before any package lookup.
     */
    private boolean validateParams(CallbackParams params) {
        if (params == null) {
            DebugLog.d(TAG, "params is null");
            return false;
        }
        if (TextUtils.isEmpty(params.signMD5)) {
            DebugLog.d(TAG, "signMD5 is null");
            return false;
        }
        if (TextUtils.isEmpty(params.packageName)) {
            DebugLog.d(TAG, "packageName is null");
            return false;
        }
        if (TextUtils.isEmpty(params.binderId)) {
            DebugLog.d(TAG, "binderId is null");
            return false;
        }
        if (!DebugLog.isDebuggable() || !params.packageName.equals("com.baidu.netdisk.sdkdemo")) {
            return verifySignature(params.packageName, params.signMD5);
        }

        return true;
    }

    /**
     * The uid installed for packageName must equal the binder caller's uid, so the named package
     * must belong to the calling app. The sent signMd5 must also equal the installed signature's
     * MD5 exactly, since String.equals is case-sensitive. This relies on running inside the
     * setCallback binder call, because outside one getCallingUid gives this process's own uid.
     */
    private boolean verifySignature(String packageName, String signMd5) {
        int uid = DeviceAppUtils.getPackageUid(getApplicationContext(), packageName);
        DebugLog.d(TAG, "uid:" + uid);
        if (uid != Binder.getCallingUid()) {
            DebugLog.d(TAG, "应用包名对应的callingUid与传入的uid不符");
            return false;
        }
        String expectedMd5 = DeviceAppUtils.getSignatureMd5(getApplicationContext(), packageName);
        DebugLog.d(TAG, expectedMd5);
        return signMd5.equals(expectedMd5);
    }

    public ICallback getCallback(CallbackParams params) {
        return callbacks.get(params);
    }

    public Map<CallbackParams, ICallback> getCallbacks() {
        return callbacks;
    }

    public JobExecutor getJobExecutor() {
        return jobExecutor;
    }

    /**
     * Called by LogoutReceiver; the job runs on the executor rather than on the broadcast thread.
     */
    public void postAccountEvent(int state) {
        jobExecutor.submit(new CallbackErrorJob(this, state));
    }

    /**
     * 解析参数
     */
    private CallbackParams decodeParams(String content) {
        // Null gives null, and so does any decode, decrypt or JSON failure below; validateParams
        // then rejects the call.
        if (content == null) {
            return null;
        }
        try {
            byte[] data = Base64Codec.decode(content);
            String decryptData = new String(new RC4().decrypt(data), StandardCharsets.UTF_8);
            DebugLog.d(TAG, "parseData:" + decryptData);
            return new Gson().fromJson(decryptData, CallbackParams.class);
        } catch (JsonSyntaxException e) {
            DebugLog.d(TAG, "数据格式错误");
        } catch (Exception e) {
        }
        return null;
    }
}
