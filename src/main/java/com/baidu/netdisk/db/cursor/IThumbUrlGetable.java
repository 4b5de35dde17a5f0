package com.baidu.netdisk.db.cursor;

/**
 * Marks a list screen whose rows give thumbnail urls (BaseNetdiskFragment); it adds no members of
 * its own: the screen's preload paths come from its own getPreLoadPath.
 */
public interface IThumbUrlGetable {
}
