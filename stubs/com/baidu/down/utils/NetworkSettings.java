/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.utils;

/** How new tasks download: 0 plain, 1 info types by their own task. */
public class NetworkSettings {
    public int downloadMode;
}
