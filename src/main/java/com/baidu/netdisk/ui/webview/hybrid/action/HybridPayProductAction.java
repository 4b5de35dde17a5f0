/*
 * Runs purchase requests that come from a hybrid web page. doAction records the request in
 * currentRequest, then sends payProduct to the host-supplied commonAction and mallBuy to the trade
 * facade. The commonAction path passes this object as the IActionResult callback, so setResultCode
 * later answers currentRequest and isSuccessful inspects the current page URL. The trade path
 * instead reports through the named "refresh" result.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.storage.config.PayResultConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.trade.external.api.ResultCallBack;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.JsonToParamParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：HybridPayProductAction<br>
 * 功能：hybrid 购买处理类<br>
 *
 */
public class HybridPayProductAction extends HybridActionBase implements IActionResult {

    public static final String TAG = "HybridActionPayProduct";

    public static final String ACTION_PAY_PRODUCT = "payProduct";
    public static final String ACTION_MALL_BUY = "mallBuy";
    public static final String PATH_VIP_H5_BUY = "wap/vip/h5buy";
    /**
     * Matched as a substring of the whole query string in isSuccessful, not as a parsed parameter.
     */
    public static final String OPEN_CONTROL_QUERY = "openControl=1";

    /**
     * May be null, in which case buyCommonProduct replies with "action params error".
     */
    public IHybridCommonAction commonAction;

    public HybridPayProductAction(IBaseView view, IHybridCommonAction commonAction) {
        super(view);
        this.commonAction = commonAction;
    }

    @Override
    public void doAction(final InvokeParam invokeParam) {
        DebugLog.d(TAG, "HybridActionPayProduct action");
        if (isViewUnavailable()) {
            return;
        }

        currentRequest = invokeParam;
        // callbackName must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (invokeParam.callbackName) {
            case ACTION_PAY_PRODUCT:
                buyCommonProduct(invokeParam.mParams);
                break;
            case ACTION_MALL_BUY:
                buyProductByTrade(invokeParam.mParams);
                break;
            default:
                sendErrorResponse(invokeParam);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_hybrid_funcname_error");
                break;
        }
    }


    /**
     * 使用底层的trade实现
     */
    private void buyProductByTrade(String params) {
        LifecycleOwner owner;
        // A view that is itself a LifecycleOwner is used directly; otherwise its activity must be
        // a BaseActivity, or the cast throws ClassCastException.
        if (view instanceof LifecycleOwner) {
            owner = (LifecycleOwner) view;
        } else {
            owner = ((BaseActivity) view.getActivity()).getLifecycleOwner();
        }
        // The params string is passed on unparsed, and the activity must also be a
        // FragmentActivity for the cast to succeed.
        TradeCommonApiFacade.buyTradeProduction(NetDiskApplication.getNetdiskApplication(), (FragmentActivity) view.getActivity(), owner, params, new ResultCallBack() {
            @Override
            public void onSuccess(Object o) {
                JSONObject object = new JSONObject();
                try {
                    object.put("act", "goodsBoughtSuccess");
                    // On success the page is told to refresh, with code 1 and act set to
                    // goodsBoughtSuccess.
                    sendNamedResult("refresh", 1, "", object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendNamedResult("refresh", 0, "buy fail", new JSONObject());
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                sendNamedResult("refresh", 0, "buy fail", new JSONObject());
            }
        });
    }

    /**
     * 调用切入方提供的buyProduct实现
     */
    private void buyCommonProduct(String params) {
        // A null converted string counts as unusable input and is answered with "params error"
        // plus a statistics event.
        String requestParams = JsonToParamParser.convertJsonToParam(params);
        if (requestParams != null) {
            if (commonAction != null) {
                // Passing this lets the host report the outcome through setResultCode and query
                // isSuccessful.
                commonAction.buyProduct(requestParams, this);
            } else {
                sendResponse(currentRequest, 0, "action params error", new JSONObject());
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_hybrid_action_param_error");
            }
        } else {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("vip_hybrid_param_error");
        }
    }

    @Override
    public void setResultCode(int resultCode) {
        // Maps the host result to a bridge code: 1 becomes 1 with "pay success", and 2 becomes 0
        // with the failure text. Any other value, such as 0 or 3, becomes 2 with the in-progress
        // text.
        if (resultCode == 1) {
            sendResponse(currentRequest, 1, "pay success", new JSONObject());
        } else if (resultCode == 2) {
            String msg = view.getActivity().getString(R.string.vip_order_result_description_failed_new);
            sendResponse(currentRequest, 0, msg, new JSONObject());
        } else {
            String msg = view.getActivity().getString(R.string.vip_order_result_description_operating_new);
            sendResponse(currentRequest, 2, msg, new JSONObject());
        }
    }

    @Override
    public boolean isSuccessful() {
        // Without a listener or web view there is no page URL to inspect, so the purchase is
        // reported as not successful.
        if (webViewListener == null || webViewListener.getWebView() == null) {
            return false;
        }
        String url = webViewListener.getWebView().getUrl();
        DebugLog.d(TAG, "originUrl:" + url);
        Uri uri = Uri.parse(url);
        DebugLog.d(TAG, "getPath:" + uri.getPath());
        DebugLog.d(TAG, "getQuery:" + uri.getQuery());

        // True only when the path contains one of the configured result URLs and the query
        // contains openControl=1. For example, path /wap/vip/result with a configured entry
        // vip/result and query openControl=1&from=a gives true.
        if (uri != null && uri.getPath() != null && isPayResultPath(uri.getPath()) && uri.getQuery() != null && uri.getQuery().contains(OPEN_CONTROL_QUERY)) {
            DebugLog.d(TAG, "return true");
            return true;
        } else {
            DebugLog.d(TAG, "return false");
            return false;
        }
    }

    private boolean isPayResultPath(String path) {
        // The server config is read again on every call, and an empty list of result URLs makes
        // the method return false.
        PayResultConfig payResultConfig = new PayResultConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.PAY_RESULT_CONFIG));
        List<String> urlList = payResultConfig.h5ResultUrls;
        for (String s : urlList) {
            if (path.contains(s)) {
                return true;
            }
        }
        return false;
    }
}
