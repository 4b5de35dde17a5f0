package com.baidu.netdisk.ui.webview.hybrid.action;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.MenuItemParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.ControllerRightBtnParamParser;

import org.json.JSONObject;

/**
 * WPJS_ui_title：页面控制标题栏右侧按钮（是否显示、红点、文字、点击打开的链接）
 */
public class FileChooserAction extends HybridActionBase {
    public static final String TAG = "FileChooserAction";

    public ITitleBarAction mTitleBarAction;

    public FileChooserAction(IBaseView view, ITitleBarAction titleBarAction) {
        super(view);
        mTitleBarAction = titleBarAction;
    }

    @Override
    public void doAction(InvokeParam request) {
        DebugLog.d(TAG, "FileChooserAction action");
        if (isViewUnavailable()) {
            return;
        }
        this.currentRequest = request;
        MenuItemParam param = new ControllerRightBtnParamParser().parseControllerRightBtn(request.mParams);
        if (param == null || mTitleBarAction == null) {
            sendResponse(request, 0, "params error", new JSONObject());
            return;
        }
        mTitleBarAction.controlRightBtn(param.show, param.redDot, param.text, param.url);
        sendResponse(request, 1, "", new JSONObject());
    }
}
