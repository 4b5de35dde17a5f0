/*
 * Holds one batch of statistics to upload: a count, device and app descriptors, a session id, the
 * content text and a target path, with an optional extra split off the path in the constructor.
 * Each getter and setter first offers the call to the static $ic hook. When $ic is set and returns
 * a non-null result, that result is used and the field is left untouched; otherwise the plain
 * field is read or written. Only count and content can change after construction.
 */
package com.baidu.netdisk.stats.upload;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class UploadData {
    /**
     * Shared interception hook for every constructor and method of this class; while it is null,
     * each member simply runs its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public static final String TAG = "UploadData";
    public int count;
    public String deviceId;
    public String appVersion;
    public String osVersion;
    public String model;
    public String channel;
    public String networkType;
    public String sessionId;
    public String content;
    /**
     * Holds the path with any "&" suffix removed; extra holds the piece after the first "&" and
     * stays null when there is none.
     */
    public String path;
    public String extra;

    /**
     * The private no-arg constructor leaves every field at its default: count 0 and all strings
     * null.
     */
    private UploadData() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Stores all arguments, then derives path and extra from the path argument. The arguments are
     * first copied into an array in declared order so an installed hook can see them; if the hook
     * sets bit 1 of its flag, it runs the body itself and none of the fields below are assigned.
     */
    public UploadData(String path, int count, String deviceId,
                      String appVersion, String osVersion, String model,
                      String channel, String networkType, String sessionId, String content) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[10];
            context.initArgs = args;
            args[0] = path;
            args[1] = count;
            args[2] = deviceId;
            args[3] = appVersion;
            args[4] = osVersion;
            args[5] = model;
            args[6] = channel;
            args[7] = networkType;
            args[8] = sessionId;
            args[9] = content;
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }

        this.count = count;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.model = model;
        this.channel = channel;
        this.networkType = networkType;
        this.sessionId = sessionId;
        this.content = content;
        this.path = path;
        // a path of the form "path&extra" is split into its two parts
        if (!TextUtils.isEmpty(path) && path.contains("&")) {
            // Java's split drops trailing empty pieces. So "dir&tag&x" gives path "dir" and extra
            // "tag", and "x" is lost. "dir&" gives only ["dir"], which leaves extra null. "&tag"
            // gives path "" and extra "tag".
            String[] path_extra = path.split("&");
            // Covers the case where every piece is empty: "&" splits to a zero-length array, so
            // path keeps the raw "&".
            if (path_extra.length > 0) {
                this.path = path_extra[0];
            }
            if (path_extra.length > 1) {
                extra = path_extra[1];
            }
        }
    }

    public String getPath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A non-null hook result replaces the field read; every getter below repeats this pattern
        // with its own method id.
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return (String) invokeV.objValue;
        }
        return path;
    }

    public String getExtra() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return (String) invokeV.objValue;
        }
        return extra;
    }

    public int getCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048586, this)) != null) {
            // An int result comes back through intValue rather than objValue.
            return invokeV.intValue;
        }
        return count;
    }

    public void setCount(int count) {
        Interceptable interceptable = $ic;
        // In setters, any non-null hook result means the call was handled, so the field is not
        // written.
        if (interceptable != null && interceptable.invokeI(1048588, this, count) != null) {
            return;
        }
        this.count = count;
    }

    public String getDeviceId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return (String) invokeV.objValue;
        }
        return deviceId;
    }

    public String getAppVersion() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return (String) invokeV.objValue;
        }
        return appVersion;
    }

    public String getOsVersion() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            return (String) invokeV.objValue;
        }
        return osVersion;
    }

    public String getModel() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048581, this)) != null) {
            return (String) invokeV.objValue;
        }
        return model;
    }

    public String getChannel() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048582, this)) != null) {
            return (String) invokeV.objValue;
        }
        return channel;
    }

    public String getNetworkType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048583, this)) != null) {
            return (String) invokeV.objValue;
        }
        return networkType;
    }

    public String getSessionId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048584, this)) != null) {
            return (String) invokeV.objValue;
        }
        return sessionId;
    }

    public String getContent() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048585, this)) != null) {
            return (String) invokeV.objValue;
        }
        return content;
    }

    /**
     * Nothing here checks the new content; null or empty replaces the old value as is.
     */
    public void setContent(String content) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048587, this, content) != null) {
            return;
        }
        this.content = content;
    }
}
