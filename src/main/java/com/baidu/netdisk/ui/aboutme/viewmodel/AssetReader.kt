/*
 * Reads a bundled app asset as text and names two JSON asset files by their fixed names.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.content.Context
import com.baidu.netdisk.utils.path.FileUtils2

object AssetReader {

    const val SETTINGS_FILE_NAME = "aboutme_settings.json"

    const val PERSONAL_ASSETS_FILE_NAME = "aboutme_personal_assets.json"

    @JvmStatic
    fun readAssetText(path: String, context: Context): String?{
        return FileUtils2.streamToString(context.assets.open(path))
    }
}
