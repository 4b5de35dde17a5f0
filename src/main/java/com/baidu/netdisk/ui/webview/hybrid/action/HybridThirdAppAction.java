/*
 * Answers two page calls about other apps: whether an app is installed, and launching an app by
 * scheme. The install check accepts a package name, a scheme, or both. It reports status 1 when
 * the package is installed or when any activity resolves the scheme as a default ACTION_VIEW
 * intent. A launch needs a scheme and the web view's original URL, then hands both to
 * ExternalDownloadHelper.tryOpenExternal, whose boolean result becomes status 1 or 0. Every reply
 * goes to the currentRequest set in doAction.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.AppLaunchParam;
import com.baidu.netdisk.ui.webview.hybrid.model.AppSchemeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.IsInstallParser;
import com.baidu.netdisk.ui.webview.hybrid.parser.LaunchAppParser;
import com.baidu.netdisk.util.ExternalDownloadHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * 处理第三方App相关的方法
 */
public class HybridThirdAppAction extends HybridActionBase {

    public static final String TAG = "HybridActionThirdApp";

    public static final String isInstallAction = "isInstall";

    public static final String launchAppAction = "launchApp";

    public HybridThirdAppAction(IBaseView view) {
        super(view);
    }

    @Override
    public void doAction(InvokeParam currentRequest) {
        DebugLog.d(TAG, "HybridActionThirdApp action");
        if (isViewUnavailable()) {
            return;
        }
        this.currentRequest = currentRequest;
        if (isInstallAction.equals(currentRequest.callbackName)) {
            checkAppInstalled(currentRequest.mParams);
        } else if (launchAppAction.equals(currentRequest.callbackName)) {
            launchThirdApp(currentRequest.mParams);
        } else {
            sendErrorResponse(currentRequest);
        }
    }

    private void checkAppInstalled(final String content) {
        DebugLog.d(TAG, "hybrid isInstall request params : " + content);
        IsInstallParser parser = new IsInstallParser();
        AppSchemeParam param = parser.parseIsInstallParam(content);
        // The parameters are rejected only when both the package name and the scheme are empty;
        // either one alone is enough.
        if (param == null ||
                (TextUtils.isEmpty(param.pkgName) && TextUtils.isEmpty(param.scheme))) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }

        // If the package is not installed, the code falls through to the scheme check. For
        // example, a package that is missing plus a resolvable scheme still returns status 1.
        if (!TextUtils.isEmpty(param.pkgName)) {
            if (AppInfo2.isPackageInstalled(param.pkgName)) {
                // On success the message is null rather than an empty string.
                sendResponse(currentRequest, 1, null, new JSONObject());
                return;
            }
        }

        if (!TextUtils.isEmpty(param.scheme)) {
            final Uri data;
            try {
                data = Uri.parse(param.scheme);
            } catch (Exception ex) {
                DebugLog.e(TAG, ex.getMessage(), ex);
                sendResponse(currentRequest, 0, "scheme parse error", new JSONObject());
                return;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // Adding CATEGORY_DEFAULT together with MATCH_DEFAULT_ONLY restricts the query to
            // activities that can be started implicitly.
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // setDataAndNormalize lowercases the scheme, so a scheme with mixed case still matches
            // intent filters, which are case-sensitive.
            intent.setDataAndNormalize(data);
            final List<ResolveInfo> fromList =
                    AppInfo2.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (fromList != null && fromList.size() > 0) {
                sendResponse(currentRequest, 1, null, new JSONObject());
                return;
            }
        }

        // Reached when the package is missing and no scheme was given, or when no activity
        // resolves the scheme.
        sendResponse(currentRequest, 0, "app not installed", new JSONObject());
    }

    private void launchThirdApp(final String paramStr) {
        DebugLog.d(TAG, "hybrid launchApp request params : " + paramStr);
        LaunchAppParser parser = new LaunchAppParser();
        AppLaunchParam param = parser.parseLaunchAppParam(paramStr);
        if (param == null || TextUtils.isEmpty(param.scheme)) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }
        // The origin URL stays null when there is no listener or when reading it throws; the
        // exception is only logged.
        String originUrl = null;
        try {
            if (webViewListener != null) {
                originUrl = webViewListener.getWebView().getOriginalUrl();
            }
        } catch(Exception e) {
            DebugLog.d(TAG, e.getMessage(), e);
        }
        if (TextUtils.isEmpty(originUrl)) {
            // Without an origin URL the launch is refused, because tryOpenExternal is given that
            // URL together with the scheme.
            sendResponse(currentRequest, 0, "can not get origin url, we need validate host", new JSONObject());
            return;
        }

        ExternalDownloadHelper helper = new ExternalDownloadHelper();
        // The third argument is passed as null, and the helper's boolean result alone decides the
        // status sent back.
        if (helper.tryOpenExternal(view.getActivity(), originUrl, null, param.scheme)) {
            sendResponse(currentRequest, 1, null, new JSONObject());
        } else {
            sendResponse(currentRequest, 0, "launch app failed", new JSONObject());
        }
    }
}
