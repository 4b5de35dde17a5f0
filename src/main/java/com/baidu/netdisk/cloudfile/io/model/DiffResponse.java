/*
 * Incremental-change response: a cursor, reset and has_more flags, and CloudFile entries keyed by
 * string, mapped by field name.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

import java.util.Map;

public class DiffResponse extends BaseResponse {
    public String cursor;
    public boolean reset;
    public boolean has_more;
    public Map<String, CloudFile> entries;
}
