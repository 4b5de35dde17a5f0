/*
 * Sends the birthday to serviceHelper.fetchUserResponse with the job's bduss and uid and reports
 * the outcome to mReceiver. Any throwable from that request is caught and logged, then sent as
 * result code 2 with an empty bundle, so it does not leave execute.
 */
package com.baidu.netdisk.share.personalinfo.service

import android.os.Bundle
import com.baidu.netdisk.base.service.BasicParam
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.fp.Either
import com.baidu.netdisk.kotlin.extension.success

/**
 * 设置用户信息生日页面job
 *
 */
class SetUserBirthdayJob(baseParams: BasicParam, private val birthday: String) :
    PersonalInfoJob("SetUserBirthdayJob", baseParams) {

    override fun allowAnonymous(): Boolean = true

    override fun execute() {
        // With no receiver the outcome could not be reported, so the request is skipped entirely.
        if (mReceiver == null) {
            return
        }
        // 这里集中捕获异常, 不再向上层调用栈继续抛出异常
        val result = try {
            success(serviceHelper.fetchUserResponse(mBduss, mUid, birthday))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        when (result) {
            is Either.Left -> {
                // 异常了
                mReceiver.send(2, Bundle.EMPTY)
            }
            is Either.Right -> {
                result.value.run {
                    val response = this
                    // A null response is reported the same way as a caught exception.
                    if (response == null) {
                        mReceiver.send(2, Bundle.EMPTY)
                        return
                    }
                    // 结果码: 1 成功, 2 失败
                    if (response.errno == 0) {
                        mReceiver.send(1, Bundle.EMPTY)
                    } else {
                        val bundle = Bundle().apply {
                            putInt("com.baidu.netdisk.ERROR", response.errno)
                        }
                        mReceiver.send(2, bundle)
                    }
                }
            }
        }
    }
}
