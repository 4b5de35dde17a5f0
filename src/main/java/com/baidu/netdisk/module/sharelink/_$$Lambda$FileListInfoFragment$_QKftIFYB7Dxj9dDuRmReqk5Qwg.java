/*
 * Click handler that keeps a FileListInfoFragment and a List from construction. When it receives a
 * DocumentConvertInfo, it passes the list and that info to the fragment's
 * _lambda$refreshWpConvertEntrance$5$FileListInfoFragment.
 */
package com.baidu.netdisk.module.sharelink;

import com.baidu.netdisk.document.DocumentConvertInfo;
import com.baidu.netdisk.wpfile.EntranceClick;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.List;

public final class _$$Lambda$FileListInfoFragment$_QKftIFYB7Dxj9dDuRmReqk5Qwg implements EntranceClick {
    public static Interceptable $ic = null;
    public transient FieldHolder $fh;
    public final FileListInfoFragment f$0;
    /**
     * Only the reference is stored, so the fragment sees any changes made to the list after
     * construction.
     */
    public final List f$1;

    public _$$Lambda$FileListInfoFragment$_QKftIFYB7Dxj9dDuRmReqk5Qwg(FileListInfoFragment fileListInfoFragment, List list) {
        this.f$0 = fileListInfoFragment;
        this.f$1 = list;
    }

    @Override // com.baidu.netdisk.wpfile.EntranceClick
    public final void onClick(DocumentConvertInfo documentConvertInfo) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, documentConvertInfo) == null) {
            this.f$0._lambda$refreshWpConvertEntrance$5$FileListInfoFragment(this.f$1, documentConvertInfo);
        }
    }
}
