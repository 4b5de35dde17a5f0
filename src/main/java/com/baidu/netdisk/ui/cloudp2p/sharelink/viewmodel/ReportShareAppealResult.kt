/*
 * Pairs an appeal request's success flag with its returned status, if any.
 */
package com.baidu.netdisk.ui.cloudp2p.sharelink.viewmodel

import com.baidu.netdisk.shareappeal.ShareAppealStatus

data class ReportShareAppealResult(val isSucceed: Boolean, val data: ShareAppealStatus?)
