package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * [Get]获取分类文件
 */
public class GetCategoryFileListResponse extends BaseResponse{

    /**
     * 分类信息
     */
    public CloudFile[] info;
}
