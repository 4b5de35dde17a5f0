/*
 * Keeps parsed A/B switches in a synchronized list and answers typed lookups by key. Each typed
 * getter calls getSwitchValue, which locks the manager and then calls findSwitch under the list
 * lock to get the first item with a matching non-empty key. A missing key or a null value makes
 * the getter return the caller's default. getRawFlags and has use the same locks, and getSwitches
 * hands out a snapshot copy.
 */
package com.baidu.experiment.switches;

import android.text.TextUtils;

import com.baidu.abtest.utils.LogWrapper;
import com.baidu.searchbox.config.SearchConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AB测试开关管理类，AB数据解析后保存在该类中
 */
public class SwitchManager {
    public String TAG = "AbTestSwitches";
    public List<SwitchItem> switches = null;

    /**
     * AB开关管理，构造方法
     */
    public SwitchManager()  {
        // Single add, remove and get calls lock the list wrapper. The loops below hold the
        // list wrapper's lock as well.
        switches = Collections.synchronizedList(new ArrayList<SwitchItem>());
    }

    /**
     * 添加AB开关进管理器
     */
    public void addSwitch(SwitchItem si) {
        // Duplicate keys are not rejected; because lookups scan from the front, the earliest-added
        // item with a key wins.
        switches.add(si);
    }

    /**
     * 移除一个AB开关
     */
    public void removeSwitch(SwitchItem si) {
        // Matching goes through SwitchItem.equals, so this removes the first item whose key equals
        // si's key, even if it is a different instance.
        switches.remove(si);
    }

    /**
     * 获取所有的AB开关: a copy taken under the list's lock, so a caller's loop meets no concurrent add or remove.
     */
    public List<SwitchItem> getSwitches() {
        return new ArrayList<SwitchItem>(switches);
    }

    /**
     * 根据key查询开关
     */
    private SwitchItem findSwitch(String key) {
        synchronized (switches) {
            SwitchItem si = null;
            // A null or empty key stops the loop before any item is read, so the result is null.
            for (int i = 0; !TextUtils.isEmpty(key) && i < switches.size(); i++) {
                SwitchItem test = switches.get(i);
                // Null entries and entries with empty keys are skipped rather than matched.
                if (test == null) {
                    continue;
                }
                String com = test.getKey();
                if (!TextUtils.isEmpty(com) && key.equals(com))
                {
                    si = test;
                    break;
                }
            }
            return si;
        }
    }

    /**
     * 根据key查询value
     */
    public Object getSwitchValue(String key) {
        // The nested lock in findSwitch is the list's lock, which is always taken after this
        // one, so this does not deadlock.
        synchronized (this) {
            SwitchItem si = findSwitch(key);
            if (si == null) {
                return null;
            }
            return si.getValue();
        }
    }

//------------------------------------------以下获取AB开关的处理方法-------------------------------------------------//
    /**
     * 根据key取到Boolean类型的value
     */
    public boolean getBooleanSwitch(String key, boolean def) {
        Object def2 = this.getSwitchValue(key);
        // Only a real Boolean counts; a String value such as "true" still returns def.
        if (def2 != null && def2 instanceof Boolean) {
            return (Boolean) def2;
        }
        return def;
    }
    
    /**
     * 根据key取到Double类型的value
     */
    public double getDoubleSwitch(String key, double def) {
        Object exp = this.getSwitchValue(key);
        if (exp != null) {
            try {
                if (exp instanceof Double) {
                    return ((Double) exp).doubleValue();
                }
                else if (exp instanceof Number) {
                    return ((Number) exp).doubleValue();
                }
                else if (exp instanceof String) {
                    // A String such as "abc" throws NumberFormatException; release builds fall
                    // back to def, debug builds rethrow it as ClassCastException. Other types,
                    // such as Boolean, fall through to def.
                    return Double.valueOf((String) exp);
                }
            } catch (NumberFormatException e) {
                if (SearchConfig.isDebug()) {
                    throw new ClassCastException("getDoubleSwitch exception " + e);
                }
            }
        }
        return def;
    }

    /**
     * 根据key取到Int类型的value
     */
    public int getIntSwitch(String key, int def) {
        Object exp = this.getSwitchValue(key);
        if (exp != null) {
            try {
                if (exp instanceof Integer) {
                    return ((Integer)exp).intValue();
                }
                if (exp instanceof Number) {
                    // Other Number types are truncated toward zero, so a Double 2.9 gives 2.
                    return ((Number)exp).intValue();
                } else if (exp instanceof String) {
                    // parseInt rejects decimals, so "2.5" ends in def in release builds.
                    return Integer.parseInt((String)exp);
                }
            } catch (NumberFormatException e) {
                if (SearchConfig.isDebug()) {
                    throw new ClassCastException("getIntSwitch exception " + e);
                }
            }
        }
        return def;
    }

    /**
     * 根据key取到Long类型的value
     */
    public long getLongSwitch(String key, long def) {
        Object exp = this.getSwitchValue(key);
        if (exp != null) {
            try {
                if (exp instanceof Long) {
                    return ((Long)exp).longValue();
                } else if (exp instanceof Number) {
                    return ((Number)exp).longValue();
                } else if (exp instanceof String) {
                    // Parsing as double first accepts decimals and exponents: "3.7" gives 3 and
                    // "1e3" gives 1000.
                    return (long) (Double.parseDouble((String)exp));
                }
            } catch (NumberFormatException e) {
                if (SearchConfig.isDebug()) {
                    throw new ClassCastException("getLongSwitch exception " + e);
                }
            }
        }
        return def;
    }

    /**
     * 根据key取到String类型的value
     */
    public String getStringSwitch(String key, String def) {
        Object exp = this.getSwitchValue(key);
        if (exp != null) {
            // Any non-null value is stringified, so Boolean true gives "true".
            return String.valueOf(exp);
        }
        return def;
    }

    /**
     * 获取本地AB开关的key-value集合
     */
    public JSONObject getRawFlags() {
        synchronized (switches) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (int i = 0; i < switches.size(); i++) {
                    SwitchItem temp = switches.get(i);
                    String key = temp.getKey();
                    Object value = temp.getValue();
                    // Items with empty keys or null values are left out. A later item with the
                    // same key overwrites an earlier one in the JSON.
                    if (!TextUtils.isEmpty(key) && value != null) {
                        jsonObject.put(key, value);
                    }
                }
            } catch (JSONException e) {
                // The exception ends the loop, so the returned object keeps only the pairs added
                // before it.
                LogWrapper.e(TAG," getRawFlags JSONException", e);
            }
            return jsonObject;
        }
    }

    /**
     * 查询是否存在该AB开关
     */
    public boolean has(String key) {
        synchronized (this) {
            // True as soon as an item with the key exists, even when its value is null.
            return (findSwitch(key) != null);
        }
    }
}
