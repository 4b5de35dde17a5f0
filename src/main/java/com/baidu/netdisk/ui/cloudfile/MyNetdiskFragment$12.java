/*
 * Supplies a Function1 that relabels a tooltip. invoke casts its argument and delegates to
 * setGoSettingText. That method finds the view with id ui_id_click_text inside the tooltip's
 * content view and sets its text to the notification_dialog_go_setting string.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.widget.TextView;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.view.widget.tooltip.UITooltip;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MyNetdiskFragment$12 implements Function1 {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$12(MyNetdiskFragment $outer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 is set, invokeInitBody does the construction and this$0 is left
            // unassigned.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = $outer;
    }

    /**
     * The content view must contain a TextView with id ui_id_click_text; if findViewById finds
     * none, setText is called on null and throws NullPointerException.
     */
    public Unit setGoSettingText(UITooltip it) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null intercept result is returned as is and the text is not touched.
            InterceptResult result = interceptable.invokeL(1048576, this, it);
            if (result != null) {
                return (Unit) result.objValue;
            }
        }
        ((TextView) it.getContentView().findViewById(R.id.ui_id_click_text)).setText(R.string.notification_dialog_go_setting);
        return null;
    }

    @Override
    public Object invoke(Object p1) {
        return setGoSettingText((UITooltip) p1);
    }
}
