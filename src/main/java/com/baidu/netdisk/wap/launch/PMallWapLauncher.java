/*
 * Rewrites an incoming URI into a pmall URI and attaches it to a trade-platform intent. The type
 * and category query values form the path, every other parameter except m_n_v is re-encoded into
 * the new query, and the intent is pointed at a fixed launcher activity.
 */
package com.baidu.netdisk.wap.launch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.component.external.api.ExternalHelperApi;

public class PMallWapLauncher extends WapLauncherBase {

    public static final String TAG = "WapPMallLauncher";

    @Override
    public Intent buildIntent(@NonNull Activity activity, @NonNull Uri uri) {
        DebugLog.debug(TAG, "uri:" + uri);
        String pmallUri = "pmall://pan.baidu.com/pmall/"+ uri.getQueryParameter(Params.TYPE) + "/" + uri.getQueryParameter(WapLaunchConstants.CATEGORY_KEY) + "?";
        boolean firstIn = true;
        for(String key : uri.getQueryParameterNames()) {
            if(!(key.equals(Params.TYPE) || key.equals(WapLaunchConstants.CATEGORY_KEY) || key.equals("m_n_v"))) {
                if(firstIn) {
                    firstIn = false;
                    // Only the value is encoded and the key is copied as is; for a repeated key,
                    // getQueryParameter returns its first value and the name set lists it once.
                    pmallUri += key+"="+Uri.encode(uri.getQueryParameter(key));
                } else {
                    pmallUri += "&"+key+"="+Uri.encode(uri.getQueryParameter(key));
                }
            }
        }
        Intent mIntent = ExternalHelperApi.getTradeInitIntent(activity);
        // The explicit component replaces any target set by the intent that ExternalHelperApi returns.
        ComponentName componentName = new ComponentName("com.baidu.netdisk", "com.baidu.netdisk.tradeplatform.launch.LauncherActivity");
        mIntent.setComponent(componentName);
        DebugLog.debug(TAG, "string uri:" + pmallUri);
        mIntent.setData(Uri.parse(pmallUri));
        return mIntent;
    }
}
