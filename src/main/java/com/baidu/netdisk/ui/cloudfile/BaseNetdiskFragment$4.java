/*
 * Click handler for the multiple-selection control. It logs a "list_multiple_click" event, then
 * asks the owning fragment to show its action UI for the clicked view, and then to show its
 * collection guide, in that order.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseNetdiskFragment$4 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseNetdiskFragment this$0;

    /**
     * Keeps the owning fragment in this$0, which onClick dereferences. It remains null if the hook
     * replaces the body.
     */
    public BaseNetdiskFragment$4(BaseNetdiskFragment baseNetdiskFragment) {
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
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("list_multiple_click");
            this.this$0.showAction(view);
            this.this$0.showCollectionGuide();
        }
    }
}
