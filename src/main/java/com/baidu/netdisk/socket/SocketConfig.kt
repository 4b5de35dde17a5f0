/*
 * Holds socketLimit, a fixed Int constant of 9, in the companion object.
 */
package com.baidu.netdisk.socket

/**
 * Socket 配置
 */
class SocketConfig {

    companion object {

        const val socketLimit: Int = 9
    }
}
