/*
 * Carries one online activity's id, status, type, show count, task model and entry string, and
 * turns it to and from JSON with Gson. fromJson reads what toJson writes: both use default Gson
 * field naming, so the JSON keys are the Java field names such as mActivityId and showCount. Every
 * method first offers the call to the static $ic hook and uses its result when it returns one,
 * else runs the plain body.
 */
package com.baidu.netdisk.onlineactivity;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class ActivityModel {
    public static Interceptable $ic;
    /**
     * Log tag for the KernelLog calls in fromJson and toJson.
     */
    public static final String TAG = "ActivityModel";
    public transient FieldHolder $fh;
    /**
     * Each field's name is its JSON key; renaming one changes the keys toJson writes and fromJson
     * expects, so stored strings would no longer map.
     */
    public int activityStatus;
    public String activityEntry;
    public ActivityEntryModel activityTasks;
    public long mActivityId;
    public int mActivityType;
    public int showCount;

    /**
     * Copies all six arguments into fields; when $ic takes over construction, none of them are
     * assigned here.
     */
    public ActivityModel(long activityId, int activityStatus, int activityType, int showCount, ActivityEntryModel activityTasks, String activityEntry) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = {activityId, activityStatus, activityType, showCount, activityTasks, activityEntry};
            context.initArgs = args;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.mActivityId = activityId;
        this.activityStatus = activityStatus;
        this.mActivityType = activityType;
        this.showCount = showCount;
        this.activityTasks = activityTasks;
        this.activityEntry = activityEntry;
    }

    /**
     * Returns null for a null or empty string and for any JSON Gson rejects, logging the exception
     * with the raw input; otherwise fields absent from the JSON keep Java defaults of 0 or null.
     */
    public static ActivityModel fromJson(String jsonString) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(65537, null, jsonString)) == null) {
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            try {
                return new Gson().fromJson(jsonString, ActivityModel.class);
            } catch (JsonSyntaxException e) {
                KernelLog.e(TAG, "JsonSyntaxException:" + e.toString() + " json:" + jsonString);
                return null;
            } catch (JsonIOException e2) {
                KernelLog.e(TAG, "JsonIOException:" + e2.toString() + " json:" + jsonString);
                return null;
            } catch (JsonParseException e3) {
                KernelLog.e(TAG, "JsonParseException:" + e3.toString() + " json:" + jsonString);
                return null;
            }
        }
        return (ActivityModel) invokeL.objValue;
    }

    public String toJson() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) {
            // Writes every non-transient instance field, including the nested activityTasks, and
            // logs the result at debug level; for example id 5 and status 2 appear as
            // "mActivityId":5 and "activityStatus":2.
            String json = new Gson().toJson(this);
            KernelLog.d(TAG, "json:" + json);
            return json;
        }
        return (String) invokeV.objValue;
    }

    public long getActivityId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The id accessors use mActivityId, the name Gson writes as the key.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048585, this)) == null) ? this.mActivityId : invokeV.longValue;
    }

    public void setActivityId(long activityId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeJ(1048588, this, activityId) == null) {
            this.mActivityId = activityId;
        }
    }

    public int getActivityStatus() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? this.activityStatus : invokeV.intValue;
    }

    public void setActivityStatus(int activityStatus) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048583, this, activityStatus) == null) {
            this.activityStatus = activityStatus;
        }
    }

    /**
     * Reads mActivityType, not a field named activityType.
     */
    public int getActivityType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048578, this)) == null) ? this.mActivityType : invokeV.intValue;
    }

    public void setActivityType(int activityType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048584, this, activityType) == null) {
            this.mActivityType = activityType;
        }
    }

    public int getShowCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048586, this)) == null) ? this.showCount : invokeV.intValue;
    }

    /**
     * No range check: any int, including negatives, is stored as given.
     */
    public void setShowCount(int showCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048589, this, showCount) == null) {
            this.showCount = showCount;
        }
    }

    public String getActivityEntry() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048579, this)) == null) ? this.activityEntry : (String) invokeV.objValue;
    }

    public void setActivityEntry(String activityEntry) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048587, this, activityEntry) == null) {
            this.activityEntry = activityEntry;
        }
    }

    /**
     * Returns the stored reference, so changes made through it show in this model.
     */
    public ActivityEntryModel getActivityTasks() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048580, this)) == null) ? this.activityTasks : (ActivityEntryModel) invokeV.objValue;
    }

    public void setActivityTasks(ActivityEntryModel activityTasks) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048582, this, activityTasks) == null) {
            this.activityTasks = activityTasks;
        }
    }

    /**
     * True only when activityStatus is 2, the value OnlineActivityContract.ActivityStatus names
     * activityStatusTwo; 1 and 3 give false, as does the 0 left by JSON without activityStatus.
     */
    public boolean isActive() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048581, this)) == null) ? this.activityStatus == 2 : invokeV.booleanValue;
    }
}
