/*
 * Holds intermediate parse progress as step, total, offset and index counters.
 */
package com.baidu.netdisk.socket.packet;

/**
 * ParseState
 * 解析数据中间结果的状态保存
 *
 */
public class ParseState {

    public int step;
    public int total;
    public int offset;
    public int index;
}
