package com.baidu.netdisk.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;

/**
 * 监听网络连接的变化（CONNECTIVITY_ACTION 广播）。连接状态或 Wi-Fi 状态变了时，等 delayMillis 后（期间再变只算最后一次）
 * 通知 onNetworkStateChanged，随后 onNetWorkStateSettled；onNetWorkChangeListener 每次广播都收到当前的 NetworkInfo。
 * 注册后的第一次广播（粘性广播）只记下当时的状态。
 */
public class NetWorkMonitor {
    public static final String TAG = "NetWorkMonitor";

    /** 网络状态变化的监听 */
    public interface NetWorkChangeListener {
        void onNetworkStateChanged(boolean isConnected, boolean isWifi);

        void onNetWorkStateSettled();
    }

    /** 每次网络广播的监听；返回值表示是否已处理 */
    public interface onNetWorkChangeListener {
        boolean onNetWorkChange(NetworkInfo info);
    }

    private final NetWorkChangeListener mListener;
    private final onNetWorkChangeListener mInfoListener;
    private final long mDelayMillis;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStateKnown;
    private boolean mConnected;
    private boolean mWifi;
    private boolean mRegistered;

    private final Runnable mNotify = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onNetworkStateChanged(mConnected, mWifi);
                mListener.onNetWorkStateSettled();
            }
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectivityChanged(context);
        }
    };

    public NetWorkMonitor(NetWorkChangeListener listener, Context context) {
        this(listener, 0L, context);
    }

    public NetWorkMonitor(NetWorkChangeListener listener, long delayMillis, Context context) {
        this(listener, null, delayMillis, context);
    }

    public NetWorkMonitor(onNetWorkChangeListener listener, Context context) {
        this(null, listener, 0L, context);
    }

    private NetWorkMonitor(NetWorkChangeListener listener, onNetWorkChangeListener infoListener, long delayMillis,
                           Context context) {
        mListener = listener;
        mInfoListener = infoListener;
        mDelayMillis = delayMillis;
        registerMonitor(context);
    }

    public void registerMonitor(Context context) {
        if (mRegistered || context == null) {
            return;
        }
        context.getApplicationContext().registerReceiver(mReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mRegistered = true;
    }

    public void unregisterMonitor(Context context) {
        if (!mRegistered || context == null) {
            return;
        }
        mRegistered = false;
        mHandler.removeCallbacks(mNotify);
        try {
            context.getApplicationContext().unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            DebugLog.w(TAG, "not registered", e);
        }
    }

    /** 读当前的连接状态，变化了就（延迟后）通知 */
    public void onConnectivityChanged(Context context) {
        if (mInfoListener != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            mInfoListener.onNetWorkChange(manager == null ? null : manager.getActiveNetworkInfo());
        }
        boolean connected = ConnectivityState.checkConnected(context);
        boolean wifi = connected && ConnectivityState.isWifiConnected(context);
        if (!mStateKnown) {
            mStateKnown = true;
            mConnected = connected;
            mWifi = wifi;
            return;
        }
        if (connected == mConnected && wifi == mWifi) {
            return;
        }
        mConnected = connected;
        mWifi = wifi;
        DebugLog.d(TAG, "connected " + connected + " wifi " + wifi);
        mHandler.removeCallbacks(mNotify);
        mHandler.postDelayed(mNotify, mDelayMillis);
    }
}
