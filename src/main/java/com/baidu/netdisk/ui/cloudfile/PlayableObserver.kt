/*
 * Relays each playable answer from resolvePlayable into the LiveData returned by observePlayable.
 * When the answer is false, it shows a network-error toast first.
 */
package com.baidu.netdisk.ui.cloudfile

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.util.ToastHelper

internal class PlayableObserver<T>(private val data: MutableLiveData<Boolean>,
                                   private val checker: FileChecker,
                                   private val localPath: String?,
                                   private val cloudPath: String?,
                                   private val owner: LifecycleOwner) : Observer<T> {
    override fun onChanged(t: T) {
        // Fails if the observed value is not a non-null Boolean; FileChecker only attaches this
        // observer to Boolean LiveData.
        onPlayableResult(t as Boolean)
    }

    fun onPlayableResult(isCanPlay: Boolean) {
        "onchange is can play: $isCanPlay".d()
        if (!isCanPlay) {
            ToastHelper.showTextToast(checker.context, checker.context.resources.getString(R.string.network_exception_message))
        }
        // setValue is allowed here because LiveData calls observers on the main thread.
        data.value = isCanPlay
    }
}
