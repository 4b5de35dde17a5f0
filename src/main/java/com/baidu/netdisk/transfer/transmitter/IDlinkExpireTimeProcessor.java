/*
 * Source of a dlink together with its expiry timestamp, fsid, refreshed dlink and request headers;
 * getDlink and getHeaders may abort with StopRequestException.
 */
package com.baidu.netdisk.transfer.transmitter;

import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

import java.util.Map;

/**
 * Dlink 过期刷新接口
 */
public interface IDlinkExpireTimeProcessor {
    
    /** 得到Dlink过期时间戳 */
    public long getExpireTime();
    
    public String getFsid();
    
    public String getDlink() throws StopRequestException;
    
    public void invalidate();

    public String getRefreshedDlink();

    public Map<String, String> getHeaders() throws StopRequestException;
}
