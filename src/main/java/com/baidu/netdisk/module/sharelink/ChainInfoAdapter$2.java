/*
 * Click listener for a row's action button, bound to one CloudFile, that defers to $ic when it is
 * set and returns a non-null result. Otherwise it routes to handleOnClick in multi-choice mode and
 * to handleOnLongClick outside it.
 */
package com.baidu.netdisk.module.sharelink;

import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ChainInfoAdapter$2 implements View.OnClickListener {
    public static Interceptable $ic;
    public final CloudFile val$file;
    public final ChainInfoAdapter this$0;

    public ChainInfoAdapter$2(ChainInfoAdapter chainInfoAdapter, CloudFile cloudFile) {
        this.this$0 = chainInfoAdapter;
        this.val$file = cloudFile;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            // The mode is read when the click happens, not when the row was bound.
            if (this.this$0.mIsMultiChoiceMode) {
                this.this$0.handleOnClick(this.val$file);
            } else {
                this.this$0.handleOnLongClick(this.val$file);
            }
        }
    }
}
