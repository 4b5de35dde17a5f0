/*
 * Contract for receiving a list of tag items as a single result.
 */
package com.baidu.netdisk.filetag

interface IFileTagCallback{
     fun onResult(list: java.util.ArrayList<FileTagItem>)
}
