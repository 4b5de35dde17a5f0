package com.baidu.netdisk.stats;

/**
 * 新版多字段统计（op 与 kvs）的通道
 */
public class NetdiskStatsNew extends FileStatsChannel {

    public NetdiskStatsNew(FileStatInfo info) {
        super(info);
    }
}
