/*
 * Maps a file name to a MIME type by asking Android's MimeTypeMap first, then falling back to a
 * small extension table filled in the constructor. A separate list of MIME strings is also kept.
 * getMimeTypeList exposes that list, but getMimeType never reads it. Both collections are a plain
 * HashMap and ArrayList with no locking, and put can add or replace table entries after
 * construction.
 */
package com.baidu.netdisk.preview.video.mimetype;

import android.webkit.MimeTypeMap;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MimeTypes {
    public static final String TAG = "MimeTypes";
    public Map<String, String> extensionMap = new HashMap();
    public ArrayList<String> mimeTypeList = new ArrayList<>();

    /**
     * Calls loadDefaults so both collections are filled before the instance is used.
     */
    public MimeTypes() {
        this.extensionMap = new HashMap();
        this.mimeTypeList = new ArrayList<>();
        loadDefaults();
    }

    /**
     * Clears each collection before adding, so a later call would drop entries added by put. Table
     * keys are lowercase and include the leading dot, matching the key getMimeType builds.
     */
    private void loadDefaults() {
        this.mimeTypeList.clear();
        this.mimeTypeList.add("video/rmvb");
        this.mimeTypeList.add("video/mpeg");
        this.mimeTypeList.add("video/quicktime");
        this.mimeTypeList.add("video/x-la-asf");
        this.mimeTypeList.add("video/x-ms-asf");
        this.mimeTypeList.add("video/x-msvideo");
        this.mimeTypeList.add("video/x-sgi-movie");
        this.mimeTypeList.add("video/mp4");
        this.mimeTypeList.add("application/vnd.rn-realmedia");
        this.mimeTypeList.add("application/x-shockwave-flash");
        this.mimeTypeList.add("video/x-flv");
        this.mimeTypeList.add("video/3gpp");
        this.mimeTypeList.add("video/x-pn-realvideo");
        this.mimeTypeList.add("video/x-matroska");
        this.mimeTypeList.add("video/x-ms-wmv");
        this.mimeTypeList.add("application/octet-stream");
        this.mimeTypeList.add("audio/x-pn-realaudio");
        this.extensionMap.clear();
        this.extensionMap.put(".flv", "video/x-flv");
        this.extensionMap.put(".mpeg4", "video/mpeg");
        this.extensionMap.put(".mpeg2", "video/mpeg");
        this.extensionMap.put(".3gp", "video/3gpp");
        this.extensionMap.put(".rm", "video/x-pn-realvideo");
        this.extensionMap.put(".rmvb", "video/rmvb");
        this.extensionMap.put(".mkv", "video/x-matroska");
        this.extensionMap.put(".wmv", "video/x-ms-wmv");
        this.extensionMap.put(".avi", "video/x-msvideo");
        this.extensionMap.put(".zip", "application/x-zip-compressed");
        this.extensionMap.put(".umd", "*/*");
        this.extensionMap.put(".epub", "*/*");
        this.extensionMap.put(".f4v", "video/mpeg");
    }

    /**
     * Returns the live list, so changes a caller makes show up in this instance.
     */
    public ArrayList<String> getMimeTypeList() {
        return this.mimeTypeList;
    }

    /**
     * Only the MIME value is lowercased; the extension is stored as given. Because lookups use a
     * lowercased dotted key, pass the extension lowercase with its dot. A null mime throws from
     * toLowerCase.
     */
    public void put(String extension, String mime) {
        String mime2 = mime.toLowerCase();
        this.extensionMap.put(extension, mime2);
    }

    public String getMimeType(String file) {
        String extensionDelimeter = FileUtils2.getExtensionWithDot(file);
        String mimeType = null;
        // For a non-empty extension, the first character is dropped and the rest lowercased for
        // the platform query. For example, ".MKV" asks MimeTypeMap for "mkv". If that returns
        // null, the fallback lowercases ".MKV" to ".mkv" and finds video/x-matroska.
        if (extensionDelimeter.length() > 0) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionDelimeter.substring(1).toLowerCase());
            // These overrides replace whatever the platform returned, but they compare
            // case-sensitively: ".EPUB" is not overridden.
            if (extensionDelimeter.equals(".epub")) {
                mimeType = "application/epub+zip";
            } else if (extensionDelimeter.equals(".umd")) {
                mimeType = "application/umd";
            }
            if (mimeType != null) {
                return mimeType;
            }
        }
        // Fall back to the built-in extension table
        extensionDelimeter = extensionDelimeter.toLowerCase();
        // An empty extension skips the platform query and reaches this point. The table lookup
        // then uses the empty key.
        DebugLog.i(TAG, "extension " + extensionDelimeter);
        DebugLog.i(TAG, "mMimeTypes " + this.extensionMap);
        // Returns null when the table has no entry for the lowercased extension.
        return this.extensionMap.get(extensionDelimeter);
    }
}
