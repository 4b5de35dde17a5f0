/*
 * Supplies the web view with the list of fast-login features to offer, read from the web login
 * settings held by the CoreViewRouter singleton. The callback keeps the owning BaseActivity, but
 * the lookup itself never touches it.
 */
package com.baidu.sapi2.activity;

import com.baidu.sapi2.CoreViewRouter;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.utils.enums.FastLoginFeature;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public class BaseActivity$2 implements SapiWebView.LocalConfigCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseActivity baseActivity;

    public BaseActivity$2(BaseActivity baseActivity) {
        // Titan hotfix hook: an installed interceptor may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = baseActivity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.baseActivity = baseActivity;
    }

    @Override // com.baidu.sapi2.SapiWebView.LocalConfigCallback
    public List<FastLoginFeature> getFastLoginFeatureList() {
        Interceptable interceptable = $ic;
        // An interceptor that returns a non-null result supplies the list itself, cast from
        // objValue; a null result falls through to the default lookup.
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048576, this);
            if (invokeV != null) {
                return (List) invokeV.objValue;
            }
        }
        // Walks from the router to the DTO and then to its config; a null at either step returns
        // null rather than an empty list, and the stored list itself may also be null, so callers
        // must handle null.
        WebLoginDTO webLoginDTO = CoreViewRouter.getInstance().getWebLoginDTO();
        if (webLoginDTO != null) {
            WebLoginDTO.Config config = webLoginDTO.config;
            if (config != null) {
                return config.fastLoginFeatureList;
            }
        }
        return null;
    }
}
