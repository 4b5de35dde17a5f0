package com.baidu.netdisk.stats;

/**
 * 记录写入自己文件的通道
 */
public class FileStatsChannel extends StatisticsChannel {

    public FileStatsChannel(FileStatInfo info) {
        super(info);
    }
}
