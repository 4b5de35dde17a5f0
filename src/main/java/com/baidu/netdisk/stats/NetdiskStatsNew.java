package com.baidu.netdisk.stats;

import java.util.List;

/**
 * 新版多字段统计（op 与 kvs）的通道
 */
public class NetdiskStatsNew extends FileStatsChannel {

    /**
     * 统计日志写入（更新）之前的回调，由 BaseModule.init 设置
     */
    public interface OnUpdateLog {
        void onUpdateLog();
    }

    private static volatile OnUpdateLog sOnUpdateLog;

    public NetdiskStatsNew(FileStatInfo info) {
        super(info);
    }

    public static void setOnUpdateLog(OnUpdateLog onUpdateLog) {
        sOnUpdateLog = onUpdateLog;
    }

    @Override
    protected void write(List<Record> records) {
        OnUpdateLog onUpdateLog = sOnUpdateLog;
        if (onUpdateLog != null) {
            onUpdateLog.onUpdateLog();
        }
        super.write(records);
    }
}
