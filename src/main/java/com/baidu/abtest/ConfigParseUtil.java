/*
 * Turns server A/B test JSON into the settings and experiment data held by ExperimentManager. A
 * string entry point parses the text, then parseBaseSettings applies the timing and size settings
 * and, when the config version changed, saves them through the config saver. parseExperiments then
 * builds the experiment, event and component-value collections and swaps them into the experiment
 * store and local store in one step at the end. The flag isNeedLoad, or an experiment's own
 * is_immediate flag, decides whether server values are taken at once or the locally stored ones
 * are kept.
 */
package com.baidu.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.abtest.config.ExperimentConfigSaver;
import com.baidu.abtest.utils.LogWrapper;
import com.baidu.searchbox.config.SearchConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParseUtil {

    public static final String TAG = "ConfigParseUtil";

    public static final int MAX_ITEMS = 1000;

    private ConfigParseUtil() {
    }

    /**
     * A null or empty config does nothing; malformed JSON is only logged, so callers never see an
     * exception and the stores stay as they were.
     */
    public static void parseConfigString(Context context, String config, boolean isNeedLoad) {
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                parseConfig(context, json, isNeedLoad);
            } catch (JSONException e) {
                LogWrapper.error(TAG, "parse config JSONException!", e);
            }
        }
    }

    /**
     * Same guard as parseConfigString, but only the keys in filterKeys may take server values in
     * debug mode.
     */
    public static void parseFilteredConfigString(Context context, String config, List<String> filterKeys) {
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                parseFilteredConfig(context, json, filterKeys);
            } catch (JSONException e) {
                LogWrapper.error(TAG, "parse config JSONException!", e);
            }
        }
    }

    public static void parseConfig(Context context, JSONObject configue, boolean isNeedLoad) {
        ExperimentManager manager = ExperimentManager.getInstance(context);

        LogWrapper.debug(TAG, "start parse config, isNeedLoad now: " + isNeedLoad + " configue: "
                + configue.toString());

        long t1 = System.currentTimeMillis();
        // Base settings go first so the version comparison and saver update happen before the
        // experiment stores are replaced.
        parseBaseSettings(manager, configue);
        // A null filter list means no debug overrides apply in addComponentValues.
        parseExperiments(manager, configue, null, isNeedLoad);
        long t2 = System.currentTimeMillis();
        LogWrapper.debug(TAG, "parseExperimentConfig consume Time : " + (t2 - t1));
    }

    public static void parseFilteredConfig(Context context, JSONObject configue, List<String> filterKeys) {
        ExperimentManager manager = ExperimentManager.getInstance(context);

        long t1 = System.currentTimeMillis();
        parseBaseSettings(manager, configue);
        // isNeedLoad is false here, so only experiments marked is_immediate take server values at
        // once.
        parseExperiments(manager, configue, filterKeys, false);
        long t2 = System.currentTimeMillis();
        LogWrapper.debug(TAG, "parseExperimentConfig consume Time : " + (t2 - t1));
    }


    public static void parseBaseSettings(ExperimentManager manager, JSONObject json) {
        try {
            // String.valueOf accepts a version sent as either a number or a string, so it can be
            // compared with the stored id.
            String version = String.valueOf(json.get("version"));
            long ui = json.getLong("upload_interval");
            long gi = json.getLong("grit_intval");
            int ls = json.getInt("log_size");
            String id = json.getString("client_id");
            String currentVersion = json.optString("app_version");

            // Values arrive in seconds; for example upload_interval 30 becomes 30000.
            manager.getConfig().setUploadInterval(ui * 1000);//server is unit of seconds
            // The timeout is taken from grit_intval.
            manager.getConfig().setTimeout(gi * 1000);//server is unit of seconds
            manager.getConfig().setMaxSize(ls);

            // The saver is written only when the version differs, so resending the same version
            // leaves the saved switch config untouched.
            String oldVersion = manager.getAbtestId();
            LogWrapper.debug(TAG, "parse config old version  = " + oldVersion + ", curr version = " + version);
            if (!oldVersion.equals(version)) {//如果版本号变化，就已新的版本号为准
                ExperimentConfigSaver saver = manager.getConfigSaver();
                saver.setConfVersion(version);
                saver.setClientId(id);
                saver.setSwitchConfig(json.toString());
                saver.setUploadInterval(ui * 1000);
                saver.setAppVersion(currentVersion);
            }

        } catch (JSONException e) {
            LogWrapper.error(TAG, "parse config JSONException!", e);
        } catch (Exception e) {
            LogWrapper.error(TAG, "parse config Exception!", e);
        }
    }

    /**
     * Any missing required field throws before the store setters run, so the whole previous
     * experiment state is kept rather than a partial one.
     */
    public static void parseExperiments(ExperimentManager manager, JSONObject json, List<String> filterKeys, boolean isNeedLoad) {
        try {
            JSONArray experimentArray = json.getJSONArray("exps");
            // An empty array returns early and leaves the current stores unchanged.
            if (experimentArray == null || experimentArray.length() <= 0) {//该版本没有AB 测试
                return;
            }

            HashMap<Integer, Experiment> exps = new HashMap<Integer, Experiment>();
            HashMap<Integer, JSONObject> cvs = new HashMap<Integer, JSONObject>();
            ArrayList<ComponentValue> componentValueList = new ArrayList<ComponentValue>();
            ArrayList<Experiment> events = new ArrayList<Experiment>();

            // A repeated exp_id replaces the earlier entry in exps and cvs, but both copies still
            // add component values and events to the lists.
            for (int index = 0, max_length = experimentArray.length(); index < max_length; index++) {
                JSONObject experimentObj = experimentArray.getJSONObject(index);
                if (experimentObj == null) {
                    continue;
                }

                int experimentId = experimentObj.getInt("exp_id");
                long expiredTime = experimentObj.getLong("expired_time");
                boolean isUpload = experimentObj.getBoolean("is_upload");
                boolean isImmediateEffect = experimentObj.optBoolean("is_immediate", false);

                JSONArray eventArray = experimentObj.getJSONArray("events");
                Experiment exp = new Experiment(experimentId, expiredTime, isUpload);
                // Server values and components_key are used right away when loading is requested
                // or the experiment asks for immediate effect.
                if (isNeedLoad || isImmediateEffect) {
                    exp.setComponentsKey(experimentObj.getInt("components_key"));
                    JSONObject compValues = experimentObj.getJSONObject("components_values");
                    cvs.put(experimentId, compValues);
                    addComponentValues(componentValueList, experimentId, filterKeys, compValues, null);
                } else {
                    // keep the locally stored components key and values of this experiment
                    int key = 0;
                    Experiment oldExp = manager.getExperimentStore().getExperiment(experimentId);
                    if (oldExp != null) {
                        key = oldExp.getComponentsKey();
                    }
                    // A key of 0 means nothing usable is stored locally, so the cached values are
                    // marked invalid.
                    if (key == 0) {
                        exp.setCacheValid(false);
                    } else {
                        exp.setComponentsKey(key);
                    }
                    JSONObject oldValues = manager.getLocalStore().getSwitchJson(experimentId);
                    // components_values is still required here even if it ends up unused; its
                    // absence aborts the parse.
                    JSONObject compValues = experimentObj.getJSONObject("components_values");
                    if (oldValues != null) {
                        cvs.put(experimentId, oldValues);
                        // Stored values are kept, and in debug mode filtered keys that the server
                        // also sends take the server value.
                        addComponentValues(componentValueList, experimentId, filterKeys, oldValues, compValues);
                    } else if (SearchConfig.isDebugMode() && hasAnyKey(filterKeys, compValues)) {
                        addFilteredComponentValues(componentValueList, experimentId, filterKeys, compValues);
                    }
                }

                exps.put(experimentId, exp);
                // Events are added after the components key is set, so each event copies the key
                // chosen above.
                addEvents(events, eventArray, exp);
            }

            // All four collections are replaced only after every experiment parsed without error.
            manager.getExperimentStore().setExperiments(exps);
            manager.getExperimentStore().setEventInfos(events);
            manager.getLocalStore().setSwitchJsonMap(cvs);
            manager.getLocalStore().setSwitchList(componentValueList);
        } catch (JSONException e) {
            LogWrapper.error(TAG, "parse config JSONException!", e);
        } catch (Exception e) {
            LogWrapper.error(TAG, "parse config Exception!", e);
        }
    }

    /**
     * Adds one ComponentValue per key of compValues. In debug mode a key in filterKeys that
     * oldValues also has takes the oldValues value; for example compValues {a:1,b:2}, oldValues
     * {a:5}, filterKeys [a] gives a=5, b=2. A JSONException stops the loop, but entries already
     * added stay in the list.
     */
    public static void addComponentValues(List<ComponentValue> list,
            int expId, List<String> filterKeys, JSONObject compValues, JSONObject oldValues) {
        if (compValues != null && list != null) {
            @SuppressWarnings("unchecked")
            Iterator<String> keys = compValues.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = compValues.get(key);
                    if (SearchConfig.isDebugMode() && filterKeys != null && oldValues != null && filterKeys.contains(key) && oldValues.has(key)) {
                        value = oldValues.get(key);
                    }
                    ComponentValue cv = new ComponentValue(expId, key, value);
                    list.add(cv);
                }
            } catch (JSONException exception) {
                LogWrapper.error(TAG, "parse config JSONException!", exception);
            }
        }
    }

    /**
     * Adds only the keys found in filterKeys, which must not be null; the caller makes sure of
     * this through hasAnyKey.
     */
    public static void addFilteredComponentValues(List<ComponentValue> list,
            int expId, List<String> filterKeys, JSONObject compValues) {
        if (compValues != null && list != null) {
            @SuppressWarnings("unchecked")
            Iterator<String> keys = compValues.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (filterKeys.contains(key)) {
                        Object value = compValues.get(key);
                        ComponentValue cv = new ComponentValue(expId, key, value);
                        list.add(cv);
                    }
                }
            } catch (JSONException exception) {
                LogWrapper.error(TAG, "parse config JSONException!", exception);
            }
        }
    }

    /**
     * Produces one Experiment per event name, copying the id, components key, expiry and upload
     * flag of exp.
     */
    public static void addEvents(List<Experiment> list,
            JSONArray eventNames, Experiment exp) {
        if (eventNames != null && exp != null && list != null) {
            try {
                int index = eventNames.length();
                for (int i = 0; i < index; i++) {
                    String key = eventNames.getString(i);

                    Experiment event = new Experiment(exp.getExpId(),
                            exp.getComponentsKey(), key, exp.getExpiredTime(), exp.isUpload());
                    list.add(event);
                }
            } catch (JSONException e) {
                LogWrapper.error(TAG, "parse config JSONException!", e);
            }
        }
    }

    /**
     * Returns true as soon as one key of values is in keys, and false when either argument is
     * null.
     */
    public static boolean hasAnyKey(List<String> keys, JSONObject values) {
        if (keys != null && values != null) {
            for (Iterator keysIterator = values.keys(); keysIterator.hasNext(); ) {
                if (keys.contains(keysIterator.next())) {
                    return true;
                }
            }
        }
        return false;
    }

}
