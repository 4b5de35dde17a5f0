/*
 * Button callbacks for a dialog shown by the video activity. The cancel button opens
 * FileAppealActivity with the activity's bundle URL and then closes both the dialog and the
 * activity, while the OK button only dismisses the dialog. Each callback is offered to $ic first
 * and runs only when no interceptor is set or the interceptor returns null.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.ui.FileAppealActivity;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerActivity$17 implements DialogCtrListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerActivity this$0;

    public VideoPlayerActivity$17(VideoPlayerActivity activity) {
        super();
        Interceptable interceptable = $ic;

        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;

            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this$0 = activity;
    }

    @Override
    public void onCancelBtnClick() {
        Interceptable interceptable = $ic;

        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // The appeal screen is started with this$0's context and getBundleUrl(false) before
            // dismissDialog and finish run, while the activity is still running.
            FileAppealActivity.startFileAppealActivity(this$0.getContext(), this$0.getBundleUrl(false));
            this$0.dismissDialog();
            this$0.finish();
        }
    }

    @Override
    public void onOkBtnClick() {
        Interceptable interceptable = $ic;

        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            // The OK path leaves the activity open; only the dialog goes away.
            this$0.dismissDialog();
        }
    }
}
