package com.baidu.netdisk.base.imageloader;

import android.net.Uri;

/**
 * 按父目录预加载时的查询：第 0 列是路径，第 1 列是分类（或 md5）；getPathDirectly 为 true 时路径直接当作 url 加载
 */
public class ImageLoadRequest {
    public Uri uri;
    public String sort;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public boolean getPathDirectly;

    public ImageLoadRequest(Uri uri, String sort, String[] projection, String selection, String[] selectionArgs,
                            boolean getPathDirectly) {
        this.uri = uri;
        this.sort = sort;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.getPathDirectly = getPathDirectly;
    }
}
