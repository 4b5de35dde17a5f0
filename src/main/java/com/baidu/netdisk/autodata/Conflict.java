/*
 * Five SQLite conflict-resolution keywords as string constants, implicitly public static final
 * because they are interface fields.
 */
package com.baidu.netdisk.autodata;

public interface Conflict {
    String conflictIgnore = "IGNORE";
    String conflictReplace = "REPLACE";
    String conflictFail = "FAIL";
    String conflictAbort = "ABORT";
    String conflictRollback = "ROLLBACK";
}
