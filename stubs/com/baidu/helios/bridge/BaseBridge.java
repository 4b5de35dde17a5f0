// Stand-in for the device identity SDK (com.baidu.helios): the base of its id bridges. It keeps the
// options HeliosClient hands it as the bridge's environment and turns the client's calls (start,
// get, query, checkPackage) into the bridge's own init, getId, getIdAsync and isTrustedPackage.
package com.baidu.helios.bridge;

import android.content.Context;
import android.os.Bundle;

import com.baidu.helios.channels.ChannelFactory;
import com.baidu.helios.ids.IdProviderFactory;
import com.baidu.helios.support.BridgeFallback;
import com.baidu.helios.support.BridgeLookup;

import java.util.concurrent.ExecutorService;

public abstract class BaseBridge {

    public static class Options {
        public Context context;
        public BridgeLookup lookup;
        public BridgeFallback fallback;
        public ExecutorService smallPool;
        public ExecutorService largePool;
    }

    public static class Environment {
        public Context applicationContext;
        public ExecutorService executor;
        public ExecutorService workExecutor;
        public IdProviderFactory.Source idProviderSource = new IdProviderFactory.Source();
        public ChannelFactory.Source channelSource = new ChannelFactory.Source();
    }

    /** Hears the bridge's state; it has nothing to hear in this stand-in. */
    public static class Listener {
    }

    public interface InitCallback {
    }

    public interface OnGetResultCallback<T> {
        void onResult(T result, Bundle extra);

        void onError(int errCode, Exception e, Bundle extra);
    }

    public static class Result {
        public static final int SUCCESS = 0;

        public final int errCode;
        public final String id;
        public final Exception exception;

        private Result(int errCode, String id, Exception exception) {
            this.errCode = errCode;
            this.id = id;
            this.exception = exception;
        }

        public static Result success(String id) {
            return new Result(SUCCESS, id, null);
        }

        public static Result error(int errCode, Exception exception) {
            return new Result(errCode, null, exception);
        }

        public boolean isSuccess() {
            return errCode == SUCCESS;
        }
    }

    public Environment environment;
    public Listener listener;

    public void setOptions(Options options) {
        Environment env = new Environment();
        env.applicationContext = options.context;
        env.executor = options.smallPool;
        env.workExecutor = options.largePool;
        environment = env;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        init(new InitCallback() {
        });
    }

    public Result get(String type, Bundle params) {
        return getId(type, params);
    }

    /** getIdAsync waits for the bridge's start, so it runs on the work pool, not the caller's thread. */
    public void query(final String type, final Bundle params, final OnGetResultCallback<String> callback) {
        environment.workExecutor.submit(new Runnable() {
            @Override
            public void run() {
                getIdAsync(type, params, callback);
            }
        });
    }

    public boolean checkPackage(String packageName) {
        return isTrustedPackage(packageName);
    }

    public abstract void init(InitCallback callback);

    public abstract Result getId(String type, Bundle params);

    public abstract void getIdAsync(String type, Bundle params, OnGetResultCallback<String> callback);

    public abstract boolean isTrustedPackage(String packageName);
}
