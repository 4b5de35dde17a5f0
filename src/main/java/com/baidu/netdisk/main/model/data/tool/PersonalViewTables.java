/*
 * Table-code set for the personal view: edits matching code 2 or 3 notify it.
 */
package com.baidu.netdisk.main.model.data.tool;

import java.util.HashSet;

public class PersonalViewTables extends HashSet<Integer> {

    public final ViewTableMap owner;

    public PersonalViewTables(ViewTableMap viewTableMap) {
        owner = viewTableMap;
        add(2);
        add(3);
    }


}
