package com.baidu.netdisk.preview.image;

public class UrlMetaData2 implements IMetaData {

    public String mUrl;

    public UrlMetaData2(String url) {
        this.mUrl = url;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    public boolean isLocal() {
        // The prefix test is case-sensitive and mUrl must be non-null. Any other scheme, or a
        // plain path, counts as local.
        return !(mUrl.startsWith("http://") || mUrl.startsWith("https://"));
    }
}
