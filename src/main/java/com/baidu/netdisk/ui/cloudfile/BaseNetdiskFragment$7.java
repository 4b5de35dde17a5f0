/*
 * Pull-down listener for a PullWidgetListView. When the user pulls to refresh, it writes an info
 * log and asks the owning fragment to reload its list through reFreshListView.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseNetdiskFragment$7 implements PullWidgetListView.IOnPullDownListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseNetdiskFragment this$0;

    /**
     * Keeps the owning fragment in this$0, which onRefresh dereferences. It remains null if the
     * hook replaces the body.
     */
    public BaseNetdiskFragment$7(BaseNetdiskFragment baseNetdiskFragment) {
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

    @Override // com.baidu.netdisk.ui.widget.PullWidgetListView.IOnPullDownListener
    public void onRefresh() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            DebugLog.info("BaseNetdiskFragment", "下拉刷新开始");
            this.this$0.reFreshListView();
        }
    }
}
