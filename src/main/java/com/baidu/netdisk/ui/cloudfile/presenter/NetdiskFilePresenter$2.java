/*
 * Click listener for a new-version dialog; it stores the presenter, and its click handler has an
 * empty body.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.widget.NewVersionDialog;

public class NetdiskFilePresenter$2 implements NewVersionDialog.OnClickListener {
    public final NetdiskFilePresenter presenter;

    public NetdiskFilePresenter$2(NetdiskFilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick() {
    }
}
