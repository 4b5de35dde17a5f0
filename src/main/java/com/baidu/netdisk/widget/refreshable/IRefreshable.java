package com.baidu.netdisk.widget.refreshable;

/**
 * A page that refreshes its content on request (its tab chosen again): whether it can now,
 * whether one runs, and starting one.
 */
public interface IRefreshable {

    boolean canRefresh();

    boolean isRefreshing();

    /** Starts a refresh when one can start; returns whether it did. */
    boolean triggerRefresh();
}
