/*
 * Defines the service contract for fetching a user's certification info as LiveData of a Result.
 * When no arguments are given, it uses the current account's uk, read at each call, and forces a
 * server fetch.
 */
package com.baidu.netdisk.certuser

import androidx.lifecycle.LiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.autoservice.Priority
import com.baidu.netdisk.kotlin.service.Result

interface ICertificationUserService {

  /**
   * 获取认证信息
   * @param fetchRemote 是否强制从服务器获取
   */
  @Priority(2)
  fun fetchCertificationInfo(evidence: Evidence, userId: Long = AccountUtils.getInstance().getUk(), fetchRemote: Boolean = true): LiveData<Result<CertificationUser>>
}
