/*
 * Builds the URI matcher for the tool-node provider: it registers the nodes, nodes/personal and
 * nodes/uniontask paths under one authority with codes 1, 2 and 3, and returns the constructor's
 * default for anything else.
 */
package com.baidu.netdisk.main.model.data.tool;

import android.content.UriMatcher;

public class NodeUriMatcher extends UriMatcher {

    public final com.baidu.netdisk.main.model.data.tool.ContentProvider owner;

    public NodeUriMatcher(ContentProvider contentProvider, int defaultValue) {
        super(defaultValue);
        owner = contentProvider;
        addURI("com.baidu.netdisk.lite.main.model.data.tool", "nodes", 1);
        addURI("com.baidu.netdisk.lite.main.model.data.tool", "nodes/personal", 2);
        addURI("com.baidu.netdisk.lite.main.model.data.tool", "nodes/uniontask", 3);
    }

}
