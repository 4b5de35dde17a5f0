/*
 * Intent extra keys: the force flag for fetching the list and the package name for cleanup.
 */
package com.baidu.netdisk.preview.apprecommend.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    String extrasIsForce = "com.baidu.netdisk.app_recommend.extras.EXTRAS_IS_FORCE";

    String extrasPackageName = "com.baidu.netdisk.app_recommend.extras.EXTRAS_PACKAGE_NAME";
}
