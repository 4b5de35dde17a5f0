/*
 * Maps a stored integer sort rule to a sort-order string from CloudFileContract.Files, and stores
 * changes to that rule. The rule lives under the key held in sortRuleKey, so a subclass can point
 * the same logic at another setting. getCurrentSortRule reads the stored value and converts it
 * through getSortRuleString, seeding SORT_BY_TIME when nothing is stored. getSortRuleValue and
 * setSortRule read and write the raw integer. Every method except the three aliases at the end
 * first offers its call to $ic.
 */
package com.baidu.netdisk.cloudfile.storage.config;

import android.util.Log;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 网盘文件排序配置管理
 */
public class SortConfig {
    public static Interceptable $ic;

    public transient FieldHolder $fh;

    /**
     * Stays null if $ic replaces the constructor body, because the assignment below is then
     * skipped.
     */
    public String sortRuleKey;

    public SortConfig() {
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
        sortRuleKey = ConfigKeys.SORT_RULE;
    }

    public static final int SORT_UNSET = -1;
    public static final int SORT_BY_NAME = 0;
    /**
     * The values count up from SORT_BY_NAME: NAME 0, TIME 1, SIZE 2, TYPE 3, ATIME 4, RECYCLE_TIME
     * 5.
     */
    public static final int SORT_BY_TIME = SORT_BY_NAME + 1;
    public static final int SORT_BY_SIZE = SORT_BY_TIME + 1;
    public static final int SORT_BY_TYPE = SORT_BY_SIZE + 1;
    /**
     * Shares value 3 with SORT_BY_TYPE, and ACCESS_TIME shares 4 with ATIME. Once stored, the
     * members of each pair cannot be told apart.
     */
    public static final int SORT_BY_DELETE_TIME = SORT_BY_TYPE;
    public static final int SORT_BY_ATIME = SORT_BY_TYPE + 1;
    public static final int SORT_BY_ACCESS_TIME = SORT_BY_ATIME;
    public static final int SORT_BY_RECYCLE_TIME = SORT_BY_ATIME + 1;

    public static final String TAG = "FileSortConfig";

    /**
     * 获得当前列表的排序规则
     */
    public String getCurrentSortRule() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        int sortRuleValue = PersonalConfig.getInstance().getInt(sortRuleKey, SORT_UNSET);
        String sortRule = getSortRuleString(sortRuleValue);
        // On the first read with nothing stored, this returns the string for SORT_UNSET
        // (directories first, by mtime) but stores SORT_BY_TIME. The next call therefore returns
        // DEFAULT_SORT_ORDER instead.
        if (sortRuleValue == SORT_UNSET) {
            PersonalConfig.getInstance().putInt(sortRuleKey, SORT_BY_TIME);
            PersonalConfig.getInstance().commit();
        }
        // Logs a full stack trace, built from a new Throwable, on every call.
        DebugLog.d(TAG, "【原】获得内存中的排序 String "
                + sortRule + Log.getStackTraceString(new Throwable()));
        return sortRule;
    }

    /**
     * 获得给定排序规则的值的排序字符串
     */
    public String getSortRuleString(int sortRuleValue) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048576, this, sortRuleValue);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        DebugLog.d(TAG, "【原】获得排序String" + sortRuleValue + Log.getStackTraceString(new Throwable()));
        // Only -1, 1 and 0 are mapped. For example, SORT_BY_SIZE (2) or SORT_BY_RECYCLE_TIME (5)
        // reaches default and throws, and getCurrentSortRule then throws too if such a value was
        // stored.
        switch (sortRuleValue) {
            case SORT_UNSET:
                return CloudFileContract.Files.SORT_DIR_FIRST_BY_MTIME;
            case SORT_BY_TIME:
                return CloudFileContract.Files.DEFAULT_SORT_ORDER;
            case SORT_BY_NAME:
                return CloudFileContract.Files.SORT_DIR_FIRST_BY_NAME;
            default:
                throw new IllegalArgumentException("不支持的排序参数");
        }
    }

    /**
     * 获得当前的排序规则
     */
    public int getSortRuleValue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Defaults to SORT_BY_TIME rather than SORT_UNSET, so a missing key reads as 1 here and
        // nothing is seeded.
        return PersonalConfig.getInstance().getInt(sortRuleKey, SORT_BY_TIME);
    }

    /**
     * 直接设置当前列表的排序规则
     *
     * @param sortRuleValue 当前列表按文件的哪些值排序
     */
    public void setSortRule(int sortRuleValue) {
        Interceptable interceptable = $ic;
        // No range check is made: any integer is stored, including ones getSortRuleString rejects.
        if (interceptable == null || interceptable.invokeI(1048577, this, sortRuleValue) == null) {
            DebugLog.d(TAG, "【原】设置排序 = " + sortRuleValue);
            PersonalConfig.getInstance().putInt(sortRuleKey, sortRuleValue);
            // Uses asyncCommit, while the seeding in getCurrentSortRule uses commit.
            PersonalConfig.getInstance().asyncCommit();
            return;
        }
    }

    /** The names the file lists call these by: getSort is getSortRuleString, getSortType getSortRuleValue, setSortRuleValue setSortRule. */
    public String getSort(int sortRuleValue) {
        return getSortRuleString(sortRuleValue);
    }

    /**
     * Reads with the SORT_BY_TIME default of getSortRuleValue, not the SORT_UNSET default of
     * getCurrentSortRule.
     */
    public int getSortType() {
        return getSortRuleValue();
    }

    /**
     * Passes the value straight through, so it is stored with no range check.
     */
    public void setSortRuleValue(int sortRuleValue) {
        setSortRule(sortRuleValue);
    }
}
