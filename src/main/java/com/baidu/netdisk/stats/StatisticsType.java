package com.baidu.netdisk.stats;

/**
 * 统计通道的类别；getType 为写入记录与上传时的来源类型
 */
public enum StatisticsType {
    OLD(0),
    NEW(1),
    MTJ(2),
    SPEED(3),
    VIDEO(4),
    JSON(5),
    MONITOR(6),
    TRANSMIT(7);

    private final int mType;

    StatisticsType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
