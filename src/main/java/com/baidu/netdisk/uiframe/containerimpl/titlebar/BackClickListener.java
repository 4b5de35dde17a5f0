/*
 * Handles a tap on the title bar's back button: it posts event 1021 to the page through the owning
 * TitleBar and then finishes that title bar's activity. The constructor and the click first
 * consult the static Titan hook $ic, which can take over either one and skip the default body.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BackClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public transient FieldHolder $fh;

    public TitleBar titleBar;

    public BackClickListener(TitleBar titleBar) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[] { titleBar };
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // A null result from invokeL means the hook did not handle the click, so the default path
        // runs; with no hook installed it always runs.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            this.titleBar.postEventToPage(this.titleBar.creatEvent(1021, -1, -1));
            this.titleBar.getActivity().finish();
        }
    }
}
