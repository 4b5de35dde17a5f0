package com.baidu.netdisk.ui.webview.hybrid.action;

import android.app.Activity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.permission.PermissionUtil;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.TypeParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.PermissionParamParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WPJS_env_permission：页面查询通知权限（checkPermission）或请求开启（requestPermission）；
 * 未开启时请求会弹框引导去系统设置
 */
public class HybridActionPermission extends HybridActionBase {
    public static final String TAG = "HybridActionPermission";

    public static final String CHECK_PERMISSION = "checkPermission";
    public static final String REQUEST_PERMISSION = "requestPermission";
    public static final String TYPE_NOTIFICATION = "notification";

    public HybridActionPermission(IBaseView view) {
        super(view);
    }

    /**
     * 对话框监听（HybridActionPermission$1）用来打开设置页的Activity
     */
    public static Activity access$000(HybridActionPermission action) {
        return action.view.getActivity();
    }

    @Override
    public void doAction(InvokeParam request) {
        DebugLog.d(TAG, "HybridActionPermission action");
        if (isViewUnavailable()) {
            return;
        }
        this.currentRequest = request;
        TypeParam param = new PermissionParamParser().parsePermissionParam(request.mParams);
        if (param == null || !TYPE_NOTIFICATION.equals(param.type)) {
            sendResponse(request, 0, "params error", new JSONObject());
            return;
        }
        boolean enabled = new PermissionUtil().isNotificationEnabled(this.view.getActivity());
        if (CHECK_PERMISSION.equals(request.callbackName)) {
            sendState(request, enabled);
        } else if (REQUEST_PERMISSION.equals(request.callbackName)) {
            if (!enabled) {
                showSettingsDialog();
            }
            sendState(request, enabled);
        } else {
            sendErrorResponse(request);
        }
    }

    private void sendState(InvokeParam request, boolean enabled) {
        JSONObject data = new JSONObject();
        try {
            data.put("status", enabled ? 1 : 0);
        } catch (JSONException e) {
            DebugLog.e(TAG, e.getMessage(), e);
        }
        sendResponse(request, 1, "", data);
    }

    private void showSettingsDialog() {
        Activity activity = this.view.getActivity();
        DialogBuilder2 builder = new DialogBuilder2();
        builder.setOnDialogCtrListener(new HybridActionPermission$1(this));
        builder.buildDialog(activity, activity.getString(R.string.hybrid_permission_notification_title),
                activity.getString(R.string.hybrid_permission_notification_message),
                activity.getString(R.string.hybrid_permission_go_settings),
                activity.getString(R.string.hybrid_permission_cancel), true, null);
    }
}
