package com.baidu.netdisk.kotlin.service.extension

import android.os.ResultReceiver
import com.baidu.netdisk.kotlin.extension.Bundle
import com.baidu.netdisk.kotlin.service.Extra

/**
 * 成功：结果放在 Extra.RESULT 下，以 Extra.SUCCESS 发送
 */
fun <T> ResultReceiver?.right(data: T) {
    this?.send(Extra.SUCCESS, Bundle { Extra.RESULT - data })
}

@JvmName("rightTo")
fun <T> right(receiver: ResultReceiver?, data: T) = receiver.right(data)

/**
 * 未知错误：以 Extra.FAILED 发送，error 不为空时放在 Extra.ERROR 下
 */
fun ResultReceiver?.wrong(error: Any? = null) {
    this?.send(Extra.FAILED, Bundle { if (error != null) Extra.ERROR - error })
}

@JvmName("wrongTo")
fun wrong(receiver: ResultReceiver?, error: Any? = null) = receiver.wrong(error)

/**
 * 服务端错误：错误码放在 Extra.ERROR 下，提示语放在 Extra.ERROR_MESSAGE 下
 */
fun ResultReceiver?.serverWrong(errorNumber: Int, message: String? = null) {
    this?.send(Extra.FAILED, Bundle {
        Extra.ERROR - errorNumber
        if (message != null) Extra.ERROR_MESSAGE - message
    })
}

@JvmName("serverWrongTo")
fun serverWrong(receiver: ResultReceiver?, errorNumber: Int, message: String? = null) =
    receiver.serverWrong(errorNumber, message)

/**
 * 网络错误：Extra.ERROR_NETWORK 为 true
 */
fun ResultReceiver?.networkWrong() {
    this?.send(Extra.FAILED, Bundle { Extra.ERROR_NETWORK - true })
}
