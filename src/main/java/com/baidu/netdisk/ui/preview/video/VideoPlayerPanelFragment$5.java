/*
 * Click listener that forwards a close click for the captured advertise loader to the owning
 * fragment's advertise presenter, with the flag false. Construction and the click body both check
 * the static Titan hook $ic first, and a patch there can take over either one.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerPanelFragment$5 implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerPanelFragment this$0;
    public AdvertiseLoader val$advertiseLoader;

    public VideoPlayerPanelFragment$5(VideoPlayerPanelFragment this$0, AdvertiseLoader advertiseLoader) {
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
            // Bit 1 of the flag means the patch ran the init body, so the fragment and loader are
            // not stored on this path.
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
        // A null result from invokeL means no patch handled the click, so the plain forward runs;
        // any non-null result skips it.
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            // Passes the whole loader rather than its advertise field, unlike the advertise-click
            // listeners.
            this.this$0.mAdvertisePresenter.onCloseClick(this.val$advertiseLoader, false);
        }
    }
}
