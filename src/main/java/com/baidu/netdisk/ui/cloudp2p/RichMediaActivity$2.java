/*
 * Gson type token for Map<String, String>, used by getJsonMap to parse JSON into a string map.
 */
package com.baidu.netdisk.ui.cloudp2p;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class RichMediaActivity$2 extends TypeToken<Map<String, String>> {
    public final RichMediaActivity activity;

    public RichMediaActivity$2(final RichMediaActivity activity) {
        this.activity = activity;
    }
}
