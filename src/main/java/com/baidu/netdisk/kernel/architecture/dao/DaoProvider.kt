/*
 * Lazily creates a single shared DaoProvider using double-checked locking.
 */
package com.baidu.netdisk.kernel.architecture.dao

import com.baidu.netdisk.kernel.architecture.data.BaseDao

class DaoProvider private constructor(private val dao: BaseDao) {
    companion object Factory {
        @Volatile
        private var instance: DaoProvider? = null

        operator fun get(dao: BaseDao) =
            instance ?: synchronized(this) {
                // Once the instance exists, the dao passed on later calls is ignored.
                instance ?: DaoProvider(dao).also {
                    instance = it
                }
            }
    }
}
