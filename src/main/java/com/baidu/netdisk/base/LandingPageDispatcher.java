package com.baidu.netdisk.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.router.RouteNavigator;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionAbilityTask;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionBase;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionClipboard;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionForward;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionManager;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridActionPermission;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridShareAction;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridThirdAppAction;
import com.baidu.netdisk.ui.webview.hybrid.action.ActionRegistrar;
import com.baidu.netdisk.ui.webview.hybrid.action.CloseAction;
import com.baidu.netdisk.ui.webview.hybrid.action.NativeForwardAction;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.OpenPageParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.OpenParamParser;
import com.baidu.netdisk.ui.webview.hybrid.parser.UriParamParser;

import java.net.URLDecoder;

public class LandingPageDispatcher {
    public static final String SCHEME_BDWPIN = "bdwpin://";
    public static final String SCHEME_HTTP = "http";
    public static final String SWAN_URL_PREFIX = "bdnetdisk://swan/";
    public static final String RICH_MEDIA_WEB_TYPE = "rich_media_web";
    public static final String CLASSIFICATION_TYPE = "classification";
    public static final String SWAN_SCHEME = "swan";
    public static final String FORWARD_TYPE_KEY = "intent_forward_type";
    public static final String FORWARD_TYPE_DIRECT = "forward_type_direct";
    public static final String TAG = "LandingPageDispatcher";

    /**
     * Returns silently on an empty url or a null activity. statEvent and statSource are used only
     * on the bdwpin path, and only when a matching action runs.
     */
    public static void dispatch(final String url, final Activity activity, String statEvent, String statSource) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Every hybrid action below shares this one wrapper, so they all act on the same activity.
        ActivityView viewContainer = new ActivityView(activity);

        // 先交给路由处理它能识别的链接
        if (RouteNavigator.INSTANCE.isRouterUrl(url)) {
            RouteNavigator.INSTANCE.openUrl(url);
            return;
        }

        //bdwpin scheme开始的url单独进行处理
        if (url.startsWith(SCHEME_BDWPIN)) {
            UriParamParser uriParser = new UriParamParser();
            InvokeParam param = uriParser.parseUri(url);
            // A fresh manager is built on every bdwpin dispatch, with one action registered per
            // category, all bound to viewContainer.
            HybridActionManager manager = new HybridActionManager.Builder()
                    .setPageForward(new HybridActionForward(viewContainer))
                    .setShare(new HybridShareAction(viewContainer))
                    .setDeviceClient(new ActionRegistrar(viewContainer))
                    .setClipboard(new HybridActionClipboard(viewContainer))
                    .setPageClose(new CloseAction(viewContainer))
                    .setEnvPermission(new HybridActionPermission(viewContainer))
                    .setThirdApp(new HybridThirdAppAction(viewContainer))
                    .setNativeAction(new NativeForwardAction(viewContainer))
                    .setAbilityTask(new HybridActionAbilityTask(viewContainer))
                    .build();

            // If no action is registered for the secondary tag, nothing runs and no count is
            // recorded, but the method still returns without trying the Intent path.
            HybridActionBase thisAction = manager.getAction(param.tag.secondaryTag);
            if (thisAction != null) {
                thisAction.doAction(param);
                // The page name for the statistic comes from the invoke parameters after the
                // action has run. It is reported as null when parsing yields no OpenPageParam.
                OpenParamParser paramParser = new OpenParamParser();
                OpenPageParam pageParam = paramParser.parseOpenParam(param.mParams);
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount(statEvent, true, pageParam == null ? null : pageParam.page, statSource);
            }
            return;
        }

        try {
            // The URL is decoded before parsing, so percent escapes such as %3A become ':' and '+'
            // becomes a space.
            Intent intent = Intent.parseUri(URLDecoder.decode(url), 0);
            // The direct flag makes the parsed intent start as it is. Otherwise a non-empty
            // push_type routes it through push handling, and an intent with neither is dropped.
            if (FORWARD_TYPE_DIRECT.equals(intent.getStringExtra(FORWARD_TYPE_KEY))) {
                activity.startActivity(intent);
            } else if (!TextUtils.isEmpty(intent.getStringExtra("push_type"))) {
                PushDispatcher.dispatchPushIntent(activity, intent);
            }
        } catch (Throwable ignored) {
            KernelLog.e(TAG, "Parse data to intent error .data >> " + url);
        }
    }
}
