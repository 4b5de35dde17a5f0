/*
 * A CloudFile that also carries a long record value, which VideoRecentHelper writes to the record
 * column next to fs_id. createFormCursor builds a fresh instance for each cursor row instead of
 * filling the receiver, so one instance can act as a factory for many rows. As in the other
 * classes, each method first offers its call to the static Interceptable and runs its own body
 * only when that returns null.
 */
package com.baidu.netdisk.videoservice;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VideoRecentFileInfo extends CloudFile {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public long mRecord;

    public long getRecord() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeV(1048579, this)) != null) {
            return result.longValue;
        }
        return this.mRecord;
    }

    public void setRecord(long record) {
        Interceptable interceptable = $ic;
        // The assignment is skipped whenever the interceptor handles the call by returning a
        // non-null result.
        if (interceptable == null || interceptable.invokeJ(1048580, this, record) == null) {
            this.mRecord = record;
        }
    }

    public VideoRecentFileInfo() {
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

    @Override // com.baidu.netdisk.cloudfile.io.model.CloudFile
    public VideoRecentFileInfo createFormCursor(Cursor cursor) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeL(1048577, this, cursor)) != null) {
            return (VideoRecentFileInfo) result.objValue;
        }
        // A new object is filled rather than this one, so objects read from successive rows never
        // share state with the object doing the reading.
        VideoRecentFileInfo videoRecentFileInfo = new VideoRecentFileInfo();
        readFromCursor(cursor, videoRecentFileInfo);
        return videoRecentFileInfo;
    }
}
