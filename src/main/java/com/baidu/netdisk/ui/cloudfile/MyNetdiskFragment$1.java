/*
 * Bridges a tooltip callback to the owning MyNetdiskFragment: invoke casts its argument to
 * UITooltip and passes it to onAdvancedSettingClick, which opens the fragment's advanced settings
 * through this$0, unless the Titan Interceptable in $ic takes over first.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.ui.view.widget.tooltip.UITooltip;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MyNetdiskFragment$1 implements Function1 {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$1(MyNetdiskFragment $outer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With bit 1 of the flag set, invokeInitBody replaces the normal constructor body, and
            // the early return leaves this$0 unassigned.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = $outer;
    }

    public Unit onAdvancedSettingClick(UITooltip it) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result from $ic stands in for the whole method: its objValue is returned
            // and goAdvancedSetting is skipped.
            InterceptResult result = interceptable.invokeL(1048576, this, it);
            if (result != null) {
                return (Unit) result.objValue;
            }
        }
        this.this$0.goAdvancedSetting();
        return null;
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument that is not a UITooltip fails here with ClassCastException.
        return onAdvancedSettingClick((UITooltip) p1);
    }
}
