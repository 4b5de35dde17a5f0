/*
 * Dialog listener whose OK passes the captured count straight to the presenter's
 * confirmSelectedCount; cancel does nothing.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class NetdiskFilePresenter$5 implements DialogCtrListener {
    public final NetdiskFilePresenter presenter;
    public final int count;

    public NetdiskFilePresenter$5(NetdiskFilePresenter presenter, int i) {
        this.presenter = presenter;
        this.count = i;
    }

    @Override
    public void onOkBtnClick() {
        // No selected positions are read here; only the number is passed on.
        NetdiskFilePresenter.confirmSelectedCount(this.presenter, this.count);
    }

    @Override
    public void onCancelBtnClick() {
    }
}
