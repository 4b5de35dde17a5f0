/*
 * Dialog listener over a captured item list. OK prepares and then handles those items through the
 * presenter, while cancel only sets the presenter's confirm state to false.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.ArrayList;

public class NetdiskFilePresenter$23 implements DialogCtrListener {
    public final NetdiskFilePresenter presenter;
    public final ArrayList items;

    public NetdiskFilePresenter$23(NetdiskFilePresenter presenter, ArrayList arrayList) {
        this.presenter = presenter;
        this.items = arrayList;
    }

    @Override
    public void onOkBtnClick() {
        // prepareItems runs before handleItems on the same list object, so handling sees whatever
        // preparation left in it.
        NetdiskFilePresenter.prepareItems(this.presenter, this.items);
        NetdiskFilePresenter.handleItems(this.presenter, this.items);
    }

    @Override
    public void onCancelBtnClick() {
        NetdiskFilePresenter.setConfirmState(this.presenter, false);
    }
}
