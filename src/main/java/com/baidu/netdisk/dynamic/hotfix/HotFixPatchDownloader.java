/*
 * Answers two questions for the plugin downloader about hotfix patches: whether one may start
 * downloading by itself, and whether it may use the network. Both methods ask the static $ic
 * interceptor first and use their local answer only when $ic is null or returns null.
 */
package com.baidu.netdisk.dynamic.hotfix;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class HotFixPatchDownloader implements PluginDownloader.SubDownloader {
    public static Interceptable $ic = null;
    public static final String TAG = "HotFixPatchDownloader";
    public transient FieldHolder $fh;

    @Override
    public boolean shouldAutoDownload(DynamicPlugin metaInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(1048576, this, metaInfo)) == null) {
            // Null metaInfo or null extInfo gives false, so a download starts on its own only when
            // autoDownload is explicitly set.
            return metaInfo != null && metaInfo.extInfo != null && metaInfo.extInfo.autoDownload;
        }
        return invokeL.booleanValue;
    }

    @Override
    public boolean isNetworkAllowed() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // With no interceptor answer, network use is always allowed.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? true : invokeV.booleanValue;
    }

    /**
     * When $ic is set and returns flag bit 1, the interceptor runs the constructor body with
     * thisArg set to this instance.
     */
    public HotFixPatchDownloader() {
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
