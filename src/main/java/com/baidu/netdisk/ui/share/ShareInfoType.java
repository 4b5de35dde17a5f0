package com.baidu.netdisk.ui.share;

/**
 * 分享内容的类型：活动分享（礼包链接、转盘抽奖）与其他分享
 */
public enum ShareInfoType {
    OTHER,
    GIFT_PACK_LINK,
    WHEEL_LOTTERY
}
