package com.baidu.netdisk.base.imageloader;

/**
 * 一张图片的请求：文件地址（服务器路径、本地路径或 url）和它的 md5（没有时为空）
 */
public class DownloadRequest {
    public String mUrl;
    /** The same address as mUrl, under the name the file lists read it by. */
    public String mPath;
    public String mMd5;

    public DownloadRequest(String url, String md5) {
        mUrl = url;
        mPath = url;
        mMd5 = md5;
    }

    @Override
    public String toString() {
        return "DownloadRequest{url=" + mUrl + ", md5=" + mMd5 + '}';
    }
}
