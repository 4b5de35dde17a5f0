/*
 * Combines use cases into one IUseCase: evaluate runs them in the order added, passing each the
 * same view model and parameters, and merges their results as AND (BREAK_ON_FALSE), OR
 * (BREAK_ON_TRUE) or run-all (BREAK_NEVER).
 */
package com.baidu.netdisk.ui.preview.video.domain

import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel

/**
 * UseCases组合
 * 事务编排器
 * @param breakType 事务最终的可中断类型
 */
class UseCaseChain<T : BaseViewModel>(
    @BreakType private val breakType: Int = BREAK_ON_FALSE
) : IUseCase<T> {
    private val useCases: ArrayList<IUseCase<T>> = ArrayList()

    /**
     * Appends in the given order and returns this so calls can be chained; a use case added twice
     * is kept and runs twice.
     */
    fun addUseCases(vararg useCase: IUseCase<T>): UseCaseChain<T> {
        useCases.addAll(useCase)
        return this
    }

    /**
     * 执行事务，按breakType决定是否中断后续IUseCase，最终一起返回一个值
     *
     * @param viewModel 当前ViewModel
     * @param parameters 事务依赖信息
     * @return 返回事务执行结果
     */
    override fun evaluate(
        viewModel: T,
        parameters: Map<String, Any>?
    ): Boolean {
        // An empty chain returns true for BREAK_ON_FALSE and BREAK_NEVER but false for
        // BREAK_ON_TRUE. For example, OR over false, true stops at the second case and returns
        // true.
        for (useCase in useCases) {
            val evaluate = useCase.evaluate(viewModel, parameters)
            if (breakType == BREAK_ON_FALSE && !evaluate) {
                return false
            }
            if (breakType == BREAK_ON_TRUE && evaluate) {
                return true
            }
        }
        // breakType为BREAK_NEVER时一直执行，返回true
        // 只有breakType是or不一样，之前返回的结果都是false（不阻塞流程或不识别）
        // 只有breakType是and不一样，之前返回的结果都是true（阻塞或可识别）
        return breakType == BREAK_NEVER || breakType == BREAK_ON_FALSE
    }

}
