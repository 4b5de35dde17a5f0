/*
 * Builds string keys from a type code and timestamps; for type 3 it also uses the server time kept
 * by AccountUtils.
 */
package com.baidu.netdisk.cloudp2p.service;

import com.baidu.netdisk.account.AccountUtils;

public class TimeKeyHelper {
    /**
     * 2592000000 ms equals 30 days.
     */
    public static final long MONTH_MILLIS = 2592000000L;

    /**
     * 按类型生成时间key：
     * 类型3时拼接服务器时间与timeStamps（较小的在前），
     * 类型4时只拼接timeStamps，其余类型返回空串
     */
    public static String buildTimeKey(long sign, long timeStamps){
        if (sign == 3L){
            long localTime = AccountUtils.getInstance().getServerTimeMillis();
            // Equal times take the else branch. For example, a server time of 1000 and timeStamps
            // of 500 give "03_500_1000".
            if (localTime < timeStamps){
                return "0" + sign + "_" + localTime +
                        "_" + timeStamps;
            }else {
                return "0" + sign + "_" + timeStamps +
                        "_" + localTime;
            }
        } else if (sign == 4L){
            return "0" + sign + "_" + timeStamps;
        }
        return "";
    }

}
