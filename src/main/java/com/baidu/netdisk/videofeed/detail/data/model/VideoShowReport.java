/*
 * Records whether one item, identified by id, was shown and clicked, along with the time of each,
 * and turns that record into a JSONObject. Callers set the flags through setShow and setClicked
 * and the timestamps through the public fields, then call toJson, which writes each boolean as 1
 * or 0. Every method first offers the call to the static interceptor $ic.
 */
package com.baidu.netdisk.videofeed.detail.data.model;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoShowReport {
    public static Interceptable $ic;
    public static final String KEY_SHOW_TS = "show_ts";
    public static final String KEY_TARGET = "target";
    public static final String KEY_CLK_TS = "clk_ts";
    public static final String KEY_CLK = "clk";
    /**
     * CLICK_YES and CLICK_NO are also used for the show flag and the target key, not only for
     * clicks.
     */
    public static final int CLICK_YES = 1;
    public static final int CLICK_NO = 0;
    public static final String KEY_SHOW = "show";
    public static final String KEY_ID = "id";

    public transient FieldHolder $fh;
    public String id;
    public boolean isShow;
    public long showTimestamp;
    public boolean clicked;
    public long clickTimestamp;
    public String extra;
    public String targetValue;

    public VideoShowReport() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public VideoShowReport(String id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] initArgs = new Object[1];
            initArgs[0] = id;
            context.initArgs = initArgs;
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        // Other fields keep their defaults: both flags false and both timestamps 0.
        this.id = id;
    }

    public int getShowValue() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.intValue;
        }
        return isShow ? CLICK_YES : CLICK_NO;
    }

    public void setShow(boolean isShow) {
        Interceptable interceptable = $ic;
        // The interceptor returns null when it does not handle the call, and only then is the
        // field written.
        if (interceptable == null || interceptable.invokeZ(1048577, this, isShow) == null) {
            this.isShow = isShow;
        }
    }

    public void setClicked(boolean clicked) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048578, this, clicked) == null) {
            this.clicked = clicked;
        }
    }

    /**
     * A failing put prints its stack trace and the object is still returned, never null, holding
     * whatever keys were put before the failure; a null id leaves out the id key, because
     * org.json's put removes a key given a null value.
     */
    public JSONObject toJson() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return (JSONObject) invokeV.objValue;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put(KEY_ID, id);
            obj.put(KEY_SHOW, getShowValue());
            obj.put(KEY_CLK, clicked ? CLICK_YES : CLICK_NO);
            // Timestamps go out as stored, 0 if never set; for example, isShow true, showTimestamp
            // 1000 and no click give show 1, clk 0, show_ts 1000, clk_ts 0.
            obj.put(KEY_SHOW_TS, showTimestamp);
            obj.put(KEY_CLK_TS, clickTimestamp);
            // target is written as the constant 1 on every call.
            obj.put(KEY_TARGET, CLICK_YES);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
