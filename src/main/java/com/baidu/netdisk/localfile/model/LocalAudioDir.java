/*
 * Records a directory path together with the number of audio files counted in it. The path can be
 * read and replaced through accessors, while the count is only a public field. Each accessor and
 * toString first consult the $ic interceptor and use its result when it is non-null.
 */
package com.baidu.netdisk.localfile.model;

import androidx.annotation.NonNull;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LocalAudioDir {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public int audioCount;
    public String mDirPath;

    /**
     * dirPath is annotated non-null, but the constructor stores it without checking.
     */
    public LocalAudioDir(@NonNull String dirPath, int audioCount) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{dirPath, audioCount};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.mDirPath = dirPath;
        this.audioCount = audioCount;
    }

    public String getDirPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.mDirPath;
    }

    /**
     * The field is written only when there is no interceptor or the interceptor returns null; a
     * non-null result means the interceptor handled the call.
     */
    public void setDirPath(String dirPath) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, dirPath) == null) {
            this.mDirPath = dirPath;
        }
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // For path "/sdcard/Music" and count 3 this yields LocalAudioDir{mDirPath='/sdcard/Music',
        // mAudioCount=3}; note the label says mAudioCount although the field is audioCount.
        return "LocalAudioDir{mDirPath='" + this.mDirPath + "', mAudioCount=" + this.audioCount + '}';
    }
}
