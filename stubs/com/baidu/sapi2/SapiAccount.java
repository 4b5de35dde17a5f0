// Stand-in for the passport sign-in SDK (com.baidu.sapi2): no sign-in service is rebuilt. A
// signed-in passport account as the SDK hands it to the app.
package com.baidu.sapi2;

import com.baidu.sapi2.utils.enums.SocialType;

public class SapiAccount {
    public String uid;
    public String displayname;
    public String username;
    public String bduss;
    public String ptoken;
    public String stoken;
    public String portrait;
    public SocialType socialType;

    public String getPtoken() {
        return ptoken;
    }

    public boolean isSocialAccount() {
        return socialType != null;
    }

    public SocialType getSocialType() {
        return socialType;
    }

    public String getSocialPortrait() {
        return portrait;
    }

    public String getUid() {
        return uid;
    }
}
