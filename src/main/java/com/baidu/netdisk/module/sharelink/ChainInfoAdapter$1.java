/*
 * Click listener for a file row that passes the CloudFile bound at construction to
 * ChainInfoAdapter.handleOnClick, unless the static $ic is set and its invokeL returns a non-null
 * result, in which case nothing else runs.
 */
package com.baidu.netdisk.module.sharelink;

import android.view.View;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.titan.sdk.runtime.Interceptable;

public class ChainInfoAdapter$1 implements View.OnClickListener {
    public static Interceptable $ic;
    public final CloudFile val$file;
    public final ChainInfoAdapter this$0;

    public ChainInfoAdapter$1(ChainInfoAdapter chainInfoAdapter, CloudFile cloudFile) {
        this.this$0 = chainInfoAdapter;
        this.val$file = cloudFile;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, v) == null) {
            this.this$0.handleOnClick(this.val$file);
        }
    }
}
