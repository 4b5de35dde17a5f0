/*
 * Carries the data a resend request needs (a type, action, bduss, uid, time stamp and a map of
 * extras) and converts it to and from a JSON string. toJson writes each field under the KEY_
 * constants and nests the extras as one JSON object. fromJson reads the same keys back through the
 * setters and putExtra, so both sides must keep the same key names. Every method first offers the
 * call to the static $ic interceptor and uses its result when it returns one; otherwise the plain
 * field logic runs.
 */
package com.baidu.netdisk.statistics.activation.resend;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 补发请求所需数据
 *
 */

public class ResendData {
    public static Interceptable $ic;

    public static final int TYPE_DEFAULT = 1;

    /**
     * These key names are shared by toJson and fromJson. Changing one makes fromJson miss values
     * written under the old name, and for type or timeStamp it makes fromJson stop parsing.
     */
    public static final String KEY_TYPE = "type";

    public static final String KEY_ACTION = "action";

    public static final String KEY_BDUSS = "bduss";

    public static final String KEY_UID = "uid";

    public static final String KEY_TIME_STAMP = "timeStamp";

    public static final String KEY_EXTRAS = "extras";

    public transient FieldHolder $fh;

    public int type;

    public String action;

    public String bduss;

    public String uid;

    public long timeStamp;

    // 某些数据需要放到extras中
    public Map<String, Object> extras;

    /**
     * When the interceptor runs the init body, the constructor returns before extras is created,
     * so the map is then left null.
     */
    public ResendData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int initFlags = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // putExtra and toJson use extras without a null check, so it must be set here.
        extras = new HashMap<String, Object>();
    }

    public long getTimeStamp() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048581, this);
            if (interceptResult != null) {
                return interceptResult.longValue;
            }
        }
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        Interceptable interceptable = $ic;
        // The field is written only when there is no interceptor or the interceptor returns null;
        // the same rule holds for every setter here.
        if (interceptable == null || interceptable.invokeJ(1048578, this, timeStamp) == null) {
            this.timeStamp = timeStamp;
        }
    }

    public int getType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048582, this);
            if (interceptResult != null) {
                return interceptResult.intValue;
            }
        }
        return type;
    }

    public void setType(int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048586, this, type) == null) {
            this.type = type;
        }
    }

    public String getAction() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048579, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        return action;
    }

    public void setAction(String action) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048585, this, action) == null) {
            this.action = action;
        }
    }

    public String getBduss() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048580, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        return bduss;
    }

    public void setBduss(String bduss) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048584, this, bduss) == null) {
            this.bduss = bduss;
        }
    }

    public String getUid() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048583, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        return uid;
    }

    public void setUid(String uid) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048587, this, uid) == null) {
            this.uid = uid;
        }
    }

    /**
     * Returns the live map, not a copy, so entries added through it skip putExtra's checks on key
     * and value.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getExtras() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048576, this);
            if (interceptResult != null) {
                return (Map<String, Object>) interceptResult.objValue;
            }
        }
        return extras;
    }

    public void putExtra(String key, Object value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048577, this, key, value) == null) {
            // Empty or null keys and null values are dropped. A repeated key replaces the earlier
            // value, e.g. putExtra("a", 1) then putExtra("a", 2) leaves a=2.
            if (!TextUtils.isEmpty(key) && value != null) {
                extras.put(key, value);
            }
        }
    }

    public String toJson() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048588, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        // Any exception is swallowed, so the output keeps only the keys put before the failure.
        // org.json's put removes the key for a null value, so a null action, bduss or uid is left
        // out. fromJson then reads that key back as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_TYPE, type);
            jsonObject.put(KEY_ACTION, action);
            jsonObject.put(KEY_BDUSS, bduss);
            jsonObject.put(KEY_UID, uid);
            jsonObject.put(KEY_TIME_STAMP, timeStamp);

            // extras数据全部取出来，填充到json
            JSONObject extraObj = new JSONObject();
            // Each extras entry is copied as is into a nested object, so a map {n=3} is written as
            // "extras":{"n":3}.
            Set<Map.Entry<String, Object>> entries = extras.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                extraObj.put(entry.getKey(), entry.getValue());
            }
            jsonObject.put(KEY_EXTRAS, extraObj);
        } catch (Exception ex) {

        }
        // With type 1, action "x", timeStamp 1000 and no bduss, uid or extras this gives a string
        // such as {"type":1,"action":"x","timeStamp":1000,"extras":{}}; org.json does not promise
        // key order.
        return jsonObject.toString();
    }

    public static ResendData fromJson(String json) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(65537, null, json);
            if (interceptResult != null) {
                return (ResendData) interceptResult.objValue;
            }
        }
        // Only text that does not parse as a JSON object yields null. Once result is created, a
        // missing or mistyped type or timeStamp key stops parsing there and returns a partly filled object.
        ResendData result = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = new ResendData();
            // type and timeStamp use getInt and getLong, which throw when the key is missing, so
            // those two keys are required. The other three use optString with a null fallback and
            // may be absent.
            result.setType(jsonObject.getInt(KEY_TYPE));
            result.setAction(jsonObject.optString(KEY_ACTION, null));
            result.setBduss(jsonObject.optString(KEY_BDUSS, null));
            result.setUid(jsonObject.optString(KEY_UID, null));
            result.setTimeStamp(jsonObject.getLong(KEY_TIME_STAMP));

            // 取出extras
            if (jsonObject.has(KEY_EXTRAS)) {
                // The cast fails when extras is not a JSON object; the exception is caught and the
                // result comes back without any extras.
                JSONObject extras = (JSONObject) jsonObject.opt(KEY_EXTRAS);
                Iterator iterator = extras.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    Object val = extras.get(key);
                    // Values go through putExtra, so the same empty-key and null-value rules apply
                    // as when building the object directly.
                    result.putExtra(key, val);
                }
            }
        } catch (Exception e) {

        }
        return result;
    }
}
