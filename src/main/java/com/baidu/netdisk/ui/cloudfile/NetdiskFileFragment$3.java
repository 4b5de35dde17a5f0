/*
 * Dismiss listener for a popup menu: when the popup closes, it stores true under the transfer-tab
 * guide key in PersonalConfig. Like the other listeners here, its body runs only when the static
 * $ic hook is unset or returns null.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.ui.widget.BasePopupMenu;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class NetdiskFileFragment$3 implements BasePopupMenu.PopupWindowDismissListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public NetdiskFileFragment this$0;
    
    public NetdiskFileFragment$3(final NetdiskFileFragment this$0) {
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
    public void onPopupWindowDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            PersonalConfig.getInstance().putBoolean("key_show_file_tab_guide_transfer", true);
            // The put is followed at once by commit() on the same PersonalConfig instance, the
            // same put-then-commit pattern that onShown in the guide window checker follows.
            PersonalConfig.getInstance().commit();
        }
    }
}
