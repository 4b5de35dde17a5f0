/*
 * Caches use cases by fully qualified class name, so repeated requests for one class return the
 * same instance.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.ui.preview.video.domain.IUseCase
import java.util.HashMap

/**
 * 按类名缓存UseCase实例，不存在时创建
 */
class UseCaseProvider<R : BaseViewModel> {
    private val useCases: MutableMap<String, IUseCase<R>> = HashMap()

    fun <T : IUseCase<R>> getOrCreateUseCase(clazz: Class<out T>): T {
        val key = clazz.name
        val useCase = useCases[key]
        if (useCase != null && useCase is IUseCase<*>) {
            return useCase as T
        }
        // Builds the instance through its no-argument constructor, and caches it only if
        // construction succeeds.
        return clazz.newInstance().apply {
            useCases[key] = this
        }
    }
}
