/*
 * Gives each integer product type code a compile-time constant whose name carries its value.
 */
package com.baidu.netdisk.businessplatform.io.model

/**
 * Numeric product type codes.
 */
object ProductTypes {
    const val CODE_1 = 1
    const val CODE_2 = 2
    const val CODE_3 = 3
    const val CODE_4 = 4
    /**
     * The sequence skips 5 and 16, so those values have no name here.
     */
    const val CODE_6 = 6
    const val CODE_7 = 7
    const val CODE_8 = 8
    const val CODE_9 = 9
    const val CODE_10 = 10
    const val CODE_11 = 11
    const val CODE_12 = 12
    const val CODE_13 = 13
    const val CODE_14 = 14
    const val CODE_15 = 15
    const val CODE_17 = 17
    const val CODE_18 = 18
}
