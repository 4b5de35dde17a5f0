/*
 * Assembles one client behavior log line as comma-separated values in logBuffer, starting with the
 * client key and a comma. Every append method except appendRaw ends its values with a comma, and
 * getContent returns the text appended so far.
 */
package com.baidu.netdisk.minosagent.content;

/**
 * @ 功能描述 前端日志内容拼装
 */
public class ClientContentLog implements IContentLog {

    public static final String TAG = "ClientContentLog";

    /**
     * Public and mutable, so callers can write to it directly; StringBuilder is not synchronized.
     */
    public StringBuilder logBuffer;


    public ClientContentLog() {
        logBuffer = new StringBuilder();
        logBuffer.append(KeyBehavior.KEY_CLIENT);
        logBuffer.append(Separator.COMMA);
    }

    @Override
    public String getContent() {
        return logBuffer.toString();
    }

    @Override
    public void appendWithTime(String value) {
        logBuffer.append(value);
        logBuffer.append(Separator.COMMA);
        // The timestamp is epoch milliseconds read at the moment of the append, giving
        // "value,<millis>,".
        logBuffer.append(System.currentTimeMillis());
        logBuffer.append(Separator.COMMA);
    }

    @Override
    public void appendWithTimeAndValue(String field, String value) {
        // Writes the field, then the current time, then the value, each followed by a comma.
        logBuffer.append(field);
        logBuffer.append(Separator.COMMA);
        logBuffer.append(System.currentTimeMillis()); // 时间戳作为埋点的value
        logBuffer.append(Separator.COMMA);
        logBuffer.append(value);
        logBuffer.append(Separator.COMMA);
    }

    @Override
    public void appendValue(String value) {
        logBuffer.append(value);
        logBuffer.append(Separator.COMMA);
    }

    @Override
    public void appendRaw(String value) {
        // Adds no comma, so ending a line with appendRaw leaves no trailing separator.
        logBuffer.append(value);
    }
}
