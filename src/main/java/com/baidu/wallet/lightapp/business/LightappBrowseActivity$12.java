/*
 * Installs a page-defined menu on the title bar's right zone. The JSON item array becomes a
 * RightZoneMenu stored on the activity, and the second right image zone gets a click listener that
 * opens it. Each run replaces both the stored menu and the listener.
 */
package com.baidu.wallet.lightapp.business;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONArray;

public class LightappBrowseActivity$12 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity activity;
    public JSONArray items;

    public LightappBrowseActivity$12(LightappBrowseActivity activity, JSONArray items) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] args = new Object[2];
            context.initArgs = args;
            args[0] = activity;
            args[1] = items;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048576, this) != null)
            return;
        // Without a right-zone view nothing is created, so any previously stored menu stays in
        // place.
        if (LightappBrowseActivity.getTitleBar(activity).getRightZoneView() == null)
            return;
        // The menu is an inner class of the activity, built from the activity's context and the
        // raw JSON items.
        LightappBrowseActivity.setRightZoneMenu(activity, activity.new RightZoneMenu(activity.getActivity(), items));
        LightappBrowseActivity.getTitleBar(activity).setRightImgZone2OnClickListener(new LightappBrowseActivity$12$1(this));
    }

}
