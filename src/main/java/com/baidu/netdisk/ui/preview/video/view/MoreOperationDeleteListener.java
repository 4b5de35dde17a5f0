package com.baidu.netdisk.ui.preview.video.view;

import android.view.View;

/**
 * The "delete" option of the player's more-operations panel: a tap on it is told as onDelete.
 */
public abstract class MoreOperationDeleteListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onDelete();
    }

    public abstract void onDelete();
}
