/*
 * Defines two integer action values: actionOne is 0 and actionTwo is 1.
 */
package com.baidu.netdisk.businessplatform.guide

object GuideConstants {
    const val actionOne = 0
    const val actionTwo = 1
}
