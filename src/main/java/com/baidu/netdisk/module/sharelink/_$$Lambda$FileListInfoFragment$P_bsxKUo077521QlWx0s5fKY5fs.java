/*
 * Click listener that captures a FileListInfoFragment, a ShareAppealStatus, a
 * ShareLinkAppealViewModel and a long at construction. On each click it passes all four, plus the
 * clicked view, to the fragment's _lambda$null$1$FileListInfoFragment.
 */
package com.baidu.netdisk.module.sharelink;

import android.view.View;

import com.baidu.netdisk.shareappeal.ShareAppealStatus;
import com.baidu.netdisk.ui.cloudp2p.sharelink.viewmodel.ShareLinkAppealViewModel;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$FileListInfoFragment$P_bsxKUo077521QlWx0s5fKY5fs implements View.OnClickListener {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public final FileListInfoFragment f$0;
    public final ShareAppealStatus f$1;
    public final ShareLinkAppealViewModel f$2;
    /**
     * All captured values are final, so every click reuses the same status, view model and number.
     */
    public final long f$3;

    public _$$Lambda$FileListInfoFragment$P_bsxKUo077521QlWx0s5fKY5fs(FileListInfoFragment fileListInfoFragment, ShareAppealStatus shareAppealStatus, ShareLinkAppealViewModel shareLinkAppealViewModel, long j) {
        this.f$0 = fileListInfoFragment;
        this.f$1 = shareAppealStatus;
        this.f$2 = shareLinkAppealViewModel;
        this.f$3 = j;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Interceptable interceptable = $ic;
        // A non-null result from $ic skips the fragment call entirely.
        if (interceptable == null || interceptable.invokeL(1048576, this, view) == null) {
            this.f$0._lambda$null$1$FileListInfoFragment(this.f$1, this.f$2, this.f$3, view);
        }
    }
}
