/*
 * Holds only public string constants that name settings keys, most with the m3u8file_ or
 * smooth_video prefix. Instances carry no state of their own, and the constructor only consults
 * the static interceptor.
 */
package com.baidu.netdisk.transfer.transmitter.m3u82;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class M3u8ConfigKeys {
    public static Interceptable $ic;
    public static final String TAG = "M3u8ConfigKey";
    /**
     * These are compile-time constants, so their text is inlined wherever they are used. Changing
     * a value changes the key under which data is stored and read.
     */
    public static final String blockPointKey = "m3u8file_block_point";
    public static final String downloadFileSizeKey = "m3u8file_download_file_size";
    public static final String filePointKey = "m3u8file_file_point";
    public transient FieldHolder $fh;
    public static final String isSmoothVideoDownloadBySdkKey = "is_smooth_video_download_by_sdk";
    public static final String md5Key = "m3u8file_md5";
    public static final String offsetPointKey = "m3u8file_offset_point";
    public static final String piecePointKey = "m3u8file_piece_point";
    public static final String smoothVideoDurationKey = "smooth_video_duration";
    public static final String smoothVideoOldFileNameKey = "smooth_video_oldfilename";
    public static final String smoothVideoPlayPathKey = "smooth_video_playpath";

    public M3u8ConfigKeys() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // When bit 0 of the flag is set, the interceptor runs the constructor body in place of
            // this class.
            if ((flag & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
