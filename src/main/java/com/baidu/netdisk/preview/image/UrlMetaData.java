/*
 * Keeps an image location string as given, or a File's absolute path, with no file URI prefix, and
 * reports it as local.
 */
package com.baidu.netdisk.preview.image;

import androidx.annotation.NonNull;

import java.io.File;

public class UrlMetaData implements IMetaData {
    public String mUrl;

    public UrlMetaData() {
    }

    public UrlMetaData(@NonNull File file) {
        this.mUrl = file.getAbsolutePath();
    }

    public UrlMetaData(@NonNull String filePath) {
        this.mUrl = filePath;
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
        // Returns true whatever string setUrl stored.
        return true;
    }
}
