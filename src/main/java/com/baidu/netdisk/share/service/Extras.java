package com.baidu.netdisk.share.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

/**
 * 包含Share操作中所有Extra的常量
 */
public interface Extras extends BaseExtras {

    /**
     * 分享的id
     * {@value}
     */
    String SHARE_ID = "com.baidu.netdisk.share.extra.SHARE_ID";

    /**
     * 分享者的uk号
     * {@value}
     */
    String SHARE_UK = "com.baidu.netdisk.share.extra.SHARE_UK";

    /**
     * 访问提取码分享需要获取需要传递该秘钥
     * {@value}
     */
    String SHARE_SEC_KEY = "com.baidu.netdisk.share.extra.SHARE_SEC_KEY";

    /**
     * 分享的cookie key
     * {@value}
     */
    String SHARE_COOKIE_KEY = "com.baidu.netdisk.share.extra.SHARE_COOKIE_KEY";

    /**
     * 分享的文件个数
     * {@value}
     */
    String SHARE_FILE_COUNT = "com.baidu.netdisk.share.extra.SHARE_FILE_COUNT";

    /**
     * 分享创建时间
     * {@value}
     */
    String SHARE_CTIME = "com.baidu.netdisk.share.extra.SHARE_CTIME";

    /**
     * 分享失效时间
     * {@value}
     */
    String SHARE_EXPIRED_TIME = "com.baidu.netdisk.share.extra.SHARE_EXPIRED_TIME";

    /**
     * 已解析出的分享码
     * {@value}
     */
    String DECODED_PAN_CODE = "com.baidu.netdisk.share.extra.DECODED_PAN_CODE";
}
