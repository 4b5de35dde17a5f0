/*
 * Bridges an ad-token refresh back into a resolution change. It keeps the presenter and the chosen
 * resolution, and on refresh completion it hands both to the presenter's static
 * runResolutionAdTokenFinish.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class ResolutionAdTokenCallback implements VideoPlayerPresenter.onUpdateAdTokenListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final VideoPlayerPresenter presenter;
    /**
     * The resolution requested before the refresh started, replayed unchanged once the refresh
     * finishes.
     */
    public final VideoPlayerConstants.VideoPlayResolution resolution;

    public ResolutionAdTokenCallback(VideoPlayerPresenter presenter, VideoPlayerConstants.VideoPlayResolution resolution) {
        this.presenter = presenter;
        this.resolution = resolution;
    }

    @Override // com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter.onUpdateAdTokenListener
    public final void onUpdateAdTokenFinish() {
        Interceptable $ad = $ic;
        // Skipped whenever an installed $ic returns a non-null result from invokeV; otherwise the
        // forward always happens.
        if ($ad == null || $ad.invokeV(1048576, this) == null) {
            VideoPlayerPresenter.runResolutionAdTokenFinish(this.presenter, this.resolution);
        }
    }
}
