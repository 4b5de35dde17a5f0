/*
 * On click, confirms the first nine selected positions through the presenter, passing both the
 * captured flag and the captured extra info string.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.widget.NewVersionDialog;

public class NetdiskFilePresenter$3 implements NewVersionDialog.OnClickListener {
    public final boolean option;
    public final String extraInfo;
    public final NetdiskFilePresenter presenter;

    public NetdiskFilePresenter$3(NetdiskFilePresenter presenter, boolean z, String str) {
        this.presenter = presenter;
        this.option = z;
        this.extraInfo = str;
    }

    @Override
    public void onClick() {
        // Positions are read at click time, so selection changes made while the dialog is open are
        // included; fewer than nine makes subList throw.
        NetdiskFilePresenter.confirmLimitedItems(this.presenter, NetdiskFilePresenter.getSelectedPositions(this.presenter).subList(0, 9), this.option, this.extraInfo);
    }
}
