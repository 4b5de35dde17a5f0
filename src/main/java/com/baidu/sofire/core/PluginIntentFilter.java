/*
 * Holds a plugin's name, version, path and IntentFilter, and checks whether another such record
 * refers to the same plugin. Both methods catch their own errors and return a fallback value
 * instead of throwing.
 */
package com.baidu.sofire.core;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.baidu.sofire.util.ErrorLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class PluginIntentFilter {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String name;
    public IntentFilter intentFilter;
    public String version;
    public String path;

    /**
     * Stores the four values as given, with no checks; any of them may be null.
     */
    public PluginIntentFilter(String mName, IntentFilter mIntentFilter, String mVersion, String mPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[4];
            context.initArgs = args;
            args[0] = mName;
            args[1] = mIntentFilter;
            args[2] = mVersion;
            args[3] = mPath;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.name = mName;
        this.intentFilter = mIntentFilter;
        this.version = mVersion;
        this.path = mPath;
    }

    /**
     * Returns true only when the argument has non-empty name, version and path that equal this
     * record's values. For example, ("a","1","/p") against ("a","1","/q") is false.
     */
    public final boolean matches(PluginIntentFilter filter) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable == null || (result = interceptable.invokeL(1048576, this, filter)) == null) {
            try {
                if (filter != null && !TextUtils.isEmpty(filter.name) && !TextUtils.isEmpty(filter.version) && !TextUtils.isEmpty(filter.path)) {
                    // Calling equals on the argument's values means a null name, version or path
                    // on this record simply makes the match false.
                    if (filter.name.equals(this.name) && filter.version.equals(this.version) && filter.path.equals(this.path)) {
                        // A missing filter on either side counts as a match, so name, version and
                        // path alone decide.
                        if (filter.intentFilter == null || this.intentFilter == null) {
                            return true;
                        }
                        // Compares by reference: two separate IntentFilter objects with the same
                        // actions still do not match.
                        if (this.intentFilter == filter.intentFilter) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
            } catch (Throwable e) {
                ErrorLog.record();
            }
            return false;
        }
        return result.booleanValue;
    }

    @Override
    public final String toString() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeV(1048577, this)) != null) {
            return (String) result.objValue;
        }
        try {
            // Gives for example "PluginloaderIntentFilter:a-1-/p-null" when there is no
            // IntentFilter.
            return "PluginloaderIntentFilter:" + this.name + "-" + this.version + "-" + this.path + "-" + this.intentFilter;
        } catch (Throwable e) {
            return "";
        }
    }
}
