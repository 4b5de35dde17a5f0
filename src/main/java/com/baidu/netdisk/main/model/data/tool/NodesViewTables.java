/*
 * Table-code set for the nodes view: edits matching code 1 or 3 notify it.
 */
package com.baidu.netdisk.main.model.data.tool;

import java.util.HashSet;

public class NodesViewTables extends HashSet<Integer> {

    public final ViewTableMap owner;

    public NodesViewTables(ViewTableMap viewTableMap) {
        owner = viewTableMap;
        add(1);
        add(3);
    }
}
