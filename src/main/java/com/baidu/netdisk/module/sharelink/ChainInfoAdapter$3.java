/*
 * Long-press listener for a file row that hands its bound CloudFile to handleOnLongClick and
 * reports the press as consumed. When $ic is set and returns a non-null result, that result's
 * boolean is returned instead.
 */
package com.baidu.netdisk.module.sharelink;

import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ChainInfoAdapter$3 implements View.OnLongClickListener {
    public static Interceptable $ic;
    public final CloudFile val$file;
    public final ChainInfoAdapter this$0;

    public ChainInfoAdapter$3(ChainInfoAdapter chainInfoAdapter, CloudFile cloudFile) {
        this.this$0 = chainInfoAdapter;
        this.val$file = cloudFile;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048576, this, v);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        this.this$0.handleOnLongClick(this.val$file);
        // Returning true even in multi-choice mode, where handleOnLongClick does nothing, consumes
        // the long press so Android does not also deliver a regular click.
        return true;
    }
}
