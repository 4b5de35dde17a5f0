/*
 * Routes a biometric identification request from the web view to the owning BaseActivity according
 * to the result's livenessRecogType. The result is stored on the activity first, and then one of
 * two recognition paths starts. A type that matches neither path is stored and nothing else
 * happens.
 */
package com.baidu.sapi2.activity;

import com.baidu.sapi2.SapiWebView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseActivity$5 implements SapiWebView.BiometricsIdentifyCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseActivity baseActivity;

    public BaseActivity$5(BaseActivity baseActivity) {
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

    @Override // com.baidu.sapi2.SapiWebView.BiometricsIdentifyCallback
    public void onBiometricsIdentify(SapiWebView.BiometricsIdentifyResult biometricsIdentifyResult) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, biometricsIdentifyResult) == null) {
            // The result is stored before branching, so it is on the activity even when no
            // recognition path matches.
            BaseActivity.setBiometricsIdentifyResult(this.baseActivity, biometricsIdentifyResult);
            // Each comparison puts the literal first, so a null livenessRecogType matches no
            // branch instead of throwing.
            if ("bduss".equals(biometricsIdentifyResult.livenessRecogType)) {
                BaseActivity.bdussLivenessRecognize(this.baseActivity, biometricsIdentifyResult);
            } else if ("certinfo".equals(biometricsIdentifyResult.livenessRecogType) || "authtoken".equals(biometricsIdentifyResult.livenessRecogType)) {
                // certinfo and authtoken share one path, called with a null first argument; bduss
                // goes to a separate static helper.
                this.baseActivity.livenessRecognize(null, biometricsIdentifyResult);
            }
        }
    }
}
