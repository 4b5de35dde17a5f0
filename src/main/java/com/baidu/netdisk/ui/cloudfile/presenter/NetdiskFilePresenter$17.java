/*
 * Confirmation dialog listener that, on OK, calls the presenter's confirm handler with true.
 * Cancel does nothing, so declining leaves the presenter untouched.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class NetdiskFilePresenter$17 implements DialogCtrListener {
    public final NetdiskFilePresenter this$0;

    public NetdiskFilePresenter$17(NetdiskFilePresenter netdiskFilePresenter) {
        this.this$0 = netdiskFilePresenter;
    }

    @Override // com.baidu.netdisk.ui.manager.DialogCtrListener
    public void onOkBtnClick() {
        NetdiskFilePresenter.accessHandleConfirm(this.this$0, true);
    }

    @Override // com.baidu.netdisk.ui.manager.DialogCtrListener
    public void onCancelBtnClick() {
    }
}
