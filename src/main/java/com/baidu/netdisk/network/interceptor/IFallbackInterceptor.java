package com.baidu.netdisk.network.interceptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;

public interface IFallbackInterceptor {
    /**
     * Is a url needed to fallback
     *
     *
     * @param url url string to judge
     * @return true: a fallback url,false: not a fallback url
     */
    boolean isFallbackUrl(@NonNull String url);
    boolean isFallbackHost(@NonNull String host);
    String getFallbackHost();

    /**
     * Builder supplies newArray because generic type erasure prevents creating a T[] directly.
     * parseItem handles one element's text.
     */
    @NonNull <T> T[] parseArray(@NonNull String body, @NonNull Builder<T> builder) throws JSONException;

    void setOption(@NonNull String key, boolean value);
    void setFlags(boolean fallback, boolean highSpeed);
    void setEnabled(boolean enable);
    void setToken(@Nullable String token);

    interface Builder<T> {
        @NonNull T parseItem(@NonNull String body) throws JSONException;
        @NonNull T[] newArray(int length);
    }
}
