package com.baidu.searchbox.datacollector.growth;

/**
 * Growth业务线 公共资源引用
 */
public final class R {

    private R() {
    }

    public static final class string {

        public static final int app_name = 2131624023;

        private string() {
        }
    }
}
