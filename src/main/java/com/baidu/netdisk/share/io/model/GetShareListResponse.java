/*
 * Wraps a reply holding a list of CloudFile entries, and its toString joins the text of every
 * entry.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.network.response.BaseResponse;

import java.util.ArrayList;

public class GetShareListResponse extends BaseResponse {

    public static final String TAG = "GetShareListResponse";

    public ArrayList<CloudFile> list;

    @Override
    public String toString() {
        // Entries are joined with no separator; a null or empty list falls back to BaseResponse's
        // toString instead.
        String str = "";
        if(list != null && list.size() > 0) {
            int size = list.size();
            for(int i = 0; i < size; ++i) {
                str += list.get(i).toString();
            }
            return str;
        }

        return super.toString();
    }
}
