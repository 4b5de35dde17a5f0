/*
 * Runs a background job that asks the version-update helper to check for a client update. It
 * passes a second BaseNetdiskFragment as the first argument and the owning fragment's application
 * context as the second. The string given to the constructor goes to ThreadJob's constructor
 * before the hook check, so it is set even when the Titan hook takes over the rest of the body.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseNetdiskFragment$2 extends ThreadJob {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseNetdiskFragment this$0;
    public BaseNetdiskFragment val$otherFragment;

    /**
     * str is handed to ThreadJob. The two fragments are kept in this$0 and val$otherFragment,
     * which stay null if the hook replaces the body.
     */
    public BaseNetdiskFragment$2(BaseNetdiskFragment baseNetdiskFragment, String str, BaseNetdiskFragment baseNetdiskFragment2) {
        super(str);
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Titan hotfix hook may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[3];
            context.initArgs = args;
            args[0] = baseNetdiskFragment;
            args[1] = str;
            args[2] = baseNetdiskFragment2;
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
        this.val$otherFragment = baseNetdiskFragment2;
    }

    @Override // com.baidu.netdisk.statistics.ThreadJob
    public void performExecute() throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            CommonApiCaller.getVersionUpdateHelper().checkUpdate(this.val$otherFragment, this.this$0.getApplicationContext());
        }
    }
}
