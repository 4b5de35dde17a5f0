package com.baidu.netdisk.minosagent.content;

/**
 * @ 功能描述 分隔符 -- 逗号
 */
public interface Separator {
    /**
     * Fields added through appendValue and the appendWithTime methods each end with this.
     */
    public static final String COMMA = ",";
}
