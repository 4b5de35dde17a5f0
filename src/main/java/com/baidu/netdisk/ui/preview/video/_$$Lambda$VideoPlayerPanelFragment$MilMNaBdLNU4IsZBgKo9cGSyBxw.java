/*
 * Lifecycle observer bound to the video player fragment that hands each changed value to the
 * fragment's video mark handler as a CloudVideoFile, unless a Titan patch in $ic handles the
 * change first.
 */
package com.baidu.netdisk.ui.preview.video;

import androidx.lifecycle.Observer;

import com.baidu.netdisk.ui.preview.video.model.CloudVideoFile;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$VideoPlayerPanelFragment$MilMNaBdLNU4IsZBgKo9cGSyBxw implements Observer {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final VideoPlayerPanelFragment f$0;

    public _$$Lambda$VideoPlayerPanelFragment$MilMNaBdLNU4IsZBgKo9cGSyBxw(VideoPlayerPanelFragment videoPlayerPanelFragment) {
        // Construction has no hook, so f$0 is always the given fragment.
        this.f$0 = videoPlayerPanelFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, obj) == null) {
            // The cast throws ClassCastException when the value is not a CloudVideoFile; a null
            // value passes the cast and reaches the handler as null.
            this.f$0._lambda$initVideoMark$0$VideoPlayerPanelFragment((CloudVideoFile) obj);
        }
    }
}
