/*
 * Permission callback for external storage. When the user agrees, it runs the platform permission
 * check for reading and writing external storage. When the user declines, it reports both
 * permissions as denied to the cell's onPermissionResult. Both paths use request code 102, and the
 * other two callbacks do nothing beyond the interceptor check.
 */
package com.baidu.wallet.lightapp.multipage;

import com.baidu.apollon.permission.PermissionManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.baidu.wallet.core.utils.BaiduWalletUtils;

public class LangbridgeCell$9 implements BaiduWalletUtils.IRequestPermissionCallBack {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LangbridgeCell this$0;

    public LangbridgeCell$9(LangbridgeCell langbridgeCell) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = langbridgeCell;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = langbridgeCell;
    }

    @Override // com.baidu.wallet.core.utils.BaiduWalletUtils.IRequestPermissionCallBack
    public void isAllAgree(Boolean bool) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, bool) == null) {
            // Agreement grants nothing by itself; it only starts
            // PermissionManager.checkCallingOrSelfPermission on the cell's activity.
            if (bool.booleanValue()) {
                PermissionManager.checkCallingOrSelfPermission(this.this$0.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
            } else {
                // Declining skips the request and builds a result of -1, the platform's denied
                // value, for each permission, in the same order as the names.
                this.this$0.onPermissionResult(102, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1, -1});
            }
        }
    }

    @Override // com.baidu.wallet.core.utils.BaiduWalletUtils.IRequestPermissionCallBack
    public void requestResult(String str, Boolean bool) {
        Interceptable interceptable = $ic;
        // No action is taken for a single request result.
        if (interceptable == null || interceptable.invokeLL(1048578, this, str, bool) == null) {
        }
    }

    @Override // com.baidu.wallet.core.utils.BaiduWalletUtils.IRequestPermissionCallBack
    public void isShow(String str, Boolean bool) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048577, this, str, bool) == null) {
        }
    }
}
