/*
 * Collects paths of recently changed gallery images under the DCIM directory whose Exif data has
 * no GPS latitude, by querying the MediaStore and checking each file on disk.
 */
package com.baidu.netdisk.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.device.DeviceUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class MediaUtils {

    public static final String TAG = "MediaUtils";

    public MediaUtils() {
    }

    /**
     * 查询相册里最近改动且不含 GPS 信息的图片
     */
    public static ArrayList<String> getRecentImagePaths(Context context, long time){
        // Separators on both sides make the LIKE pattern match only paths containing the directory
        // as a whole segment.
        String path = File.separator + DeviceUtils.getDcimDirectory() + File.separator;
        String[] selectionArgs = new String[]{"%" + path + "%"};

        Cursor cursor = null;
        long currentTime = System.currentTimeMillis();
        ArrayList<String> paths = new ArrayList<String>();
        try {
            // Newest IDs come first, which the loop relies on to stop early.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA + " like ?  ", selectionArgs, MediaStore.Images.ImageColumns._ID + " desc");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String pathValue = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    File pathFile = new File(pathValue);
                    if(pathFile.isHidden()){
                        continue;
                    }
                    // time is a maximum age in milliseconds; the first visible file older than
                    // that ends the whole scan, and a missing file has lastModified 0 so it ends
                    // it too.
                    if(currentTime - pathFile.lastModified() > time){
                        break;
                    }

                    try {
                        ExifInterface exifInterface = new ExifInterface(pathValue);
                        String gps = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                        if(TextUtils.isEmpty(gps)){
                            paths.add(pathValue);
                        }
                    } catch (IOException e) {
                        // Images whose Exif cannot be read are logged and left out.
                        DebugLog.e(TAG, "", e);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any query or cursor failure returns the paths gathered so far.
            DebugLog.e(TAG, "", e);
        }finally{
            if (cursor != null) {
                cursor.close();
            }
        }

        return paths;
    }

}
