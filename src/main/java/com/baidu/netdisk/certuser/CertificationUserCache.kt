/*
 * Saves a CertificationUser as Gson JSON in personal config and loads it back from the same key.
 * Both directions run through expect: a failed load yields null, and saving null or a failed
 * conversion writes an empty string.
 */
package com.baidu.netdisk.certuser

import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kotlin.extension.expect
import com.baidu.netdisk.kotlin.extension.successOrDefault
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.google.gson.Gson

class CertificationUserCache {

  fun loadCertificationUser(): CertificationUser? {
    return PersonalConfig.getInstance().getString("key_refresh_filelist").orEmpty().expect {
      Gson().fromJson(this, CertificationUser::class.java)
    }.successOrNull()
  }

  fun saveCertificationUser(user: CertificationUser?) {
    val cache = user?.expect { Gson().toJson(this) }?.successOrDefault("").orEmpty()
    PersonalConfig.getInstance().putString("key_refresh_filelist", cache)
  }
}
