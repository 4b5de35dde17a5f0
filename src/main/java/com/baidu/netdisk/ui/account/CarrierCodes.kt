/*
 * Holds the short carrier codes that OneKeyLoginViewModel matches to pick an agreement page.
 */
package com.baidu.netdisk.ui.account

class CarrierCodes{

    companion object{

        const val carrierCM = "CM"	            // 中国移动

        const val carrierCU = "CU"	            // 中国联通

        const val carrierCT = "CT"	            // 中国电信
    }
}
