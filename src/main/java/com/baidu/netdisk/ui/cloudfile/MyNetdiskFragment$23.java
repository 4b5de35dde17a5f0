/*
 * Handles a click on the print action. Unless a hotfix patch consumes the click, it records one
 * statistics event and asks the fragment's presenter to print the selected files. Only the
 * fragment reference is kept as state.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$23 implements View.OnClickListener {
    /**
     * Static and shared by all instances; null means no patch, and both methods run unchanged.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$23(MyNetdiskFragment myNetdiskFragment) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // a Titan hotfix patch may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = myNetdiskFragment;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = myNetdiskFragment;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // runs only when no hotfix patch handles the click
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "print", "");
            // Goes through the presenter held by the fragment rather than through a fragment
            // method; false is passed as-is to printFiles.
            this.this$0.mPresenter.printFiles(false);
        }
    }
}
