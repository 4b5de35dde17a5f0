/*
 * Holds a local image location as a file URI string with percent-escapes decoded, built from a
 * File or a path, and always reports itself local.
 */
package com.baidu.netdisk.preview.image;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;

public class LocalFileMetaData implements IMetaData {

    public String filePath;

    public LocalFileMetaData() {
    }

    public LocalFileMetaData(@NonNull File file) {
        filePath = fileToUri(file);
    }

    public LocalFileMetaData(@NonNull String filePath) {
        this(new File(filePath));
    }

    public String fileToUri(File file) {
        // Returns null for a null file.
        if (file == null) {
            return null;
        }
        return Uri.decode(Uri.fromFile(file).toString());
    }

    @Override
    public String getUrl() {
        return filePath;
    }

    @Override
    public void setUrl(String url) {
        filePath = url;
    }

    @Override
    public boolean isLocal() {
        return true;
    }
}
