package com.baidu.netdisk.plugins.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

/**
 * 插件Extra定义
 */
public interface Extras extends BaseExtras {

    /**
     * PATH Extra
     */
    String EXTRA_PATH = "com.baidu.netdisk.plugins.extra.PATH";

    /**
     * FID Extra
     */
    String EXTRA_FID = "com.baidu.netdisk.plugins.extra.FID";

}
