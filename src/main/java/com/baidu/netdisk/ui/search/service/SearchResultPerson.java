/*
 * Gson-mapped person entry, filled from the JSON keys src and rel.
 */
package com.baidu.netdisk.ui.search.service;

import com.google.gson.annotations.SerializedName;

public class SearchResultPerson {
    @SerializedName("src")
    public String mName;

    @SerializedName("rel")
    public String relation;
}
