// Stand-in for the passport sign-in SDK (com.baidu.sapi2): sign-ins shared by other apps.
package com.baidu.sapi2.share;

public class ShareStorage {
    public static class StorageModel {
        public String app;
        public String displayname;
    }
}
