/*
 * Click handler for one document conversion option. It asks the owning MyNetdiskFragment to
 * dispatch the captured DocumentConvertInfo, then calls onCancelClick, then logs an event that
 * carries the option's getConvertOption value as a string.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

import com.baidu.netdisk.document.DocumentConvertInfo;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MyNetdiskFragment$18 implements View.OnClickListener {
    // set by the Titan runtime to patch this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public DocumentConvertInfo val$convertInfo;
    public MyNetdiskFragment this$0;

    public MyNetdiskFragment$18(MyNetdiskFragment $outer, DocumentConvertInfo documentConvertInfo) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{$outer, documentConvertInfo};
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // When bit 1 is set, construction happens in invokeInitBody and neither this$0 nor
            // val$convertInfo is assigned.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = $outer;
        this.val$convertInfo = documentConvertInfo;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result skips the dispatch, the cancel call and the log.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            this.this$0.dispatchConvert(this.val$convertInfo);
            this.this$0.onCancelClick();
            // String.valueOf turns whatever getConvertOption returns into the text field of the
            // event.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_conversion_pop_item_click", String.valueOf(this.val$convertInfo.getConvertOption()));
        }
    }
}
