package com.baidu.netdisk.ui.cloudfile;

import android.view.View;

/**
 * The action button of a file list row: the adapter hands its click on with the row's button.
 */
public interface ListItemActionListener extends View.OnClickListener {

    void onListItemAction(View view);

    @Override
    default void onClick(View view) {
        onListItemAction(view);
    }
}
