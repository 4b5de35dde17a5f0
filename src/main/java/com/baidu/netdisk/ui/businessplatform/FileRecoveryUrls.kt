/*
 * Holds three fixed page URLs for file recovery, a prize page among them.
 * getFileRecoveryBusinessUrl picks the cashier page when the user has already bought it and the
 * guide page otherwise.
 */
package com.baidu.netdisk.ui.businessplatform

class FileRecoveryUrls {
  companion object FileRecoveryUrlsCompanion {
	const val PRIZE_URL = "https://netdisk.example/act/pullnew/mainpage?id=136591542165&action=myprize&pt=combine"

	const val CASHIER_URL = "https://netdisk.example/buy/filerecovery/cashier"

	const val GUIDE_URL = "https://netdisk.example/buy/filerecovery/guide"
  }


  /**
   * 文件恢复 购买/续费 会员跳转链接
   */
  fun getFileRecoveryBusinessUrl(haveBought: Boolean): String {
	val url = if (haveBought) {
	  //文件恢复时效已经购买
	  CASHIER_URL
	} else {
	  //首次获取文件恢复权益，需要购买
	  GUIDE_URL
	}

	return url
  }
}
