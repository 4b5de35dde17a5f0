/*
 * Holds one process-wide manager that, once built through Builder, runs two kinds of background
 * work against a storage helper and a store data source. Builder.getInstance creates the manager
 * on the application context, and Builder's setters write straight into it. build adds default
 * JSON headers and a URLConnection-based request factory when no factory was injected. startInit
 * runs NotifyTask to initialise storage, and start runs InitTask, which loads store data, asks
 * storage whether an upload is needed, posts the data, and on success hands it back to storage.
 * Both launches check a flag under the CuidManager class lock.
 */
package com.baidu.helios.clouds.cuidstore;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.helios.clouds.cuidstore.http.HttpRequestFactory;
import com.baidu.helios.clouds.cuidstore.http.IHttpRequest;
import com.baidu.helios.clouds.cuidstore.urlconnection.UrlConnectionRequestFactory;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class CuidManager {
    public static final boolean DEBUG = false;
    public static final String TAG = CuidStoreBase.TAG;
    // 初始化策略控制
    public AtomicInteger state = new AtomicInteger(State.IDLE);
    /**
     * Set by startInit and never cleared in this class, so storage initialisation runs at most
     * once per process.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Upload request headers, filled by Builder.initDefaults only when build finds no factory; if
     * a factory was injected first, this stays null unless set another way.
     */
    public HashMap<String, String> headers;
    /**
     * Query parameters added to the upload URL; when null, the URL is used unchanged.
     */
    public HashMap<String, String> params;
    /**
     * InitTask sets workThread back to null when it finishes; initThread runs NotifyTask.
     */
    public Thread workThread, initThread;
    /**
     * Created in the constructor, so it is non-null for managers built here; the tasks still
     * null-check it.
     */
    public UpdateManager storage;
    public Context context;
    public HttpRequestFactory httpFactory;
    /**
     * Null until InitTask installs an ElfReader; fetchStore and notifyStore dereference it, so
     * they may only run after that.
     */
    public ICstore store;
    /**
     * Written only through setInstance, which Builder's constructor calls while holding the class
     * lock.
     */
    public static CuidManager instance;

    /**
     * Values held in state: IDLE before start, RUNNING once a work thread is launched, and DONE
     * after InitTask's upload and storage update both succeed.
     */
    private interface State {
        int IDLE = 0;
        int RUNNING = 1;
        int DONE = 2;
    }

    private CuidManager(Context context) {
        this.context = context;
        this.storage = new UpdateManagerImpl(context);
    }

    /**
     * Every setter writes directly into the singleton manager, so calls made after build still
     * change it.
     */
    public static class Builder {
        public static Builder instance;

        /**
         * Double-checked locking means the first context passed creates the manager from its
         * application context; contexts passed later are ignored.
         */
        private Builder(Context context) {
            if (context == null) {
                throw new NullPointerException("context should not be null");
            }

            if (CuidManager.getInstance() == null) {
                synchronized (CuidManager.class) {
                    if (CuidManager.getInstance() == null) {
                        context = context.getApplicationContext();
                        CuidManager.setInstance(new CuidManager(context));
                    }
                }
            }
        }

        /**
         * Replaces any existing headers map with one holding a utf-8 Charset and a JSON
         * Content-type, and installs the URLConnection request factory.
         */
        private void initDefaults() {
            HashMap<String, String> headers = new HashMap<String, String>();
            CuidManager.setHeaders(CuidManager.getInstance(), headers);
            CuidManager.getHeaders(CuidManager.getInstance()).put("Charset", "utf-8");
            CuidManager.getHeaders(CuidManager.getInstance()).put("Content-type", "application/json");
            CuidManager.setHttpFactory(CuidManager.getInstance(), new UrlConnectionRequestFactory());
        }

        /**
         * 获取单例
         */
        public static Builder getInstance(Context context) {
            // Locks on CuidManager.class, the same lock startInit and start use; the context
            // argument is only used by the first call.
            if (instance == null) {
                synchronized (CuidManager.class) {
                    if (instance == null) {
                        instance = new Builder(context);
                    }
                }
            }

            return instance;
        }

        public Builder setTimeout(long timeout) {
            CuidManager.getStorage(CuidManager.getInstance()).setTimeout(timeout);
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            CuidManager.getStorage(CuidManager.getInstance()).setEnabled(enabled);
            return this;
        }

        /**
         * http请求实体注入
         *
         * @param factory
         * @return
         */
        public Builder setHttpFactory(HttpRequestFactory factory) {
            if (factory == null) {
                throw new NullPointerException("factory should not be implemented");
            }

            CuidManager.setHttpFactory(CuidManager.getInstance(), factory);
            return this;
        }

        /**
         * 设置拼接到请求url上的参数
         *
         * @param headers
         * @return
         */
        public Builder setHeaders(HashMap<String, String> headers) {
            // The map is stored by reference as the URL query parameters used by appendParams, not
            // as HTTP headers.
            CuidManager.setParams(CuidManager.getInstance(), headers);
            return this;
        }

        /**
         * Calling build again is harmless: once a factory exists, initDefaults is skipped and the
         * same singleton is returned.
         */
        public CuidManager build() {
            if (CuidManager.getHttpFactory(CuidManager.getInstance()) == null) {
                initDefaults();
            }

            return CuidManager.getInstance();
        }
    }

    /**
     * CuidManager单例获取
     *
     * @return
     */
    public static CuidManager getInstance() {
        return instance;
    }

    /**
     * 在后台线程中初始化storage，只执行一次
     */
    public void startInit() {
        // The flag is tested and set under the lock, so concurrent callers start at most one
        // NotifyTask thread.
        synchronized (CuidManager.class) {
            if (initialized.get()) {
                return;
            }

            initialized.set(true);
            initThread = new Thread(new NotifyTask(this));
            initThread.start();
        }
    }

    /**
     * 在后台线程中读取store数据并上报，只在空闲状态下启动
     */
    public void start() {
        // Launches work only from IDLE; this class never sets state back to IDLE, so after the
        // first launch later calls do nothing.
        synchronized (CuidManager.class) {
            if (state.get() == State.IDLE) {
                if (context == null) {
                    throw new NullPointerException("context should not be null");
                }

                state.set(State.RUNNING);
                if (workThread == null) {
                    workThread = new Thread(createInitTask());
                }
                workThread.start();
            }
        }
    }

    /**
     * 上报store数据，服务端返回errno为0时视为成功
     */
    private boolean fetchStore() {
        // Posts the store data as the request body to the fixed store endpoint, with any params
        // appended to the URL.
        String url = appendParams("https://service.example/store");
        String result = null;
        
        // With no factory, or when the factory returns no request, result stays null and nothing
        // is sent.
        if (null != httpFactory) {
            IHttpRequest httpRequest = httpFactory.createRequest();
            if (null != httpRequest) {
                result = httpRequest.execute(url, "POST", headers, store.getStoreData());
            }
        }

        JSONObject jObj = JsonUtils.parse(result);

        // Success needs a parsed object whose errno is 0; for example, {"errno":0} gives true,
        // while {"errno":3}, a missing errno (read as -1), or a result that parses to null gives
        // false.
        return (null == jObj ? false : jObj.optInt("errno", -1) == 0);
    }

    /**
     * 将store数据交给storage更新
     */
    private void notifyStore() {
        // InitTask calls this only after a successful upload, so storage gets the same data the
        // server accepted.
        if (null != storage) {
            storage.update(store.getStoreData());
        }
    }

    /**
     * InitTask calls this after a successful upload and storage update; reaching DONE keeps start
     * from launching again.
     */
    private void markInitFailed() {
        if (null != state) {
            state.set(State.DONE);
        }
    }

    private Runnable createInitTask() {
        return new InitTask(this);
    }

    /**
     * Throws on an empty url; otherwise returns it unchanged when no params are set, or lets
     * UrlUtils add them.
     */
    private String appendParams(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url should not be empty");
        }

        if (null == params) {
            return url;
        }

        return UrlUtils.appendParams(url, params);
    }

    private String signUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url should not be empty");
        }

        if (null == params) {
            return url;
        }

        return UrlUtils.appendJson(url, store.getStoreData());
    }

    /**
     * These static accessors let Builder, InitTask and NotifyTask reach manager fields; each
     * setter returns the value it stored.
     */
    public static CuidManager setInstance(CuidManager manager) {
        instance = manager;
        return manager;
    }

    public static HttpRequestFactory setHttpFactory(CuidManager manager, HttpRequestFactory factory) {
        manager.httpFactory = factory;
        return factory;
    }

    public static Thread setWorkThread(CuidManager manager, Thread workThread) {
        manager.workThread = workThread;
        return workThread;
    }

    public static HashMap setParams(CuidManager manager, HashMap params) {
        manager.params = params;
        return params;
    }

    public static HashMap getHeaders(CuidManager manager) {
        return manager.headers;
    }

    public static HashMap setHeaders(CuidManager manager, HashMap headers) {
        manager.headers = headers;
        return headers;
    }

    public static Context getContext(CuidManager manager) {
        return manager.context;
    }

    public static void notifyStoreOf(CuidManager manager) {
        manager.notifyStore();
    }

    public static void markInitFailedOf(CuidManager manager) {
        manager.markInitFailed();
    }

    public static boolean fetchStoreOf(CuidManager manager) {
        return manager.fetchStore();
    }

    public static ICstore getStore(CuidManager manager) {
        return manager.store;
    }

    public static ICstore setStore(CuidManager manager, ICstore store) {
        return manager.store = store;
    }

    public static UpdateManager getStorage(CuidManager manager) {
        return manager.storage;
    }

    public static HttpRequestFactory getHttpFactory(CuidManager manager) {
        return manager.httpFactory;
    }
}
