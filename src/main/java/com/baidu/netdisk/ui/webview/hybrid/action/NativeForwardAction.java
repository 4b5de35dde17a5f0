/*
 * Handles a bridge call in which a web page asks the native side to open a page. It acts only when
 * the callback name is forward and an Activity is available. It parses the parameters into a page
 * and data, then either opens the wallet module with the data or turns the data into an Intent
 * that is started directly or passed to the push dispatcher.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import com.baidu.netdisk.ui.webview.hybrid.model.OpenPageParam;

import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.base.PushDispatcher;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.PayCaller;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.parser.OpenParamParser;

import java.net.URLDecoder;

/**
 * 在原生层打开页面
 */
public class NativeForwardAction extends HybridActionBase {
    public static final String TAG = "HybridAction_NativeForward";

    public static final String FORWARD_ACTION = "forward";

    public static final String WALLET_SDK_PAGE = "wallet_sdk";

    public NativeForwardAction(IBaseView baseView) {
        super(baseView);
    }

    /**
     * 具体的处理工作
     */
    @Override
    public void doAction(InvokeParam invokeParam) {
        String callbackName = invokeParam.callbackName;
        // Calls with any other callback name return without doing anything.
        if (!FORWARD_ACTION.equals(callbackName)) {
            return;
        }
        if (view != null) {
            Activity activity = view.getActivity();
            if (activity != null) {
                OpenPageParam openPageParam = new OpenParamParser().parseOpenParam(invokeParam.mParams);
                // Missing params or a missing page end the call silently. This also keeps a null
                // string out of the switch below, which would throw on it.
                if (openPageParam == null || openPageParam.page == null) {
                    return;
                }
                String page = openPageParam.page;
                switch (page) {
                    // 钱包sdk页面
                    case WALLET_SDK_PAGE:
                        PayCaller.openH5Module(activity, openPageParam.data, false);
                        break;
                    default:
                        // h5传递uri参数，native进行push, 或给某个Activity直接传值.
                        String data = openPageParam.data;
                        try {
                            // The data is URL-decoded before parsing, so intent%3A%23Intent%3Bend
                            // becomes intent:#Intent;end. A null data, a malformed escape or an
                            // unparseable URI throws and is handled by the catch below.
                            String decodeData = URLDecoder.decode(data);
                            Intent intent = Intent.parseUri(decodeData, 0);
                            // 直接传值的情况
                            if ("forward_type_direct".equals(intent.getStringExtra("intent_forward_type"))) {
                                intent.setSelector(null);
                                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                activity.startActivity(intent);
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("push_type"))) {
                                PushDispatcher.dispatchPushIntent(activity, intent);
                            }
                        } catch (Throwable e) {
                            // Only the raw data is logged; the exception object is not passed to
                            // the log.
                            DebugLog.e(TAG, "Parse data to intent error .data >> " + data);
                        }
                        break;
                }
            }
        }
    }
}
