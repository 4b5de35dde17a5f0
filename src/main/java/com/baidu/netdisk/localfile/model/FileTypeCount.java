/*
 * Pairs a file type code with the number of files counted for that type; both fields are public
 * and are set once in the constructor, unless the $ic interceptor takes over construction.
 */
package com.baidu.netdisk.localfile.model;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class FileTypeCount {
    public static Interceptable $ic;
    public static final String TAG = "FileTypeCountEntry";
    public transient FieldHolder $fh;
    public int fileCount;
    public int fileType;

    /**
     * The type comes first and the count second, matching the assignments below; swapping the
     * arguments silently mixes up the two ints.
     */
    public FileTypeCount(int fileType, int fileCount) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{fileType, fileCount};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.fileType = fileType;
        this.fileCount = fileCount;
    }
}
