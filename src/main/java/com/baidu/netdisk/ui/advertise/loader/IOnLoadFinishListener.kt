/*
 * Receives the outcome of AdvertiseLoadTask: the loaded list, or a failure.
 */
package com.baidu.netdisk.ui.advertise.loader

interface IOnLoadFinishListener {

    fun onLoadSuccess(list: List<AdvertiseLoader>?)

    fun onLoadFailed()

}
