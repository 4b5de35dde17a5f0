package com.baidu.netdisk.config.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.config.io.response.ConfigResponse;
import com.baidu.netdisk.executor.job.ExecutorJob;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the public configurations (or, for the signed-in account, its private ones) and keeps
 * each under its name for ServerConfigKey; the receiver gets 1 on success, or the failure.
 * The intent may name one configuration (Extras.EXTRA_CONFIG_KEY); otherwise every one this
 * client knows is asked for.
 */
public class ConfigRequest extends ExecutorJob {
    public static final String TAG = "ConfigRequest";

    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String uid;
    private final boolean isPublic;

    public ConfigRequest(Intent intent, ResultReceiver receiver, String bduss, String uid, boolean isPublic) {
        super(TAG);
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.uid = uid;
        this.isPublic = isPublic;
    }

    @Override
    public void performExecute() {
        String only = intent == null ? null : intent.getStringExtra(Extras.EXTRA_CONFIG_KEY);
        Map<String, String> asked = new HashMap<String, String>();
        for (ServerConfigKey.ConfigType type : ServerConfigKey.ConfigType.values()) {
            if (TextUtils.isEmpty(only) || only.equals(type.key)) {
                asked.put(type.key, "0");
            }
        }
        try {
            List<ConfigResponse> configs = new com.baidu.netdisk.config.io.ConfigRequest(bduss, uid).fetchConfigs(asked);
            if (configs != null) {
                for (ConfigResponse config : configs) {
                    if (config != null && config.name != null) {
                        ServerConfigKey.saveConfig(config.name, config.value, !isPublic);
                    }
                }
            }
            if (isPublic) {
                GlobalConfig.getInstance().commit();
            } else {
                PersonalConfig.getInstance().commit();
            }
            if (receiver != null) {
                receiver.send(ServiceErrorHandler.RESULT_SUCCESS, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            ServiceErrorHandler.handleRemoteException(e, receiver);
        } catch (IOException e) {
            ServiceErrorHandler.handleIOException(e, receiver);
        } catch (Exception e) {
            DebugLog.w(TAG, "config answer not read", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }
}
