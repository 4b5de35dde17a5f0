/*
 * Mutable tag entry that starts enabled, with empty key, name and selection.
 */
package com.baidu.netdisk.filetag

 class FileTagItem{
    var key:String  = ""
    var name: String  =""
    var enabled: Boolean
    var selection:String


    init {
        enabled = true
        selection = ""
    }
}
