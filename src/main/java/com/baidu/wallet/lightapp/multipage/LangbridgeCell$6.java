/*
 * Installs a custom menu on the title bar, but only when the bar has a right zone view. It builds
 * a MenuPopup from the JSON item array, stores it as the cell's customMenu, and attaches
 * LangbridgeCell$6$1 to the second right image zone. Each run replaces any earlier custom menu.
 */
package com.baidu.wallet.lightapp.multipage;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONArray;

public class LangbridgeCell$6 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LangbridgeCell this$0;
    public JSONArray val$items;

    public LangbridgeCell$6(LangbridgeCell langbridgeCell, JSONArray jSONArray) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = langbridgeCell;
            os[1] = jSONArray;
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
        this.val$items = jSONArray;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // Without a right zone view, nothing is built and customMenu keeps its previous value.
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && this.this$0.titleBar.getRightZoneView() != null) {
            LangbridgeCell langbridgeCell = this.this$0;
            // The popup is created with the host context, and the cell keeps it so the click
            // handler can find it.
            langbridgeCell.customMenu = langbridgeCell.new MenuPopup(langbridgeCell.getHostContext(), this.val$items);
            this.this$0.titleBar.setRightImgZone2OnClickListener(new LangbridgeCell$6$1(this));
        }
    }
}
