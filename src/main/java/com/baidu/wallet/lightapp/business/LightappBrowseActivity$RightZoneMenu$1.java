/*
 * Item click handler for the page-defined right-zone menu. Ids 255, 254 and 253 are the built-in
 * close, share and refresh entries. Any other id is read as 256 plus the index of a page-supplied
 * entry in items, and that entry's JavaScript callback is run in the page with an empty argument.
 * The menu, the item count and the entry list are captured at construction and read on each click.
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

import java.util.ArrayList;
import java.util.Arrays;

public class LightappBrowseActivity$RightZoneMenu$1 implements BdMenuItem.OnItemClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity.RightZoneMenu menu;
    public LightappBrowseActivity activity;
    public int itemCount;
    public ArrayList items;

    @Override
    public void onClick(BdMenuItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, item) != null)
            return;
        int id = item.getItemId();
        if (255 == id) {
            // Same close path as the default menu: the stats event, then a cancellation result for
            // request type 12, then finish.
            DXMSdkSAUtils.onEventWithValues("Light_App_Close", Arrays.asList(CheckUtils.stripUrlParams(LightappBrowseActivity.getPageUrl(menu.this$0)), "" + LightappBrowseActivity.getCloseStatValue()));

            if (LightappBrowseActivity.getRequestType(menu.this$0) == 12) {
                LightappBrowseActivity.notifyResult(menu.this$0, 2, "实名认证取消");
            }
            menu.this$0.finish();
        } else if (254 == id) {
            DXMSdkSAUtils.onEventWithValues("#callShare", Arrays.asList(CheckUtils.stripUrlParams(LightappBrowseActivity.getPageUrl(menu.this$0))));

            LightAppWrapper.getInstance().callShare(menu.this$0.getActivity(),
                    new LightAppShareModel(menu.this$0.mWebView.getTitle(), menu.this$0.mWebView.getTitle(),
                            menu.this$0.mWebView.getUrl(), null), null);

        } else if (253 == id) {
            DXMSdkSAUtils.onEventWithValues("Light_App_Refrash", Arrays.asList(CheckUtils.stripUrlParams(LightappBrowseActivity.getPageUrl(menu.this$0))));
            LangbridgeCacheManager.getInstance().onLangbridgeRefresh(menu.this$0.getActivity(), LightappBrowseActivity.getPageUrl(menu.this$0));
            menu.this$0.mWebView.reload();
            // Unlike the default menu's refresh, this also stores the web view's URL as the
            // current URL right after reload() is called.
            LightappBrowseActivity.setCurrentUrl(menu.this$0, menu.this$0.mWebView.getUrl());
            menu.this$0.loadFinished = false;
        } else {
            // custom menu items are numbered from 256
            id -= 256;
            // Example: id 258 becomes index 2, and items.get(2) supplies the callback name.
            if (id <= itemCount) {
                LightappBrowseActivity.RightZoneMenu.MenuEntry entry = (LightappBrowseActivity.RightZoneMenu.MenuEntry) items.get(id);
                // The entry's callback is run in the page with an empty string as its argument.
                menu.this$0.executeJsFunction(entry.callback, "");
            }
        }
    }

    /**
     * Captures the menu, the activity, the item count and the entry list for use on each click;
     * the interceptor may take over construction as in the other handlers.
     */
    public LightappBrowseActivity$RightZoneMenu$1(LightappBrowseActivity.RightZoneMenu menu, LightappBrowseActivity activity, int itemCount, ArrayList items) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[4];
            context.initArgs = args;
            args[0] = menu;
            args[1] = activity;
            args[2] = itemCount;
            args[3] = items;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.menu = menu;
        this.activity = activity;
        this.itemCount = itemCount;
        this.items = items;
    }
}
