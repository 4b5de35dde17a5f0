/*
 * A shared click listener with no state. Each click passes the clicked view to the static
 * FileListInfoFragment._lambda$null$2, unless a non-null $ic returns a result first.
 */
package com.baidu.netdisk.module.sharelink;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$FileListInfoFragment$IujLd2YfAoJgXJzro94dLLTMIwQ implements View.OnClickListener {
    public static Interceptable $ic = null;
    /**
     * One INSTANCE can serve every view because nothing is stored per click.
     */
    public static final _$$Lambda$FileListInfoFragment$IujLd2YfAoJgXJzro94dLLTMIwQ INSTANCE = new _$$Lambda$FileListInfoFragment$IujLd2YfAoJgXJzro94dLLTMIwQ();
    public transient FieldHolder $fh;

    private _$$Lambda$FileListInfoFragment$IujLd2YfAoJgXJzro94dLLTMIwQ() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            FileListInfoFragment._lambda$null$2(view);
        }
    }
}
