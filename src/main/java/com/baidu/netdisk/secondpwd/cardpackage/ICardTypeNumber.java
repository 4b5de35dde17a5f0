package com.baidu.netdisk.secondpwd.cardpackage;

/**
 * 卡包类型对应数字
 */
public interface ICardTypeNumber {
    /**
     * 身份证
     */
    int TYPE_ID_LICENSE = 1;
    /**
     * 驾驶证
     */
    int TYPE_DRIVER_LICENSE = 2;
    /**
     * 行驶证
     */
    int TYPE_DRIVING_LICENSE = 3;
    /**
     * 社保卡
     */
    int TYPE_SOCIAL_SECURITY_CARD = 4;
    /**
     * 护照
     */
    int TYPE_PASSPORT = 5;
    /**
     * 港澳通行证
     */
    int TYPE_HK_MACAO_PASS = 6;
    /**
     * 房产证
     */
    int TYPE_PROPERTY_OWNERSHIP = 7;
    /**
     * 不动产证书
     */
    int TYPE_REAL_ESTATE = 8;
}
