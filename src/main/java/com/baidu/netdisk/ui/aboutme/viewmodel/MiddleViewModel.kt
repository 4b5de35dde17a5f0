/*
 * Holds two LiveData lists of MiddleNode, one for personal assets and one for settings, each
 * requested once from the repository at construction with the given lifecycle owner.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.baidu.netdisk.kernel.architecture.viewmodel.BaseViewModel
import com.baidu.netdisk.ui.aboutme.model.operation.MiddleNode

class MiddleViewModel constructor(
        private val repository: MiddleListRepository,
        private val lifecycleOwner: LifecycleOwner
) : BaseViewModel() {

    val personalAssetsNodes: LiveData<ArrayList<MiddleNode>?> = repository.getPersonalAssetsNodes(lifecycleOwner)

    val settingsNodes: LiveData<ArrayList<MiddleNode>?> = repository.getSettingsNodes(lifecycleOwner)

}
