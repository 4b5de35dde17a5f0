/*
 * Click listener that keeps a DialogBuilder and a Dialog from construction. On each click it
 * passes both values, plus the clicked view, to a static DialogBuilder method.
 */
package com.baidu.netdisk.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$_$TukO7feJbuFr3gXDTDsAtBQW7SM implements View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final DialogBuilder dialogBuilder;
    public final Dialog dialog;

    public _$$Lambda$_$TukO7feJbuFr3gXDTDsAtBQW7SM(DialogBuilder dialogBuilder, Dialog dialog) {
        this.dialogBuilder = dialogBuilder;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Interceptable interceptable = $ic;
        // The delegate runs only when no interceptor is installed in $ic or when invokeL returns
        // null; a non-null return skips it.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            DialogBuilder._lambda$TukO7feJbuFr3gXDTDsAtBQW7SM(this.dialogBuilder, this.dialog, view);
        }
    }
}
