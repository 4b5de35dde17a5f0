/*
 * Dialog listener: on OK it opens the captured file list through the presenter, starting from the
 * file view's first item; cancel does nothing.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.ArrayList;

public class NetdiskFilePresenter$18 implements DialogCtrListener {
    public final ArrayList files;
    public final NetdiskFilePresenter presenter;

    public NetdiskFilePresenter$18(NetdiskFilePresenter presenter, ArrayList arrayList) {
        this.presenter = presenter;
        this.files = arrayList;
    }

    @Override
    public void onOkBtnClick() {
        // Item 0 is read when the button is clicked, not when the listener is built, so it
        // reflects the list as it is at that moment.
        this.presenter.openFileList(this.files, NetdiskFilePresenter.getFileView(this.presenter).getItem(0));
    }

    @Override
    public void onCancelBtnClick() {
    }
}
