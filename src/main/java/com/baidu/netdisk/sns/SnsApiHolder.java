package com.baidu.netdisk.sns;

import com.baidu.netdisk.sns.sdk.VideoOperation;

/**
 * Holds the API that the program loading a plug-in hands in (setApi); the plug-in SDK's builders
 * send their JSON through it (ShareContentBuilder.show, VideoViewBuilder.send).
 */
public class SnsApiHolder {

    /** What the host does with a builder's request. */
    public interface Api {
        void showShare(String shareContentJson);

        void sendVideoView(String videoViewJson, VideoOperation operation);
    }

    private static final SnsApiHolder INSTANCE = new SnsApiHolder();

    private volatile Api mApi;

    public static SnsApiHolder getInstance() {
        return INSTANCE;
    }

    public Api getApi() {
        if (mApi == null) {
            throw new IllegalStateException("no host API set");
        }
        return mApi;
    }

    public void setApi(Api api) {
        mApi = api;
    }
}
