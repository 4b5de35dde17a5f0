/*
 * Holds the per-event upload settings and the global time and size limits for a logging pipeline
 * in one lazily created, process-wide instance. init stores the context, loads persisted limits
 * from UbcSharedPrefs with built-in defaults, and passes the shared UbcConfigData to the logger's
 * config center. updateConfigList then rewrites the per-id sets and maps inside that same
 * UbcConfigData object, and the query methods read them back by event id. The limit setters ignore
 * values below a floor and persist the ones they accept. Each method first offers the call to the
 * static $ic when it is set, and uses its non-null result in place of the body.
 */
package com.baidu.ubc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;
import java.util.Random;

public class UbcConfig {
    /**
     * Hook consulted at the start of each method; while it is null, every method runs its own
     * body.
     */
    public static Interceptable $ic;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile UbcConfig sInstance;
    public transient FieldHolder $fh;
    /**
     * Zero until init runs, then loaded from prefs with a default of 604800000; setDataExpireTime
     * only ever raises it.
     */
    public int dataExpireTime;
    public int databaseLimit;
    public int launchUploadMaxLimit;
    public Context mContext;
    /**
     * Created once in the constructor and mutated in place by updateConfigList; init hands this
     * same reference to the config center.
     */
    public UbcConfigData mConfigData;
    public UbcRuntimeSwitches mRuntimeSwitches;
    public int singleLogMaxLimit;
    /**
     * Not persisted: init resets it to 360000 each time, so a raise from setUploadInterval lasts
     * only until the next init.
     */
    public int uploadIntervalMs;

    public UbcConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // When the hook sets bit 1 of the flag, it has run the constructor body itself, so the
            // defaults and the two config objects below are not created here.
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        // 600 << 10 is 614400; these constructor defaults match the fallbacks init uses when prefs
        // hold no value.
        this.launchUploadMaxLimit = 600 << 10;
        this.singleLogMaxLimit = 153600;
        this.mConfigData = new UbcConfigData();
        this.mRuntimeSwitches = new UbcRuntimeSwitches();
    }

    public static UbcConfig getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (UbcConfig) invokeV.objValue;
        }
        // Double-checked locking on UbcSingletonLock, so concurrent first calls create only one
        // instance.
        if (sInstance == null) {
            synchronized (UbcSingletonLock.class) {
                if (sInstance == null) {
                    sInstance = new UbcConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * Must run before the limits mean anything; until then dataExpireTime, databaseLimit and
     * uploadIntervalMs are 0, and mContext is null.
     */
    public void init(MazuLogger mazuLogger, Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048577, this, mazuLogger, context) == null) {
            this.mContext = context;
            this.uploadIntervalMs = 360000;
            UbcSharedPrefs prefs = UbcSharedPrefs.getInstance();
            this.dataExpireTime = prefs.getInt("ubc_data_expire_time", 604800000);
            this.databaseLimit = prefs.getInt("ubc_database_limit", 10000);
            // Passes the live mConfigData object, so later updateConfigList calls change the same
            // instance the config center was given.
            mazuLogger.getConfigCenter().setConfig(this.mConfigData);
            this.launchUploadMaxLimit = prefs.getInt("ubc_launch_upload_max_limit", 600 << 10);
            this.singleLogMaxLimit = prefs.getInt("ubc_single_log_max_limit", 153600);
        }
    }

    /**
     * For each entry with a non-empty id, every per-id attribute is either set or cleared, so a
     * later entry for the same id overrides an earlier one, and ids absent from the list keep
     * their old settings; a null list throws when iterated.
     */
    public void updateConfigList(List<UbcUploadConfig> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, list) == null) {
            for (UbcUploadConfig ubcUploadConfig : list) {
                String id = ubcUploadConfig.getId();
                if (!TextUtils.isEmpty(id)) {
                    // Only "0" closes the id; any other value, null included, opens it, and each
                    // branch removes the id from the other set so that no id is ever in both.
                    if ("0".equals(ubcUploadConfig.getSendFlag())) {
                        this.mConfigData.closedIds.add(id);
                        this.mConfigData.openIds.remove(id);
                    } else {
                        this.mConfigData.closedIds.remove(id);
                        this.mConfigData.openIds.add(id);
                    }
                    if ("1".equals(ubcUploadConfig.getLogEnabled())) {
                        this.mConfigData.logEnabledIds.add(id);
                    } else {
                        this.mConfigData.logEnabledIds.remove(id);
                    }
                    if ("1".equals(ubcUploadConfig.getIsReal())) {
                        this.mConfigData.realtimeIds.add(id);
                    } else {
                        this.mConfigData.realtimeIds.remove(id);
                    }
                    if ("1".equals(ubcUploadConfig.getNetworkRequired())) {
                        this.mConfigData.networkRequiredIds.add(id);
                    } else {
                        this.mConfigData.networkRequiredIds.remove(id);
                    }
                    // Only rates from 1 to 100 are kept, stored as text; for example 30 is stored
                    // as "30", while 0 or 150 removes the entry, and getSampleRate then returns 0.
                    if (ubcUploadConfig.getRate() >= 1 && ubcUploadConfig.getRate() <= 100) {
                        this.mConfigData.sampleRates.put(id, String.valueOf(ubcUploadConfig.getRate()));
                    } else {
                        this.mConfigData.sampleRates.remove(id);
                    }
                    if (!TextUtils.isEmpty(ubcUploadConfig.getCategory())) {
                        this.mConfigData.categories.put(id, ubcUploadConfig.getCategory());
                    } else {
                        this.mConfigData.categories.remove(id);
                    }
                    // A policy is added only when both values are non-zero; otherwise any earlier
                    // policy for this id is left in place rather than removed.
                    if (ubcUploadConfig.getLimitCnt() != 0 && ubcUploadConfig.getLimitUnit() != 0) {
                        UbcItemPolicy ubcItemPolicy = new UbcItemPolicy(id, ubcUploadConfig.getLimitUnit(), ubcUploadConfig.getLimitCnt());
                        this.mConfigData.itemPolicies.put(ubcItemPolicy.getId(), ubcItemPolicy);
                    }
                    if (TextUtils.equals(ubcUploadConfig.getIdType(), "1")) {
                        this.mConfigData.idTypeIds.add(id);
                    } else {
                        this.mConfigData.idTypeIds.remove(id);
                    }
                    if (TextUtils.equals(ubcUploadConfig.getDfc(), "1")) {
                        this.mConfigData.compressedIds.add(id);
                    } else {
                        this.mConfigData.compressedIds.remove(id);
                    }
                    String routeKey = ubcUploadConfig.getChannel();
                    // An empty channel and "0" both mean no route, so getRouteKey returns "" for
                    // them.
                    if (!TextUtils.isEmpty(routeKey) && !TextUtils.equals(routeKey, "0")) {
                        this.mConfigData.routeKeys.put(id, routeKey);
                    } else {
                        this.mConfigData.routeKeys.remove(id);
                    }
                    String uploadType = ubcUploadConfig.getType();
                    if (!TextUtils.isEmpty(uploadType)) {
                        this.mConfigData.uploadTypes.put(id, uploadType);
                    } else {
                        this.mConfigData.uploadTypes.remove(id);
                    }
                    int priority = ubcUploadConfig.getLevel();
                    // Level 2 is not stored because getPriority already returns 2 for ids that
                    // have no entry; level 5, for example, is stored as 5.
                    if (priority != 2) {
                        this.mConfigData.priorities.put(id, Integer.valueOf(priority));
                    } else {
                        this.mConfigData.priorities.remove(id);
                    }
                }
            }
        }
    }

    /**
     * A closed id is always rejected; if bit 16 or bit 32 of the flags is set, the id must also be
     * explicitly open. For example, flags 48 with an id missing from openIds gives false, while
     * flags 0 with an unknown id gives true.
     */
    public boolean isEventAllowed(String str, int i) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(1048578, this, str, i)) != null) {
            return invokeLI.booleanValue;
        }
        if (this.mConfigData.closedIds.contains(str)) {
            return false;
        }
        if (((i & 32) != 0 || (i & 16) != 0) && !this.mConfigData.openIds.contains(str)) {
            return false;
        }
        return true;
    }

    public boolean isLogEnabled(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048592, this, str)) != null) {
            return invokeL.booleanValue;
        }
        // The debug switch enables logging for every id, whatever the config says.
        if (this.mRuntimeSwitches.isUBCDebug()) {
            return true;
        }
        return this.mConfigData.logEnabledIds.contains(str);
    }

    /**
     * Returns true when the event should be dropped; it returns false when UBC is disabled, when
     * the sample switch is off, or when the id has no rate.
     */
    public boolean isNotSampled(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048593, this, str)) != null) {
            return invokeL.booleanValue;
        }
        if (isUbcDisabled()) {
            return false;
        }
        // With a rate of 30, nextInt(100) yields 0 to 99, and the 70 values from 30 to 99 return
        // true, so about 30 percent of the events are kept.
        if (this.mRuntimeSwitches.isUBCSample() && getSampleRate(str) > 0) {
            int sampleRate = getSampleRate(str);
            // a draw outside the sample rate (percent) drops the event
            if (new Random().nextInt(100) >= sampleRate) {
                return true;
            }
        }
        return false;
    }

    public boolean isRealtimeEnabled(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048594, this, str)) != null) {
            return invokeL.booleanValue;
        }
        return this.mConfigData.realtimeIds.contains(str);
    }

    public boolean isNetworkRequired(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048595, this, str)) != null) {
            return invokeL.booleanValue;
        }
        return this.mConfigData.networkRequiredIds.contains(str);
    }

    public String getCategory(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048596, this, str)) != null) {
            return (String) invokeL.objValue;
        }
        // An unknown id yields "" rather than null.
        if (this.mConfigData.categories.containsKey(str)) {
            return this.mConfigData.categories.get(str);
        }
        return "";
    }

    public int getUploadInterval() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            return invokeV.intValue;
        }
        return this.uploadIntervalMs;
    }

    /**
     * The argument is in minutes and is multiplied by 60000, and only a value at or above the
     * current one is taken. Starting from 360000, an argument of 5 gives 300000 and is ignored,
     * while 10 gives 600000 and is stored.
     */
    public void setUploadInterval(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048587, this, i) == null) {
            int i2 = i * 60000;
            if (i2 < this.uploadIntervalMs) {
                return;
            }
            this.uploadIntervalMs = i2;
        }
    }

    public int getDataExpireTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048581, this)) != null) {
            return invokeV.intValue;
        }
        return this.dataExpireTime;
    }

    public void setDataExpireTime(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048588, this, i) == null) {
            // Only raises the limit, never lowers it, and persists the accepted value so that the
            // next init loads it.
            if (i < this.dataExpireTime) {
                return;
            }
            this.dataExpireTime = i;
            UbcSharedPrefs.getInstance().putInt("ubc_data_expire_time", i);
        }
    }

    public int getDatabaseLimit() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048582, this)) != null) {
            return invokeV.intValue;
        }
        return this.databaseLimit;
    }

    public void setDatabaseLimit(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048589, this, i) == null) {
            if (i < this.databaseLimit) {
                return;
            }
            this.databaseLimit = i;
            UbcSharedPrefs.getInstance().putInt("ubc_database_limit", i);
        }
    }

    public int getLaunchUploadMaxLimit() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048583, this)) != null) {
            return invokeV.intValue;
        }
        return this.launchUploadMaxLimit;
    }

    public void setLaunchUploadMaxLimit(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048590, this, i) == null) {
            // The floor is the fixed value 307200, not the current value, so this limit can be
            // lowered from 614400 down to 307200.
            if (i < 307200) {
                return;
            }
            this.launchUploadMaxLimit = i;
            UbcSharedPrefs.getInstance().putInt("ubc_launch_upload_max_limit", i);
        }
    }

    public int getSingleLogMaxLimit() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048584, this)) != null) {
            return invokeV.intValue;
        }
        return this.singleLogMaxLimit;
    }

    public void setSingleLogMaxLimit(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048591, this, i) == null) {
            // Same rule with a fixed floor of 30720: values at or above it are stored and
            // persisted, even when they are lower than the current value.
            if (i < 30720) {
                return;
            }
            this.singleLogMaxLimit = i;
            UbcSharedPrefs.getInstance().putInt("ubc_single_log_max_limit", i);
        }
    }

    public int getSampleRate(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048597, this, str)) != null) {
            return invokeL.intValue;
        }
        // Stored rates come from String.valueOf of an int in updateConfigList, so they parse; an
        // empty or unknown id gives 0, which isNotSampled treats as no sampling.
        if (!TextUtils.isEmpty(str) && this.mConfigData.sampleRates.containsKey(str)) {
            return Integer.parseInt(this.mConfigData.sampleRates.get(str));
        }
        return 0;
    }

    public boolean isFirstFlagSet(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048598, this, str)) != null) {
            return invokeL.booleanValue;
        }
        // An id without a policy reports false.
        if (this.mConfigData.itemPolicies != null && this.mConfigData.itemPolicies.containsKey(str)) {
            return this.mConfigData.itemPolicies.get(str).isFirstFlagSet();
        }
        return false;
    }

    public boolean isSecondFlagSet(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048599, this, str)) != null) {
            return invokeL.booleanValue;
        }
        // Same lookup as isFirstFlagSet, but it reads the policy's second flag.
        if (this.mConfigData.itemPolicies != null && this.mConfigData.itemPolicies.containsKey(str)) {
            return this.mConfigData.itemPolicies.get(str).isSecondFlagSet();
        }
        return false;
    }

    public String getIdType(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048600, this, str)) != null) {
            return (String) invokeL.objValue;
        }
        // Returns the text "1" or "0", matching the idType value that updateConfigList recorded.
        if (!TextUtils.isEmpty(str) && this.mConfigData.idTypeIds.contains(str)) {
            return "1";
        }
        return "0";
    }

    public boolean isUploadAllowedNow(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048601, this, str)) != null) {
            return invokeL.booleanValue;
        }
        Context context = this.mContext;
        // False only for an id that requires network while the device is offline; before init sets
        // a context, it always returns true.
        return context == null || isNetworkConnected(context) || !isNetworkRequired(str);
    }

    public boolean isNetworkConnected(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048586, this, context)) != null) {
            return invokeL.booleanValue;
        }
        // "connectivity" is the platform's connectivity service name; a network that is still
        // connecting counts as connected.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public boolean isCompressed(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048602, this, str)) != null) {
            return invokeL.booleanValue;
        }
        return this.mConfigData.compressedIds.contains(str);
    }

    public boolean isInWhitelist(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048603, this, str)) != null) {
            return invokeL.booleanValue;
        }
        // Reads the same set as isLogEnabled, but without the debug override.
        return this.mConfigData.logEnabledIds.contains(str);
    }

    public String getRouteKey(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048604, this, str)) != null) {
            return (String) invokeL.objValue;
        }
        if (this.mConfigData.routeKeys.containsKey(str)) {
            return this.mConfigData.routeKeys.get(str);
        }
        return "";
    }

    public String getUploadType(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048585, this, str)) != null) {
            return (String) invokeL.objValue;
        }
        if (this.mConfigData.uploadTypes.containsKey(str)) {
            return this.mConfigData.uploadTypes.get(str);
        }
        return "";
    }

    public boolean isDefaultUploadType(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048605, this, str)) != null) {
            return invokeL.booleanValue;
        }
        // An id with no upload type gives "", so it is not treated as the default type "0".
        if (TextUtils.equals("0", getUploadType(str))) {
            return true;
        }
        return false;
    }

    public boolean isUbcDisabled() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.booleanValue;
        }
        // Defers to the registered UBC context, and reports false when none is registered.
        IUBCContext uBCContext = UBC.getUBCContext();
        if (uBCContext != null) {
            return uBCContext.isUbcDisabled();
        }
        return false;
    }

    public int getPriority(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048606, this, str)) != null) {
            return invokeL.intValue;
        }
        // A missing id or a null entry both give the default priority 2.
        if (this.mConfigData.priorities.containsKey(str)) {
            Integer num = this.mConfigData.priorities.get(str);
            if (num != null) {
                return num.intValue();
            }
            return 2;
        }
        return 2;
    }
}
