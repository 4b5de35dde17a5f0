package com.baidu.netdisk.preview.image;

/**
 * Where a preview image comes from: its url, and whether that url is a local file.
 */
public interface IMetaData {
    String getUrl();

    void setUrl(String url);

    boolean isLocal();
}
