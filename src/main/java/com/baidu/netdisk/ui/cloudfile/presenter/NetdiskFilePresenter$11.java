/*
 * Dialog key listener that swallows the Back key: keyCode 4 is KeyEvent.KEYCODE_BACK, and
 * returning true marks it consumed so Back cannot close the dialog, while other keys pass on.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class NetdiskFilePresenter$11 implements DialogInterface.OnKeyListener {
    public final NetdiskFilePresenter this$0;

    public NetdiskFilePresenter$11(NetdiskFilePresenter netdiskFilePresenter) {
        this.this$0 = netdiskFilePresenter;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return 4 == keyCode;
    }
}
