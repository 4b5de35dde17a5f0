/*
 * Base fragment that creates its view model in onAttach from a subclass-supplied factory, then in
 * onCreateView inflates the binding and runs the subclass hooks bindData, subscribeUI and initView
 * in that order. The view model must exist before onCreateView, because bindData and subscribeUI
 * both receive it.
 */
package com.baidu.netdisk.kernel.architecture.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel

abstract class NewBaseFragment<VM: BaseViewModel, B: ViewDataBinding, T: ViewModelProvider.NewInstanceFactory> : BaseFragment() {

    lateinit var binding: B

    lateinit var viewModel: VM

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading value creates the model at once in this fragment's store; the factory picks the
        // concrete instance, which is then cast to VM.
        viewModel = createViewModelLazy(BaseViewModel::class, { viewModelStore }) {
            viewModelFactoryProducer()
        }.value as VM
    }

    /**
     * 返回 binding
     */
    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): B

    abstract fun viewModelFactoryProducer(): T

    /**
     * 需要子类实现，进行一些初始化
     */
    abstract fun bindData(binding: B, viewModel: VM)

    /**
     * 需要子类实现，进行一些初始化
     */
    abstract fun subscribeUI(viewModel: VM, lifecycleOwner: LifecycleOwner)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = inflateBinding(inflater, container, false)
        // Without a context the hooks are skipped and only the inflated root is returned.
        if (context != null) {
            // Binding expressions then follow the view's lifecycle, not the fragment's.
            binding.lifecycleOwner = viewLifecycleOwner
            //绑定数据
            bindData(binding, viewModel)
            //订阅 UI 的变化
            subscribeUI(viewModel, viewLifecycleOwner)
            initView()
            return binding.root
        }
        return binding.root
    }

    abstract fun initView()


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
