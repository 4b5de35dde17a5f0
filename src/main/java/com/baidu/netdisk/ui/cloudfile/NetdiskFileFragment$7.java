/*
 * Listener called after the second-password info is refreshed; it acts only when a second password
 * exists. Type 1 opens the safe box through the fragment, and type 2 routes to the card package
 * page by URL. Any other type, or a missing password, does nothing.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.router.RouteNavigator;
import com.baidu.netdisk.ui.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class NetdiskFileFragment$7 implements IRefreshSecondPwdInfoListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public NetdiskFileFragment this$0;
    
    public NetdiskFileFragment$7(final NetdiskFileFragment this$0) {
        // Titan hot-fix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = this$0;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
    }
    
    @Override
    public void onSecondPwdInfoRefreshed(final int n) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048576, this, n) == null) {
            // Unlike the other refresh listener, this one offers no set-password screen, so
            // without a password the request is simply dropped.
            if (this.this$0.mSecondPwdCheckHelper.hasSecondPwd()) {
                if (n == 1) {
                    this.this$0.openSafeBox();
                }
                else if (n == 2) {
                    // Navigation goes through the shared RouteNavigator with a router URL rather
                    // than by starting an activity directly.
                    RouteNavigator.INSTANCE.openUrl("bdnetdisk://router/cardPackage/native/MyCardPackageActivity");
                }
            }
        }
    }
}
