/*
 * Click handler that logs an "apiget_all" statistics event. It then refreshes the owning fragment,
 * but only if a NetworkChecker built on the fragment's application context reports an available
 * network.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseNetdiskFragment$3 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseNetdiskFragment this$0;

    /**
     * Stores the owning fragment in this$0. If the Titan hook runs the body instead, this$0 stays
     * null.
     */
    public BaseNetdiskFragment$3(BaseNetdiskFragment baseNetdiskFragment) {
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

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            NetdiskStatisticsLog.recordOldEvent("apiget_all");
            if (new NetworkChecker(this.this$0.getApplicationContext()).isNetworkAvailable()) {
                this.this$0.refresh();
            }
        }
    }
}
