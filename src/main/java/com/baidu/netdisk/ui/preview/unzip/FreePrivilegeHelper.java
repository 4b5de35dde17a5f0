/*
 * Keeps one shared instance that asks SpeedUpService for the user's speed info and caches the
 * reply, but only when the server config enables the unzip privilege. requestFreePrivilege starts
 * the request. The inner receiver writes freePrivilegeInfo from the result bundle, and
 * getFreePrivilegeInfo returns it. The field stays null until a successful reply arrives.
 */
package com.baidu.netdisk.ui.preview.unzip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.FreePrivilegeSettings;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoResponse;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpService;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;

public class FreePrivilegeHelper {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed helper to
     * other threads.
     */
    public static volatile FreePrivilegeHelper instance;
    public SpeedUpService requester;
    public FreePrivilegeInfoResponse freePrivilegeInfo;

    private FreePrivilegeHelper() {
        requester = new SpeedUpService();
    }

    public static FreePrivilegeHelper getInstance() {

        if (instance == null) {
            synchronized (FreePrivilegeHelper.class) {
                if (instance == null) {
                    instance = new FreePrivilegeHelper();
                }
            }
        }
        return instance;
    }

    public void requestFreePrivilege() {
        // Returns without requesting when the config's unzip privilege flag is off, leaving any
        // earlier cached info in place.
        if (!new FreePrivilegeSettings(ServerConfigKey.getKey(ServerConfigKey.ConfigType.FREE_PRIVILEGE)).isUnzipPrivilege()) {
            return;
        }

        if (requester != null) {
            // Sends the current account's BDUSS and uid; the receiver is built with a main-looper
            // Handler.
            requester.checkUserSpeedInfo(NetDiskApplication.getNetdiskApplication().getApplicationContext(), "2", ""
                    ,
                    new PrivilegeResultReceiver(this, new Handler(Looper.getMainLooper())),
                    AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
        }
    }

    public FreePrivilegeInfoResponse getFreePrivilegeInfo() {

        return freePrivilegeInfo;
    }

    private class PrivilegeResultReceiver extends BaseResultReceiver<FreePrivilegeHelper> {

        private PrivilegeResultReceiver(@NonNull FreePrivilegeHelper reference, @NonNull Handler handler) {
            super(reference, handler, null);
        }

        @Override
        public void onSuccess(@NonNull FreePrivilegeHelper reference, @Nullable Bundle data) {
            super.onSuccess(reference, data);
            if (data != null) {
                // Overwrites the cached info with the bundle's result entry; a null bundle leaves
                // the old value.
                freePrivilegeInfo = (FreePrivilegeInfoResponse) data.get("com.baidu.netdisk.RESULT");
            }
        }
    }

}
