/*
 * Single action, handle(); CursorLiveData implements it to start a query load.
 */
package com.baidu.netdisk.livedata

interface ICommand {
    fun handle()
}
