/*
 * Hands a face-scan result from the web view to BaseActivity's static handleBioScanFace, passing
 * the owning activity twice along with the result.
 */
package com.baidu.sapi2.activity;

import com.baidu.sapi2.SapiWebView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseActivity$7 implements SapiWebView.BioScanFaceCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseActivity baseActivity;

    public BaseActivity$7(BaseActivity baseActivity) {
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

    @Override // com.baidu.sapi2.SapiWebView.BioScanFaceCallback
    public void onBioScanFace(SapiWebView.BioScanFaceCallback.BioScanFaceResult result) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, result) == null) {
            // The activity is copied to a local and supplied as both of the helper's first two
            // arguments, so that one object fills both roles the helper takes.
            BaseActivity baseActivity = this.baseActivity;
            BaseActivity.handleBioScanFace(baseActivity, baseActivity, result);
        }
    }
}
