/*
 * Decides whether video rows in the cloud image media table cover more than 80% of the category-1
 * rows in the cloud file list for the current account, and stores the answer in PersonalConfig.
 * isVideoInfoComplete checks the stored flag first and runs the two counting queries only when the
 * flag is absent or false. Each query closes its cursor and turns any exception into a count of 0.
 * Every method first offers its call to the static Interceptable, and a non-null InterceptResult
 * replaces the normal body.
 */
package com.baidu.netdisk.videoservice;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoInfoChecker {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public boolean isVideoInfoComplete(Context context) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeL(1048576, this, context)) != null) {
            return result.booleanValue;
        }
        // A stored true skips everything else, while a stored false or a missing key falls
        // through, so the ratio is computed again on each such call.
        if (PersonalConfig.getInstance().getBoolean("cloud_image_video_info_complete", false)) {
            return true;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        int countCloudFiles = countCloudFiles(context, bduss);
        // Zero files leaves nothing to compare and avoids a division by zero; the flag is not
        // written here, so the next call queries again.
        if (countCloudFiles == 0) {
            return false;
        }
        // Float division keeps the fraction: 9 images over 10 files gives 0.9, which is above 0.8,
        // so true; 8 over 10 gives exactly 0.8, which is not greater, so false.
        boolean complete = ((float) countCloudImages(context, bduss)) / ((float) countCloudFiles) > 0.8f;
        // Once true is persisted, later calls return at the flag check without touching the
        // content resolver.
        PersonalConfig.getInstance().putBoolean("cloud_image_video_info_complete", complete);
        PersonalConfig.getInstance().asyncCommit();
        return complete;
    }

    public VideoInfoChecker() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    private int countCloudFiles(Context context, String bduss) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeLL(65537, this, context, bduss)) != null) {
            return result.intValue;
        }
        Cursor cursor = null;
        try {
            // Category 1 here matches the file_category=1 filter in countCloudImages, so both
            // counts are taken on the same category value.
            cursor = context.getContentResolver().query(CloudFileContract.Files.getCategoryFilesUri(1, bduss), CloudFileContract.Query.PROJECTION, null, null, null);
            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        } catch (Exception e) {
            DebugLog.debug("VideoInfoIsComplete", "getVideoCountFromCloudFile ", e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private int countCloudImages(Context context, String bduss) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeLL(65538, this, context, bduss)) != null) {
            return result.intValue;
        }
        Cursor cursor = null;
        try {
            // The count of matching rows becomes the numerator of the ratio in
            // isVideoInfoComplete.
            cursor = context.getContentResolver().query(BaseCloudImageContract.CloudMedia.buildCloudMediaUri(bduss), CloudImageContract.CloudAlbumFileQuery.PROJECTION, "file_category=?", new String[]{Integer.toString(1)}, null);
            return cursor.getCount();
        } catch (Exception e) {
            DebugLog.debug("VideoInfoIsComplete", "getVideoCountFromCloudImage ", e);
            return 0;
        } finally {
            // The finally closes the cursor on both the normal return and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
