/*
 * Abstract base holding one transferred file's server path, local path, size, md5 and mFid in
 * public mutable fields, set by the constructor; each subclass reports its kind through getType.
 */
package com.baidu.netdisk.transfer.base;

public abstract class FileInfo2 {
    public static final String TAG = "FileInfo";
    /**
     * 服务器路径
     */
    public String serverPath;
    /**
     * 本地路径
     */
    public String localPath;
    /**
     * 文件大小
     */
    public long size;
    public String md5;
    public String mFid;

    public FileInfo2(String serverPath, String localPath, long size, String md5, String mFid) {
        this.serverPath = serverPath;
        this.localPath = localPath;
        this.size = size;
        this.md5 = md5;
        this.mFid = mFid;
    }

    public abstract int getType();
}
