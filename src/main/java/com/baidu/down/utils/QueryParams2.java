/*
 * Parses a URL query string into a key-to-value map, lets callers read, set or remove entries, and
 * rebuilds an encoded query string on demand. putParameter and removeParameter mark the map dirty.
 * getQuery then re-encodes every entry only while it is dirty, and otherwise returns the cached
 * string.
 */
package com.baidu.down.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

public class QueryParams2 {
    public static final boolean DEBUG = false;
    public static final String TAG = "f";

    public HashMap<String, String> params;
    public String mQuery;
    public boolean dirty;
    public String cachedQuery;
    public HashMap<String, String> encodedCache;

    public QueryParams2(String queryStr) {
        this.mQuery = "";
        params = new HashMap<String, String>();
        dirty = false;
        cachedQuery = "";
        encodedCache = new HashMap<String, String>();

        this.mQuery = queryStr;
        parseQuery();
    }

    private void parseQuery() {
        if (TextUtils.isEmpty(mQuery)) {
            return;
        }
        // A segment without "=" becomes a key with an empty value, and a repeated key keeps its
        // last value; "a=1&b&a=3" ends as a=3, b="".
        String[] kvs = mQuery.split("&");
        for (int i = 0; i < kvs.length; i++) {
            int index = kvs[i].indexOf("=");
            if (index >= 0) {
                params.put(
                        UriWithQuery.decode(kvs[i].substring(0, index)),
                        UriWithQuery.decode(kvs[i].substring(index + 1))
                );
            } else {
                params.put(
                        UriWithQuery.decode(kvs[i]), ""
                );
            }
        }

        // Marks the cache stale so the first getQuery rebuilds the string. With an empty query
        // this is never set, and cachedQuery stays empty.
        dirty = true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public void putParameter(String k, String v) {
        if (TextUtils.isEmpty(k)) {
            return;
        }
        // Keys and values set here are stored as given, not decoded, unlike parsed ones; getQuery
        // encodes both kinds alike.
        params.put(k, v);
        dirty = true;
    }

    public void removeParameter(String k) {
        if (TextUtils.isEmpty(k)) {
            return;
        }
        params.remove(k);
        dirty = true;
    }

    public String getQuery() {
        if (!dirty) {
            return cachedQuery;
        }
        // HashMap order means the input parameter order is not kept. Keys and values are both
        // encoded.
        Iterator<String> iter = params.keySet().iterator();
        StringBuffer query = new StringBuffer();
        while (iter.hasNext()) {
            String key = iter.next();
            String value = params.get(key);
            // Every pair is followed by "&", so the result keeps a trailing separator: {a=1} gives
            // "a=1&".
            query.append(encodeValue(key)).append("=").append(encodeValue(value))
                    .append("&");
        }
        String result = query.toString();
        dirty = false;
        cachedQuery = result;
        return result;
    }

    private String encodeValue(String value) {
        // The cache is keyed by the raw string and never cleared, so each distinct key or value is
        // encoded once for the object's lifetime.
        String result = encodedCache.get(value);
        if (result == null) {
            result = QueryEncoder.encode(value);
            encodedCache.put(value, result);
        }
        return result;
    }

}
