/*
 * Builds the view-to-table map that notifyView walks: the nodes and personal view URIs, each made
 * from its ShardUri with an empty argument, keyed to their table-code sets.
 */
package com.baidu.netdisk.main.model.data.tool;

import android.net.Uri;

import java.util.HashMap;
import java.util.HashSet;

public class ViewTableMap extends HashMap<Uri, HashSet<Integer>> {

    public final ContentProvider owner;

    public ViewTableMap(ContentProvider contentProvider) {
        owner = contentProvider;
        put(ContentProvider.V_NODES.invoke(""), new NodesViewTables(this));
        put(ContentProvider.V_NODES_PERSONAL.invoke(""), new PersonalViewTables(this));
    }

}
