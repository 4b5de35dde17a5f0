package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * 相册配置：是否为新版增量接口、是否展示视频、分类与生活视频开关
 */
public class AlbumConfigResponse extends BaseResponse {

    /**
     * 图片增量接口是否为新版本
     */
    public boolean newVersion;

    /**
     * 相册中是否展示视频
     */
    public boolean showVideo;

    /**
     * 人物与事物分类是否打开，0 为关闭
     */
    public int isClassificationOpen;

    public long lifeVideoTime;

    public boolean isShowLifeVideo;
}
