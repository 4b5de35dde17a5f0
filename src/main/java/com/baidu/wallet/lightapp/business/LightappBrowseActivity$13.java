/*
 * Loads a page into the activity's web view, preferring the given URL and falling back to the
 * second one when the first is empty, then marks the page as not yet loaded. Any exception during
 * this closes the activity.
 */
package com.baidu.wallet.lightapp.business;

import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LightappBrowseActivity$13 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity activity;
    public String url;
    public String fallbackUrl;

    public LightappBrowseActivity$13(LightappBrowseActivity activity, String url, String fallbackUrl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[3];
            context.initArgs = args;
            args[0] = activity;
            args[1] = url;
            args[2] = fallbackUrl;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.activity = activity;
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null)
            return;
        try {
            // Both URLs are trimmed before loading. A null fallback reached here throws, and the
            // catch turns that into finish().
            if (!TextUtils.isEmpty(url)) {
                activity.mWebView.loadUrl(url.trim());
            } else {
                activity.mWebView.loadUrl(fallbackUrl.trim());
            }
            // Reset after loadUrl, so tracking of load completion starts over for the new page.
            activity.loadFinished = false;
        } catch (Exception e) {
            // A failed load closes the activity instead of leaving it on a stale page.
            activity.finish();
        }
    }

}
