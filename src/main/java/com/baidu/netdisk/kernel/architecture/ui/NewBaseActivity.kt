/*
 * Builds a data-binding layout and a ViewModel for subclasses, then hands both to their bindData
 * and subscribeUI hooks. setContentView fills binding from getLayoutId, and onCreate gets the
 * ViewModel from this activity's viewModelStore through the subclass factory. onCreate then sets
 * the binding's lifecycle owner and calls bindData before subscribeUI.
 */
package com.baidu.netdisk.kernel.architecture.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel

/**
 * Activity基类
 * 带DataBinding ViewModel包装
 */
abstract class NewBaseActivity<VM : BaseViewModel, B : ViewDataBinding, T : ViewModelProvider.NewInstanceFactory> : OldBaseActivity() {

    //需要实现类返回创建ViewModel所用的Factory
    abstract fun viewModelFactoryProducer(): T

    lateinit var binding: B

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is lateinit, so setContentView must have assigned it before the with(binding)
        // block runs, or that access throws.
        super.onCreate(savedInstanceState)

        //以BaseViewModel类型创建ViewModel，再转换为实现类的类型
        viewModel = ViewModelLazy(
            BaseViewModel::class,
            { viewModelStore },
            { viewModelFactoryProducer() }
        ).value as VM
        //绑定生命周期，绑定数据，监听数据变化
        with(binding) {
            // The lifecycle owner is set before bindData so that LiveData used in layout
            // expressions is observed against this lifecycle.
            lifecycleOwner = this@NewBaseActivity.getLifecycleOwner()
            bindData(this, viewModel)
            subscribeUI(viewModel, this@NewBaseActivity.getLifecycleOwner())
        }
    }

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, this.getLayoutId())
    }

    /**
     * 绑定数据
     */
    abstract fun bindData(binding: B, viewModel: VM)

    /**
     * 订阅UI数据
     */
    abstract fun subscribeUI(viewModel: VM, lifecycleOwner: LifecycleOwner)
}
