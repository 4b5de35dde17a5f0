/*
 * Holds experiment switch values: a list of named component values used for typed lookups, and a
 * map of per-experiment JSON objects keyed by experiment id. Setters replace contents under the
 * instance lock. A lookup scans the list and takes the first entry whose name equals the key.
 * Typed getters convert the stored object and return the caller's default when the key is missing,
 * the type does not fit or a string will not parse. In debug builds a parse failure is rethrown as
 * ClassCastException instead. getRawFlags flattens the list into one JSON object.
 */
package com.baidu.abtest;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.abtest.ComponentValue;
import com.baidu.abtest.utils.LogWrapper;
import com.baidu.searchbox.config.SearchConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperimentSwitches {
    public static final String TAG = "ExperimentSwitches";
    public Context mContext;

    /**
     * <expId, switch json value>
     */
    public ConcurrentHashMap<Integer, JSONObject> switchJsonMap;
    public List<ComponentValue> switchList;

    public static final String EXPOSURE_FIELD = "exposure";

    public ExperimentSwitches(Context context) {
        mContext = context;
        switchJsonMap = new ConcurrentHashMap<Integer, JSONObject>();

        switchList = new ArrayList<ComponentValue>();
    }

    public void setSwitchJsonMap(HashMap<Integer, JSONObject> exps) {
        synchronized (this) {

            // The map rejects null values, so an entry with a null JSONObject throws after the
            // clear and leaves the map partly filled.
            switchJsonMap.clear();
            switchJsonMap.putAll(exps);

            LogWrapper.debug(TAG, "setSwitchJSonMap," +
                    " experiment count = " + switchJsonMap.size());
        }
    }

    public void setSwitchList(List<ComponentValue> list) {
        synchronized (this) {
            switchList.clear();
            switchList.addAll(list);
        }
    }

    /**
     * Takes no lock itself; getSwitchValue and has call it while holding the instance lock. A null
     * or empty key returns null. With duplicate names the earliest list entry wins.
     */
    private ComponentValue findSwitch(String key) {
        ComponentValue ret = null;
        if (!TextUtils.isEmpty(key)) {
            for (ComponentValue item : switchList) {
                String name = item.getName();
                if (!TextUtils.isEmpty(name) && key.equals(name)) {
                    ret = item;
                    break;
                }
            }
        }
        return ret;
    }

    public Object getSwitchValue(String key) {
        synchronized (this) {
            ComponentValue cmp = findSwitch(key);
            if (cmp == null) return null;
            return cmp.getValue();
        }
    }

    /**
     * Only a stored Boolean object is honoured. The string "true" or the number 1 returns defVal.
     */
    public boolean getBooleanSwitch(String key, boolean defVal) {
        Object obj = getSwitchValue(key);
        if (obj != null && obj instanceof Boolean) {
            return ((Boolean) obj);
        }

        return defVal;
    }

    /**
     * Any Number widens through doubleValue. Strings parse, so "1.5" gives 1.5, while "abc" gives
     * defVal in release builds. Other types, such as Boolean, fall through to defVal.
     */
    public double getDoubleSwitch(String key, double defVal) {
        Object obj = getSwitchValue(key);
        try {
            if (obj != null) {
                if (obj instanceof Double) {
                    return ((Double) obj);
                } else if (obj instanceof Number) {
                    Number n = (Number) obj;
                    return n.doubleValue();
                } else if (obj instanceof String) {
                    return Double.valueOf((String)obj);
                }
            }
        } catch (NumberFormatException ex) {
            //Catch only affect release
            if (SearchConfig.isDebug()) {
                throw new ClassCastException("getDoubleSwitch exception " + ex);
            }
        }

        return defVal;
     }


    /**
     * Non-Integer numbers truncate through intValue, so 2.9 gives 2. The string "2.9" fails
     * parseInt and takes the NumberFormatException path.
     */
    public int getIntSwitch(String key, int defVal) {
        Object obj = getSwitchValue(key);
        try {
            if (obj != null) {
                if (obj instanceof Integer) {
                    // Unboxes the Integer.
                    return (int) (obj);
                } else if (obj instanceof Number) {
                    Number n = (Number) obj;
                    return n.intValue();
                } else if (obj instanceof String) {
                    return Integer.parseInt((String)obj);
                }
            }
        } catch (NumberFormatException ex) {
            //Catch only affect release
            if (SearchConfig.isDebug()) {
                throw new ClassCastException("getIntSwitch exception " + ex);
            }
        }

        return defVal;
    }

    public long getLongSwitch(String key, long defVal) {
        Object obj = getSwitchValue(key);
        try {
            if (obj != null) {
                if (obj instanceof Long) {
                    return ((long) obj);
                } else if (obj instanceof Number) {
                    Number n = (Number) obj;
                    return n.longValue();
                } else if (obj instanceof String) {
                    // 按 double 解析后转为 long
                  return (long)(Double.parseDouble((String)obj));
                }
            }
        } catch (NumberFormatException ex) {
            //Catch only affect release
            if (SearchConfig.isDebug()) {
                throw new ClassCastException("getLongSwitch exception " + ex);
            }
        }

        return defVal;
    }

    /**
     * Any non-null value is stringified, so Integer 5 gives "5" and Boolean true gives "true".
     */
    public String getStringSwitch(String key, String defVal) {
        Object obj = getSwitchValue(key);
        if (obj != null) {
            return String.valueOf(obj);
        }

        return defVal;
    }

    /**
     * Entries with an empty name or a null value are skipped. A later entry with the same name
     * overwrites an earlier one. Because the catch sits outside the loop, a JSONException from
     * put, such as a NaN double, stops the loop, and the entries added before it are still
     * returned.
     */
    public JSONObject getRawFlags() {
        synchronized (this) {
            JSONObject flagsObj = new JSONObject();
            try {
                for (ComponentValue cmp : switchList) {
                    String key = cmp.getName();
                    Object value = cmp.getValue();
                    if (TextUtils.isEmpty(key) || value == null) {
                        continue;
                    }

                    flagsObj.put(key, value);
                }
            } catch (JSONException e) {
                LogWrapper.error(TAG, " getRawFlags JSONException", e);
            }

            return flagsObj;
        }
    }

    public JSONObject getSwitchJson(int expId) {
        // Reads the concurrent map without the instance lock and returns null when the id has no
        // entry.
        return switchJsonMap.get(expId);
    }

    /**
     * True whenever a named entry exists, even if its value is null, so getSwitchValue can still
     * return null.
     */
    public boolean has(String key) {
        synchronized (this) {
            return findSwitch(key) != null;
        }
    }
}
