/*
 * Holds one URL string that setUrl can replace.
 */
package com.baidu.netdisk.preview.image;

public class StaticUrlMetaData implements IMetaData {

    public String mUrl;

    public StaticUrlMetaData(String url) {
        mUrl = url;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public boolean isLocal() {
        return !(mUrl.startsWith("http://") || mUrl.startsWith("https://"));
    }
}
