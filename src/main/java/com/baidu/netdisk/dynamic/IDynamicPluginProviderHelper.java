/*
 * Looks up stored plugin records for an array of ids, returning a list of DynamicPlugin and
 * declaring LocalDBException for failures.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

import java.util.List;

public interface IDynamicPluginProviderHelper {

    /**
     * 根据插件id查询插件
     * @param id
     * @return DynamicPlugin列表
     */
    List<DynamicPlugin> queryPluginsByIds(int[] id) throws LocalDBException;

}
