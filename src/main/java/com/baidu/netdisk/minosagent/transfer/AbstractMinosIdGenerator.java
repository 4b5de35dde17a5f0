/*
 * Gives each subclass its own concurrent map from file path to log ID, created empty for every
 * instance.
 */
package com.baidu.netdisk.minosagent.transfer;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 抽象的ID关联类，方便扩展业务
 */
public abstract class AbstractMinosIdGenerator implements IMinosIdGenerator {

    public ConcurrentHashMap<String, String> idMap;

    public AbstractMinosIdGenerator() {
        idMap = new ConcurrentHashMap<String, String>();
    }
}
