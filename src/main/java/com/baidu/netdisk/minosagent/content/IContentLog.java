/*
 * Contract for building a comma-separated log line one piece at a time, then reading it back with
 * getContent.
 */
package com.baidu.netdisk.minosagent.content;

/**
 * 日志内容拼装接口
 */
public interface IContentLog {
    void appendWithTime(String value);

    void appendWithTimeAndValue(String value1, String value2);

    void appendValue(String value);

    void appendRaw(String value);

    String getContent();
}
