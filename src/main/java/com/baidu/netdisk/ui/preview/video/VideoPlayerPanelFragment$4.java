/*
 * Click listener that reports an advertise click to the owning fragment's advertise presenter,
 * passing the captured loader's advertise and the constant 0. The fragment and the loader are
 * captured when the listener is built, and a Titan patch installed in the static $ic hook can
 * replace either the constructor or the click body.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.netdisk.ui.advertise.loader.AdvertiseLoader;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoPlayerPanelFragment$4 implements View.OnClickListener {
    /**
     * Patch dispatcher shared by every instance of this class; while it is null, the plain code
     * below always runs.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public VideoPlayerPanelFragment this$0;
    public AdvertiseLoader val$advertiseLoader;

    public VideoPlayerPanelFragment$4(VideoPlayerPanelFragment this$0, AdvertiseLoader advertiseLoader) {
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
            // When the patch sets bit 1 of the flag, it runs the init body itself and returns, so
            // the two captured fields are not assigned here.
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
            // The advertise field is read at click time, not at construction, so the presenter
            // gets whatever the loader holds when the user clicks.
            this.this$0.mAdvertisePresenter.onAdvertiseClick(this.val$advertiseLoader.advertise, 0);
        }
    }
}
