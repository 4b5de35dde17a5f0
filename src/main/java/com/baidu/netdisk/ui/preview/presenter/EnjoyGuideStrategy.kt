/*
 * Base rules for when the playback guide may appear. Subclasses supply the trigger position,
 * minimum duration, flag and last-show key, while shouldShowGuide applies the checks in order and
 * returns false at the first one that fails.
 */
package com.baidu.netdisk.ui.preview.presenter

import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.audioVideoCardEndTime
import com.baidu.netdisk.account.isAudioVideoCardUser
import com.baidu.netdisk.base.storage.config.EnjoyGuideConfig
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.utils.DateFormatUtils
import com.baidu.netdisk.utils.TimeUtils

abstract class EnjoyGuideStrategy(
    val config:EnjoyGuideConfig
) {
    fun shouldShowGuide(position: Int, duration:Int):Boolean{
        if(position!=getShowLimit()){
            return false
        }
        if(duration < getMinPosition()){
            return false
        }
        // SVIP users, and card users with more than expireMillis left, are never shown the guide.
        val isEnjoyExpireSoon = AccountPrivilegeManager.isAudioVideoCardUser() && getVipRemainingMillis() > config.expireMillis
        if(AccountPrivilegeManager.isSVip() || isEnjoyExpireSoon){
            return false
        }
        if(!isSpeedNewTagShown()){
            return false
        }
        // A missing key reads as 0, so a guide that was never shown passes both date checks. With
        // showInterval 3 the gap must reach 259,200,000 ms, and even an interval of 0 still needs
        // a different calendar day.
        val lastShowTime = PersonalConfig.getInstance()
            .getLong(getLastShowTimeKey(), 0L)
        "lastShowTime:$lastShowTime".d()
        // showInterval is given in days
        return !DateFormatUtils.isSameDay(lastShowTime, TimeUtils.getTime())&& (TimeUtils.getTime() - lastShowTime)>=config.showInterval*86400000L

    }

    abstract fun getMinPosition(): Int

    abstract fun getShowLimit(): Int

    abstract fun getLastShowTimeKey(): String

    abstract fun isSpeedNewTagShown():Boolean

    fun getVipRemainingMillis():Long{
        return AccountPrivilegeManager.audioVideoCardEndTime() - TimeUtils.getTime()
    }
}
