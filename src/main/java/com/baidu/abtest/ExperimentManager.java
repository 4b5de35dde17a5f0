/*
 * Holds one process-wide instance that builds and shares the experiment components: a switch
 * manager filled from SwitchStorage, local switches, a preference-backed config saver, a statistic
 * poster and a statistic processor, with the poster and processor receiving the same default
 * StatisticConfig. Typed getters look a key up in switchStore first and fall back to localStore,
 * so a switch loaded from SwitchStorage takes precedence over a local one with the same key.
 * Reporting methods merge ids from the statistic processor, the loaded switches and the SAP data,
 * where each id has the form "a_b". reloadConfig loads the stored switches before it reparses the
 * saved switch config.
 */
package com.baidu.abtest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.abtest.config.ExperimentConfigSaver;
import com.baidu.abtest.config.PreferenceConfigSaver;
import com.baidu.abtest.transmite.EntryConfig;
import com.baidu.abtest.transmite.BatteryMonitor2;
import com.baidu.abtest.transmite.NetworkMonitor;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.SearchConfig;
import com.baidu.experiment.switches.SwitchItem;
import com.baidu.experiment.switches.SwitchManager;
import com.baidu.experiment.switches.SwitchStorage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperimentManager {

    /**
     * The constant TAG.
     */
    public static final String TAG = "ExperimentManager";

    /**
     * volatile is required by the double-checked locking in getInstance, so that another thread
     * never sees a reference to a partly constructed instance.
     */
    public volatile static ExperimentManager instance = null;
    public SwitchManager switchStore;
    public ExperimentStatisticProcessor experimentStore;
    public ExperimentSwitches localStore;
    public StatisticConfig config;
    public ExperimentConfigSaver configSaver;
    public Context mContext;
    public ExperimentStatisticPoster statisticPoster;

    private ExperimentManager(Context context) {
        // Only the application context is kept, because the singleton outlives any Activity that
        // might be passed in.
        mContext = context.getApplicationContext();
        NetworkMonitor.init(mContext);
        BatteryMonitor2.init(mContext);
        // Must run before the poster and processor are built, since both receive config and would
        // otherwise get null.
        initConfig();
        localStore = new ExperimentSwitches(mContext);
        configSaver = new PreferenceConfigSaver(mContext);
        statisticPoster = new ExperimentStatisticPoster(mContext, configSaver, config);
        experimentStore = new ExperimentStatisticProcessor(mContext, config, statisticPoster);
        switchStore = new SwitchManager();
    }

    /**
     * 获取ExperimentManager的单利对象。
     *
     * @param context 用于获取 ApplicationContext，不能为 null。
     * @return ExperimentManager的单利对象
     */
    public static ExperimentManager getInstance(Context context) {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one; after the first call the context
        // argument is ignored.
        if (instance == null) {
            synchronized (ExperimentManager.class) {
                if (instance == null) {
                    instance = new ExperimentManager(context);
                }
            }
        }
        return instance;
    }

    public SwitchManager getSwitchStore() {
        return switchStore;
    }

    public ExperimentStatisticProcessor getExperimentStore() {
        return experimentStore;
    }

    public ExperimentSwitches getLocalStore() {
        return localStore;
    }

    public StatisticConfig getConfig() {
        return config;
    }

    public ExperimentStatisticPoster getStatisticPoster() {
        return statisticPoster;
    }

    public ExperimentConfigSaver getConfigSaver() {
        return configSaver;
    }

    /**
     * The abtest id is the config version stored by configSaver.
     */
    public String getAbtestId() {
        return configSaver.getConfVersion();
    }

    /**
     * 对 AB 实验的参数进行设置。
     *
     * @param environment 环境参数对象。
     */
    public void reportEnvironment(Environment environment) {
        EntryConfig.setEnvironment(environment);
    }

    /**
     * 保存下发的配置文件。
     *
     * @param config             配置文件
     * @param isOnlineExperiment 是否在线实验
     */
    public void saveConfig(JSONObject config, boolean isOnlineExperiment) {
        // A null config fails here with NullPointerException instead of reaching the parser.
        if (config == null) {
            throw new NullPointerException("config string is empty!");
        }
        ConfigParseUtil.parseConfig(mContext, config, isOnlineExperiment);
    }

    /**
     * Reload config.
     */
    public void reloadConfig() {
        // Stored switches go into switchStore first, then the saved switch config is reparsed as
        // an online experiment; an empty or null saved string skips the parse.
        loadSwitchInfos();
        String configString = configSaver.getSwitchConfig();
        if (!TextUtils.isEmpty(configString)) {
            ConfigParseUtil.parseConfigString(mContext, configString, true);
        }
    }

    /**
     * Load switch infos.
     */
    public void loadSwitchInfos() {
        for (String currentKey : SwitchStorage.getInstance().getSwitchKeys()) {
            String switchInfo = SwitchStorage.getInstance().getSwitch(currentKey);
            try {
                // Each stored value is a JSON object; missing fields fall back to opt defaults, ""
                // for sid and instant and 0 for version. A malformed entry throws JSONException,
                // so only that key is skipped (logged in debug) and the loop continues.
                JSONObject switchObject = new JSONObject(switchInfo);
                Object data = switchObject.opt("data");
                String sid = switchObject.optString("sid");
                Long version = switchObject.optLong("version");
                String instant = switchObject.optString("instant");

                SwitchItem item = new SwitchItem(sid, currentKey, data, instant, version);
                switchStore.addSwitch(item);
            } catch (JSONException e) {
                if (SearchConfig.isDebug()) {
                    Log.d(TAG, "ABTest switchInfo string parse json error");
                }
            }
        }
    }

    @Deprecated
    public void deleteExperiments(List<String> experimentIds) {
        String configString = configSaver.getSwitchConfig();
        if (!TextUtils.isEmpty(configString)) {
            // The saved config is reparsed with the given ids passed as a filter; nothing happens
            // when no config is saved.
            ConfigParseUtil.parseFilteredConfigString(mContext, configString, experimentIds);
        }
    }

    /**
     * Init config.
     */
    private void initConfig() {

        //default config
        config = new StatisticConfig.Builder().setWifiOnly(false)
                .setEnabled(true)
                .build();
    }

    /**
     * Gets client id.
     *
     * @return the client id
     */
    public String getClientId() {
        return configSaver.getClientId();
    }

    /**
     * 获取实验上报信息，实验和命中实验的id。
     *
     * @return the experiment infos
     */
    public String getExperimentInfos() {
        // Ids from the processor, the sid of each loaded switch and each SAP entry are gathered
        // into one set, so an id present in several sources appears once.
        HashSet<String> statistickList = experimentStore.getExperimentKeySet();
        List<SwitchItem> switches = ExperimentManager.getInstance(AppRuntime.getAppContext()).getSwitchStore().getSwitches();
        for (int i = 0; i < switches.size(); i++) {
            SwitchItem switchInfo = switches.get(i);
            String key = switchInfo.getSid();
            statistickList.add(key);
        }
        // SAP data must be a JSON array of strings; a parse error stops adding SAP ids at that
        // point but keeps every id gathered before it.
        String sapSwitchInfo = SwitchStorage.getInstance().getSapData();
        try {
            JSONArray sapArray = new JSONArray(sapSwitchInfo);
            for (int i = 0; i < sapArray.length(); i++) {
                statistickList.add(sapArray.getString(i));
            }
        } catch (JSONException e) {
            if (SearchConfig.isDebug()) {
                Log.d(TAG, "ABTest getExperimentInfos sapData parse json error");
            }
        }
        JSONArray result = new JSONArray();
        for (String s : statistickList) {
            // Only ids that split into exactly two parts are reported: "123_4" becomes
            // ["123","4"], while "1_2_3" (three parts) and "12_" (one part, since split drops
            // trailing empty strings) are left out.
            String[] ids = s.split("_");
            if (ids.length == 2) {
                JSONArray one = new JSONArray();
                one.put(ids[0]);
                one.put(ids[1]);
                result.put(one);
            }
        }
        return result.toString();
    }

    /**
     * 获取实验id列表， 每个实验 id
     *
     * @return the experiment info list
     */
    public ArrayList<IntPair> getExperimentInfoList() {
        // Starts from the processor's list, or an empty list when it returns null, then appends
        // pairs from the switch sids and SAP data that the list does not already contain.
        ArrayList<IntPair> statistickList = experimentStore.getStatisticList();
        if (statistickList == null) {
            statistickList = new ArrayList<IntPair>();
        }
        List<SwitchItem> switches = ExperimentManager.getInstance(AppRuntime.getAppContext()).getSwitchStore().getSwitches();
        for (int i = 0; i < switches.size(); i++) {
            SwitchItem switchInfo = switches.get(i);
            String key = switchInfo.getSid();
            String[] ids = key.split("_");
            if (ids.length == 2) {
                // Non-numeric parts become 0 through parseInt, so "abc_5" yields the pair (0, 5).
                IntPair pair = new IntPair(parseInt(ids[0]), parseInt(ids[1]));
                if (!statistickList.contains(pair)) {
                    statistickList.add(pair);
                }
            }
        }
        // A SAP parse error ends the SAP loop but keeps the pairs already added.
        String sapSwitchInfo = SwitchStorage.getInstance().getSapData();
        try {
            JSONArray sapArray = new JSONArray(sapSwitchInfo);
            for (int i = 0; i < sapArray.length(); i++) {
                String key = sapArray.getString(i);
                String[] ids = key.split("_");
                if (ids.length == 2) {
                    IntPair pair = new IntPair(parseInt(ids[0]), parseInt(ids[1]));
                    if (!statistickList.contains(pair)) {
                        statistickList.add(pair);
                    }
                }
            }
        } catch (JSONException e) {
            if (SearchConfig.isDebug()) {
                Log.d(TAG, "ABTest  getExperimentInfoList sapData parse json error");
            }
        }
        return statistickList;
    }

    /**
     * Any parse failure, including a null string or a value beyond int range such as
     * "99999999999", returns 0 instead of throwing.
     */
    private int parseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 对应实验是否需要上报命中。
     *
     * @param experimentId the experiment id
     * @return the boolean
     */
    public boolean isExperimentEnabled(int experimentId) {
        // Delegates to the processor, which decides whether hits for this id need to be reported.
        return experimentStore.isExperimentNeedStatistic(experimentId);
    }

    /**
     * 获得 switch 对应的值。
     *
     * @param key the key
     * @return Object
     */
    public Object getObject(String key) {
        // switchStore wins when it has the key; otherwise localStore answers, including for a key
        // that neither store has.
        if (switchStore.has(key)) {
            return switchStore.getSwitchValue(key);
        } else {
            return localStore.getSwitchValue(key);
        }
    }

    /**
     * 获取switch对应的 boolean 值。
     *
     * @param switchKey    对应的 switch 的 key
     * @param defaultValue 默认值
     * @return 对应的 boolean 值
     */
    public boolean getBoolean(String switchKey, boolean defaultValue) {
        // Whichever store is chosen also decides when defaultValue is returned; the other typed
        // getters below follow the same order.
        if (switchStore.has(switchKey)) {
            return switchStore.getBooleanSwitch(switchKey, defaultValue);
        } else {
            return localStore.getBooleanSwitch(switchKey, defaultValue);
        }
    }

    /**
     * 获取 switch 对应的 double 值。
     *
     * @param switchKey    对应的 switch 的 key
     * @param defaultValue 默认值
     * @return 对应的 double 值
     */
    public double getDouble(String switchKey, double defaultValue) {
        if (switchStore.has(switchKey)) {
            return switchStore.getDoubleSwitch(switchKey, defaultValue);
        } else {
            return localStore.getDoubleSwitch(switchKey, defaultValue);
        }
    }

    /**
     * 获取 switch 对应的 long 值。
     *
     * @param switchKey    对应的 switch 的 key
     * @param defaultValue 默认值
     * @return 对应的 long 值
     */
    public long getLong(String switchKey, long defaultValue) {
        if (switchStore.has(switchKey)) {
            return switchStore.getLongSwitch(switchKey, defaultValue);
        } else {
            return localStore.getLongSwitch(switchKey, defaultValue);
        }
    }

    /**
     * 获取 switch 对应的 int 值。
     *
     * @param switchKey    对应的 switch 的 key
     * @param defaultValue 默认值
     * @return 对应的 int 值
     */
    public int getInt(String switchKey, int defaultValue) {
        if (switchStore.has(switchKey)) {
            return switchStore.getIntSwitch(switchKey, defaultValue);
        } else {
            return localStore.getIntSwitch(switchKey, defaultValue);
        }
    }

    /**
     * 获取 switch 对应的 String 值。
     *
     * @param switchKey    对应的 switch 的 key
     * @param defaultValue 默认值
     * @return 对应的 String 值
     */
    public String getString(String switchKey, String defaultValue) {
        if (switchStore.has(switchKey)) {
            return switchStore.getStringSwitch(switchKey, defaultValue);
        } else {
            return localStore.getStringSwitch(switchKey, defaultValue);
        }
    }

    /**
     * Get all raw flags json object.
     *
     * @return the json object
     */
    public JSONObject getAllFlags() {
        // Starts from localStore's raw flags and overlays each loaded switch with a non-empty key
        // and a non-null value, so a switch value replaces a local entry under the same key.
        JSONObject rawFlags = localStore.getRawFlags();
        List<SwitchItem> switches = switchStore.getSwitches();
        for (int index = 0; index < switches.size(); index++) {
            SwitchItem item = switches.get(index);
            String key = item.getKey();
            Object value = item.getValue();
            if (!TextUtils.isEmpty(key) && value != null) {
                try {
                    // A failed put is logged in debug builds and skipped, so one bad value does
                    // not drop the other flags.
                    rawFlags.put(key, value);
                } catch (JSONException e) {
                    if (SearchConfig.isDebug()) {
                        Log.d(TAG, "ABTest rawFlags put error");
                    }
                }
            }
        }
        return rawFlags;
    }

    /**
     * 判断 switch 是否存在。
     *
     * @param switchKey 对应的 key
     * @return true or false
     */
    public boolean has(String switchKey) {
        // Returns true when either store has the key, checking localStore first, while holding
        // this instance's monitor.
        synchronized (this) {
            return localStore.has(switchKey) || switchStore.has(switchKey);
        }
    }

}
