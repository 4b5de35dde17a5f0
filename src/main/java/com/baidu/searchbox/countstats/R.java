package com.baidu.searchbox.countstats;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int activity_not_found = 2131623978;
        public static final int app_name = 2131624023;

        private string() {
        }
    }
}
