/*
 * Declares one operation, showGuide, which takes and returns nothing.
 */
package com.baidu.netdisk.ui.businessplatform.guide.transfer

interface ITransferGuide {

    fun showGuide()

}
