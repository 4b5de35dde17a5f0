/*
 * Pipeline step that keeps only local_url values whose file exists on disk, checked through
 * FileUtils2.
 */
package com.baidu.netdisk.ui.cloudfile

import com.baidu.netdisk.utils.path.FileUtils2

internal object FileExistsPredicate : (String?) -> Boolean {
    override fun invoke(path: String?): Boolean {
        return FileUtils2.isFileExistsByPath(path)
    }
}
