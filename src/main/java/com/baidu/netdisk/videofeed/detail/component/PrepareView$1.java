/*
 * Click listener tied to a PrepareView that asks the view's control wrapper to start playback with
 * the tag "thumb_click". Both the constructor and onClick first check the static hook $ic; when a
 * hook is installed and takes over, the normal body is skipped.
 */
package com.baidu.netdisk.videofeed.detail.component;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PrepareView$1 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public PrepareView this$0;

    public PrepareView$1(PrepareView this$0) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = {this$0};
            initContext.initArgs = args;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            // When bit 1 of the flag returned by the hook is set, the hook runs the init body and
            // this$0 is not assigned here.
            if ((flag & 1) != 0) {
                int newFlag = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        // A non-null result from the hook means it handled the click. With no hook installed, the
        // default start always runs.
        if (!(interceptable == null || interceptable.invokeL(1048576, this, view) == null)) {
            return;
        }
        // If no control wrapper is present, the click does nothing.
        if (this.this$0.mControlWrapper != null) {
            this.this$0.mControlWrapper.start("thumb_click");
        }
    }
}
