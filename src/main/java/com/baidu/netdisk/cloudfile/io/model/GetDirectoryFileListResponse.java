/*
 * Reply model carrying a CloudFile array; toString renders it with Arrays.toString, so a null list
 * prints as null.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

import java.util.Arrays;

/**
 * 组合列表的 list
 */
public class GetDirectoryFileListResponse extends BaseResponse {

    // 文件列表
    public CloudFile[] list;

    @Override
    public String toString() {
        return "GetDirectoryFileListResponse [list=" + Arrays.toString(list) + "]";
    }

}
