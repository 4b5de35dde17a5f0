package com.baidu.netdisk.ui.preview.video.domain

import androidx.annotation.MainThread
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel

/**
 * UseCase，描述业务逻辑，也就是逻辑判定，具体逻辑怎么处理，由子类去实现
 * @param T ViewModel类型
 */
interface IUseCase<T: BaseViewModel> {
    /**
     * 事务执行器
     * @param viewModel 事务参照对象
     * @param parameters 执行事务所依赖的参数集合
     * @return 执行结果
     */
    @MainThread
    fun evaluate(
        viewModel: T,
        parameters: Map<String, Any>?,
    ) : Boolean

}
