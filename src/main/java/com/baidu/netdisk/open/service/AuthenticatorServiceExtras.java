/*
 * Intent extra keys passed between services: the action, the chosen file categories and OPEN_APP,
 * on top of the keys inherited from BaseExtras.
 */
package com.baidu.netdisk.open.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

/**
 * 服务间传输的各种参数
 */
public interface AuthenticatorServiceExtras extends BaseExtras {

    /**
     * 动作参数
     */
    String ACTION = "com.baidu.netdisk.open.extra.ACTION";

    /**
     * 选择的文件类型参数
     */
    String CATEGORIES = "com.baidu.netdisk.open.extra.CATEGORIES";

    String OPEN_APP = "com.baidu.netdisk.open.extra.OPEN_APP";
}
