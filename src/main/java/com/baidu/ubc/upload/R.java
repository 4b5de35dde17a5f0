package com.baidu.ubc.upload;

public final class R {
    private R() {
    }

    public static final class raw {
        private raw() {
        }

        public static final int tnconfig = 2131558415;
    }

    public static final class string {
        private string() {
        }

        public static final int activity_not_found = 2131623978;
        public static final int app_name = 2131624023;
    }
}
