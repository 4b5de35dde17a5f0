/*
 * Runnable that, when run while its NetdiskFileFragment is showing the root directory, resets the
 * list headers. It removes the safe-box header if the second-password presenter has one, shows the
 * resident header, and removes the empty-item header. When the static $ic hook is set, the hook
 * handles the call first, and the body below runs only if the hook returns null.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class NetdiskFileFragment$1 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public NetdiskFileFragment this$0;
    
    public NetdiskFileFragment$1(final NetdiskFileFragment this$0) {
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
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // Outside the root directory, run leaves every header untouched.
            if (this.this$0.isRootDir()) {
                if (this.this$0.mSecondPwdPresenter.hasSafeBoxHeader()) {
                    this.this$0.mSecondPwdPresenter.removeSafeBoxHeadView();
                }
                this.this$0.updateResidentHeaderVisibility(true);
                // The flag is cleared together with the removal, so a later run does not try to
                // remove the same view again.
                if (this.this$0.mHasEmptyView) {
                    this.this$0.removeHeaderView(this.this$0.mEmptyItemView);
                    this.this$0.mHasEmptyView = false;
                }
            }
        }
    }
}
