/*
 * Click listener that captures a VideoPlayerActivity and forwards each click, with its view, to an
 * instance method of that activity; a Titan patch in $ic can take over the click.
 */
package com.baidu.netdisk.ui.preview.video;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$VideoPlayerActivity$vcmWsJb40e2ofIDso9wAfoxIlkQ implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final VideoPlayerActivity f$0;

    public _$$Lambda$VideoPlayerActivity$vcmWsJb40e2ofIDso9wAfoxIlkQ(VideoPlayerActivity videoPlayerActivity) {
        // Construction has no hook here, so f$0 is always set to the given activity.
        this.f$0 = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        Interceptable interceptable = $ic;
        // Any non-null patch result skips the forward.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            this.f$0._lambda$initControls$1$VideoPlayerActivity(view);
        }
    }
}
