/*
 * Assembles one server behavior log line as comma-separated values, starting with the server key
 * and a comma. The text grows in logBuffer with each append, and getContent returns it.
 */
package com.baidu.netdisk.minosagent.content;

/**
 * @ 功能描述 服务端行为日志内容拼装
 */
public class ContentLogBuilder implements IContentLog {

    /**
     * Public and unsynchronized, so direct writes by callers land in the same line.
     */
    public StringBuilder logBuffer;

    public ContentLogBuilder() {
        logBuffer = new StringBuilder();
        logBuffer.append(KeyBehavior.KEY_SERVER);
        logBuffer.append(Separator.COMMA);
    }

    @Override
    public String getContent() {
        return logBuffer.toString();
    }

    @Override
    public void appendValue(String value) {
        logBuffer.append(value);
        logBuffer.append(Separator.COMMA);
    }

    @Override
    public void appendRaw(String value) {
        // Adds no separator, unlike the other append methods.
        logBuffer.append(value);
    }

    @Override
    public void appendWithTime(String value) {
        logBuffer.append(value);
        logBuffer.append(Separator.COMMA);
        // The current time in epoch milliseconds goes right after the value, for example
        // "value,<millis>,".
        logBuffer.append(System.currentTimeMillis());
        logBuffer.append(Separator.COMMA);
    }

    @Override
    public void appendWithTimeAndValue(String value1, String value2) {
        // Writes value1, then the current time, then value2, each followed by a comma.
        logBuffer.append(value1);
        logBuffer.append(Separator.COMMA);
        logBuffer.append(System.currentTimeMillis());
        logBuffer.append(Separator.COMMA);
        logBuffer.append(value2);
        logBuffer.append(Separator.COMMA);
    }
}
