/*
 * Writes the given GPS position into the EXIF data of recent images that have no latitude yet.
 * execute asks MediaUtils for the paths of images from the last three minutes. For each one it
 * writes latitude, longitude, both hemisphere refs, an original date-time of now, and a make value
 * with GPS appended, then saves the attributes back to the file. A failure on one image is logged
 * and the loop moves on. The receiver gets code 2 only when no recent paths were found, and code 1
 * otherwise, even if every file failed.
 */
package com.baidu.netdisk.cloudimage.service;

import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.DateUtil;
import com.baidu.netdisk.utils.MediaUtils;

import java.util.ArrayList;

/**
 * Exif坐标打点任务
 */

public class PhotoLocationMarkJob extends CloudImageJob {

    public static final String TAG = "PhotoLocationMarkJob";

    /**
     * Decimal degrees, positive north; its sign picks the N/S ref.
     */
    public double mLatitude;
    /**
     * Decimal degrees, positive east; its sign picks the E/W ref.
     */
    public double mLongitude;

    public PhotoLocationMarkJob(BasicParam basicParam, double latitude, double longitude) {
        super(TAG, basicParam);
        mLatitude = latitude;
        mLongitude = longitude;
    }

    @Override
    public void execute() throws Exception {
        //查找最近3分钟内的图片
        ArrayList<String> paths = MediaUtils.getRecentImagePaths(mContext.getApplicationContext(),
                3 * 60 * 1000L);

        // paths holds images from the last 180000 ms (3 * 60 * 1000). A null or empty list goes
        // straight to code 2.
        if (CollectionUtils2.isNotEmpty(paths)) {
            for (int i = 0, len = paths.size(); i < len; i++) {
                String imagePath = paths.get(i);
                try {
                    ExifInterface exif = new ExifInterface(imagePath);

                    //如果Exif已经有GPS值，则不做修改，这里判断只要GPSLatitude有值，即不再Exif打点
                    String exifGPSLatitude = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                    // Any non-empty latitude leaves the file as is, so existing GPS data is kept
                    // and a file this job already marked is skipped.
                    if (!TextUtils.isEmpty(exifGPSLatitude)) {
                        continue;
                    }

                    exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toExifRational(mLatitude));
                    // Only strictly positive values get N, and E below; exactly 0 gets S or W. The
                    // rational string holds absolute values, so the sign is carried only by the
                    // ref.
                    exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, mLatitude > 0 ? "N" : "S");

                    exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toExifRational(mLongitude));
                    exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, mLongitude > 0 ? "E" : "W");

                    exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL,
                            DateUtil.formatExifDateTime(System.currentTimeMillis()));
                    //在相机厂商后追加 GPS 标记
                    String make = exif.getAttribute(ExifInterface.TAG_MAKE);
                    // A missing make becomes "GPS", and an existing make "X" becomes "X GPS".
                    exif.setAttribute(ExifInterface.TAG_MAKE, make == null ? "GPS" : make + " GPS");

                    // setAttribute only changes values in memory, so nothing reaches the file
                    // until this call. An exception before it leaves the file unchanged.
                    exif.saveAttributes();
                } catch (Exception e) {
                    DebugLog.e(TAG, "", e);
                }

            }

            // Sent once after the loop, however many files were actually updated.
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }

        } else {
            if (mReceiver != null) {
                mReceiver.send(2, Bundle.EMPTY);
            }
        }

    }

    /**
     * 把度数转换成 Exif 的 度/1,分/1,秒/1 格式
     */
    private String toExifRational(double latOrLong) {
        // Java % keeps the sign, so for negative input the fraction, minutes and seconds all come
        // out negative and are made positive at the end.
        double degreeFraction = latOrLong % 1;
        int degree = (int) latOrLong;

        double minuteTmp = degreeFraction * 60;
        double minuteFraction = minuteTmp % 1;
        int minute = (int) minuteTmp;

        // Seconds are truncated, not rounded. For 39.9042: degree 39, minuteTmp 54.252 gives
        // minute 54, and 0.252 × 60 = 15.12 gives second 15, so the result is "39/1,54/1,15/1".
        int second = (int) (minuteFraction * 60);

        // For -33.5: degree -33, minute -30, second 0, written as "33/1,30/1,0/1".
        return (degree < 0 ? degree * -1 : degree) + "/1"
                + "," + (minute < 0 ? minute * -1 : minute) + "/1"
                + "," + (second < 0 ? second * -1 : second) + "/1";
    }

    @Override
    public boolean isSessionPermitted() {
        // Always returns true, overriding the inherited check.
        return true;
    }

}
