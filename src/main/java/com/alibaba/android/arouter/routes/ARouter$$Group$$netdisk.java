/*
 * Fills the route table ARouter hands to loadInto with the twelve activity routes of the "netdisk"
 * group. Each route is built by RouteMeta.build and keyed by its path. Eight routes get a
 * parameter-type map, each made fresh from one of ARouter$$Group$$netdisk$1 to $8 with this group
 * as owner. The other four pass null for that map. All twelve use priority -1 and extra
 * Integer.MIN_VALUE. A set $ic hook can take over construction, or make loadInto put no routes at
 * all.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.netdisk.account.ui.BindSingkilActivity;
import com.baidu.netdisk.router.FileSystemRouterActivity;
import com.baidu.netdisk.router.WalletRouterActivity;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.SettingChildActivity;
import com.baidu.netdisk.ui.SettingsActivity;
import com.baidu.netdisk.ui.cloudfile.MyCategoryActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.vip.VipActivity;
import com.baidu.netdisk.ui.webview.CommonWebViewActivity;
import com.baidu.netdisk.uiframe.container.CommonActivity;
import com.baidu.netdisk.wap.launch.ui.CommonLauncherActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Map;

public class ARouter$$Group$$netdisk implements IRouteGroup {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ARouter$$Group$$netdisk() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag filled in by invokeUnInit hands construction to the hook's
            // invokeInitBody, and the constructor returns early.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override // com.alibaba.android.arouter.facade.template.IRouteGroup
    public void loadInto(Map<String, RouteMeta> map) {
        Interceptable interceptable = $ic;
        // Routes are added only when there is no hook or invokeL returns null; a non-null result
        // leaves the map unchanged.
        if (interceptable == null || interceptable.invokeL(1048576, this, map) == null) {
            // The service paths are already lower case, so key and stored path match here. The
            // native paths below keep mixed-case keys next to lower-case stored paths.
            map.put("/netdisk/filesystem/service", RouteMeta.build(RouteType.ACTIVITY, FileSystemRouterActivity.class, "/netdisk/filesystem/service", "netdisk", null, -1, Integer.MIN_VALUE));
            map.put("/netdisk/native/BindSingkilActivity", RouteMeta.build(RouteType.ACTIVITY, BindSingkilActivity.class, "/netdisk/native/bindsingkilactivity", "netdisk", null, -1, Integer.MIN_VALUE));
            // Each map class takes this group as its owner, and a new instance is built on every
            // loadInto call, so no two routes share a parameter map.
            map.put("/netdisk/native/CommonWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, CommonWebViewActivity.class, "/netdisk/native/commonwebviewactivity", "netdisk", new ARouter$$Group$$netdisk$1(this), -1, Integer.MIN_VALUE));
            map.put("/netdisk/native/RichMediaActivity", RouteMeta.build(RouteType.ACTIVITY, RichMediaActivity.class, "/netdisk/native/richmediaactivity", "netdisk", new ARouter$$Group$$netdisk$2(this), -1, Integer.MIN_VALUE));
            map.put("/netdisk/native/SettingChildActivity", RouteMeta.build(RouteType.ACTIVITY, SettingChildActivity.class, "/netdisk/native/settingchildactivity", "netdisk", new ARouter$$Group$$netdisk$3(this), -1, Integer.MIN_VALUE));
            // The null parameter map means this route declares no parameter types, the same as the
            // filesystem and wallet service routes.
            map.put("/netdisk/native/SettingsActivity", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/netdisk/native/settingsactivity", "netdisk", null, -1, Integer.MIN_VALUE));
            map.put("/netdisk/native/VipActivity", RouteMeta.build(RouteType.ACTIVITY, VipActivity.class, "/netdisk/native/vipactivity", "netdisk", new ARouter$$Group$$netdisk$4(this), -1, Integer.MIN_VALUE));
            map.put("/netdisk/native/category/MyCategoryActivity", RouteMeta.build(RouteType.ACTIVITY, MyCategoryActivity.class, "/netdisk/native/category/mycategoryactivity", "netdisk", new ARouter$$Group$$netdisk$5(this), -1, Integer.MIN_VALUE));
            // The key "/netdisk/native/home/activity" resolves to MainActivity with the "tabId"
            // parameter type from the netdisk$6 map.
            map.put("/netdisk/native/home/activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/netdisk/native/home/activity", "netdisk", new ARouter$$Group$$netdisk$6(this), -1, Integer.MIN_VALUE));
            // The upgrade path resolves to CommonLauncherActivity, and its netdisk$7 map holds
            // "isupgrade" with value 0.
            map.put("/netdisk/native/upgrade/activity", RouteMeta.build(RouteType.ACTIVITY, CommonLauncherActivity.class, "/netdisk/native/upgrade/activity", "netdisk", new ARouter$$Group$$netdisk$7(this), -1, Integer.MIN_VALUE));
            map.put("/netdisk/uiframe/activity", RouteMeta.build(RouteType.ACTIVITY, CommonActivity.class, "/netdisk/uiframe/activity", "netdisk", new ARouter$$Group$$netdisk$8(this), -1, Integer.MIN_VALUE));
            // This is the last of twelve puts; the keys are all distinct, so each adds its own
            // entry.
            map.put("/netdisk/wallet/service", RouteMeta.build(RouteType.ACTIVITY, WalletRouterActivity.class, "/netdisk/wallet/service", "netdisk", null, -1, Integer.MIN_VALUE));
        }
    }
}
