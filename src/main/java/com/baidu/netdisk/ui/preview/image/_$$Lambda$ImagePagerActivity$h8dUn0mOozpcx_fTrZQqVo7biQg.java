/*
 * Forwards each value from an RxJava Consumer to _lambda$onCreate$0$ImagePagerActivity on the
 * activity held in f$0. When the static Interceptable $ic handles the accept call, the forward is
 * skipped.
 */
package com.baidu.netdisk.ui.preview.image;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$ImagePagerActivity$h8dUn0mOozpcx_fTrZQqVo7biQg implements Consumer {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final ImagePagerActivity f$0;

    public _$$Lambda$ImagePagerActivity$h8dUn0mOozpcx_fTrZQqVo7biQg(ImagePagerActivity imagePagerActivity) {
        this.f$0 = imagePagerActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, obj) != null) {
            return;
        }
        this.f$0._lambda$onCreate$0$ImagePagerActivity(obj);
    }
}
