/*
 * Server response after creating a file, carrying its id, path, times, directory flag and status,
 * plus a toString listing every field.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CreateFileResponse extends BaseResponse {
    /**
     * JSON key fs_id maps here. The remaining fields use their own names as keys.
     */
    @SerializedName("fs_id")
    public long fid; // id
    public String path; // path
    public long mtime; // 修改时间
    public long ctime; // 创建时间
    public int isdir; // 是否目录
    public int status; // 文件状态

    @Override
    public String toString() {
        return "CreateFileResponse [errno=" + errno + ", fid=" + fid + ", path=" + path + ", mtime=" + mtime + ", ctime="
                + ctime + ", isdir=" + isdir + ", status=" + status + "]";
    }
}
