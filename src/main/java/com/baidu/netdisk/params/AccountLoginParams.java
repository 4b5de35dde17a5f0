package com.baidu.netdisk.params;

import java.io.Serializable;

/**
 * What a finished login hands to the login callbacks besides the AuthBean. The login flow sends
 * it empty: everything the callbacks read travels in the AuthBean.
 */
public class AccountLoginParams implements Serializable {
    public static final long serialVersionUID = 1L;
}
