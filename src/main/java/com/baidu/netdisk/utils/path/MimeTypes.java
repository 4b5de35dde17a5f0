/*
 * Maps a file name to a MIME type by extension. getMimeType first asks Android's MimeTypeMap,
 * forces fixed types for ".epub" and ".umd", and only then falls back to extensionToMime. The
 * constructor fills that table and a separate list of types, and put can add entries to the table.
 */
package com.baidu.netdisk.utils.path;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.baidu.netdisk.kernel.KernelLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * the class is MimeTypes Table, add other extension
 */
public class MimeTypes {

	public static final String TAG = "MimeTypes";

	/**
	 * Keys carry a leading dot; getMimeType looks them up in lowercase.
	 */
	public Map<String, String> extensionToMime = new HashMap<String, String>();

	/**
	 * Not used by getMimeType; only handed out by getMimeTypeList.
	 */
	public ArrayList<String> mimeTypeList = new ArrayList<String>();

	public MimeTypes() {
		extensionToMime = new HashMap<String, String>();
		mimeTypeList = new ArrayList<String>();
		initMimeTypes();
	}

	private void initMimeTypes() {
		mimeTypeList.clear();
		mimeTypeList.add("video/rmvb");
		mimeTypeList.add("video/mpeg");
		mimeTypeList.add("video/quicktime");
		mimeTypeList.add("video/x-la-asf");
		mimeTypeList.add("video/x-ms-asf");
		mimeTypeList.add("video/x-msvideo");
		mimeTypeList.add("video/x-sgi-movie");
		mimeTypeList.add("video/mp4");
		mimeTypeList.add("application/vnd.rn-realmedia");
		mimeTypeList.add("application/x-shockwave-flash");
		mimeTypeList.add("video/x-flv");
		mimeTypeList.add("video/3gpp");
		mimeTypeList.add("video/x-pn-realvideo");
		mimeTypeList.add("video/x-matroska");
		mimeTypeList.add("video/x-ms-wmv");
		mimeTypeList.add("application/octet-stream");
		mimeTypeList.add("audio/x-pn-realaudio");

		extensionToMime.clear();

		extensionToMime.put(".flv", "video/x-flv");
		extensionToMime.put(".mpeg4", "video/mpeg");
		extensionToMime.put(".mpeg2", "video/mpeg");
		extensionToMime.put(".3gp", "video/3gpp");
		extensionToMime.put(".rm", "video/x-pn-realvideo");
		extensionToMime.put(".rmvb", "video/rmvb");
		extensionToMime.put(".mkv", "video/x-matroska");
		extensionToMime.put(".wmv", "video/x-ms-wmv");
		extensionToMime.put(".avi", "video/x-msvideo");
		extensionToMime.put(".zip", "application/x-zip-compressed");
		// getMimeType replaces the results for ".umd" and ".epub" before the table fallback, so
		// these entries are not returned by it.
		extensionToMime.put(".umd", "*/*");
		extensionToMime.put(".epub", "*/*");
		extensionToMime.put(".f4v", "video/mpeg");
	}

	public ArrayList<String> getMimeTypeList() {
		return mimeTypeList;
	}

	/**
	 * The key is stored as given, so only lowercase keys with a leading dot can match
	 * getMimeType's lowercased lookup.
	 */
	public void put(String key, String contentType) {
		contentType = contentType.toLowerCase();
		extensionToMime.put(key, contentType);
	}

	public String getMimeType(String uri) {
		
		String extension = FileUtils2.getExtensionWithDot(uri);
		if (TextUtils.isEmpty(extension)) {
			return null;
		}
		if (extension.length() > 0) {
			MimeTypeMap mimeTypesFromMap = MimeTypeMap.getSingleton();
			// substring(1) drops the dot, so for ".MKV" the platform map is asked for "mkv".
			String mimeType = mimeTypesFromMap
					.getMimeTypeFromExtension(extension.substring(1)
							.toLowerCase());
			// These checks are case-sensitive, so ".EPUB" keeps whatever the platform map
			// returned.
			if (extension.equals(".epub")) {
				mimeType = "application/epub+zip";
			} else if (extension.equals(".umd")) {
				mimeType = "application/umd";
			}

			if (mimeType != null) {
				return mimeType;
			}
		}

		// Lowercasing lets ".FLV" match the ".flv" entry when the platform map has no answer.
		extension = extension.toLowerCase();
		KernelLog.i(TAG, "extension " + extension);
		KernelLog.i(TAG, "mMimeTypes " + extensionToMime);
		return extensionToMime.get(extension);
	}
}
