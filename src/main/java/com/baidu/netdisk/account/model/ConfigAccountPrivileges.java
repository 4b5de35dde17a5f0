/*
 * Groups the per-feature privilege configs that Gson parses from JSON. Annotated fields map
 * snake_case keys such as recycle_bin, while download and upload are matched by their field names.
 */
package com.baidu.netdisk.account.model;

import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

/**
 * 用户权益类配置参数 1.上传/下载参数 2.回收站 3.云解压 4.云秒传 4.视频播放 5.文件转存
 *
 */
public class ConfigAccountPrivileges implements NoProguard {

    public ConfigDownload download;

    public ConfigUpload upload;

    @SerializedName("recycle_bin")
    public ConfigRecycleBin recycleBin;

    @SerializedName("cloud_unzip")
    public ConfigCloudUnzip mCloudUnZip;

    @SerializedName("save_file")
    public ConfigTransferFile configSaveFile;

    @SerializedName("minos_upload")
    public ConfigMinosUpload minosUpload;

    @SerializedName("config_speed")
    public ConfigSpeedUp mSpeed;

    @SerializedName("video_play")
    public ConfigVideoPlay videoPlay;
}
