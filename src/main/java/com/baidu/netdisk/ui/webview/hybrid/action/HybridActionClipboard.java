/*
 * Copies text from a hybrid web page to the clipboard. doAction accepts only the "copyText" call
 * name: it stores the request and hands its params to handleCopy, and sends the base error call
 * for any other name. handleCopy parses the params with ClipboardParser and copies the text
 * through TextHelper using the host Activity. It then replies 1 with empty data, or replies 0 with
 * "params error" when parsing yields null.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.TextParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.ClipboardParser;
import com.baidu.netdisk.utils.TextHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

public class HybridActionClipboard extends HybridActionBase {
    public static final String COPY_TEXT_ACTION = "copyText";
    public static final String TAG = "HybridActionClipboard";
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public HybridActionClipboard(IBaseView view) {
        super(view);
        Interceptable $ic2 = $ic;
        if ($ic2 != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {view};
            newInitContext.initArgs = objArr;
            $ic2.invokeUnInit(65536, newInitContext);
            int newVersion = newInitContext.flag & 1;
            if (newVersion != 0) {
                int oldVersion = newInitContext.flag & 2;
                newInitContext.thisArg = this;
                $ic2.invokeInitBody(65536, newInitContext);
            }
        }
    }

    @Override // com.baidu.netdisk.ui.webview.hybrid.action.HybridActionBase
    public void doAction(InvokeParam request) {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeL(1048576, this, request) == null) {
            DebugLog.d(TAG, "HybridActionClipboard action");
            // When the Activity is gone or finishing, the request is dropped with no reply at all.
            if (!isViewUnavailable()) {
                this.currentRequest = request;
                if (COPY_TEXT_ACTION.equals(request.callbackName)) {
                    // Reading mParams through currentRequest gives the same value as
                    // request.mParams, since the field was just assigned.
                    handleCopy(this.currentRequest.mParams);
                } else {
                    sendErrorResponse(request);
                }
            }
        }
    }

    private void handleCopy(String requestParam) {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeL(65537, this, requestParam) == null) {
            TextParam textParam = new ClipboardParser().parseClipboard(requestParam);
            if (textParam != null) {
                // The Activity was non-null in the isViewUnavailable check just before, so it is
                // passed without another check.
                TextHelper.copyText(textParam.text, this.view.getActivity());
                // The success reply does not depend on anything copyText returns, and it carries
                // an empty message and empty JSON object.
                sendResponse(this.currentRequest, 1, "", new JSONObject());
            } else {
                sendResponse(this.currentRequest, 0, "params error", new JSONObject());
            }
        }
    }
}
