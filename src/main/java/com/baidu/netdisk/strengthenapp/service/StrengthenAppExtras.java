/*
 * Extra keys read by the jobs: the app-list type string and the integer item id.
 */
package com.baidu.netdisk.strengthenapp.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface StrengthenAppExtras extends BaseExtras {
    public static final String EXTRA_STRENGTHEN_APP_TYPE = "com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE";
    public static final String EXTRA_ID = "com.baidu.netdisk.EXTRA_ID";
}
