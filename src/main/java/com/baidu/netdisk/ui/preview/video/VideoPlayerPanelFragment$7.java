/*
 * Click listener that forwards a close click for the captured loader to the fragment's advertise
 * presenter with the flag true and then clears the fragment's float advertise reference. The
 * fragment and loader are captured at construction, and the static Titan hook $ic may replace
 * either the constructor or the click body.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerPanelFragment$7 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerPanelFragment this$0;
    public AdvertiseLoader val$advertiseLoader;

    public VideoPlayerPanelFragment$7(VideoPlayerPanelFragment this$0, AdvertiseLoader advertiseLoader) {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            Object[] os = new Object[2];
            context.initArgs = os;
            os[0] = this$0;
            os[1] = advertiseLoader;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag means the patch owns construction, so the fields below stay unset.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = this$0;
        this.val$advertiseLoader = advertiseLoader;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            this.this$0.mAdvertisePresenter.onCloseClick(this.val$advertiseLoader, true);
            // Cleared only after onCloseClick returns and only on the unpatched path; if
            // onCloseClick throws, mFloatAdvertise keeps its value.
            this.this$0.mFloatAdvertise = null;
        }
    }
}
