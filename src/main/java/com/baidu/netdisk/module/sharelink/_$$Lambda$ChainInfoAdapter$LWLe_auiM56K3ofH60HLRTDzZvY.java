/*
 * Forwards each change to the ChainInfoAdapter passed in at construction, casting the value to
 * Result and calling _lambda$fetchCertificationUser$1$ChainInfoAdapter on it. When a non-null $ic
 * returns a result first, the adapter is not called.
 */
package com.baidu.netdisk.module.sharelink;

import androidx.lifecycle.Observer;

import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$ChainInfoAdapter$LWLe_auiM56K3ofH60HLRTDzZvY implements Observer {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public final ChainInfoAdapter f$0;

    public _$$Lambda$ChainInfoAdapter$LWLe_auiM56K3ofH60HLRTDzZvY(ChainInfoAdapter chainInfoAdapter) {
        this.f$0 = chainInfoAdapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, obj) == null) {
            // A value that is not a Result throws ClassCastException at this cast; null passes
            // through to the adapter.
            this.f$0._lambda$fetchCertificationUser$1$ChainInfoAdapter((Result) obj);
        }
    }
}
