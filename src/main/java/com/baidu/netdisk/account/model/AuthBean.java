/*
 * Plain data holder for the results of a login or account-binding step. Every field is public and
 * set directly, the class is Serializable so an instance can be stored or passed through Java
 * serialization, and toString renders the fields into one bracketed line for logs.
 */
package com.baidu.netdisk.account.model;

import java.io.Serializable;

public class AuthBean implements Serializable {
    /**
     * Fixed at 1 so previously serialized instances stay readable; changing it makes deserializing
     * older data fail.
     */
    public static final long serialVersionUID = 1L;
    // 第一次登录
    public static final int FRISTLOGIN = 1;
    // 不是第一次登录
    public static final int NOTFRISTLOGIN = 0;

    public String client;
    public String page;
    public String data;
    public int isBinded;
    public String bduss;
    public String bduid;
    public String stoken;
    public String phoenixToken;
    public String passportUname;
    public String osUsername;
    public String osSex;
    public String osHeadurl;
    public String accountType;
    public String firstLogin;
    public String osType; // 操作系统类型
    public int errorCode; // 错误码
    public String errorDescription; // 错误描述
    public String from;
    public String pToken;

    public AuthBean() {
    }

    @Override
    public String toString() {
        // Appends fields in declaration order with a label each, and null strings print as "null".
        // Note that firstLogin is labelled "fristLogin", so anything matching this output must use
        // that spelling.
        StringBuilder sb = new StringBuilder();
        sb.append("AuthBean")
          .append(" [client=")
          .append(client)
          .append(", page=")
          .append(page)
          .append(", data=")
          .append(data)
          .append(", isBinded=")
          .append(isBinded)
          .append(", bduss=")
          .append(bduss)
          .append(", bduid=")
          .append(bduid)
          .append(", phoenixToken=")
          .append(phoenixToken)
          .append(", passportUname=")
          .append(passportUname)
          .append(", osUsername=")
          .append(osUsername)
          .append(", osSex=")
          .append(osSex)
          .append(", osHeadurl=")
          .append(osHeadurl)
          .append(", accountType=")
          .append(accountType)
          .append(", fristLogin=")
          .append(firstLogin)
          .append(", osType=")
          .append(osType)
          .append(", errorCode=")
          .append(errorCode)
          .append(", errorDescription=")
          .append(errorDescription)
          .append(", from=")
          .append(from)
          .append(", pToken=")
          .append(pToken)
          .append("]");
        return sb.toString();
    }
}
