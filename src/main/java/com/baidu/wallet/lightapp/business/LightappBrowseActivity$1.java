/*
 * Opens web download links in an outside app: when the activity's web view starts a download, the
 * URL is sent to the system as a VIEW intent through the owning activity. Any failure is logged
 * and shown as a toast instead of propagating.
 */
package com.baidu.wallet.lightapp.business;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.baidu.apollon.utils.GlobalUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.core.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LightappBrowseActivity$1 implements DownloadListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity activity;
    public Pattern pattern;
    public Matcher matcher;

    public LightappBrowseActivity$1(LightappBrowseActivity activity) {
        // When a Titan interceptor is installed, construction is first offered to it with the
        // activity as its argument. If it sets bit 1 of the returned flag, it has run the body
        // itself and the fields below stay unset.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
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
        /** 匹配符 */
        pattern = Pattern.compile(".*");

        matcher = pattern.matcher("");
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        Interceptable interceptable = $ic;
        // A non-null result from the interceptor replaces this method entirely.
        if (interceptable != null && interceptable.invokeCommon(1048576, this,
                new Object[]{url, userAgent, contentDisposition, mimetype, contentLength}) != null)
            return;
        try

        {
            // A null or empty URL does nothing, and no intent is sent.
            if (!TextUtils.isEmpty(url)) {
                Uri localUri = Uri.parse(url);
                Intent localIntent = new Intent(
                        "android.intent.action.VIEW", localUri);
                activity.startActivity(localIntent);
            }
        } catch (Exception e) {
            // Any exception from parsing the URI or starting the intent ends up here, for example
            // when no app can handle the link, so a bad link never crashes the page.
            LogUtil.e("LightappBrowseActivity",
                    "Download Error", e);
            GlobalUtils.toast(activity.getActivity(), "下载出现异常");
        }
    }

}
