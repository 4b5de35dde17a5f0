/*
 * Fieldless Serializable marker that ClearCacheDeleteParser returns only after parsing a reply
 * with errno 0.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import java.io.Serializable;

/**
 * 清除图集缓存接口的结果
 */
public class ClearCacheDeletelResult implements Serializable {

    public ClearCacheDeletelResult() {

    }
}
