package com.baidu.netdisk.cloudp2p.network.model;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * 云端 p2p（分享、好友消息等）接口应答的公共部分
 */
public class CloudP2PResponse extends BaseResponse {

    @Override
    public String toString() {
        return "CloudP2PResponse [errno=" + errno + ", errmsg=" + errmsg + "]";
    }
}
