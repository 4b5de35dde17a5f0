/*
 * Decides whether a stored plugin record has to be replaced by incoming metadata, by comparing
 * file MD5 values. Each method first offers its call to the static $ic interceptor and runs its
 * own body only when $ic is null or returns null; otherwise the interceptor's result is used.
 */
package com.baidu.netdisk.dynamic.hotfix;

import android.text.TextUtils;

import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public class GptPluginVersionController implements PluginVersionController.SubVersionController {
    public static Interceptable $ic = null;
    public static final String TAG = "GPTPluginVersionController";
    public transient FieldHolder $fh;

    @Override
    public boolean needsUpdate(DynamicPlugin dbPluginInfo, DynamicPlugin pluginMetaInfo) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeLL = interceptable.invokeLL(1048576, this, dbPluginInfo, pluginMetaInfo)) == null) {
            // dbPluginInfo must be non-null. An empty stored MD5 never asks for an update;
            // otherwise any difference does, e.g. stored "a1" against incoming "b2" gives true,
            // and a null incoming MD5 also gives true because equals(null) is false.
            return !TextUtils.isEmpty(dbPluginInfo.fileMd5) && !dbPluginInfo.fileMd5.equals(pluginMetaInfo.fileMd5);
        }
        return invokeLL.booleanValue;
    }

    @Override
    public void refresh(ArrayList<DynamicPlugin> arrayList) {
        Interceptable interceptable = $ic;
        // No local work: the list is only offered to $ic, and both outcomes simply return.
        if (interceptable == null || interceptable.invokeL(1048577, this, arrayList) == null) {
            return;
        }
    }

    /**
     * When $ic is set and returns flag bit 1, the interceptor runs the constructor body itself
     * with thisArg set to this instance; otherwise construction does nothing extra.
     */
    public GptPluginVersionController() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
