/*
 * Ad-token update listener that captures one presenter and, on refresh completion, passes it to
 * the presenter's static _lambda$8zShK8Gmtbl3MReWUdJfHz_qlyU.
 */
package com.baidu.netdisk.ui.preview.video.presenter;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$VideoPlayerPresenter$8zShK8Gmtbl3MReWUdJfHz_qlyU implements VideoPlayerPresenter.onUpdateAdTokenListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final VideoPlayerPresenter presenter;

    public _$$Lambda$VideoPlayerPresenter$8zShK8Gmtbl3MReWUdJfHz_qlyU(VideoPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.baidu.netdisk.ui.preview.video.presenter.VideoPlayerPresenter.onUpdateAdTokenListener
    public final void onUpdateAdTokenFinish() {
        Interceptable $ad = $ic;
        // A non-null result from $ic's invokeV suppresses the forward; with no interceptor
        // installed the forward always runs.
        if ($ad == null || $ad.invokeV(1048576, this) == null) {
            VideoPlayerPresenter._lambda$8zShK8Gmtbl3MReWUdJfHz_qlyU(this.presenter);
        }
    }
}
