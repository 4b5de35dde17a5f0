/*
 * Supplies a shared no-argument function. Its invoke returns the value of
 * ChainVerifyFragment._lambda$fetchCertificationUser$0(), unless the static $ic is set and returns
 * a non-null result, in which case that result's objValue is returned.
 */
package com.baidu.netdisk.module.sharelink;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import kotlin.jvm.functions.Function0;

public final class _$$Lambda$ChainVerifyFragment$Spfb_yThVsPuR_S_gW7BmzCn_6g implements Function0 {
    public static Interceptable $ic = null;
    /**
     * This is the only instance: the constructor is private and the class holds no per-call state.
     */
    public static final _$$Lambda$ChainVerifyFragment$Spfb_yThVsPuR_S_gW7BmzCn_6g INSTANCE = new _$$Lambda$ChainVerifyFragment$Spfb_yThVsPuR_S_gW7BmzCn_6g();
    public transient FieldHolder $fh;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? ChainVerifyFragment._lambda$fetchCertificationUser$0() : invokeV.objValue;
    }

    private _$$Lambda$ChainVerifyFragment$Spfb_yThVsPuR_S_gW7BmzCn_6g() {
    }
}
