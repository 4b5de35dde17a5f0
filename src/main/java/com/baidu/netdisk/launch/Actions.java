/*
 * Two intent action strings, one for the main view and one for sync.
 */
package com.baidu.netdisk.launch;

public interface Actions {
    String VIEW_MAIN = "com.baidu.netdisk.action.VIEW_MAIN";
    String SYNC = "com.baidu.netdisk.action.SYNC";
}
