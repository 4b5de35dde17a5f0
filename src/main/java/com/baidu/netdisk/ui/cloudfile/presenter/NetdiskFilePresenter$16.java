/*
 * Adapts a plain DialogCtrListener to the three-button NewExpandDialogCtrListener and forwards OK
 * and Cancel directly. A null wrapped listener turns every click into a no-op.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener;

public final class NetdiskFilePresenter$16 implements NewExpandDialogCtrListener {
    public final DialogCtrListener val$listener;

    public NetdiskFilePresenter$16(DialogCtrListener dialogCtrListener) {
        this.val$listener = dialogCtrListener;
    }

    @Override // com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener
    public void onOkBtnClick() {
        if (this.val$listener != null) {
            this.val$listener.onOkBtnClick();
        }
    }

    @Override // com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener
    public void onCancelBtnClick() {
        if (this.val$listener != null) {
            this.val$listener.onCancelBtnClick();
        }
    }

    @Override // com.baidu.netdisk.ui.manager.NewExpandDialogCtrListener
    public void onSecondConfirmClick() {
        if (this.val$listener != null) {
            this.val$listener.onOkBtnClick();
        }
    }
}
