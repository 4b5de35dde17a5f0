package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * 清除云端图片缓存接口的应答，只有公共的错误码字段
 */
public class ClearCacheResponse extends BaseResponse {
}
