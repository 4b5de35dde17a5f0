/*
 * Lets callers watch VIP status. syncStatus starts a check through AccountServiceLauncher and
 * passes the single result receiver built in the constructor. When the result comes back, the
 * receiver sends it to every registered listener. A success gives each listener a level through
 * onChange. A failure gives each listener a network flag and an error code through onSyncError.
 * Listeners should be added before syncStatus, because a result that arrives while the set is
 * empty is dropped.
 */
package com.baidu.netdisk.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.provider.OnVipStatusChangeListener;
import com.baidu.netdisk.account.service.AccountServiceLauncher;
import com.baidu.netdisk.component.annotation.router.RouterServiceBinder;
import com.baidu.netdisk.component.base.service.BaseComponent;
import com.baidu.netdisk.executor.job.JobExecutor;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

@RouterServiceBinder(serviceName = VipServiceInfo.binder)
public class VipServiceInfo extends BaseComponent implements IVip {

    public static final String binder = "com.baidu.netdisk.account.VipServiceInfo";

    /**
     * It holds the service only weakly, and the same receiver is reused for every syncStatus call.
     */
    public WeakRefResultReceiver<VipServiceInfo> mIsVipResultReceiver;

    /**
     * It is a synchronized HashSet, so adding the same listener twice keeps one entry, and
     * callbacks run in no fixed order.
     */
    public Collection<OnVipStatusChangeListener> mOnVipStatusChangeListeners;

    // Delivers the VIP status sync result to the registered listeners on the main thread.
    private static class VipServiceInfoWeakRefResultReceiver
            extends WeakRefResultReceiver<VipServiceInfo> {

        public VipServiceInfoWeakRefResultReceiver(VipServiceInfo vip) {
            super(vip, new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onHandlerSuccessResult(@NonNull VipServiceInfo vip,
                                           @Nullable Bundle resultData) {
            super.onHandlerSuccessResult(vip, resultData);
            // A null bundle on success means no listener is called at all.
            if (!vip.mOnVipStatusChangeListeners.isEmpty() && resultData != null) {
                int level = resultData.getInt("com.baidu.netdisk.RESULT");
                // The loop runs over a copy, so a listener that adds or removes listeners inside
                // onChange does not change the loop in progress.
                for (OnVipStatusChangeListener l : new ArrayList<>(vip.mOnVipStatusChangeListeners)) {
                    // Set.add accepts null, so null entries are skipped here.
                    if (l != null) {
                        l.onChange(level);
                        DebugLog.d("VipServiceInfo", "level:" + level);
                    }
                }
            }
        }

        @Override
        public void onHandlerFailedResult(@NonNull VipServiceInfo vipServiceInfo,
                                          @Nullable Bundle resultData) {
            super.onHandlerFailedResult(vipServiceInfo, resultData);
            if (vipServiceInfo.mOnVipStatusChangeListeners.isEmpty()) {
                return;
            }

            boolean isNetworkError = false;
            // MIN_VALUE is the error code when there is no bundle or no ERROR key. The network
            // flag depends only on whether the key exists, not on its value.
            int errorCode = Integer.MIN_VALUE;

            if (resultData != null) {
                isNetworkError = resultData.containsKey("com.baidu.netdisk.ERROR_NETWORK");
                errorCode = resultData.getInt("com.baidu.netdisk.ERROR", Integer.MIN_VALUE);
            }

            for (OnVipStatusChangeListener listener : new ArrayList<>(vipServiceInfo.mOnVipStatusChangeListeners)) {
                if (listener != null) {
                    listener.onSyncError(isNetworkError, errorCode);
                }
            }
        }
    }

    public VipServiceInfo(JobExecutor jobExecutor, Context context) {
        super(jobExecutor, context);
        mIsVipResultReceiver = new VipServiceInfoWeakRefResultReceiver(this);
        mOnVipStatusChangeListeners = Collections.synchronizedSet(new HashSet<OnVipStatusChangeListener>());
    }

    @Override
    public void addOnVipStatusChangeListener(OnVipStatusChangeListener listener) {
        mOnVipStatusChangeListeners.add(listener);
    }

    @Override
    public void removeOnVipStatusChangeListener(OnVipStatusChangeListener listener) {
        mOnVipStatusChangeListeners.remove(listener);
    }

    @Override
    public void syncStatus() {
        // Each call starts a new check, and its result arrives later through mIsVipResultReceiver.
        AccountServiceLauncher.checkVipStatus(mContext, mIsVipResultReceiver);
    }

}
