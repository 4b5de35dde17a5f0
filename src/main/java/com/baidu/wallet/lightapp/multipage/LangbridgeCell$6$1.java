/*
 * Click handler for the title bar's second right image zone. It shows the cell's custom menu when
 * one exists, otherwise the default menu, and does nothing when neither is set. Both menus are
 * read from the cell at click time, so replacing customMenu later changes what a click opens
 * without registering the handler again.
 */
package com.baidu.wallet.lightapp.multipage;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LangbridgeCell$6$1 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LangbridgeCell$6 this$1;

    public LangbridgeCell$6$1(LangbridgeCell$6 langbridgeCell$6) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = langbridgeCell$6;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$1 = langbridgeCell$6;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            // The custom menu takes priority over the default one.
            if (this.this$1.this$0.customMenu != null) {
                this.this$1.this$0.customMenu.show();
            } else if (this.this$1.this$0.defaultMenu != null) {
                this.this$1.this$0.defaultMenu.show();
            }
        }
    }
}
