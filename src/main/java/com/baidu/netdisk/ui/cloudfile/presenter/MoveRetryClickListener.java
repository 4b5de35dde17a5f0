/*
 * Retry button listener for a failed move: it asks the handler's presenter to move the items again
 * to the presenter's stored target path, with null as the second argument.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.widget.NewVersionDialog;

/**
 * 移动文件重试点击监听器
 */
public class MoveRetryClickListener implements NewVersionDialog.OnClickListener {

    private final NetdiskFilePresenter.MoveResultHandler holder;

    public MoveRetryClickListener(NetdiskFilePresenter.MoveResultHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick() {
        holder.presenter.moveItemsToPath(NetdiskFilePresenter.getMoveTargetPath(holder.presenter), null);
    }
}
