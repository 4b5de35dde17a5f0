/*
 * Adapts title changes reported by the web view for the owning BaseActivity's title bar, swapping
 * one specific page title for another before display. Each call reads two localized strings from
 * the activity, compares the incoming title with one of them, and passes the result to
 * setTitleText.
 */
package com.baidu.sapi2.activity;

import com.baidu.passport.sapi2.R;
import com.baidu.sapi2.SapiWebView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseActivity$1 implements SapiWebView.WebViewTitleCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Set only when no interceptor takes over construction; onTitleChange dereferences it without
     * a null check.
     */
    public BaseActivity baseActivity;

    public BaseActivity$1(BaseActivity baseActivity) {
        // Titan hotfix hook: an installed interceptor may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = baseActivity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the returned flag means the interceptor ran the constructor body itself, so
            // the assignment below is skipped and baseActivity stays null.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.baseActivity = baseActivity;
    }

    @Override // com.baidu.sapi2.SapiWebView.WebViewTitleCallback
    public void onTitleChange(String title) {
        Interceptable interceptable = $ic;
        // The built-in body runs only when no interceptor is installed or invokeL returns null; a
        // non-null result means the call was already handled.
        if (interceptable == null || interceptable.invokeL(1048576, this, title) == null) {
            String onlineServiceTitle = this.baseActivity.getString(R.string.sapi_sdk_account_center_webview_title_online_service);
            String commProTitle = this.baseActivity.getString(R.string.sapi_sdk_account_center_webview_title_common_problem);
            String afterChangeTitle = title;
            // Only an exact match with the online-service string is replaced, so that title
            // becomes the common-problem string; any other title, including null, passes through
            // unchanged.
            if (onlineServiceTitle.equals(title)) {
                afterChangeTitle = commProTitle;
            }
            this.baseActivity.setTitleText(afterChangeTitle);
        }
    }
}
