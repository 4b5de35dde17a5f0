/*
 * Ad token update listener that, when the presenter reports the update finished, calls a static
 * helper on VideoPlayerPanelFragment$12 with the captured instance. The capture is final and set
 * in the constructor, and only the callback checks the Titan hook in $ic.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$VideoPlayerPanelFragment$12$VBHi0adGdtjHFv7cGbT4lre5ZHY implements VideoPlayerPresenter.onUpdateAdTokenListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final VideoPlayerPanelFragment$12 f$0;

    public _$$Lambda$VideoPlayerPanelFragment$12$VBHi0adGdtjHFv7cGbT4lre5ZHY(VideoPlayerPanelFragment$12 videoPlayerPanelFragment$12) {
        // Construction has no hook, so the capture is always stored.
        this.f$0 = videoPlayerPanelFragment$12;
    }

    @Override
    public final void onUpdateAdTokenFinish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // The helper is static, so the captured instance is passed to it explicitly.
            VideoPlayerPanelFragment$12._lambda$VBHi0adGdtjHFv7cGbT4lre5ZHY(this.f$0);
        }
    }
}
