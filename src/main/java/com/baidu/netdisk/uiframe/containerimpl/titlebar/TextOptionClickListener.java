/*
 * Click listener for a text option on the right of the title bar. It keeps the TitleBar and the
 * option's item id, and on a click it passes that id to TitleBar.dispatchClick unless the static
 * Titan hook $ic handles the call first.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class TextOptionClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public transient FieldHolder $fh;

    public TitleBar titleBar;
    public int itemId;

    public TextOptionClickListener(TitleBar titleBar, int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[] { titleBar, i };
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.titleBar = titleBar;
        this.itemId = i;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // A non-null result from the hook means it handled the click, so the item id is not
        // dispatched.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            TitleBar.dispatchClick(this.titleBar, this.itemId);
        }
    }
}
