/*
 * Drives a logging agent reached through MinosAgentApi for a logged-in account. init checks login,
 * the enable flag and the shared initialized flag, then hands loadConfigs to a background worker
 * that pushes the init, print, cache, upload and common configs in that order. writeLog, release
 * and onNetworkStateChanged follow the same pattern: they check initialized on the caller's thread
 * and run the real work on a worker. The static initialized and configNeedsInit flags are shared
 * by every instance, while loaded, accountConfigUpdated and logListener belong to each instance.
 */
package com.baidu.netdisk.minosagent;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.ConfigMinosUpload;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.executor.task.ThreadFactories;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.minosagent.config.AgentConfig;
import com.baidu.netdisk.minosagent.config.CacheConfig;
import com.baidu.netdisk.minosagent.config.CommonConfig;
import com.baidu.netdisk.minosagent.config.ConfigFactory;
import com.baidu.netdisk.minosagent.config.InitConfig;
import com.baidu.netdisk.minosagent.config.PrintConfig;
import com.baidu.netdisk.minosagent.config.UploadConfigGenerator;
import com.baidu.netdisk.minosagent.content.IContentLog;
import com.baidu.netdisk.statistics.ThreadJob;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class MinosAgentService implements IMinosAgent {
    public static final String TAG = "MinosAgentServiceInfo";

    /**
     * Set only by the background workers: true after every config step returns OK, false after a
     * failed load or a successful cleanup. Every public entry point reads it before doing anything
     * else.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public Context mContext;
    /**
     * Latches true the first time ensureLoaded sees the agent enabled in SystemLimitConfig.
     */
    public AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Per instance; true once the cookie config was accepted, and cleared by a successful cleanup
     * so that the next load pushes the cookies again.
     */
    public AtomicBoolean accountConfigUpdated = new AtomicBoolean(false);
    /**
     * Static, so globalInit runs once per process until a successful cleanup, shared by every
     * instance. Same for initialized (above) and executor (below).
     */
    public static boolean configNeedsInit = true;
    public static ExecutorService executor;

    /**
     * Holds the callback while it is registered with setInternalLoggerCallback in debuggable
     * builds; doClean drops it when unregistering.
     */
    public LogDataCallback logListener;

    public MinosAgentService(Context context) {
        mContext = context;
    }

    /**
     * Builds the executor when it was never built or has been shut down; the class lock keeps two
     * threads from each creating one. Tasks then run one at a time, in submit order, on that
     * single thread.
     */
    private void runOnExecutor(Runnable runnable) {
        synchronized (MinosAgentService.class) {
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory(TAG));
            }
        }
        executor.execute(runnable);
    }

    /**
     * Returns early, without queueing anything, when no account is logged in, when the agent is
     * not enabled, or when initialization already finished. The checks run in that order, so
     * ensureLoaded is not touched while logged out.
     */
    public void init() {
        if (!AccountUtils.getInstance().isLogin()) {
            KernelLog.DebugLog.debug(TAG, "netdisk not login");
            return;
        }
        if (!ensureLoaded()) {
            KernelLog.DebugLog.debug(TAG, "netdisk not load minos");
            return;
        }
        if (initialized.get()) {
            KernelLog.DebugLog.debug(TAG, "minos already init");
            return;
        }
        // Picks the worker: a ThreadJob started with no delay when isNougatVersion() is true,
        // otherwise the shared single-thread executor. The same choice recurs in release, writeLog
        // and onNetworkStateChanged.
        if (AppInfo2.isNougatVersion()) {
            new ThreadJob("MinosAgentServiceInfo-jobInit") {
                @Override
                public void performExecute() throws Exception {
                    MinosAgentService.this.resetInitState();
                }
            }.startDelayed(0);
        } else {
            runOnExecutor(new Runnable() {
                @Override
                public void run() {
                    MinosAgentService.this.resetInitState();
                }
            });
        }

    }

    /**
     * Runs loadConfigs; initialized becomes true only once it completes. Every failure, including
     * native-link and missing-class errors, leaves initialized false, so nothing escapes to the
     * worker thread.
     */
    private void resetInitState() {
        try {
            loadConfigs();
            initialized.set(true);
        } catch (Exception e) {
            initialized.set(false);
            KernelLog.DebugLog.debug(TAG, "init Exception", e);
        } catch (UnsatisfiedLinkError e) {
            initialized.set(false);
            KernelLog.DebugLog.debug(TAG, "init Exception", e);
        } catch (NoClassDefFoundError e) {
            initialized.set(false);
            KernelLog.DebugLog.debug(TAG, "init Exception", e);
        }
    }

    /**
     * Each step throws on a non-OK result, so resetInitState records the failure and later steps
     * are skipped. Example: if globalInit succeeds but the cache config fails, configNeedsInit is
     * already false. The next init then skips globalInit and retries from the print config.
     */
    private void loadConfigs() {
        KernelLog.DebugLog.debug(TAG, "doInit start");
        String currentAgentTime = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.MINOS_AGENT);
        AgentConfig agentConfig = new AgentConfig(currentAgentTime);
        // Read once and passed to every factory call below, so all steps in one load see the same
        // upload privilege value.
        ConfigMinosUpload uploadConfig = (ConfigMinosUpload) AccountPrivilegeManager.getPrivilegeValue("minos_upload");
        if (configNeedsInit) {
            // The int picks the config kind in ConfigFactory, as the cast on each call shows: 1
            // init, 2 print, 3 cache, 4 upload, 5 common.
            InitConfig initConfig = (InitConfig) ConfigFactory.createConfig(mContext, 1, uploadConfig);
            String initStr = initConfig.buildJson(agentConfig);
            KernelLog.DebugLog.debug(TAG, "initConfig text:" + initStr);
            MinosResult initRet = MinosAgentApi.globalInit(initStr, initConfig.deviceIdHash(), new byte[]{});
            KernelLog.DebugLog.debug(TAG, "initConfig result:" + initRet);
            if (initRet != MinosResult.OK) {
                throw new java.lang.IllegalMonitorStateException("init config fail");
            }

            // Cleared only after globalInit returns OK, so a failed global init is tried again on
            // the next load.
            configNeedsInit = false;
        }
        PrintConfig printConfig = (PrintConfig) ConfigFactory.createConfig(mContext, 2, uploadConfig);
        String cfgStr = printConfig.buildJson(agentConfig);
        MinosResult printRet = MinosAgentApi.setPrintConfig(LogDevice.CLIENT_RUNNING, cfgStr);
        KernelLog.DebugLog.debug(TAG, "config text:" + cfgStr);
        KernelLog.DebugLog.debug(TAG, "set print config result:" + printRet);

        if (printRet != MinosResult.OK) {
            throw new java.lang.IllegalMonitorStateException("print config fail");
        }

        CacheConfig cacheConfig = (CacheConfig) ConfigFactory.createConfig(mContext, 3, uploadConfig);
        String cacheStr = cacheConfig.buildJson(agentConfig);
        MinosResult cacheRet = MinosAgentApi.setCacheConfig(LogDevice.CLIENT_RUNNING, cacheStr);
        KernelLog.DebugLog.debug(TAG, "cache text:" + cacheStr);
        KernelLog.DebugLog.debug(TAG, "set cache config result:" + cacheRet);

        if (cacheRet != MinosResult.OK) {
            throw new java.lang.IllegalMonitorStateException("cache config fail");
        }

        // Upload uses generate rather than buildJson; doUpdateNetwork later rebuilds only the tags
        // part through buildTagsJson.
        UploadConfigGenerator uploadsConfig = (UploadConfigGenerator) ConfigFactory.createConfig(mContext, 4, uploadConfig);
        String uploadStr = uploadsConfig.generate(agentConfig);
        MinosResult uploadRet = MinosAgentApi.setUploadConfig(LogDevice.CLIENT_RUNNING, uploadStr);
        KernelLog.DebugLog.debug(TAG, "upload text:" + uploadStr);
        KernelLog.DebugLog.debug(TAG, "set upload config result:" + uploadRet);

        if (uploadRet != MinosResult.OK) {
            throw new java.lang.IllegalMonitorStateException("upload config fail");
        }

        CommonConfig commonConfig = (CommonConfig) ConfigFactory.createConfig(mContext, 5, uploadConfig);
        String commonStr = commonConfig.buildJson(agentConfig);
        // Unlike the three calls before it, the common config is set without a LogDevice.
        // updateAccountConfig later reuses setCommonConfig for the cookies.
        MinosResult commonRet = MinosAgentApi.setCommonConfig(commonStr);
        KernelLog.DebugLog.debug(TAG, "common text:" + commonStr);
        KernelLog.DebugLog.debug(TAG, "set common config result:" + commonRet);

        if (commonRet != MinosResult.OK) {
            throw new java.lang.IllegalMonitorStateException("common config fail");
        }

        KernelLog.DebugLog.debug(TAG, "Init ok " + MinosAgentApi.minosAgentVersion());

        // The internal logger callback is registered only in debuggable builds; doClean
        // unregisters it under the same check.
        if (KernelLog.DebugLog.isDebuggable()) {
            logListener = new LogDataCallback();
            KernelLog.DebugLog.debug(TAG, "do Reg result:" + MinosAgentApi.setInternalLoggerCallback(logListener));
        }
    }

    /**
     * Does nothing unless a load finished. The cleanup itself runs on the worker, so initialized
     * still reads true until doClean completes.
     */
    @Override
    public void release() {
        if (!initialized.get()) {
            return;
        }
        if (AppInfo2.isNougatVersion()) {
            new ThreadJob("MinosAgentServiceInfo-jobClean") {
                @Override
                public void performExecute() throws Exception {
                    MinosAgentService.this.doClean();
                }
            }.startDelayed(0);
        } else {
            runOnExecutor(new Runnable() {
                @Override
                public void run() {
                    MinosAgentService.this.doClean();
                }
            });
        }
    }

    private void doClean() {
        if (KernelLog.DebugLog.isDebuggable()) {
            logListener = null;
            KernelLog.DebugLog.debug(TAG, "do unReg result:" + MinosAgentApi.setInternalLoggerCallback(null));
        }
        // On OK, all shared state is reset, so the next init runs globalInit again and pushes the
        // cookies again. On a failed cleanup, initialized is forced true, so a later release can
        // try again.
        MinosResult cleanRet = MinosAgentApi.globalCleanup();
        // Stays initialized only when the cleanup failed
        if (cleanRet != MinosResult.OK) {
            initialized.set(true);
        } else {
            initialized.set(false);
            configNeedsInit = true;
            accountConfigUpdated.set(false);
        }

        KernelLog.DebugLog.debug(TAG, "do Clean result:" + cleanRet + " mInit:" + initialized.get());
    }

    /**
     * When not initialized, the call only starts init and the entry passed in is not written.
     * Logging resumes once the background load has set initialized.
     */
    @Override
    public void writeLog(final int logLevel, final String logTag, final IContentLog logContent, final String dir) {
        if (!initialized.get()) {
            init();
            return;
        }
        if (AppInfo2.isNougatVersion()) {
            new ThreadJob("MinosAgentServiceInfo-jobLog") {
                @Override
                public void performExecute() throws Exception {
                    MinosAgentService.this.writeLog2(logLevel, logTag, logContent, dir);
                }
            }.startDelayed(0);
        } else {
            runOnExecutor(new Runnable() {
                @Override
                public void run() {
                    MinosAgentService.this.writeLog2(logLevel, logTag, logContent, dir);
                }
            });
        }
    }

    /**
     * Runs on the worker: cookies first, then the log id, then the level mapping. dir doubles as
     * the log id; when it is null or empty, the id comes from minosAgentRandomLogid(). For
     * example, writeLog(3, tag, c, null) logs at LOG_CLASS_INFO under that generated id.
     */
    private void writeLog2(int logLevel, String logTag, IContentLog logContent, String dir) {
        updateAccountConfig();
        String logId = dir;
        if (initialized.get() && TextUtils.isEmpty(logId)) {
            logId = MinosAgentApi.minosAgentRandomLogid();
        }
        String content = logContent.getContent();
        logTruncated(TAG, "doLog " + content, 100);
        LogClass logClass = toLogClass(logLevel);
        // toLogClass returns null only when initialized turned false after the task was queued,
        // such as after a cleanup; the entry is then dropped.
        if(logClass == null) {
            return;
        }
        MinosResult result = MinosAgentApi.log(logClass,
                MinosAgentConstants.clientRunningTagPrefix + logTag, content, logId);
        KernelLog.DebugLog.debug(TAG, "doLog result:" + result);
    }

    /**
     * Debug output only: prints at most truncateLen characters of dump. Example: writeLog2 passes
     * "doLog " plus a 250-character content, 256 characters in all. The first 100 are printed,
     * which leaves 94 characters of the content.
     */
    private void logTruncated(String logTag, String dump, int truncateLen) {
        if (KernelLog.DebugLog.isDebuggable() && !TextUtils.isEmpty(dump)) {
            KernelLog.DebugLog.debug(TAG, logTag + "printStr data:" + dump.substring(0, dump.length() > truncateLen ? truncateLen : dump.length()));
        }
    }

    /**
     * Ignored until initialized; the upload config update itself runs on the worker.
     */
    public void onNetworkStateChanged(final boolean isWifiValid) {
        if (!initialized.get()) {
            return;
        }

        if (AppInfo2.isNougatVersion()) {
            new ThreadJob("MinosAgentServiceInfo-jobNetworkStateChanged") {
                @Override
                public void performExecute() throws Exception {
                    MinosAgentService.this.doUpdateNetwork(isWifiValid);
                }
            }.startDelayed(0);
        } else {
            runOnExecutor(new Runnable() {
                @Override
                public void run() {
                    MinosAgentService.this.doUpdateNetwork(isWifiValid);
                }
            });
        }
    }

    /**
     * Rebuilds only the upload tags for the given Wi-Fi state, from a fresh read of the upload
     * privilege. A non-OK result is only logged, with no retry and no state change.
     */
    private void doUpdateNetwork(boolean isWifiValid) {
        ConfigMinosUpload uploadConfig = (ConfigMinosUpload) AccountPrivilegeManager.getPrivilegeValue("minos_upload");
        UploadConfigGenerator uploadsConfig = (UploadConfigGenerator) ConfigFactory.createConfig(mContext, 4, uploadConfig);
        String updateStr = uploadsConfig.buildTagsJson(isWifiValid, uploadConfig);
        KernelLog.DebugLog.debug(TAG, "updateNetwork updateStr:" + updateStr);
        MinosResult updateRet = MinosAgentApi.setUploadConfig(LogDevice.CLIENT_RUNNING, updateStr);
        KernelLog.DebugLog.debug(TAG, "updateNetwork:" + updateRet);
    }

    /**
     * Returns true once loaded is set; the compareAndSet sets it on the first enabled check.
     * SystemLimitConfig is not read again after that, so a later change to minosAgentEnabled does
     * not affect an instance that already loaded.
     */
    private boolean ensureLoaded(){
        if(!loaded.get()) {
            SystemLimitConfig systemLimitConfig = SystemLimitConfig.getInstance();
            if (systemLimitConfig.minosAgentEnabled){
                return loaded.compareAndSet(false, true);
            }
            return false;
        }
        return true;
    }

    /**
     * The cookies are pushed at most once per init of this instance. The flag is set only on OK,
     * so a failed push is retried on the next log. A missing bduss or stoken skips without setting
     * the flag.
     */
    private void updateAccountConfig() {
        if (!initialized.get()) {
            return;
        }
        if (accountConfigUpdated.get()) {
            KernelLog.DebugLog.debug(TAG, "already update return");
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        String stoken = AccountUtils.getInstance().getStoken();
        if (TextUtils.isEmpty(bduss) || TextUtils.isEmpty(stoken)) {
            return;
        }
        // Passes null for the upload config, since only the cookies JSON is built here.
        CommonConfig commonConfig = (CommonConfig) ConfigFactory.createConfig(mContext, 5, null);
        String initStr = commonConfig.buildCookiesJson(bduss, stoken);
        MinosResult updateRet = MinosAgentApi.setCommonConfig(initStr);
        KernelLog.DebugLog.debug(TAG, "updateAccountConfig set common config result:" + updateRet);
        accountConfigUpdated.set(updateRet == MinosResult.OK);
    }

    /**
     * Maps levels 1 to 7 onto MIN, DEBUG, INFO, WARNING, ERROR, CRITICAL and MAX. Any other value,
     * for example 0 or 9, falls back to LOG_CLASS_MIN. Returns null only when initialized is
     * false.
     */
    private LogClass toLogClass(int logLevel) {
        if(!initialized.get()){
            return null;
        }
        switch(logLevel) {
            case 1: return LogClass.LOG_CLASS_MIN;
            case 2: return LogClass.LOG_CLASS_DEBUG;
            case 3: return LogClass.LOG_CLASS_INFO;
            case 4: return LogClass.LOG_CLASS_WARNING;
            case 5: return LogClass.LOG_CLASS_ERROR;
            case 6: return LogClass.LOG_CLASS_CRITICAL;
            case 7: return LogClass.LOG_CLASS_MAX;
            default: return LogClass.LOG_CLASS_MIN;
        }
    }
}
