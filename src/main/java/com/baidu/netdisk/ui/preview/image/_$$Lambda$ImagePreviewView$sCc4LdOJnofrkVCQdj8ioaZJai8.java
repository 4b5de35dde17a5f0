/*
 * Click listener that passes the held ImagePreviewView and the clicked view to its static method
 * _lambda$sCc4LdOJnofrkVCQdj8ioaZJai8. When the static Interceptable $ic handles the onClick call,
 * nothing is forwarded.
 */
package com.baidu.netdisk.ui.preview.image;

import android.view.View;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$ImagePreviewView$sCc4LdOJnofrkVCQdj8ioaZJai8 implements android.view.View.OnClickListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final ImagePreviewView f$0;

    public _$$Lambda$ImagePreviewView$sCc4LdOJnofrkVCQdj8ioaZJai8(ImagePreviewView imagePreviewView) {
        this.f$0 = imagePreviewView;
    }

    @Override
    public final void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, view) != null) {
            return;
        }
        ImagePreviewView._lambda$sCc4LdOJnofrkVCQdj8ioaZJai8(this.f$0, view);
    }
}
