/*
 * Stand-in for the UBC statistics SDK's log producer known by a string id.
 */
package com.baidu.ubc;

import com.baidu.ubc.upload.ILogJsonProducer;

public abstract class StringIdLogProducer implements ILogJsonProducer {
    private final String id;

    protected StringIdLogProducer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
