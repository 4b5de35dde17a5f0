/*
 * Groups integer constants that cloud image code compares against failure codes: a timeout code,
 * service-defined codes 14 and 110, and business codes from 10004 to 10013.
 */
package com.baidu.netdisk.cloudimage.io;

public class CloudImageErrorCode {

    public static final int ERROR_TIMEOUT = 36012;

    // sofar定义的错误码
    // 鉴犯失败
    public static final int ERROR_CODE_14 = 14;
    // 鉴权失败
    public static final int ERROR_CODE_110 = 110;
    /**
     * Same value as ERROR_CODE_110, so either name matches code 110.
     */
    public static final int ERROR_CODE_110_ALT = 110;

    // 业务维度的失败
    // 业务部分失败
    public static final int ERROR_CODE_10006 = 10006;
    // 全量文件添加失败
    public static final int ERROR_CODE_10005 = 10005;
    // 增量文件添加失败
    public static final int ERROR_CODE_10004 = 10004;
    // 当前还在分页，无法查询
    public static final int ERROR_CODE_10013 = 10013;
    public static final int ERROR_CODE_MINUS_1 = -1;

}
