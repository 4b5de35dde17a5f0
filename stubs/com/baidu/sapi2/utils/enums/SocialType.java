// Stand-in for the passport sign-in SDK (com.baidu.sapi2): third-party account kinds.
package com.baidu.sapi2.utils.enums;

public enum SocialType {
    SINA_WEIBO_SSO(1),
    QQ_SSO(2),
    WEIXIN(3);

    private final int type;

    SocialType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
