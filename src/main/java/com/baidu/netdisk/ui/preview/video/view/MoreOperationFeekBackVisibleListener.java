package com.baidu.netdisk.ui.preview.video.view;

import android.view.View;

/**
 * The "feedback" option of the player's more-operations panel: a tap on it opens the feedback,
 * told as onVisible(true).
 */
public abstract class MoreOperationFeekBackVisibleListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onVisible(true);
    }

    public abstract void onVisible(boolean visible);
}
