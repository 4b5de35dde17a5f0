/*
 * Click handler for the title bar's second right image zone. It shows the page-defined right-zone
 * menu when one exists, otherwise the default menu, and does nothing if neither exists. Both menus
 * are looked up on each click, so a menu replaced later is the one that gets shown.
 */
package com.baidu.wallet.lightapp.business;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LightappBrowseActivity$12$1 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity$12 owner;

    public LightappBrowseActivity$12$1(LightappBrowseActivity$12 owner) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = owner;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, v) != null)
            return;
        // The right-zone menu takes precedence over the default menu.
        if (LightappBrowseActivity.getRightZoneMenu(owner.activity) != null) {
            LightappBrowseActivity.getRightZoneMenu(owner.activity).show();
        } else if(LightappBrowseActivity.getDefaultMenu(owner.activity) != null) {
            LightappBrowseActivity.getDefaultMenu(owner.activity).show();
        }
    }

}
