/*
 * Forwards a preload request from the active cell to the shared LangbridgePreloadCellCenter,
 * tagged with the host's owner tag and langbridge stamp. An index of -1 selects the overload
 * without an index; any other index is passed through. Requests on an inactive cell are dropped.
 */
package com.baidu.wallet.lightapp.multipage;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public class LangbridgeCell$8 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public int val$index;
    public LangbridgeCell this$0;
    public ArrayList val$list;

    public LangbridgeCell$8(LangbridgeCell langbridgeCell, int i2, ArrayList arrayList) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[3];
            context.initArgs = os;
            os[0] = langbridgeCell;
            os[1] = i2;
            os[2] = arrayList;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i1 = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = langbridgeCell;
        this.val$index = i2;
        this.val$list = arrayList;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeV(1048576, this) == null) && this.this$0.isActiveCell()) {
            // The check is for -1 exactly, so any other negative index goes to the indexed
            // overload unchanged.
            if (this.val$index == -1) {
                LangbridgePreloadCellCenter.getInstance(this.this$0.getContext()).preload(this.val$list, this.this$0.getHost().getOwnerTag(), this.this$0.getHost().getLangbridgeStamp());
            } else {
                LangbridgePreloadCellCenter.getInstance(this.this$0.getContext()).preload(this.val$list, this.val$index, this.this$0.getHost().getOwnerTag(), this.this$0.getHost().getLangbridgeStamp());
            }
        }
    }
}
