package com.baidu.netdisk.minosagent.transfer;

/**
 * 为文件传输事件关联业务id
 */
public interface IMinosIdGenerator {

    /**
     * 关联文件路径与logId
     */
    void add(String filePath, String logId);

    /**
     * 获取logId
     */
    String getId(String filePath);

    /**
     * 移除entry
     */
    void remove(String filePath);
}
