/*
 * Receives each stage of one upload and of the lookup that follows it: start, progress, the new id
 * on success, failure codes, fetch start, found file and errors.
 */
package com.baidu.netdisk.upload.helper

import com.baidu.netdisk.cloudfile.io.model.CloudFile

interface IUploadCallback {

    fun onUploadStart(fileName: String, fileSize: Long, filePath: String)

    fun onProgress(percent: Int, uploaded: Long, total: Long, fileSize: Long)

    fun onSuccess(mFsid: String)

    fun onFailedWithCode(code: Int, message: String?)

    fun onFetchStart(mFsid: String)

    fun onFileFound(cloudFile: CloudFile)

    fun onError(s: String?)

}
