/*
 * A shared observer with no state. It casts each value to Boolean and passes it to the static
 * FileListInfoFragment._lambda$showDirError$4.
 */
package com.baidu.netdisk.module.sharelink;

import androidx.lifecycle.Observer;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$FileListInfoFragment$_Ge_5106HzFdBhBYFa5o_BtJCf0 implements Observer {
    public static Interceptable $ic = null;
    public static final _$$Lambda$FileListInfoFragment$_Ge_5106HzFdBhBYFa5o_BtJCf0 INSTANCE = new _$$Lambda$FileListInfoFragment$_Ge_5106HzFdBhBYFa5o_BtJCf0();
    public transient FieldHolder $fh;

    private _$$Lambda$FileListInfoFragment$_Ge_5106HzFdBhBYFa5o_BtJCf0() {
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, obj) == null) {
            // A value that is not a Boolean throws ClassCastException; null passes the cast and
            // reaches the method as null.
            FileListInfoFragment._lambda$showDirError$4((Boolean) obj);
        }
    }
}
