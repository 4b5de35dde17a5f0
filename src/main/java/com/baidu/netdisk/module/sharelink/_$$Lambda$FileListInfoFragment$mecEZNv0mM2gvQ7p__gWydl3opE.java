/*
 * Single-argument function holding a FileListInfoFragment, a ShareLinkAppealViewModel and a long.
 * Its invoke casts the argument to String and returns whatever the fragment's
 * _lambda$null$0$FileListInfoFragment returns for the view model, the long and that string.
 */
package com.baidu.netdisk.module.sharelink;

import com.baidu.netdisk.ui.cloudp2p.sharelink.viewmodel.ShareLinkAppealViewModel;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import kotlin.jvm.functions.Function1;

public final class _$$Lambda$FileListInfoFragment$mecEZNv0mM2gvQ7p__gWydl3opE implements Function1 {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public final FileListInfoFragment f$0;
    public final ShareLinkAppealViewModel f$1;
    public final long f$2;

    public _$$Lambda$FileListInfoFragment$mecEZNv0mM2gvQ7p__gWydl3opE(FileListInfoFragment fileListInfoFragment, ShareLinkAppealViewModel shareLinkAppealViewModel, long j) {
        this.f$0 = fileListInfoFragment;
        this.f$1 = shareLinkAppealViewModel;
        this.f$2 = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // When $ic is set and invokeL returns a non-null result, its objValue is returned and the
        // fragment is never called. An argument that is not a String throws ClassCastException.
        return (interceptable == null || (invokeL = interceptable.invokeL(1048576, this, obj)) == null) ? this.f$0._lambda$null$0$FileListInfoFragment(this.f$1, this.f$2, (String) obj) : invokeL.objValue;
    }
}
