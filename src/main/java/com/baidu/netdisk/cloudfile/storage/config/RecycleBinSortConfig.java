/*
 * Reuses all of SortConfig's sort logic for the recycle bin list, changing only the PersonalConfig
 * key under which the rule is stored.
 */
package com.baidu.netdisk.cloudfile.storage.config;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class RecycleBinSortConfig extends SortConfig {
    public static Interceptable $ic;
    public static final String TAG = "FileSortConfig";
    public transient FieldHolder $fh;

    public RecycleBinSortConfig() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // Overwrites the SORT_RULE key that the SortConfig constructor just set, so the recycle
        // bin rule is stored apart. This line is skipped if $ic takes over the constructor and
        // returns early.
        this.sortRuleKey = ConfigKeys.RECYCLE_BIN_SORT_RULE;
    }
}
