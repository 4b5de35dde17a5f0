/*
 * Registered through @Service as ISwanData; its only method always returns null.
 */
package com.baidu.netdisk.ioc;

import com.baidu.pyramid.annotation.Service;
import com.baidu.searchbox.util.ISwanData;

@Service
public class SwanDataService implements ISwanData {

    @Override
    public String getSwanNativeVersionGroup() {
        return null;
    }
}
