/*
 * Wraps a native download kernel as a process-wide singleton. Callers first supply an Android
 * context, which records network state, starts log uploading and fixes the update config path.
 * They then call yunP2PInit, which uploads pending dumps, loads the native library once through
 * SoManager, starts the kernel and replays every stored parameter into it. Parameters live in a
 * static map shared by setParameter, the connectivity receiver and the getters, so values set
 * before init are kept and forwarded later. Task, query and report calls return -1 or a fixed
 * default until init succeeds, and failures are sent to LogUploader as '@#'-separated key=value
 * lines. SoManager keeps a JSON config, written through RC4Util, that decides whether an
 * app-downloaded library replaces the installed one; setter calls made before it exists are
 * buffered in pending fields.
 */
package com.baidu.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Only ourInstance is ever built, by the private constructor, so all state is reached through
 * getInstance or the static wrappers near the end.
 */
public class P2P {
    public static final String JAR_VERSION = "2.2.61.8";
    public static final String NETWORK_MOBILE = "MOBILE";
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_NULL = "NULL";
    /**
     * Static and shared by every instance method. Keys stored before native init are replayed into
     * the kernel by yunP2PInit, and the getters fall back to defaults when a key is absent.
     */
    public static Map<Key, String> parameterMap;
    public CallbackParser callbackParser;
    public static final String ONLINE_UPDATE_URL = "http://update.clouddisk.example/autoupdate";
    public static final String ONLINE_UPLOAD_DMP_URL = "http://diskapi.clouddisk.example";
    public static final String APP_SO_PREFIX = "p2psdk_";
    public static final String SO_FILE_NAME = "libjni-kernel.so";
    public static final String UPDATE_CONFIG_FILE_NAME = "update.cfg";
    /**
     * Set by setAndroidContext to the app data directory plus update.cfg. SoManager is built with
     * this path, so setAndroidContext must run before the first yunP2PInit.
     */
    public String appUpdateSoConfigPath = null;

    /**
     * Static, so once it is true a later yunP2PInit skips both dump upload and library loading.
     * SoManager.loadKernel returns true whenever it finishes without throwing.
     */
    public static boolean libraryLoaded = false;
    /**
     * True only after nativeYunP2PInit returned 0 and until yunP2PUninit. Every method that
     * forwards to native code checks it first.
     */
    public static boolean yunp2pInited = false;
    public static final String CLIENT_TYPE = "17";
    public static P2P ourInstance = new P2P();
    public Context context;
    /**
     * Non-null means a receiver is registered on context. setAndroidContext uses this to
     * unregister the old receiver before switching contexts.
     */
    public static BroadcastReceiver adapterListener = null;
    /**
     * Created lazily by loadKernel, so it is null until the first yunP2PInit. The public library
     * setters check it to decide between calling it directly and buffering into the pending fields
     * below.
     */
    public SoManager soManager = null;

    /**
     * Buffered values from setUseAppDownloadedSo and setAppDownloadedSoPath made before soManager
     * exists. The *Set flags tell loadKernel which values to replay, so a false enable value is
     * still applied when its flag is set.
     */
    public boolean appUpdateSoPendingEnableSet = false;
    public boolean appUpdateSoPendingEnableValue = false;
    public boolean appUpdateSoPendingPathSet = false;
    public String appUpdateSoPendingPathValue = null;
    public String appUpdateSoPendingMd5Value = null;

    /**
     * Describe the library chosen by SoManager.loadKernel. yunP2PInit puts sdkPath
     * (Base64-encoded) and sdkMd5 into its log lines, and sdkVersion goes to LogUploader.
     * sdkVersion may hold comma-joined parts: installed version, downloaded version, then 2 or 1
     * for an md5 match or mismatch.
     */
    public String sdkPath = "";
    public String sdkMd5 = "";
    public String sdkVersion = "";

    /**
     * Installs the handler that the parser uses for kernel messages arriving through
     * staticCallbackMsg.
     */
    public void setP2SPCallbackImpl(CallbackInterface callbackImpl) {
        callbackParser.setCallback(callbackImpl);
    }

    public void setP2SPNetworkCheckCbImpl(NetworkCheckCbInterface networkCheckCbImpl){
        callbackParser.setNetworkCheckCallback(networkCheckCbImpl);
    }

    static {
        parameterMap = new HashMap<Key, String>();
    }

    public static P2P getInstance() {
        return ourInstance;
    }

    /**
     * Context starts null. setAndroidContext must supply it before any method that reads system
     * services or the data directory.
     */
    private P2P() {
        context = null;
        callbackParser = new CallbackParser();
    }

    /**
     * Holds the instance lock so it cannot interleave with loadKernel inside yunP2PInit. Once
     * soManager exists the choice is written straight into update.cfg; otherwise it is buffered
     * for loadKernel to replay.
     */
    public void setUseAppDownloadedSo(boolean set){
        synchronized(this){
            Logger2.log("setUseAppDownloadedSo|set=" + set);
            if(soManager != null){
                soManager.setUseAppDownloadedSo2(set);
            }
            else{
                appUpdateSoPendingEnableSet = true;
                appUpdateSoPendingEnableValue = set;
            }
        }
    }

    /**
     * Buffers in the same way as setUseAppDownloadedSo. With soManager present, the path and md5
     * go into update.cfg and other p2psdk_ files beside the path are deleted.
     */
    public void setAppDownloadedSoPath(String path, String md5){
        synchronized(this){
            Logger2.log("setAppDownloadedSoPath|path="+path+";md5="+md5);
            if(soManager != null){
                soManager.setAppDownloadedSoPath(path, md5);
            }
            else{
                appUpdateSoPendingPathSet = true;
                appUpdateSoPendingPathValue = path;
                appUpdateSoPendingMd5Value = md5;
            }
        }
    }

    private String getSoVersion(String soPath){
        String ver = "0.0.0.0";
        try{
            SonameReader sr = new SonameReader();
            String soname = sr.getSoname(soPath);
            if(soname.equals(SO_FILE_NAME)){
                Logger2.log(soPath+" soname has no version");
                return ver;
            }
            // Skips the base name plus the one dot that separates it from the version.
            soname = soname.substring(SO_FILE_NAME.length()+".".length());
            Logger2.log("soversion = " + soname);
            if(soname.length() == 0){
                Logger2.log(soPath+" soname has no version");
                return ver;
            }
            ver = soname;
        }
        catch(Exception e){
            Logger2.logException("get so version failed: ", e);
            Logger2.log(String.format("%s readelf failed", soPath));
        }

        return ver;
    }

    /**
     * Builds SoManager on first use, which reads update.cfg in its constructor, then replays the
     * buffered setter calls, enable before path. The replay only rewrites update.cfg, not the
     * SoManager fields already read, so the buffered values steer the library choice from the next
     * SoManager onward.
     */
    private boolean loadKernel() {
        if (soManager == null) {
            soManager = new SoManager(appUpdateSoConfigPath);
            if (appUpdateSoPendingEnableSet) {
                soManager.setUseAppDownloadedSo2(appUpdateSoPendingEnableValue);
            }
            if(appUpdateSoPendingPathSet){
                soManager.setAppDownloadedSoPath(appUpdateSoPendingPathValue, appUpdateSoPendingMd5Value);
            }
        }
        return soManager.loadKernel();
    }

    /***
     * 设置初始化内核必须的系统调用对象
     * 
     * @param context
     *            系统上下文，SDK调用系统功能需要使用系统上下文
     */
    public void setAndroidContext(Context context) {
        // Order matters. The old receiver is dropped first, which also nulls context, and the new
        // context is stored before the logger directory, uploader and network probes read it; the
        // receiver is registered last. The map is seeded directly rather than through
        // setParameter, so nothing reaches native code here, and yunP2PInit replays these entries.
        synchronized (this) {
            if (adapterListener != null) {
                unregisterMonitor();
            }
            this.context = context;
            Logger2.setLogDir(getAppDataDir());
            // The uploader starts with whatever identity keys are already in the map; the getters
            // give null or defaults for keys not yet set.
            LogUploader.startUploader(getUserAgent(), getUserCookie(), getUserId(), getDeviceID(), getAppVersion());

            String nettype = testNetwork();
            // Identity comparison works because testNetwork returns the NETWORK_* constants
            // themselves. Only mobile links record a subtype name such as LTE.
            if (nettype == NETWORK_MOBILE) {
                String mobileType = getNetworkDetail();
                this.parameterMap.put(Key.MOBILE_CONNECT_TYPE, mobileType);
            }
            this.parameterMap.put(Key.NETWORK_TYPE, nettype);
            // Recorded whatever the link type. Both probes return '0' below Lollipop or when
            // reading WiFi info throws.
            this.parameterMap.put(Key.WIFI_FREQ, getWIFICurrentFrequency());
            this.parameterMap.put(Key.WIFI_SIGNAL_LEVEL, getWIFICurrentRSSI());
            registerMonitor(context);

            // Uses the same data directory as the log directory. SoManager reads this path when
            // yunP2PInit first loads the kernel.
            this.appUpdateSoConfigPath = String.format("%s/%s", getAppDataDir(), UPDATE_CONFIG_FILE_NAME);
        }
    }

    /**
     * Runs on each connectivity broadcast. It compares fresh readings with the map and calls
     * setParameter only for changed values, so the map is updated, and the kernel too once inited,
     * without repeats. WiFi frequency and signal are refreshed only while on WiFi and the mobile
     * subtype only on mobile, so the other kind keeps its last value.
     */
    final void onAdapterChanged(Context context, Intent intent) {
        String nettype = testNetwork();
        if (!nettype.equals(this.parameterMap.get(Key.NETWORK_TYPE))) {
            Logger2.log(String.format("AdapterChangedDetected:%s", nettype));
            setParameter(Key.NETWORK_TYPE, nettype);
        }

        if (nettype == NETWORK_MOBILE) {
            String mobileType = getNetworkDetail();
            if (!mobileType.equals(this.parameterMap.get(Key.MOBILE_CONNECT_TYPE))) {
                Logger2.log(String.format("MobileTypeChangedDetected:%s", mobileType));
                setParameter(Key.MOBILE_CONNECT_TYPE, mobileType);
            }
        } else if (nettype == NETWORK_WIFI) {
            String newFrequency = getWIFICurrentFrequency();
            if (!newFrequency.equals(this.parameterMap.get(Key.WIFI_FREQ))) {
                setParameter(Key.WIFI_FREQ, newFrequency);
                Logger2.log(String.format("newFrequency:%s", newFrequency));
            }
            String newSignalLevel = getWIFICurrentRSSI();
            if (!newSignalLevel.equals(this.parameterMap.get(Key.WIFI_SIGNAL_LEVEL))) {
                setParameter(Key.WIFI_SIGNAL_LEVEL, newSignalLevel);
                Logger2.log(String.format("newSignalLevel:%s", newSignalLevel));
            }
        }
    }

    /**
     * Registers an anonymous receiver for the connectivity-change action on the given context. It
     * is kept in the static field so unregisterMonitor can remove it.
     */
    private void registerMonitor(Context context) {
        adapterListener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onAdapterChanged(context, intent);
            }

        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(adapterListener, filter);
    }

    /**
     * Also clears context. After this, including through yunP2PUninit, setAndroidContext must be
     * called again before anything reads system services.
     */
    private void unregisterMonitor() {
        context.unregisterReceiver(adapterListener);
        context = null;
        adapterListener = null;
    }

    /**
     * Maps the active network to MOBILE or WIFI. No active network, or any other type such as
     * ethernet, gives NULL.
     */
    public String testNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            default:
                break;
            }
        }
        return NETWORK_NULL;
    }

    /**
     * Works like testNetwork but returns the cellular subtype name for mobile links instead of
     * MOBILE.
     */
    public String getNetworkDetail() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return networkInfo.getSubtypeName();
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            default:
                break;
            }
        }
        return NETWORK_NULL;
    }

    private static final String APP_INFO_UNKNOWN = "NULL_APP_INFO";
    private static final String APP_DOWNLOAD_PATH_UNKNOWN = "/storage/emulated/0/CloudDisk/";
    private static final String MEMBERSHIP_TYPE_DEFAULT = "normal";

    /***
     * 初始化、启动P2P引擎
     * 
     * @return 是否正常启动
     */
    public boolean yunP2PInit() {
        // The whole init runs under the instance lock. It uploads dumps and loads the library only
        // until a load succeeds, Base64-encodes the library path for the log line, then starts the
        // kernel if the library is loaded and the kernel is not yet inited. A failed load logs
        // result=-1 with the exception text as the reason, and a later call retries the load.
        synchronized (this) {
            String errorInLoad = "loal_fail";
            try {
                if (!libraryLoaded) {
                    this.uploadDmp();
                    libraryLoaded = loadKernel();
                }
            } catch (Exception e) {
                Logger2.logException("load library failed: ", e);
                libraryLoaded = false;

                errorInLoad = e.toString();
            }

            String sdkPathStr = sdkPath;
            try{
                // NO_WRAP keeps the encoded path free of newlines inside its single log line. If
                // encoding fails, the raw path is logged instead.
                sdkPathStr = Base64.encodeToString(sdkPathStr.getBytes("UTF-8"), Base64.NO_WRAP);
            }
            catch(java.io.UnsupportedEncodingException e){
                Logger2.logException("sdk path base64: ", e);
            }

            if (libraryLoaded) {
                // Configured before native init so a failure is reported with the current
                // identity. It is configured again after success because getSdkVersion can then
                // come from the kernel instead of 0.0.0.0.
                LogUploader.configureStatic(getUserAgent(), getUserCookie(), getUserId(), getDeviceID(), getSdkVersion(),
                        this.sdkVersion, getAppVersion());
                if (!yunp2pInited) {
                    int yunP2pInitRet = nativeYunP2PInit();
                    // Zero means success. Any other value is logged with reason init_fail and
                    // leaves yunp2pInited false, so the next call tries native init again.
                    if (yunP2pInitRet == 0) {
                        yunp2pInited = true;
                        LogUploader.configureStatic(getUserAgent(), getUserCookie(), getUserId(), getDeviceID(),
                                getSdkVersion(), this.sdkVersion, getAppVersion());
                        LogUploader.offerLog("method=yunP2PInit@#result=0@#reason=ok@#sdkpath="+sdkPathStr+"@#sdkmd5="+this.sdkMd5);
                        // Replays every parameter stored before init, including the network
                        // entries seeded by setAndroidContext, passing each key's numeric value.
                        for (Key key : parameterMap.keySet()) {
                            Logger2.log(String.format("native set parameter:%s:%s", key.value, parameterMap.get(key)));
                            nativeSetParameter(key.value, parameterMap.get(key));
                        }
                        /*
                         * 在wifi环境下检查更新so
                         */
                        if (this.testNetwork().equals(NETWORK_WIFI)) {
                            // checkUpdate starts an online update only when the installed library
                            // is the one in use.
                            this.soManager.checkUpdate();
                        }
                        // Saves the kernel version into clientInfo.txt, which uploadDmp reads on
                        // later starts.
                        writeVersionFile(nativeGetVersion());
                        Logger2.log(String.format("p2psdk version:%s",nativeGetVersion()));
                    } else {
                        LogUploader.offerLog("method=yunP2PInit@#result="+yunP2pInitRet+"@#reason=init_fail@#sdkpath="+sdkPathStr+"@#sdkmd5="+this.sdkMd5);
                        Logger2.log(String.format("jar init p2p failed"));
                    }
                }
            } else {
                LogUploader.offerLog("method=yunP2PInit@#result=-1@#reason="+errorInLoad+"@#sdkpath="+sdkPathStr+"@#sdkmd5="+this.sdkMd5);
                Logger2.log(String.format("library loaded failed"));
            }
            // Returns the flag, so true also comes back when an earlier call already inited the
            // kernel.
            return yunp2pInited;
        }
    }

    /***
     * 如果需要使用在线升级，应该在调用yunP2PInit之后调用此函数启动升级。
     * 
     * @return 0
     */
    public int update() {
        String updateUrl = getUpdateUrl(ONLINE_UPDATE_URL);
        KernelUpdater.startUpdate(getVersion(), updateUrl, getAppDataDir(), getLibDir());
        return 0;
    }

    public native int nativeYunP2PInit();

    private static final String DEVICE_ID_DEFAULT = "NULL_DEVICE_ID";
    private static final String USER_ID_DEFAULT = "0";
    private static final String USERAGENT_DEFAULT = "NULL_USER_AGENT";
    private static final String COOKIE_DEFAULT = "NULL_USER_COOKIE";
    private static final String APP_VERSION_DEFAULT = "0.0.0.0";

    /**
     * HashMap.get returns null for an absent key rather than throwing, so the default applies only
     * if the lookup itself throws; callers may receive null.
     */
    public String getDeviceID() {
        String deviceID;
        try {
            deviceID = this.parameterMap.get(Key.DEVICE_ID);
        } catch (Exception e) {
            Logger2.logException("get device failed: ", e);
            deviceID = DEVICE_ID_DEFAULT;
        }
        return deviceID;
    }

    /**
     * Follows the same pattern as getDeviceID: an absent key yields null.
     */
    public String getUserId() {
        String uid;
        try {
            uid = this.parameterMap.get(Key.USER_ID);
        } catch (Exception e) {
            Logger2.logException("get uid failed: ", e);
            uid = USER_ID_DEFAULT;
        }
        return uid;
    }

    /**
     * This getter and those after it use containsKey, so an absent key gives the named default
     * while a key stored with a null value still returns null.
     */
    public String getUserAgent() {
        String ua;
        if (this.parameterMap.containsKey(Key.USER_AGENT)) {
            ua = this.parameterMap.get(Key.USER_AGENT);
        } else {
            ua = USERAGENT_DEFAULT;
        }
        return ua;
    }

    public String getUserCookie() {
        String cookie;
        if (this.parameterMap.containsKey(Key.USER_COOKIE)) {
            cookie = this.parameterMap.get(Key.USER_COOKIE);
        } else {
            cookie = COOKIE_DEFAULT;
        }
        return cookie;
    }

    public String getSdkVersion() {
        String sdkVerion;
        if (this.parameterMap.containsKey(Key.SDK_VERSION)) {
            sdkVerion = this.parameterMap.get(Key.SDK_VERSION);
        } else {
            sdkVerion = getVersion();
        }
        return sdkVerion;
    }

    public String getAppVersion() {
        String appVersion;
        if (this.parameterMap.containsKey(Key.APP_VERSION)) {
            appVersion = this.parameterMap.get(Key.APP_VERSION);
        } else {
            appVersion = APP_VERSION_DEFAULT;
        }
        return appVersion;
    }

    public String getJarVersion() {
        return JAR_VERSION;
    }

    private static final String APP_DATA_DIR_DEFAULT = "/storage/sdcard0/CloudDisk/";

    /***
     * 获取APP运行所在沙盒目录，可以作为p2p存放数据和日志的目录。
     * 
     * @return 不会返回null。
     */
    private String getAppDataDir() {
        // Uses the app's internal files directory despite the variable name. A null result or any
        // exception, such as context still being null, falls back to the fixed default, so callers
        // never get null.
        try {
            File externalFilesDir = context.getFilesDir();
            if (externalFilesDir != null) {
                return externalFilesDir.toString();
            } else {
                Logger2.log("context getFilesDir returns null");
                return APP_DATA_DIR_DEFAULT;
            }
        } catch (Exception e) {
            Logger2.logException("", e);
        }
        return APP_DATA_DIR_DEFAULT;
    }

    public String getAppInfo() {
        String appInfo;
        if (this.parameterMap.containsKey(Key.APP_INFO)) {
            appInfo = this.parameterMap.get(Key.APP_INFO);
        } else {
            appInfo = APP_INFO_UNKNOWN;
        }
        return appInfo;
    }

    /***
     *
     * @return
     * 手机存储推荐下载目录
     */
    public String getAppDownloadPath() {
        String appDownloadPath;
        if (this.parameterMap.containsKey(Key.APP_DOWNLOAD_PATH)) {
            appDownloadPath = this.parameterMap.get(Key.APP_DOWNLOAD_PATH);
        } else {
            appDownloadPath = APP_DOWNLOAD_PATH_UNKNOWN;
        }
        return appDownloadPath;
    }

    /**
     * Library downloads share the data directory.
     */
    private String getLibDir() {
        return getAppDataDir();
    }

    public String getMembershipType() {
        String membershipType;
        if (this.parameterMap.containsKey(Key.MEMBERSHIP_TYPE)) {
            membershipType = this.parameterMap.get(Key.MEMBERSHIP_TYPE);
        } else {
            membershipType = MEMBERSHIP_TYPE_DEFAULT;
        }
        return membershipType;
    }

    // always returns 0
    public int uploadDmp() {
        // DumpUploader gets a debug log path only when debug mode is on and a path was stored;
        // otherwise it gets null.
        String logPath = null;

        if (Logger2.getInstance().isDebugMode() && this.parameterMap.containsKey(Key.DEBUG_LOG_PATH)) {
            logPath = this.parameterMap.get(Key.DEBUG_LOG_PATH);
        }
        Logger2.log(String.format("read clientInfo.txt:%s", readVersionFile()));

        // getFilesDir paths carry no trailing slash, hence the added one. The version passed is
        // what the last successful init wrote to clientInfo.txt.
        DumpUploader.startUpload(ONLINE_UPLOAD_DMP_URL, getDeviceID(), getAppDataDir() + "/", logPath,
                readVersionFile());
        return 0;
    }

    /***
     * 配置打开离线日志的参数
     * 
     * @param enable
     *            是否打开离线日志
     * @param path
     *            离线日志存放路径
     * @param url
     *            日志分析的url
     * @param appId
     *            日志分析使用appId
     */
    public void setLogInterface(boolean enable, String path, String url, String appId) {
        // Logger settings are applied directly. Only the enable flag goes through setParameter, so
        // it reaches the kernel now if inited, or is replayed at init.
        synchronized (this) {
            MazuLogger mazulog = MazuLogger.getInstance();
            String mazu_enable = (enable ? "true" : "false");
            mazulog.setLogPath(path);
            mazulog.setUploadUrl(url);
            mazulog.setAppId(appId);
            this.setParameter(Key.MAZU_ENABLE, mazu_enable);
        }
    }

    /****
     * 申请日志分析中的日志ID
     * 
     * @return 返回一个日志id
     */
    public String mazuGetRandomLogId() {
        String logId;
        synchronized (this) {
            // Holds the same lock as mazuLog and init, so log IDs are not drawn in the middle of
            // those calls.
            logId = MazuLogger.getInstance().getRandomLogId();
        }
        return logId;
    }

    /***
     * 直接向maxu发送日志
     * 
     * @param level
     *            日志等级
     * @param module
     *            日志分析模块的名字
     * @param message
     *            日志消息本身
     * @param logid
     *            日志id
     */
    public void mazuLog(int level, String module, String message, String logid) {
        synchronized (this) {
            MazuLogger.getInstance().log(level, module, message, logid);
        }
    }

    /***
     * 设置kernel内调度需要的参数
     * 
     * @param key
     *            要配置的key
     * @param value
     *            配置的value
     * @return 未初始化时为0，否则为底层返回值
     */
    public int setParameter(Key key, String value) {
        // Stores the value first, so it survives until init replays it. Returns the native result
        // only when inited, else 0.
        synchronized (this) {
            Logger2.log(String.format("jar setParameter:%s:%s", key, value));
            this.parameterMap.put(key, value);

            // For EXTRA_URL_PARAMS, the JSON field version_app is copied into APP_VERSION; for
            // example, {"version_app":"x"} makes getAppVersion return x. Bad JSON or a missing
            // field is only logged. APP_VERSION is put into the map directly, so it is not sent to
            // native here.
            if (key == Key.EXTRA_URL_PARAMS) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String version = jsonObject.getString("version_app");
                    this.parameterMap.put(Key.APP_VERSION, version);
                    Logger2.log("got app version: " + version);
                } catch (Exception e) {
                    Logger2.logException("parse extral url params failed: ", e);
                }
            }

            if (yunp2pInited) {
                return nativeSetParameter(key.value, value);
            }
            return 0;
        }
    }

    /**
     * Not synchronized. Returns -1 before init.
     */
    public int networkCheck(String url){
        if (yunp2pInited) {
            return nativeNetworkCheck(url);
        }
        else{
            return -1;
        }
    }

    /***
     * 获取kernel中之前配置的配置
     * 
     * @param key
     *            配置项
     * @return 未初始化时为0，否则为底层返回值
     */
    public int getParameter(Key key) {
        // Returns 0 before init, which cannot be told apart from a native result of 0.
        synchronized (this) {
            Logger2.log(String.format("jar getParameter:%s", key));
            if (yunp2pInited) {
                return nativeGetParameter(key.value);
            }
            return 0;
        }
    }

    /****
     * 创建一个P2SP任务
     * 
     * @param fgid
     *            任务id
     * @param filesize
     *            文件字节数
     * @param localpath
     *            创建的临时文件路径
     * @param serverpath
     *            下载使用的服务器路径
     * @param filename
     *            文件名
     * @param isDlink
     *            是否是离线下载
     * @return 未初始化时为-1，成功时返回0
     */
    public int createP2SPTask(String fgid, long filesize, String localpath, String serverpath, String filename,
            boolean isDlink) {
        // Before init the call is logged with reason p2p_not_init and -1 is returned without
        // reaching native code.
        if(!yunp2pInited){
            LogUploader.offerLog("method=createP2SPTask@#result=-1@#reason=p2p_not_init@#fgid="+fgid);
            return -1;
        }
        int result = nativeCreateP2SPTask(fgid, filesize, localpath, serverpath, filename, isDlink);
        // Only failures are logged. Both paths appear Base64-encoded (UTF-8, no wrap) in that
        // line, while fgid and filename appear as given.
        if(result != 0){
            try{
                localpath = Base64.encodeToString(localpath.getBytes("UTF-8"), Base64.NO_WRAP);
            }
            catch(java.io.UnsupportedEncodingException e){
                Logger2.logException("local path base64: ", e);
            }
            try{
                serverpath = Base64.encodeToString(serverpath.getBytes("UTF-8"), Base64.NO_WRAP);
            }
            catch(java.io.UnsupportedEncodingException e){
                Logger2.logException("server path base64: ", e);
            }

            String line = "method=createP2SPTask@#result="+result+"@#reason=unknown@#fgid="+fgid+"@#filesize="+filesize+"@#localpath="+localpath+"@#serverpath="+serverpath+"@#filename="+filename+"@#isdlink="+isDlink;
            LogUploader.offerLog(line);
        }
        return result;
    }

    public native int nativeCreateP2SPTask(String fgid, long filesize, String localpath, String serverpath,
            String filename, boolean isDlink);

    /***
     * 创建一个普通任务
     * 
     * @param info
     *            任务创建信息
     * @return 未初始化时为-1，成功时返回0
     */
    public int createUniversalTask(TaskCreateInfo info) {
        // Failures go to LogUploader together with the whole create info; a successful task is
        // submitted to it instead.
        if (!yunp2pInited) {
            String reason = "p2p_not_init";
            LogUploader.enqueueCreateInfo("method=createUniversalTask@#result=-1@#reason="+reason, info);
            return -1;
        }
        int result = nativeCreateUniversalTask(info);
        if(result != 0){
            String reason = "unknown";
            LogUploader.enqueueCreateInfo("method=createUniversalTask@#result="+result+"@#reason="+reason, info);
        }
        else{
            LogUploader.submitTask(info);
        }

        return result;
    }

    public native int nativeCreateUniversalTask(TaskCreateInfo info);

    /***
     * 控制任务，包括开始、暂停、删除、停止
     * 
     * @param fgid
     *            要控制的任务id
     * @param operation
     *            要进行的操作
     * @return 未初始化时为-1
     */
    public int controlTask(String fgid, Operation operation) {
        // Passes the enum's int value to native code.
        if (!yunp2pInited) {
            return -1;
        }
        return nativeControlTask(fgid, operation.value);
    }

    /***
     * 控制任务，包括开始、暂停、删除、停止
     * @param taskId 要控制的任务id，这是创建任务的返回值
     * @param operation 要进行的操作
     * @return 未初始化时为-1
     */
    public int controlUniversalTask(long taskId, Operation operation) {
        if (!yunp2pInited) {
            return -1;
        }
        return nativeControlUniversalTask(taskId, operation.value);
    }

    private native int nativeControlTask(String fgid, int operation);

    public native int nativeControlUniversalTask(long taskId, int operation);

    /***
     * 取得任务信息
     * 
     * @param fgid
     *            任务id
     * @return 未初始化时为-1，成功时返回0
     */
    public int getTaskInfo(String fgid) {
        if (!yunp2pInited) {
            LogUploader.offerLog("method=getTaskInfo@#result=-1@#reason=p2p_not_init@#fgid="+fgid);
            return -1;
        }
        int result = nativeGetTaskInfo(fgid);
        if(result != 0){
            String reason = "unknown";
            LogUploader.offerLog("method=getTaskInfo@#result="+result+"@#reason="+reason+"@#fgid="+fgid);
        }
        return result;
    }

    public native int nativeGetTaskInfo(String fgid);

    /***
     * 获取p2p底层的临时文件append
     * 
     * @return 返回临时文件append，默认为.clouddisk.p.downloading
     */
    public String getTempFileAppendix() {
        // Before init the fixed default suffix is returned without touching native code.
        return !yunp2pInited ? ".clouddisk.p.downloading" : nativeGetTempFileAppendix();
    }

    public native String nativeGetTempFileAppendix();

    /***
     * 获取p2p播放时用的m3u8文件
     * 
     * @param fgid
     *            任务id
     * @param path
     *            路径
     * @return 未初始化时为-1
     */
    public int getPlayM3u8Path(String fgid, String path) {
        if (!yunp2pInited) {
            return -1;
        }
        return nativeGetPlayM3u8Path(fgid, path);
    }

    /***
     * 获取p2p播放时用的m3u8文件
     * 
     * @param fgid
     *            任务id
     * @param path
     *            路径
     * @return 底层返回值
     */
    public static native int nativeGetPlayM3u8Path(String fgid, String path);

    /***
     * 获取p2p底层用于转换的key
     * 
     * @param fileSize
     *            文件大小
     * @param tLen
     *            转换长度
     * @param taskId
     *            任务id
     * @param localPath
     *            文件存放的本地目录
     * @return 返回key
     */
    public static native String nativeConvertToRC4Key(long fileSize, int tLen, String taskId, String localPath);

    /***
     * 获取p2p底层用于转换的key
     * 
     * @param fileSize
     *            文件大小
     * @param tLen
     *            转换长度
     * @param taskId
     *            任务id
     * @param localPath
     *            文件存放的本地目录
     * @return 返回key，未初始化时为YGJ-P2P，出错时为null
     */
    public static String convertToRC4Key(long fileSize, int tLen, String taskId, String localPath) {
        // Before init the fixed literal is returned. An exception, or an Error such as
        // UnsatisfiedLinkError, from the native call is logged and gives null.
        if (!yunp2pInited) {
            return "YGJ-P2P";
        }
        try {
            return nativeConvertToRC4Key(fileSize, tLen, taskId, localPath);
        } catch (Exception e) {
            Logger2.logException("", e);
        } catch (Error e) {
            Logger2.log("error:" + e.toString());
        }
        return null;
    }

    /***
     * 获取任务信息
     * 
     * @param taskId
     *            任务id
     * @return 未初始化时为-1，成功时返回0
     */
    public int getUniversalTaskInfo(long taskId) {
        // Logs -1 with reason p2p_not_init before init, and any non-zero native result afterwards.
        if (!yunp2pInited) {
            LogUploader.offerLog("method=getUniversalTaskInfo@#result=-1@#reason=p2p_not_init@#taskid="+taskId);
            return -1;
        }
        int result = nativeGetUniversalTaskInfo(taskId);
        if(result != 0){
            String reason = "unknown";
            LogUploader.offerLog("method=getUniversalTaskInfo@#result="+result+"@#reason="+reason+"@#taskid="+taskId);
        }
        return result;
    }

    public native int nativeGetUniversalTaskInfo(long taskId);

    /***
     * 用于向底层发送其他模块的数据
     * 
     * @param info
     *            数据本身，使用json格式
     * @return 未初始化时为-1，出错时为0
     */
    public int report(String info) {
        // Exceptions and Errors thrown by native code are logged and turned into 0.
        if (!yunp2pInited) {
            return -1;
        }
        try {
            return nativeReport(info);
        } catch (Exception e) {
            Logger2.logException("", e);
        } catch (Error e) {
            Logger2.log("error:" + e.toString());
        }

        return 0;
    }

    /***
     * 静态的用于向底层发送其他模块的数据
     * 
     * @param info
     *            数据本身，使用json格式
     */
    public static void staticReport(String info) {
        getInstance().report(info);
    }

    public native int nativeReport(String info);

    /***
     * 反初始化P2P模块
     * 
     * @return 未初始化时为-1
     */
    public int yunP2PUninit() {
        // Native uninit and receiver removal happen only when inited, but the log uploader is
        // always stopped and the logger closed. libraryLoaded stays true, so a later yunP2PInit
        // skips reloading the library and goes straight to native init.
        synchronized (this) {
            int ret = -1;
            if (yunp2pInited) {
                ret = nativeYunP2PUninit();
                yunp2pInited = false;
                unregisterMonitor();
            }
            LogUploader.getInstance();
            LogUploader.stopUploader();
            Logger2.getInstance().close();
            return ret;
        }
    }

    /***
     * 用于关闭日志打印
     * 
     * @see #logOn()
     */
    public void logOff() {
        // Written to the map without setParameter, so the kernel sees it only when a later
        // yunP2PInit replays the map; logOn below behaves the same way.
        parameterMap.put(Key.DEBUG_MODE, "false");
        Logger2.getInstance().setDebugMode(false);
    }

    /**
     * 用于打开日志打印
     * 
     * @see #logOff()
     */
    public void logOn() {
        parameterMap.put(Key.DEBUG_MODE, "true");
        Logger2.getInstance().setDebugMode(true);
    }

    public native int nativeYunP2PUninit();

    private static final String P2P_VERSION_UNKNOWN = "0.0.0.0";

    /***
     * 获取p2p底层版本号
     * 
     * @return 返回p2p底层版本号，未初始化时为0.0.0.0
     */
    public String getVersion() {
        if (yunp2pInited) {
            return nativeGetVersion();
        }
        return P2P_VERSION_UNKNOWN;
    }

    public native String nativeGetVersion();

    /***
     * 用于获取http服务器端口
     * 
     * @return 未设置时为0
     */
    public String getHttpServerPort() {
        return this.parameterMap.containsKey(Key.HTTP_SERVER_PORT) ? this.parameterMap.get(Key.HTTP_SERVER_PORT) : "0";
    }

    /******************** 以下自定义接口 ********************/
    public String getMinosAgentLib() {
        return "libjni_minosagent1_0_2_0.so";
    }

    /**
     * Returns the kernel's URL, which requires the native library to be loaded already.
     */
    public String getUpdateUrl(String rawUpdateUrl) {
        return nativeGetUpdateUrl();
    }

    public native String nativeGetUpdateUrl();

    /**
     * Hands a kernel message to the parser; reached through staticCallbackMsg.
     */
    private void callbackMsg(String msg) {
        callbackParser.callbackMsg(msg);
    }

    /**
     * Any exception, such as a missing WiFi service or a null context, and a null address both
     * give the all-zero address.
     */
    private String getMacAddress() {
        String macAddress;
        try {
            WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifimanager.getConnectionInfo();
            macAddress = wifiinfo.getMacAddress();
        } catch (Exception e) {
            Logger2.logException("", e);
            return "00:00:00:00:00:00";
        }
        return macAddress != null ? macAddress : "00:00:00:00:00:00";
    }

    private String getWIFICurrentFrequency() {
        // WifiInfo.getFrequency exists only from API 21, so older devices report '0'.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return "0";
        }
        try {
            WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifimanager.getConnectionInfo();
            return wifiinfo.getFrequency() != 0 ? String.valueOf(wifiinfo.getFrequency()) : "0";
        } catch (Exception e) {
            Logger2.logException("", e);
        }
        return "0";
    }

    private String getWIFICurrentRSSI() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return "0";
        }
        try {
            WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifimanager.getConnectionInfo();
            // An RSSI of exactly 0 is reported as '0'. Otherwise the dBm value is scaled to 0..100
            // by calculateSignalLevel, so this reports a percentage, not dBm.
            return wifiinfo.getRssi() != 0 ? String.valueOf(calculateSignalLevel(wifiinfo.getRssi(), 5)) : "0";
        } catch (Exception e) {
            Logger2.logException("", e);
        }
        return "0";
    }

    private boolean getDebugMode() {
        return Logger2.getInstance().isDebugMode();
    }

    private native int nativeSetParameter(int key, String value);

    private native int nativeGetParameter(int key);

    public native int nativeNetworkCheck(String url);

    public static void staticCallbackMsg(String msg) {
        getInstance().callbackMsg(msg);
    }

    public static boolean staticGetDebugMode() {
        return getInstance().getDebugMode();
    }

    public static String staticGetMacAddress() {
        return getInstance().getMacAddress();
    }

    public static String staticGetAppDataDir() {
        return getInstance().getAppDataDir();
    }

    public static String staticGetAppDownloadPath() {
        return getInstance().getAppDownloadPath();
    }

    public static String staticGetMinosAgentLib() {
        return getInstance().getMinosAgentLib();
    }

    public static String staticMazuGetRandomLogId() {
        return getInstance().mazuGetRandomLogId();
    }

    public static void staticMazuLog(int level, String module, String message, String logid) {
        getInstance().mazuLog(level, module, message, logid);
    }

    /**
     * Maps -100..-55 dBm linearly onto 0..100. For example, rssi -70 gives (30*100)/45 = 66.67,
     * truncated to 66; -100 or below gives 0 and -55 or above gives 100.
     */
    public static int calculateSignalLevel(int rssi, int numLevels) {
        if (rssi <= -100) {
            return 0;
        } else if (rssi >= -55) {
            return 100;
        } else {
            int inpuRange = (-55 - (-100));
            int outpRange = (100);
            return (int) ((float) (rssi - (-100)) * outpRange / inpuRange);
        }
    }

    public static String getClientType() {
        return CLIENT_TYPE;
    }

    public static String staticGetMembershipType() {
        return getInstance().getMembershipType();
    }

    /**
     * Creates the file if needed and overwrites it. With encode, the JSON text's bytes in the
     * platform default charset go through RC4Util.encrypt. Any exception, including one from a
     * null jsonObject, is logged and swallowed, leaving the file as far as it got.
     */
    public void writeJsonObjectToFile(String path, JSONObject jsonObject, boolean encode) {
        File file = new File(path);
        String jsonString = null;

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            if (!encode) {
                FileWriter fileWriter = new FileWriter(file);
                fileWriter.write(jsonObject.toString());
                fileWriter.flush();
                fileWriter.close();
            } else {
                byte datas[] = RC4Util.encrypt(jsonObject.toString().getBytes());
                jsonString = jsonObject.toString();
                Logger2.log("jsonString:" + jsonString);
                FileOutputStream fileout = new FileOutputStream(file);
                fileout.write(datas);
                fileout.flush();
                fileout.close();
            }
        } catch (Exception ex) {
            Logger2.logException("", ex);
        }
    }

    /**
     * A missing file is created empty and null is returned; later reads of that empty file fail to
     * parse and also give null. Content is read in 1 KB chunks, optionally decrypted with RC4Util,
     * then parsed, and any read, decrypt or parse error gives null.
     */
    public JSONObject readJsonObjectFromFile(String path, boolean decode) {
        File file = new File(path);
        try {
            if (!file.exists()) {
                file.createNewFile();
                Logger2.log("json file not exist:" + path);
                return null;
            }
        } catch (Exception ex1) {
            Logger2.logException("", ex1);
            return null;
        }

        try {
            ByteArrayOutputStream datas = new ByteArrayOutputStream();
            FileInputStream filein = new FileInputStream(path);
            byte buffer[] = new byte[1024];
            int len = 0;
            while ((len = filein.read(buffer)) > 0) {
                datas.write(buffer, 0, len);
            }
            filein.close();
            datas.close();
            datas.toByteArray();
            // datas.toString uses the platform default charset, as the decrypt branch does through
            // new String.
            String jsonString = decode ? new String(RC4Util.decrypt(datas.toByteArray())) : datas.toString();
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject;
        } catch (Exception ex2) {
            Logger2.logException("", ex2);
        }
        return null;
    }

    private static final String VERSION_JSON_KEY = "version";
    public static final String VERSION_FILE_NAME = "clientInfo.txt";
    private static final String VERSION_FILE_VERSION_DFT = "0.0.0.1";

    public String readVersionFile() {
        String path = String.format("%s/%s", getAppDataDir(), VERSION_FILE_NAME);
        try {
            JSONObject jsonObject = readJsonObjectFromFile(path, false);
            return jsonObject == null ? VERSION_FILE_VERSION_DFT : jsonObject.getString(VERSION_JSON_KEY);
        } catch (Exception ex) {
            Logger2.logException("", ex);
        }
        return P2P_VERSION_UNKNOWN;
    }

    /**
     * Reads, modifies and writes back so other keys in clientInfo.txt are kept and only 'version'
     * is replaced. If that step throws, jsonObject becomes null and the write below only logs its
     * own exception.
     */
    private void writeVersionFile(String clientVersion) {
        String path = String.format("%s/%s", getAppDataDir(), VERSION_FILE_NAME);
        JSONObject jsonObject = null;

        try {
            jsonObject = readJsonObjectFromFile(path, false);
            jsonObject = jsonObject != null ? jsonObject : new JSONObject();
            if (jsonObject.has(VERSION_JSON_KEY)) {
                jsonObject.remove(VERSION_JSON_KEY);
            }
            jsonObject.put(VERSION_JSON_KEY, clientVersion);
        } catch (Exception ex) {
            Logger2.logException("", ex);
            jsonObject = null;
        }

        writeJsonObjectToFile(path, jsonObject, false);
    }

    /**
     * A non-static inner class, so it reads the outer context and writes the outer sdkPath, sdkMd5
     * and sdkVersion. Its fields mirror the 'so-update' section of update.cfg as read at
     * construction; the setters rewrite the file but not these fields.
     */
    class SoManager {
        public boolean useAppDownloadedSo;
        public String appDownloadedSoPath;
        public String appDownloadedSoMd5;
        /**
         * Holds the absolute path of the downloaded library when that one was loaded, else null.
         * deleteOldSoFiles keeps any file with this name.
         */
        public String loadedSoPath;
        public String configPath;

        public SoManager(String configPath) {
            this.useAppDownloadedSo = false;
            this.appDownloadedSoPath = null;
            this.appDownloadedSoMd5 = null;
            this.loadedSoPath = null;
            this.configPath = configPath;
            loadConfig();
        }

        /**
         * The config must hold 'so-update' with all three keys. If the section is missing,
         * unreadable or lacks a key, the fields fall back to false and null and a default section
         * is written back, where String.valueOf stores a null path or md5 as the text 'null'.
         */
        private void loadConfig() {
            // Passes true because update.cfg is always read and written through RC4Util.
            JSONObject jsonObject = P2P.this.readJsonObjectFromFile(this.configPath, true);
            jsonObject = jsonObject != null ? jsonObject : new JSONObject();
            boolean b = false;
            try {
                if (jsonObject.has("so-update")) {
                    JSONObject arrayObject = jsonObject.getJSONObject("so-update");
                    this.useAppDownloadedSo = arrayObject.getBoolean("use-app-downloaded-so");
                    this.appDownloadedSoPath = arrayObject.getString("app-downloaded-so-path");
                    this.appDownloadedSoMd5 = arrayObject.getString("app-downloaded-so-md5");
                    Logger2.log(String.format("load %s succeed", this.configPath));
                    b = true;
                }
            } catch (Exception ex) {
                Logger2.logException("", ex);
                this.useAppDownloadedSo = false;
                this.appDownloadedSoPath = null;
                this.appDownloadedSoMd5 = null;
            }

            if (!b) {
                // Default value;
                try {
                    JSONObject arrayObject = new JSONObject();
                    arrayObject.put("use-app-downloaded-so", this.useAppDownloadedSo);
                    arrayObject.put("app-downloaded-so-path", String.valueOf(this.appDownloadedSoPath));
                    arrayObject.put("app-downloaded-so-md5", String.valueOf(this.appDownloadedSoMd5));
                    jsonObject.put("so-update", arrayObject);
                    P2P.this.writeJsonObjectToFile(this.configPath, jsonObject, true);

                    Logger2.log(String.format("default %s succeed", this.configPath));
                } catch (Exception e2) {
                    Logger2.logException("default " + this.configPath + " failed: ", e2);
                }
            }
        }

        /**
         * First records the installed library's path, md5 and soname version. Without the app flag
         * the installed library is loaded by name. With it, the downloaded file wins only if it
         * exists, compareVersion against the installed version is non-negative, and its md5
         * matches the configured one ignoring case. Returns true whenever nothing is thrown.
         */
        public boolean loadKernel() {
            String version = null;
            try {
                // The installed path is dataDir/lib/libjni-kernel.so, which is the file name
                // System.loadLibrary derives from 'jni-kernel'.
                String installKernelSoPath = String.format("%s/%s",
                        String.format("%s/lib", context.getApplicationInfo().dataDir), SO_FILE_NAME);
                sdkPath = installKernelSoPath;
                sdkMd5 = FileStatsChannel.md5File(sdkPath);
                version = getSoVersion(sdkPath);
                sdkVersion = version;
            } catch (Exception e) {
                Logger2.logException("get so version failed: ", e);
                // When the installed library's details cannot be read, sdkVersion becomes
                // 'unknown', and any downloaded-library parts are appended after it.
                sdkVersion = "unknown";
            }

            Logger2.log(String.format("load kernel:useAppDownloadedSo=%b", this.useAppDownloadedSo));
            if (!this.useAppDownloadedSo) {
                Logger2.log("load installed library");
                System.loadLibrary("jni-kernel");
            } else {
                boolean chooseAppDownloadedSo = false;
                {
                    File f = new File(this.appDownloadedSoPath);
                    if (f.exists()) {
                        String ver1 = getSoVersion(this.appDownloadedSoPath);
                        // sdkVersion grows to installed,downloaded, then gains ,2 when the
                        // downloaded library is chosen or ,1 when its md5 did not match.
                        sdkVersion+=","+ver1; ///use ',' to join first and second
                        Logger2.log(String.format("app downloaded so version %s, skip jar checking", ver1));
                        String ver2 = version;
                        int eq = KernelUpdater.compareVersion(ver1,ver2);
                        if(eq >= 0){
                            Logger2.log("app download so version > installed");
                            String downloadSoMd5 = FileStatsChannel.md5File(this.appDownloadedSoPath);
                            if(downloadSoMd5.toUpperCase().equals(appDownloadedSoMd5.toUpperCase())){
                                chooseAppDownloadedSo = true;
                                sdkPath = this.appDownloadedSoPath;
                                sdkMd5 = downloadSoMd5;
                                sdkVersion+=",2";
                            }
                            else{
                                Logger2.log("app downloaded"+this.appDownloadedSoPath+" md5="+downloadSoMd5.toUpperCase()+" expected="+appDownloadedSoMd5.toUpperCase());
                                sdkVersion+=",1";
                            }
                        }
                    } else {
                        Logger2.log(String.format("app downloaded %s not exit", this.appDownloadedSoPath));
                    }
                }

                if (chooseAppDownloadedSo) {
                    Logger2.log("load app downloaded library");
                    // System.load needs the absolute path. loadedSoPath remembers it so
                    // deleteOldSoFiles keeps that file.
                    System.load(this.appDownloadedSoPath);
                    this.loadedSoPath = this.appDownloadedSoPath;
                } else {
                    Logger2.log("load installed library");
                    System.loadLibrary("jni-kernel");
                    this.loadedSoPath = null;
                }
            }

            return true;
        }

        /**
         * Online update starts only when the installed library is in use, according to the flag
         * read at construction.
         */
        public void checkUpdate() {
            if (!useAppDownloadedSo) {
                P2P.getInstance().update();
            }
        }

        /**
         * Replaces path and md5 in update.cfg and keeps the other keys. If the section cannot be
         * read, a fresh one holding just these two keys is written. The in-memory fields are left
         * unchanged.
         */
        public void setAppDownloadedSoPath(String path, String md5){
            Logger2.log("SoManager:setAppDownloadedSoPath|path="+path+";md5="+md5);
            JSONObject root = P2P.this.readJsonObjectFromFile(this.configPath, true);
            JSONObject father;
            root = root != null ? root : new JSONObject();
            try {
                father = root.getJSONObject("so-update");
                root.remove("so-udpate");
                father.remove("app-downloaded-so-path");
                father.remove("app-downloaded-so-md5");
            } catch (Exception ex) {
                Logger2.logException("", ex);
                father = new JSONObject();
            }

            try {
                father.put("app-downloaded-so-path", path);
                father.put("app-downloaded-so-md5", md5);

                root.put("so-update", father);
                P2P.this.writeJsonObjectToFile(this.configPath, root, true);
            } catch (Exception e1) {
                Logger2.logException("put "+path+" into update.cfg failed: ", e1);
            }

            // Cleanup runs only for a non-null path, since it lists that path's parent directory.
            if(path!=null){
                deleteOldSoFiles(path);
            }
        }
        /**
         * Deletes every file starting with p2psdk_ in the new library's directory, except the
         * currently loaded library and the new one, both matched by file name.
         */
        private void deleteOldSoFiles(String path){
            File pathf = new File(path);
            FilenameFilter fnf = new FilenameFilter(){

                @Override
                public boolean accept(File file, String s) {
                    return s.startsWith(APP_SO_PREFIX);
                }
            };
            // The filter keeps only prefixed names. The loop then skips the two protected names
            // before deleting the rest.
            File[] fs = pathf.getParentFile().listFiles(fnf);
            File loaded = null;
            if(this.loadedSoPath != null){
                loaded = new File(this.loadedSoPath);
            }
            for(File f : fs){
                Logger2.log(String.format("so in update folder:%s", f.getAbsolutePath()));
                if(loaded!=null && f.getName().compareTo(loaded.getName())==0){
                    Logger2.log(String.format("so in using:%s", f.getAbsolutePath()));
                    continue;
                }
                if(f.getName().compareTo(pathf.getName())==0){
                    Logger2.log(String.format("so in latest:%s", f.getAbsolutePath()));
                    continue;
                }
                boolean del = f.delete();
                Logger2.log(String.format("delete %s, %b", f.getAbsolutePath(), del));
            }
        }

        /**
         * Uses the same read-modify-write as setAppDownloadedSoPath, for the enable flag only. It
         * takes effect when a later SoManager reads the config.
         */
        public void setUseAppDownloadedSo2(boolean set) {
            Logger2.log("SoManager:setUseAppDownloadedSoConfig|set=" + set);
            JSONObject root = P2P.this.readJsonObjectFromFile(this.configPath, true);
            JSONObject father;
            root = root != null ? root : new JSONObject();
            try {
                father = root.getJSONObject("so-update");
                root.remove("so-udpate");
                father.remove("use-app-downloaded-so");
            } catch (Exception ex) {
                Logger2.logException("", ex);
                father = new JSONObject();
            }

            try {
                father.put("use-app-downloaded-so", set);

                root.put("so-update", father);
                P2P.this.writeJsonObjectToFile(this.configPath, root, true);
            } catch (Exception e1) {
                Logger2.logException("set " + set + " into update.cfg failed: ", e1);
            }
        }
    }
}
