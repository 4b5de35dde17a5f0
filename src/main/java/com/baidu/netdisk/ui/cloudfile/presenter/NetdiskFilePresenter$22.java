/*
 * Dialog listener that, on OK, confirms only the first count selected positions; cancel leaves the
 * selection as it is.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class NetdiskFilePresenter$22 implements DialogCtrListener {
    public final NetdiskFilePresenter presenter;
    public final int count;

    public NetdiskFilePresenter$22(NetdiskFilePresenter presenter, int i) {
        this.presenter = presenter;
        this.count = i;
    }

    @Override
    public void onOkBtnClick() {
        // count must be between 0 and the list's size, or subList throws. For example, count 3
        // passes the positions at indices 0, 1 and 2.
        NetdiskFilePresenter.confirmSelectedItems(this.presenter, NetdiskFilePresenter.getSelectedPositions(this.presenter).subList(0, this.count));
    }

    @Override
    public void onCancelBtnClick() {
    }
}
