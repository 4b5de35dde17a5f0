/*
 * Dialog button listener tied to a HybridActionPermission. The OK button logs a statistics event,
 * then opens the app settings through PermissionUtil, using a value read from the owner through
 * access$000. The cancel button only offers the call to the $ic hook and has no local behavior.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import com.baidu.netdisk.permission.PermissionUtil;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class HybridActionPermission$1 implements DialogCtrListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The owner set by the constructor; onOkBtnClick reads from it, so it must be non-null when a
     * button is pressed.
     */
    public HybridActionPermission this$0;

    public HybridActionPermission$1(HybridActionPermission $anonymous0) {
        Interceptable $ic2 = $ic;
        if ($ic2 != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {$anonymous0};
            newInitContext.initArgs = objArr;
            $ic2.invokeUnInit(65536, newInitContext);
            int newVersion = newInitContext.flag & 1;
            if (newVersion != 0) {
                int oldVersion = newInitContext.flag & 2;
                newInitContext.thisArg = this;
                $ic2.invokeInitBody(65536, newInitContext);
                // If the hook runs its own init body, this$0 is not assigned here.
                return;
            }
        }
        this.this$0 = $anonymous0;
    }

    @Override
    public void onOkBtnClick() {
        Interceptable $ic2 = $ic;
        if ($ic2 == null || $ic2.invokeV(1048577, this) == null) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_request_permission_notification");
            new PermissionUtil().openAppSettings(HybridActionPermission.access$000(this.this$0));
        }
    }

    @Override
    public void onCancelBtnClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook's result is ignored because there is no local body to skip.
            interceptable.invokeV(1048576, this);
        }
    }
}
