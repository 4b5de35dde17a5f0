package com.baidu.netdisk.ui.open;

import android.view.View;

/**
 * Open Title Bar Click Listener
 */
public interface IOpenTitleBarClickListener {
    /**
     * One callback hands over two views at once, not one per button.
     */
    void onButtonsClicked(View v1, View v2);
}
