package com.baidu.netdisk.preview.image;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.ServerUrl;

/**
 * 同时包含一个本地文件元数据和远端url元数据,url被选择的优先级由高到低分别为：
 * 本地文件localfile,远端cloudimage
 *
 */
public class CompositeMetaData implements IMetaData {

    public String mUrl;
    public LocalFileMetaData fileMeta;
    public CloudImageMetaData urlMeta;

    /**
     * mUrl is resolved here and again in setUrl: the local path if it is non-empty, otherwise the cloud URL, and
     * null if neither is present.
     */
    public CompositeMetaData(final LocalFileMetaData fileMeta, final CloudImageMetaData urlMeta) {
        this.fileMeta = fileMeta;
        this.urlMeta = urlMeta;
        resolveUrl();
    }

    private void resolveUrl() {
        // 优先选择本地文件
        if (fileMeta != null && !TextUtils.isEmpty(fileMeta.getUrl())) {
            mUrl = fileMeta.getUrl();
        } else {
            if (urlMeta != null) {
                mUrl = urlMeta.getUrl();
            }
        }
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    /**
     * http URLs go to urlMeta and anything else goes to fileMeta as a path. mUrl is then recomputed
     * here.
     */
    @Override
    public void setUrl(final String url) {
        if (ServerUrl.isHttpUrl(url)) {
            // 网络url，不是本地文件路径
            if (urlMeta == null) {
                urlMeta = new CloudImageMetaData(url);
            } else {
                urlMeta.setUrl(url);
            }
        } else {
            if (fileMeta == null) {
                fileMeta = new LocalFileMetaData();
            }
            fileMeta.setUrl(url);
        }
        resolveUrl();
    }

    @Override
    public boolean isLocal() {
        if (fileMeta != null && !TextUtils.isEmpty(fileMeta.getUrl())) {
            return fileMeta.isLocal();
        } else if (urlMeta != null) {
            return urlMeta.isLocal();
        } else {
            return false;
        }
    }

}
