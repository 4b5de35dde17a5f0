/*
 * Reads and resets the saved state of two diff passes, one kept under the DIFF_* keys and one
 * under the SEARCH_DIFF_* keys, and reads the image and video merge flags. All of this state lives
 * in PersonalConfig. Every static method first offers its call to $ic under its own id. A non-null
 * result from $ic replaces the local body; otherwise the method reads or writes PersonalConfig
 * directly. Each reset method clears a pass's success flag and its cursor together and then queues
 * one asyncCommit for both writes.
 */
package com.baidu.netdisk.cloudfile.storage.config;

import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class CloudImageDiffConfig {
    /**
     * When null, each method runs its local body. When set, the constructor routes through it with
     * id 65536, and the static methods with ids 65537 to 65544, one id per method.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Private, so no instance can be made from outside the class. If $ic sets bit 1 of the context
     * flag, invokeInitBody runs the constructor body in its place and the constructor returns
     * early.
     */
    private CloudImageDiffConfig() {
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
    }

    public static boolean isSuccessful() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Defaults to false, so a pass that never stored a result reads as not successful.
        return PersonalConfig.getInstance().getBoolean(ConfigKeys.DIFF_RESULT, false);
    }

    public static boolean isSearchDiffSuccessful() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return PersonalConfig.getInstance().getBoolean(ConfigKeys.IS_SEARCH_DIFF_SUCCESS, false);
    }

    public static String getCursor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Returns null only when no cursor key has ever been stored.
        return PersonalConfig.getInstance().getString(ConfigKeys.DIFF_CURSOR, null);
    }

    public static String getSearchDiffCursor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65544, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return PersonalConfig.getInstance().getString(ConfigKeys.SEARCH_DIFF_CURSOR, null);
    }

    public static void resetDiffState() {
        Interceptable interceptable = $ic;
        // A void method treats any non-null result from $ic as having done the work, and skips all
        // three local writes.
        if (interceptable == null || interceptable.invokeV(65539, null) == null) {
            PersonalConfig.getInstance().putBoolean(ConfigKeys.DIFF_RESULT, false);
            PersonalConfig.getInstance().putString(ConfigKeys.DIFF_CURSOR, "null");
            // Issued once, after both puts, so the flag and the cursor are handed to
            // PersonalConfig in a single commit.
            PersonalConfig.getInstance().asyncCommit();
            return;
        }
    }

    public static void resetSearchDiffState() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65540, null) == null) {
            PersonalConfig.getInstance().putBoolean(ConfigKeys.IS_SEARCH_DIFF_SUCCESS, false);
            PersonalConfig.getInstance().putString(ConfigKeys.SEARCH_DIFF_CURSOR, "null");
            PersonalConfig.getInstance().asyncCommit();
            return;
        }
    }

    /**
     * 本地图库是否已经合并一次云端图库数据
     */
    public static boolean hasMergedToCloudImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Uses the getBoolean overload that takes no default, unlike isSuccessful, so a missing
        // key yields whatever PersonalConfig returns for it.
        return PersonalConfig.getInstance().getBoolean(ConfigKeys.HAS_MERGED_TO_CLOUD_IMAGE);
    }

    public static boolean isVideoDiffPending() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Pending only when video diff is switched on and the video merge flag is not set. For
        // example, open=true and merged=false gives true; open=true and merged=true gives false;
        // open=false always gives false.
        return PersonalConfig.getInstance().getBoolean(ConfigKeys.ALBUM_VIDEO_DIFF_OPEN) &&
                !PersonalConfig.getInstance().getBoolean(ConfigKeys.HAS_MERGED_VIDEO_TO_CLOUD_IMAGE);
    }
}
