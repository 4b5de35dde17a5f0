/*
 * Listener called after the second-password info is refreshed; it sends the user to a screen for
 * the type n it receives. If the helper reports an existing second password, it opens the unlock
 * activity. Otherwise, if a password must be set, it opens the set-password activity with request
 * code 1000, and when neither holds it does nothing.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.ui.secondpwd.IRefreshSecondPwdInfoListener;
import com.baidu.netdisk.ui.secondpwd.SecondPwdUnlockActivity;
import com.baidu.netdisk.ui.secondpwd.SetSecondPwdActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class NetdiskFileFragment$5 implements IRefreshSecondPwdInfoListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public NetdiskFileFragment this$0;
    
    public NetdiskFileFragment$5(final NetdiskFileFragment this$0) {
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
            if (this.this$0.mSecondPwdCheckHelper.hasSecondPwd()) {
                // n is passed unchanged to whichever activity opens.
                SecondPwdUnlockActivity.startActivity(this.this$0.getActivity(), n);
            }
            else if (this.this$0.mSecondPwdCheckHelper.needSetSecondPwd()) {
                // This branch is reached only when no second password exists, so the else-if order
                // keeps a user who already has one away from the set-password screen.
                SetSecondPwdActivity.startSetPasswdSafeBoxActivity(this.this$0.getActivity(), n, 1000);
            }
        }
    }
}
