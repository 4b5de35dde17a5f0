/*
 * Intent extra key strings for the transfer package, each under the same
 * com.baidu.netdisk.transfer.extra prefix. The keys form AFTER_*, NEXT_PRIVILEDGE_* and
 * PROBATIONARY_INFO_* groups, plus DURATION and TOTAL_DURATION. ConsumeIncreaseSpeedJob stores its
 * Intent but reads none of these keys, so any value placed under them reaches that job unused.
 */
package com.baidu.netdisk.transfer.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    String DURATION = "com.baidu.netdisk.transfer.extra.DURATION";
    String TOTAL_DURATION = "com.baidu.netdisk.transfer.extra.TOTAL_DURATION";
    String AFTER_FILE_SIZE_LB = "com.baidu.netdisk.transfer.extra.AFTER_FILE_SIZE_LB";
    String AFTER_DOWNLOAD_SPEED ="com.baidu.netdisk.transfer.extra.AFTER_DOWNLOAD_SPEED";
    String AFTER_SPEEDUP_RATIO_LB = "com.baidu.netdisk.transfer.extra.AFTER_SPEEDUP_RATIO_LB";
    String AFTER_PURCHASE_SATISFY = "com.baidu.netdisk.transfer.extra.AFTER_PURCHASE_SATISFY";
    String AFTER_HIGHEST_SPEED = "com.baidu.netdisk.transfer.extra.AFTER_HIGHEST_SPEED";

    String NEXT_PRIVILEDGE_TYPE = "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_TYPE";
    String NEXT_PRIVILEDGE = "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE";
    String NEXT_PRIVILEDGE_SOURCE_TYPE = "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_SOURCE_TYPE";
    String NEXT_PRIVILEDGE_ID = "com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_ID";
    String PROBATIONARY_INFO_IS_SPEED_TRY = "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_IS_SPEED_TRY";
    String PROBATIONARY_INFO_COUNT_DOWN = "com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_COUNT_DOWN";


}
