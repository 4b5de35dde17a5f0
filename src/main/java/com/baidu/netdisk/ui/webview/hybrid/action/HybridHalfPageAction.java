/*
 * Routes a page's hybrid call, by its callback name, to one of three operations on the injected
 * privilege object: opening a half page at a parsed URL, closing the page, or using the privilege.
 * Each then answers the page through the base class's sendResponse, with status 1 for success and
 * 0 for failure. doAction stores the request in the shared currentRequest field before
 * dispatching, and the helpers reply to that field.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import android.text.TextUtils;

import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.OpenPageParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.OpenParamParser;
import com.baidu.netdisk.kernel.log.DebugLog;

import org.json.JSONObject;

public class HybridHalfPageAction extends HybridActionBase {

    public static final String TAG = "HybridActionForwardHalfPage";

    public static final String openAction = "open";

    public static final String closeAction = "close";

    public static final String useAction = "use";

    public IHybridSinglePrivilege privilege;

    public HybridHalfPageAction(IBaseView view, IHybridSinglePrivilege privilege) {
        super(view);
        this.privilege = privilege;
    }

    @Override
    public void doAction(InvokeParam currentRequest) {
        DebugLog.d(TAG, "HybridActionPayProduct action");
        // If the view is unavailable, the call returns without sending any response.
        if (isViewUnavailable()) {
            return;
        }
        // This must be set before dispatching, because the helper methods reply to this field and
        // not to a parameter.
        this.currentRequest = currentRequest;
        if (openAction.equals(currentRequest.callbackName)) {
            openHalfPageWithParams(currentRequest.mParams);
        } else if (closeAction.equals(currentRequest.callbackName)) {
            closeHalfPage();
        } else if (useAction.equals(currentRequest.callbackName)) {
            usePrivilegeAction();
        } else {
            // Any other callback name gets the base class's error response, and the privilege
            // object is not called.
            sendErrorResponse(currentRequest);
        }
    }

    private void openHalfPageWithParams(final String content) {
        OpenParamParser parser = new OpenParamParser();
        OpenPageParam param = parser.parseOpenParam(content);
        // A parse result of null and a missing URL are both answered with status 0 and "params
        // error", without calling the privilege object.
        if (param == null || TextUtils.isEmpty(param.url)) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }
        privilege.openHalfPage(param.url);
        // Status 1 is sent as soon as openHalfPage returns.
        sendResponse(currentRequest, 1, "", new JSONObject());
    }

    private void closeHalfPage() {
        privilege.closePage();
        sendResponse(currentRequest, 1, "", new JSONObject());
    }

    private void usePrivilegeAction() {
        privilege.usePrivilege();
        sendResponse(currentRequest, 1, "", new JSONObject());
    }
}
