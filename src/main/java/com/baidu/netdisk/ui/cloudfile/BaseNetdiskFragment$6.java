/*
 * Dialog button listener used for a first-login dialog of BaseNetdiskFragment. The OK button only
 * writes a debug log line, and the cancel button has no default action. Each callback first offers
 * the call to the Titan hook under its own id.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseNetdiskFragment$6 implements DialogCtrListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseNetdiskFragment this$0;

    /**
     * Stores the owning fragment in this$0, which stays null if the hook takes over construction.
     */
    public BaseNetdiskFragment$6(BaseNetdiskFragment baseNetdiskFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Titan hotfix hook may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = baseNetdiskFragment;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = baseNetdiskFragment;
    }

    @Override // com.baidu.netdisk.ui.manager.DialogCtrListener
    public void onOkBtnClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            DebugLog.debug("BaseNetdiskFragment", "showFirstLogin:onOkBtnClick:");
        }
    }

    @Override // com.baidu.netdisk.ui.manager.DialogCtrListener
    public void onCancelBtnClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeV(1048576, this);
        }
    }
}
