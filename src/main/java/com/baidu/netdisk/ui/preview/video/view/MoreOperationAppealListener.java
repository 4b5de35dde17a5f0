package com.baidu.netdisk.ui.preview.video.view;

import android.view.View;

/**
 * The "appeal" option of the player's more-operations panel: a tap on it is told as onAppeal.
 */
public abstract class MoreOperationAppealListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onAppeal();
    }

    public abstract void onAppeal();
}
