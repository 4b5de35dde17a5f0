/*
 * Names the account table, info, used by this package's SQL.
 */
package com.baidu.netdisk.account.storage;

public interface AccountTables {
    public static final String INFO = "info";
}
