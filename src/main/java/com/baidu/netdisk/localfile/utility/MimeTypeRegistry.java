/*
 * Maps file extensions to MIME types, trying Android's MimeTypeMap first and falling back to the
 * entries loaded through put.
 */
package com.baidu.netdisk.localfile.utility;

import android.webkit.MimeTypeMap;

import com.baidu.netdisk.utils.PathUtils;

import java.util.HashMap;
import java.util.Map;

public class MimeTypeRegistry {
    public Map<String, String> extensionToMimeType;

    public MimeTypeRegistry() {
        extensionToMimeType = new HashMap<String, String>();
    }

    public void put(String extension, String mimetype) {
        // 转换成小写
        mimetype = mimetype.toLowerCase();
        extensionToMimeType.put(extension, mimetype);
    }

    public String getMimeType(String filenameOrExtension) {
        // 返回格式为.xxx的到后缀名
        String extension = PathUtils.getExtensionWithDot(filenameOrExtension).toLowerCase();
        String result = null;
        // 首先从系统API获取
        if (extension.length() > 0) {
            // substring(1) drops the leading dot for MimeTypeMap, so ".jpg" is looked up as "jpg",
            // while the fallback map is keyed with the dot.
            result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase());
        }
        if (result != null) {
            return result;
        } else {
            // 否则从本地xml文件中获取
            return extensionToMimeType.get(extension);
        }

    }
}
