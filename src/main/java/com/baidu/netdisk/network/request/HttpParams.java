/*
 * Builds a query-string parameter list by appending key=value pairs joined with '&', URI-encoding
 * the value unless the raw variant is used. Copies are shallow clones that share the same String.
 */
package com.baidu.netdisk.network.request;

import android.net.Uri;

public  class HttpParams implements Cloneable {
    public static final String TAG = "HttpParams";
    public String mParams;

    public HttpParams() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public void add(String key, String value) {
        // Only the value is encoded; the key is appended exactly as given.
        String encodeValue = Uri.encode(value);
        if (this.mParams == null) {
            this.mParams = key + "=" + encodeValue;
        } else {
            this.mParams = this.mParams + "&" + key + "=" + encodeValue;
        }

    }

    /**
     * The value goes in unencoded, so the caller must escape it beforehand.
     */
    public void addRaw(String key, String value) {
        if (this.mParams == null) {
            this.mParams = key + "=" + value;
        } else {
            this.mParams = this.mParams + "&" + key + "=" + value;
        }

    }

    @Override
    public String toString() {
        return this.mParams;
    }

    /**
     * If cloning fails, a new instance holding the same string is returned instead.
     */
    public HttpParams copy() {
        try {
            return (HttpParams) super.clone();
        } catch (CloneNotSupportedException e) {
            HttpParams params = new HttpParams();
            params.mParams = this.mParams;
            return params;
        }
    }

    public boolean hasKey(String key) {
        // This is a substring match, so hasKey("id") is also true when only "uid=1" is present.
        return this.mParams != null && this.mParams.contains(key + "=");
    }
}
