package com.baidu.netdisk.ui.preview.video.source;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录播放文件的多媒体信息.
 */
public class MediaSourceInfo {
    /**
     * 类型.
     */
    /** 视频. */
    public static final int MEDIA_TYPE_VIDEO = 0;
    /** 音频. */
    public static final int MEDIA_TYPE_AUDIO = 1;

    /**
     * 排序.
     */
    /** 排序 名称. */
    public static final int SORT_BY_NAME = 4;
    /** 排序 大小. */
    public static final int SORT_BY_SIZE = 5;
    /** 排序 时间. */
    public static final int SORT_BY_TIME = 6;

    /**
     * 状态.
     */
    /** IDLE. */
    public static final int STATE_IDLE = 7;
    /** RUNNING. */
    public static final int STATE_RUNNING = 8;
    /** DONE. */
    public static final int STATE_DONE = 9;
    /** FAILED. */
    public static final int STATE_FAILED = 10;
    /** PAUSED. */
    public static final int STATE_PAUSED = 11;

    /**
     * 来源.
     */
    /** 转存. */
    public static final int ORIGIN_SHARE = 14;
    /** 最近. */
    public static final int ORIGIN_RECENT = 13;
    /** 云端. */
    public static final int ORIGIN_CLOUD = 15;
    /** 下载. */
    public static final int ORIGIN_DOWNLOAD = 16;
    /** 离线. */
    public static final int ORIGIN_OFFLINE = 17;
    
    /**
     * 模式.
     */
    /** 普通模式. */
    public static final int MODE_NORMAL = 0;
    /** 多选模式. */
    public static final int MODE_BATCH = 1;
    /** Search模式. */
    public static final int MODE_SEARCH = 2;

    /**
     * 源类型.
     */
    /** local. */
    public static final int SOURCE_TYPE_LOCAL = 0;
    /** network. */
    public static final int SOURCE_TYPE_NETWORK = 1;

    /** 分享文件转存. */
    public static final int SOURCE_TYPE_SHARE = 2;

    /**
     * 已下载缓存目录.
     */
    public static final int SOURCE_TYPE_CACHE = 3;

    /** 网络播放是的id. */
    public String fsid;
    /**
     * Together with fsid, these identify a shared file for network playback.
     */
    public String shareId;
    public String uk;
    public String seKey;
    
    /** 播放列表.*/
    public List<CloudFile> cloudFiles;
    public String resolution;
    /** 资源本地存放路径或下载地址. */
    public String localPath;
    public String localUrl;
    public int flags;
    /** 是否是网络播放.. */
    public int mSourceType;


    /**
     * Boxed, so it stays null until it is assigned.
     */
    public Long fileId;
    /**
     * Takes SOURCE_TYPE_* values and defaults to SOURCE_TYPE_NETWORK.
     */
    public int mTransferSourceType;

    /**
     * 下载状态.
     */
    public int status;
    /**
     * 查询的数据库Cursor.
     */
    public Cursor mCursor;

    /**
     * Null until assigned; the constructor does not create the list.
     */
    public ArrayList<Integer> selectedIndexes;

    /** 视频开始播放的时间. */
    public long startTime;

    /** 视频退出播放的时间. */
    public long endTime;

    public long msgId;

    public int type;

    /** Where the player was opened from ("3": a list whose rows carry no path); null when not given. */
    public String mFromType;

    /** The position (s) the progress bar starts at, before the first progress report; 0 by default. */
    public int mVideoProgressInitialized;

    /**
     * The STATE_*, ORIGIN_* and SORT_BY_* codes use separate numeric ranges (4-6, 7-11, 13-17).
     * MODE_*, MEDIA_TYPE_* and SOURCE_TYPE_* restart at 0 and are meant only for their own fields.
     */
    public MediaSourceInfo() {
        // init values
        flags = 0;
        mSourceType = SOURCE_TYPE_LOCAL;
        // The display source type starts as local, while the transfer source type starts as
        // network.
        mTransferSourceType = SOURCE_TYPE_NETWORK;
        startTime = 0;
        endTime = 0;
        msgId = 0;
        type = 0;
    }
}
