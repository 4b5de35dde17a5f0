/*
 * Supplies the common parameters that ICommonParamContext asks for, mostly by reading them from
 * elsewhere in the app. User id, device type and app secret come from AppInfo2, the CUID from
 * DeviceId, sid and zid from BaiduIdentityManager, and BDVC info from the identity runtime
 * context. Each getter first offers the call to the $ic interceptable and returns that value when
 * the result is non-null; otherwise it falls through to the plain lookup. No state is kept between
 * calls, so every call reads the current values afresh.
 */
package com.baidu.netdisk.ubc;

import com.baidu.android.common.util.DeviceId;
import com.baidu.common.param.ICommonParamContext;
import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.util.BaiduIdentityManager;
import com.baidu.searchbox.util.BaiduIdentityRuntime;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Service
@Singleton
public class UBCCommonParamContext implements ICommonParamContext {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public UBCCommonParamContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }

    @Override
    public String getC3Aid() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returns the static AppInfo2.userId as it stands at call time; a null or unset id is
        // passed on unchanged.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? AppInfo2.userId : (String) invokeV.objValue;
    }

    @Override
    public String getDeviceId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Reads the CUID using the application context from AppRuntime, so that context must
        // already be available when this is called.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048578, this)) == null) ? DeviceId.getCUID(AppRuntime.getAppContext()) : (String) invokeV.objValue;
    }

    @Override
    public String getFrom() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The from value is the device type held in AppInfo2, read fresh on each call.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048579, this)) == null) ? AppInfo2.deviceType : (String) invokeV.objValue;
    }

    @Override
    public String getSid() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048580, this)) == null) ? BaiduIdentityManager.getInstance().getSid() : (String) invokeV.objValue;
    }

    @Override
    public String getZid() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048581, this)) == null) ? BaiduIdentityManager.getInstance().getZid() : (String) invokeV.objValue;
    }

    @Override
    public String getBDVCInfo() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? BaiduIdentityRuntime.getBaiduIdentityContext().getBDVCInfo() : (String) invokeV.objValue;
    }

    @Override
    public String gj() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // With no interceptable result this returns null, so callers get no value for this field.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048582, this)) == null) ? null : (String) invokeV.objValue;
    }

    @Override
    public String gl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048583, this)) == null) ? AppInfo2.appSecret : (String) invokeV.objValue;
    }

    @Override
    public String processUrlExternal(String url, boolean doStat) {
        InterceptResult invokeLZ;
        Interceptable interceptable = $ic;
        // The url is returned exactly as given, and doStat has no effect unless the interceptable
        // supplies another string.
        return (interceptable == null || (invokeLZ = interceptable.invokeLZ(1048584, this, url, doStat)) == null) ? url : (String) invokeLZ.objValue;
    }
}
