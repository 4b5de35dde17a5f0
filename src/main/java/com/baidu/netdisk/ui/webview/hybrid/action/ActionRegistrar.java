package com.baidu.netdisk.ui.webview.hybrid.action;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.WpjsConstants;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WPJS_device_client：把客户端信息（版本、系统、机型、bridge协议版本）回给页面
 */
public class ActionRegistrar extends HybridActionBase {
    public static final String TAG = "ActionRegistrar";

    public ActionRegistrar(IBaseView view) {
        super(view);
    }

    @Override
    public void doAction(InvokeParam request) {
        DebugLog.d(TAG, "ActionRegistrar action");
        if (isViewUnavailable()) {
            return;
        }
        this.currentRequest = request;
        try {
            sendResponse(request, 1, "", buildClientInfo(this.view.getActivity()));
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
            sendResponse(request, 0, e.getMessage(), new JSONObject());
        }
    }

    private JSONObject buildClientInfo(Activity activity) throws JSONException {
        JSONObject data = new JSONObject();
        String versionName = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        data.put("platform", "android");
        data.put("version", versionName);
        data.put("os_version", Build.VERSION.RELEASE);
        data.put("model", Build.MODEL);
        data.put("bridge_version", WpjsConstants.BRIDGE_VERSION);
        data.put("protocol_version", WpjsConstants.PROTOCOL_VERSION);
        return data;
    }
}
