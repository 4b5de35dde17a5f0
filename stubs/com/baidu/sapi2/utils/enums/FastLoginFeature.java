// Stand-in for the passport sign-in SDK (com.baidu.sapi2): the quick logins a login page offers.
package com.baidu.sapi2.utils.enums;

public enum FastLoginFeature {
    SINA_WEIBO_SSO,
    QQ_SSO,
    TX_WEIXIN_SSO
}
