package com.baidu.netdisk.widget.pagertabstrip;

import android.view.View;

/**
 * Told when a tab of a tab strip is tapped, with the tab's page position.
 */
public interface OnTabClickListener {

    void onClick(View v, int position);
}
