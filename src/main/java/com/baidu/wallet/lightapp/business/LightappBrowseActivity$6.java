/*
 * Item click handler for the browser's default menu, dispatching on item id: 32 shares the page,
 * 33 refreshes it, 34 closes it, and any other id is ignored. Each action first logs a statistics
 * event carrying the page URL with its parameters stripped.
 */
package com.baidu.wallet.lightapp.business;

import com.baidu.apollon.utils.CheckUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.base.statistics.DXMSdkSAUtils;
import com.baidu.wallet.base.widget.BdMenuItem;
import com.baidu.wallet.lightapp.base.LightAppWrapper;
import com.baidu.wallet.lightapp.base.datamodel.LightAppShareModel;
import com.baidu.wallet.lightapp.business.offlinecache.LangbridgeCacheManager;

import java.util.Arrays;

public class LightappBrowseActivity$6 implements BdMenuItem.OnItemClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity activity;

    @Override
    public void onClick(BdMenuItem paramBdMenuItem) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, paramBdMenuItem) != null)
            return;
        switch (paramBdMenuItem.getItemId()) {
            case 32:
                // Share passes the web view title twice, once as the title and once as the
                // content, together with the current URL.
                DXMSdkSAUtils.onEventWithValues("#callShare", Arrays.asList(CheckUtils.stripUrlParams(LightappBrowseActivity.getPageUrl(activity))));
                LightAppWrapper.getInstance().callShare(activity.getActivity(),
                        new LightAppShareModel(activity.mWebView.getTitle(), activity.mWebView.getTitle(), activity.mWebView.getUrl(), null), null);
                break;

            case 33:
                DXMSdkSAUtils.onEventWithValues("Light_App_Refrash", Arrays.asList(CheckUtils.stripUrlParams(LightappBrowseActivity.getPageUrl(activity))));
                // The offline cache is told about the refresh before the reload, and loadFinished
                // is cleared so the next load is tracked from the start.
                LangbridgeCacheManager.getInstance().onLangbridgeRefresh(activity.getActivity(), LightappBrowseActivity.getPageUrl(activity));
                activity.mWebView.reload();
                activity.loadFinished = false;
                break;

            case 34:
                // The close event also records getCloseStatValue() as a string.
                DXMSdkSAUtils.onEventWithValues("Light_App_Close", Arrays.asList(CheckUtils.stripUrlParams(LightappBrowseActivity.getPageUrl(activity)), "" + LightappBrowseActivity.getCloseStatValue()));
                // For request type 12, the caller gets a result with code 2 and a cancellation
                // message before the activity finishes.
                if (LightappBrowseActivity.getRequestType(activity) == 12) {
                    LightappBrowseActivity.notifyResult(activity, 2, "实名认证取消");
                }
                activity.finish();
                break;

            default:
                break;
        }
    }

    public LightappBrowseActivity$6(LightappBrowseActivity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.activity = activity;
    }
}
