package com.baidu.netdisk.ui.webview.hybrid.action;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;

import org.json.JSONObject;

/**
 * WPJS_page_close：页面要求关闭，回应成功后结束承载它的Activity
 */
public class CloseAction extends HybridActionBase {
    public static final String TAG = "CloseAction";

    public CloseAction(IBaseView view) {
        super(view);
    }

    @Override
    public void doAction(InvokeParam request) {
        DebugLog.d(TAG, "CloseAction action");
        if (isViewUnavailable()) {
            return;
        }
        this.currentRequest = request;
        sendResponse(request, 1, "", new JSONObject());
        this.view.getActivity().finish();
    }
}
