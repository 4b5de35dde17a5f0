/*
 * Groups use cases into ordered lists keyed by an integer trigger, so one trigger can evaluate
 * every case registered for it against a view model. Callers fetch a list with
 * getOrCreateCaseList, chain addCase, and return to the router with done. runCasesWithMap then
 * evaluates each case in insertion order. Case instances come from the router's UseCaseProvider.
 * Every method, including the list overrides, first consults an `$ic` interceptor, whose non-null
 * result is returned instead of the normal body.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.ui.preview.video.domain.IUseCase
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

/**
 * 创建UseCase列表的地方
 * CaseList 遵循 ArrayList的语义 ，支持Index操作，
 */
class UseCaseRouter<R : BaseViewModel> {

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    /**
     * Holds one list per trigger. This class only adds entries and never removes them, so a
     * trigger keeps its list for the router's lifetime.
     */
    private var caseLists: HashMap<Int, CaseList> = hashMapOf()
    private var caseFactory: UseCaseProvider<R> = UseCaseProvider()

    /**
     * A second call with the same trigger returns the existing list, so repeating setup appends to
     * the cases already there rather than replacing them.
     */
    fun getOrCreateCaseList(trigger: Int): CaseList {
        `$ic`?.run {
            invokeI(1048578, this@UseCaseRouter, trigger)?.let {
                return it.objValue as UseCaseRouter<R>.CaseList
            }
        }
        var rst = caseLists[trigger]
        if (rst != null) {
            return rst
        } else {
            rst = CaseList(this)
            caseLists[trigger] = rst
        }
        return rst
    }

    /**
     * 运行 trigger 对应的 Case，可传递额外参数，请确保在外部传递的参数在Case内部有标准key
     */
    fun runCasesWithMap(trigger: Int, model: R, options: Map<String, Any>? = null): List<Boolean> {
        `$ic`?.run {
            invokeILL(1048576, this@UseCaseRouter, trigger, model, options)?.let {
                return it.objValue as List<Boolean>
            }
        }
        // A trigger with no list yields an empty result rather than an error. Every case is
        // evaluated, even after a false, and results keep list order: three cases might give
        // [true, false, true].
        return caseLists[trigger]?.map { it.evaluate(model, options) } ?: emptyList()
    }

    companion object {
        @JvmField
        var `$ic`: Interceptable? = null
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : IUseCase<R>> obtainCase(caseClass: Class<T>): T {
        `$ic`?.run {
            invokeL(1048577, this@UseCaseRouter, caseClass)?.let {
                return it.objValue as T
            }
        }
        return caseFactory.getOrCreateUseCase(caseClass)
    }

    /**
     * Inner class, so it shares R with the router. Its `$ic` is a per-instance field, unlike the
     * router's companion one.
     */
    inner class CaseList(router: UseCaseRouter<R>) : ArrayList<IUseCase<R>>() {

        @JvmField
        var `$ic`: Interceptable? = null

        @Transient
        @JvmField
        var `$fh`: FieldHolder? = null

        val router: UseCaseRouter<R> = router
            get() {
                `$ic`?.run {
                    invokeV(1048580, this@CaseList)?.let {
                        return it.objValue as UseCaseRouter<R>
                    }
                }
                return field
            }

        /**
         * Returns this so calls chain, as in getOrCreateCaseList(1).addCase(a).addCase(b).done().
         * It does no duplicate check, so the same case added twice is evaluated twice.
         */
        fun addCase(case: IUseCase<R>): CaseList {
            `$ic`?.run {
                invokeL(1048576, this@CaseList, case)?.let {
                    return it.objValue as UseCaseRouter<R>.CaseList
                }
            }
            add(case)
            return this
        }

        fun done(): UseCaseRouter<R> {
            `$ic`?.run {
                invokeV(1048579, this@CaseList)?.let {
                    return it.objValue as UseCaseRouter<R>
                }
            }
            return router
        }

        /**
         * This and the following overrides only add the interceptor check; without an interceptor
         * result they keep plain ArrayList behavior.
         */
        override fun contains(element: IUseCase<R>): Boolean {
            `$ic`?.run {
                invokeL(1048577, this@CaseList, element)?.let {
                    return it.booleanValue
                }
            }
            return super.contains(element)
        }

        override fun indexOf(element: IUseCase<R>): Int {
            `$ic`?.run {
                invokeL(1048582, this@CaseList, element)?.let {
                    return it.intValue
                }
            }
            return super.indexOf(element)
        }

        override fun lastIndexOf(element: IUseCase<R>): Int {
            `$ic`?.run {
                invokeL(1048584, this@CaseList, element)?.let {
                    return it.intValue
                }
            }
            return super.lastIndexOf(element)
        }

        override fun remove(element: IUseCase<R>): Boolean {
            `$ic`?.run {
                invokeL(1048587, this@CaseList, element)?.let {
                    return it.booleanValue
                }
            }
            return super.remove(element)
        }

        override fun removeAt(index: Int): IUseCase<R> {
            `$ic`?.run {
                invokeI(1048589, this@CaseList, index)?.let {
                    return it.objValue as IUseCase<R>
                }
            }
            return super.removeAt(index)
        }

        override val size: Int
            get() {
                `$ic`?.run {
                    invokeV(1048581, this@CaseList)?.let {
                        return it.intValue
                    }
                }
                return super.size
            }


    }

}
