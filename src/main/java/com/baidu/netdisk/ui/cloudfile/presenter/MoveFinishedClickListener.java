/*
 * Click listener for the move-finished dialog button: it reaches the presenter through the given
 * MoveResultHandler and reports completion to the file view with the code 2.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.widget.NewVersionDialog;

/**
 * 移动完成点击监听器
 */
public class MoveFinishedClickListener implements NewVersionDialog.OnClickListener {

    private final NetdiskFilePresenter.MoveResultHandler holder;

    public MoveFinishedClickListener(NetdiskFilePresenter.MoveResultHandler holder) {

        this.holder = holder;
    }

    @Override
    public void onClick() {
        NetdiskFilePresenter.getFileView(holder.presenter).onMoveFinished(2);
    }
}
