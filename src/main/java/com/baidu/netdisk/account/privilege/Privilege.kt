/*
 * Base type for time-limited privileges. initPrivileges either lets the subclass fill
 * privilegesMap or clears the map once the privilege has expired, and getPrivilegeValue hides
 * entries after expiry even before the next init.
 */
package com.baidu.netdisk.account.privilege

import com.baidu.netdisk.utils.TimeUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 权益配置的抽象，根据是否过期，
 * 聚合不同的权益配置
 *
 * @property name 权益名字
 * @property endTime 权益的过期时间，单位秒
 * */
sealed class Privilege(val name: String, val endTime: Long) {
    // 一个权益中可以包含多个不同类型的配置。
    val privilegesMap = ConcurrentHashMap<String, Any>()

    /**
     * 获取权益的类型值，权益过期时返回null
     * @param name 权益类型名
     * */
    @Suppress("UNCHECKED_CAST")
    fun <T> getPrivilegeValue(name: String): T? {
        val p = if(isExpired) null else privilegesMap[name]
        return p as? T
    }

    /**
     * 初始化所有的权益，已过期则清空
     * */
    fun initPrivileges() {
        // Locking on the instance keeps concurrent re-inits from interleaving populating and
        // clearing.
        synchronized(this) {
            if (!isExpired) {
                populatePrivileges()
            } else {
                privilegesMap.clear()
            }
        }
    }

    /**
     * 填充权益信息，不同权益需要自己实现逻辑
     * */
    abstract fun populatePrivileges()

    /**
     * 是否过期
     * */
    val isExpired: Boolean
        get() {
            val currentTime = TimeUtils.getTime()
            // endTime is in seconds, so 100 means expired after 100000 ms; a zero or negative
            // endTime always counts as expired.
            return currentTime > endTime * 1000 || endTime <= 0
        }
}
