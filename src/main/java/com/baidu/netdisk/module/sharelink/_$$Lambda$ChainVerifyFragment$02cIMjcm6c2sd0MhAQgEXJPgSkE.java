/*
 * Forwards each change to the ChainVerifyFragment passed in at construction, casting the value to
 * Result and calling _lambda$fetchCertificationUser$1$ChainVerifyFragment on it. When a non-null
 * $ic returns a result first, the fragment is not called.
 */
package com.baidu.netdisk.module.sharelink;

import androidx.lifecycle.Observer;

import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$ChainVerifyFragment$02cIMjcm6c2sd0MhAQgEXJPgSkE implements Observer {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public final ChainVerifyFragment f$0;

    public _$$Lambda$ChainVerifyFragment$02cIMjcm6c2sd0MhAQgEXJPgSkE(ChainVerifyFragment chainVerifyFragment) {
        this.f$0 = chainVerifyFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, obj) == null) {
            // A value that is not a Result throws ClassCastException at this cast; null passes
            // through to the fragment.
            this.f$0._lambda$fetchCertificationUser$1$ChainVerifyFragment((Result) obj);
        }
    }
}
