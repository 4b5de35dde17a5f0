/*
 * OK on the pre-move confirmation dialog moves the presenter's items to its stored move target
 * path, passing null as the second argument; cancel does nothing.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 文件移动前的用户操作监听器
 */
public class MoveConfirmListener implements DialogCtrListener {

    private final NetdiskFilePresenter presenter;

    public MoveConfirmListener(NetdiskFilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOkBtnClick() {
        presenter.moveItemsToPath(NetdiskFilePresenter.getMoveTargetPath(presenter), null);
    }

    @Override
    public void onCancelBtnClick() {
    }
}
