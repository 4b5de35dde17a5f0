/*
 * Click handler for one CloudFile that opens its detail view. It notes the click time on the
 * owning MyNetdiskFragment, asks the fragment to show details for the captured file, then logs a
 * statistics event.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$13 implements View.OnClickListener {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MyNetdiskFragment this$0;
    public CloudFile val$file;

    public MyNetdiskFragment$13(MyNetdiskFragment $outer, CloudFile cloudFile) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer, cloudFile};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // A set bit 1 means invokeInitBody built the object, so this$0 and val$file are not
            // assigned below.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = $outer;
        this.val$file = cloudFile;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // An interceptor that returns non-null consumes the click; otherwise all three steps run
        // in order.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            this.this$0.recordMoreClickTime();
            this.this$0.onViewDetailClick(this.val$file);
            // The event is logged after onViewDetailClick, so it is skipped if that call throws.
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "detail", "");
        }
    }
}
