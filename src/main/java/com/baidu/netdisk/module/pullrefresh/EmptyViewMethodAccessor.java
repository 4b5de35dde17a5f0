package com.baidu.netdisk.module.pullrefresh;

import android.view.View;

/**
 * Implemented by the list or grid inside a pull-to-refresh view: setEmptyView goes to the
 * wrapper, which shows the empty view, and the wrapper hands it on with setEmptyViewDirect.
 */
public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewDirect(View emptyView);
}
