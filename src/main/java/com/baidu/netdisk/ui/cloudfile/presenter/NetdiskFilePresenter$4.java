/*
 * Dialog listener that, on OK, confirms the first count selected positions using the captured
 * style value; cancel does nothing.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

public class NetdiskFilePresenter$4 implements DialogCtrListener {
    public final int style;
    public final NetdiskFilePresenter presenter;
    public final int count;

    public NetdiskFilePresenter$4(NetdiskFilePresenter presenter, int i, int i2) {
        this.presenter = presenter;
        this.style = i;
        this.count = i2;
    }

    @Override
    public void onOkBtnClick() {
        // style and count are fixed when the listener is built, while the positions list is read
        // at click time. For example, count 2 passes indices 0 and 1.
        NetdiskFilePresenter.confirmSelectedItemsWithStyle(this.presenter, this.style, NetdiskFilePresenter.getSelectedPositions(this.presenter).subList(0, this.count));
    }

    @Override
    public void onCancelBtnClick() {
    }
}
