/*
 * Exposes one method that returns an IWapParsable.
 */
package com.baidu.netdisk.wap.launch;

public interface WapParsableProvider {

    IWapParsable getWapParsable();
}
