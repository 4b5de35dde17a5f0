// Stand-in for the device identity SDK (com.baidu.helios): the base of an id provider (aid, oid,
// gaid ...), attached to the bridge's storage and executors.
package com.baidu.helios.ids;

import android.content.Context;
import android.os.Bundle;

import com.baidu.helios.common.storage.Storage;
import com.baidu.helios.trusts.zone.TrustSubjectManager;

import java.util.concurrent.ExecutorService;

public abstract class BaseIdProvider {

    public static class Environment {
        public Context context;
        public Storage storage;
        public TrustSubjectManager.ResolveResult trustInfo;
        public ExecutorService executor;
        public ExecutorService workExecutor;
    }

    public static class Settings {
        public boolean ignoreCache;
    }

    public interface OnGetResultCallback<T> {
        void onResult(T result, Bundle extra);

        void onError(int errCode, Exception e, Bundle extra);
    }

    public Environment environment;
    public Settings settings;

    public abstract String getName();

    public void attach(Environment environment) {
        this.environment = environment;
    }

    public void configure(Settings settings) {
        this.settings = settings;
    }

    public abstract String getId();

    public abstract void getIdAsync(OnGetResultCallback<String> callback);
}
