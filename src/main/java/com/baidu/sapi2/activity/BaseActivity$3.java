/*
 * Forwards file-chooser requests from the web view to static helpers on BaseActivity, handing each
 * helper the owning activity and the web view's ValueCallback. There are two entry points: one
 * takes a callback for a single Uri, and one takes a callback for a Uri array on newer platform
 * versions. Both are plain pass-throughs.
 */
package com.baidu.sapi2.activity;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.baidu.sapi2.SapiWebView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseActivity$3 implements SapiWebView.FileChooserCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseActivity baseActivity;

    public BaseActivity$3(BaseActivity baseActivity) {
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

    @Override // com.baidu.sapi2.SapiWebView.FileChooserCallback
    public void onFileChooser(ValueCallback<Uri> uploadMsg) {
        Interceptable interceptable = $ic;
        // If an interceptor handles the call (a non-null result), the helper is skipped and the
        // upload callback is left to the interceptor.
        if (interceptable == null || interceptable.invokeL(1048576, this, uploadMsg) == null) {
            BaseActivity.openFileChooser(this.baseActivity, uploadMsg);
        }
    }

    @Override // com.baidu.sapi2.SapiWebView.FileChooserCallback
    public void onFileChooserForOSVersion5(ValueCallback<Uri[]> uploadMsg) {
        Interceptable interceptable = $ic;
        // This method uses a code different from onFileChooser's, so an interceptor can tell the
        // two entry points apart.
        if (interceptable == null || interceptable.invokeL(1048577, this, uploadMsg) == null) {
            BaseActivity.openFileChooserForOSVersion5(this.baseActivity, uploadMsg);
        }
    }
}
