/*
 * Wraps another View.OnClickListener. Each click that the Titan interceptor in $ic does not take
 * over first calls recordMoreClickTime on the owning MyNetdiskFragment, then passes the same view
 * to the wrapped listener.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$14 implements View.OnClickListener {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The wrapped listener is called without a null check, so a null here makes onClick throw
     * NullPointerException after the click time is already recorded.
     */
    public View.OnClickListener val$listener;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$14(MyNetdiskFragment $outer, View.OnClickListener onClickListener) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer, onClickListener};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With bit 1 set, neither field is assigned by this constructor.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = $outer;
        this.val$listener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            this.this$0.recordMoreClickTime();
            this.val$listener.onClick(v);
        }
    }
}
