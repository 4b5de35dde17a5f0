// Stand-in for the passport sign-in SDK (com.baidu.sapi2): passport environments.
package com.baidu.sapi2.utils.enums;

public enum Domain {
    DOMAIN_ONLINE,
    DOMAIN_QA
}
