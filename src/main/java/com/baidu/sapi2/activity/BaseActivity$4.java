/*
 * Handles a web view request for an image. The result callback and the target width and height are
 * recorded on the owning BaseActivity, and then either takePhoto or pickPhoto starts. Setting
 * these values first means they are already in place when the chosen action begins.
 */
package com.baidu.sapi2.activity;

import com.baidu.sapi2.SapiWebView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseActivity$4 implements SapiWebView.PickPhotoCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseActivity baseActivity;

    public BaseActivity$4(BaseActivity baseActivity) {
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

    @Override // com.baidu.sapi2.SapiWebView.PickPhotoCallback
    public void onPickImage(int type, int width, int height, SapiWebView.PickPhotoResult pickPhotoResult) {
        Interceptable interceptable = $ic;
        // The int arguments are boxed into an Object array for the generic invokeCommon; only a
        // null return lets the default body run.
        if (interceptable == null || interceptable.invokeCommon(1048576, this, new Object[]{Integer.valueOf(type), Integer.valueOf(width), Integer.valueOf(height), pickPhotoResult}) == null) {
            BaseActivity.setPickPhotoResult(this.baseActivity, pickPhotoResult);
            BaseActivity.setImageWidth(this.baseActivity, width);
            BaseActivity.setImageHeight(this.baseActivity, height);
            // Only type 1 calls takePhoto; any other value, for example 0 or 2, calls pickPhoto.
            if (1 == type) {
                this.baseActivity.takePhoto();
            } else {
                this.baseActivity.pickPhoto();
            }
        }
    }
}
