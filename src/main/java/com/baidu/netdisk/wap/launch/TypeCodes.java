/*
 * Defines two single-letter type code strings, n and p.
 */
package com.baidu.netdisk.wap.launch;

public interface TypeCodes {

    /**
     * 个人后台
     */
    String  TYPE_CODE_N = "n";
    /**
     * 个人前台
     */
    String  TYPE_CODE_P = "p";

}
