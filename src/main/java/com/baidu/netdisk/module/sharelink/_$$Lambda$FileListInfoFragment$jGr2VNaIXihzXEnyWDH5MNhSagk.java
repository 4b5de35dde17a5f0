/*
 * Observer that stores a FileListInfoFragment, a ShareLinkAppealViewModel and a long. On each
 * change it casts the value to ShareAppealStatus and passes it, with the stored view model and
 * long, to the fragment's _lambda$showDirError$3$FileListInfoFragment.
 */
package com.baidu.netdisk.module.sharelink;

import androidx.lifecycle.Observer;

import com.baidu.netdisk.shareappeal.ShareAppealStatus;
import com.baidu.netdisk.ui.cloudp2p.sharelink.viewmodel.ShareLinkAppealViewModel;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public final class _$$Lambda$FileListInfoFragment$jGr2VNaIXihzXEnyWDH5MNhSagk implements Observer {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public final FileListInfoFragment f$0;
    public final ShareLinkAppealViewModel f$1;
    public final long f$2;

    public _$$Lambda$FileListInfoFragment$jGr2VNaIXihzXEnyWDH5MNhSagk(FileListInfoFragment fileListInfoFragment, ShareLinkAppealViewModel shareLinkAppealViewModel, long j) {
        this.f$0 = fileListInfoFragment;
        this.f$1 = shareLinkAppealViewModel;
        this.f$2 = j;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, obj) == null) {
            // The long captured at construction is passed unchanged on every notification. A value
            // of another type throws ClassCastException at the cast.
            this.f$0._lambda$showDirError$3$FileListInfoFragment(this.f$1, this.f$2, (ShareAppealStatus) obj);
        }
    }
}
