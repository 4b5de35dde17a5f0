/*
 * On click, confirms a limited set of items through the presenter: the first nine selected
 * positions, the captured flag, and null extra info.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.widget.NewVersionDialog;

public class NetdiskFilePresenter$25 implements NewVersionDialog.OnClickListener {
    public final boolean option;
    public final NetdiskFilePresenter presenter;

    public NetdiskFilePresenter$25(NetdiskFilePresenter presenter, boolean z) {
        this.presenter = presenter;
        this.option = z;
    }

    @Override
    public void onClick() {
        // subList(0, 9) throws if fewer than nine positions are selected, so at least nine must be
        // present when clicked.
        NetdiskFilePresenter.confirmLimitedItems(this.presenter, NetdiskFilePresenter.getSelectedPositions(this.presenter).subList(0, 9), this.option, null);
    }
}
