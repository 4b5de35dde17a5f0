/*
 * Adds one Bundle extra key constant to the keys inherited from BaseExtras.
 */
package com.baidu.netdisk.share.personalinfo.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    public static final String EXTRA_REFRESH_COUNT = "com.baidu.netdisk.share.personalpage.extras" +
            ".EXTRAS_REFRESH_COUNT";
}
