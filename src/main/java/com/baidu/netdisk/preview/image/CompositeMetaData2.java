/*
 * Presents two delegates as one IMetaData, with cloudUrlMeta preferred over remoteUrlMeta whenever
 * it is non-null. The constructor and setUrl both end in syncUrl, which caches the preferred
 * delegate's URL in mUrl. getUrl returns only that cache, so a change made on a delegate directly
 * shows up only after the next setUrl.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.base.network.ServerUrl;

public class CompositeMetaData2 implements IMetaData {
    public UrlMetaData cloudUrlMeta;
    public CloudUrlMetaData remoteUrlMeta;
    public String mUrl;
    public CompositeMetaData2(UrlMetaData cloudUrlMeta, CloudUrlMetaData remoteUrlMeta) {
        this.cloudUrlMeta = cloudUrlMeta;
        this.remoteUrlMeta = remoteUrlMeta;
        syncUrl();
    }

    /**
     * With both delegates null, mUrl keeps its old value, which is null right after construction.
     */
    private void syncUrl(){
        if (cloudUrlMeta != null){
            mUrl = cloudUrlMeta.getUrl();
        }else if(remoteUrlMeta != null){
            mUrl = remoteUrlMeta.getUrl();
        }
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    /**
     * Sends http URLs to remoteUrlMeta and all others to cloudUrlMeta. mUrl is then synced again.
     */
    @Override
    public void setUrl(String url) {
        if(ServerUrl.isHttpUrl(url)){
            if (this.remoteUrlMeta == null){
                this.remoteUrlMeta = new CloudUrlMetaData(url);
            }else{
                this.remoteUrlMeta.setUrl(url);
            }
        }else{
            if (this.cloudUrlMeta == null){
                this.cloudUrlMeta = new UrlMetaData();
            }
           this.cloudUrlMeta.setUrl(url);
        }
        // While cloudUrlMeta exists, an http URL stored in remoteUrlMeta does not change what
        // getUrl returns.
        syncUrl();
    }

    /**
     * Uses the same priority as syncUrl and reports false when neither delegate is present.
     */
    @Override
    public boolean isLocal() {
        if (cloudUrlMeta != null){
            return cloudUrlMeta.isLocal();
        }else if (remoteUrlMeta != null){
            return remoteUrlMeta.isLocal();
        }
        return false;
    }
}
