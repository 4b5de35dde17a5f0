/*
 * Plays a video file from a path kept in mOfflineOriginalPath and makes the source Parcelable.
 * writeToParcel writes only that path, the Parcel constructor reads it back, and CREATOR ties the
 * two together. Only original quality counts as present offline, and the action bar is hidden.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;

/**
 * 本地播放VideoSource 现在只实现 本地视频播放
 * 
 *
 */
public class LocalVideoSource extends NormalVideoSource{
    public static final String TAG = "LocalVideoSource";
    
    public LocalVideoSource(String  filePath){
        mOfflineOriginalPath = filePath;
           
    }

    @Override
    public boolean getShowActionBar() {
       return false;
    } 
    
    @Override
   public IVideoOperation.VideoOperationType[] getVideoOperationTypes(VideoPlayInfo playInfo) {
       return new IVideoOperation.VideoOperationType[0];
    }
    
    /**
     * The offlinePath argument is never checked. ORIGINAL returns true and every other quality
     * falls to default and returns false.
     */
    @Override
    public boolean checkOfflineFileExistByQuality(Context context, String offlinePath,VideoPlayerConstants.VideoPlayQuality quality){
        boolean isOfflineFileExist  = false;
        
        switch (quality) {
            case ORIGINAL:
                isOfflineFileExist = true;
                break;
            default:
                break;
        }
        
     
        return isOfflineFileExist;
    }
    
    /**
     * Reads the single string that writeToParcel writes. Any other inherited fields keep their
     * default values after unparceling.
     */
    public LocalVideoSource(Parcel in) {
        mOfflineOriginalPath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must also be read in the same order by the Parcel constructor.
        dest.writeString(mOfflineOriginalPath);
    }

    @Override
    public String toString() {
        return new StringBuilder("[LocalVideoSource]").append(" mOfflineOriginalPath:").append(mOfflineOriginalPath)
                .toString();
    }

    /**
     * Android finds this creator by the field name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<LocalVideoSource> CREATOR = new Parcelable.Creator<LocalVideoSource>() {
        public LocalVideoSource createFromParcel(Parcel in) {
            return new LocalVideoSource(in);
        }

        public LocalVideoSource[] newArray(int size) {
            return new LocalVideoSource[size];
        }
    };
}
