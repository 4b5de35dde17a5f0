/*
 * Gson binding that stores the preload_id key as preloadId.
 */
package com.baidu.netdisk.ui.webview.hybrid.model;

import com.google.gson.annotations.SerializedName;

public class PreLoadIdParam {
    @SerializedName("preload_id")
    public String preloadId;

    /**
     * With preloadId abc it returns PreLoadParam [preLoadId::abc]; a null id prints as null.
     */
    public String toString() {
        StringBuilder outRes = new StringBuilder();
        outRes.append("PreLoadParam [").append("preLoadId::").append(this.preloadId).append("]");
        return outRes.toString();
    }
}
