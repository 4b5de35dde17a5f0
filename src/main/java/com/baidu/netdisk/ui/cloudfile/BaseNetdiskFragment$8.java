/*
 * Runnable that shows the client-update dialog for the captured ClientUpdateInfo on the activity
 * returned by getMyNetdiskActivityTopActivity. It does nothing unless both the version-update
 * helper and that activity are non-null when it runs.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseNetdiskFragment$8 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseNetdiskFragment this$0;
    public ClientUpdateInfo val$info;

    /**
     * Stores the fragment and the update info that run later shows. Both stay null if the hook
     * replaces this body.
     */
    public BaseNetdiskFragment$8(BaseNetdiskFragment baseNetdiskFragment, ClientUpdateInfo clientUpdateInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Titan hotfix hook may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = baseNetdiskFragment;
            args[1] = clientUpdateInfo;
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
        this.val$info = clientUpdateInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && CommonApiCaller.getVersionUpdateHelper() != null && CommonApiCaller.getMyNetdiskActivityTopActivity() != null) {
            CommonApiCaller.getVersionUpdateHelper().showUpdateDialog(CommonApiCaller.getMyNetdiskActivityTopActivity(), this.val$info);
        }
    }
}
