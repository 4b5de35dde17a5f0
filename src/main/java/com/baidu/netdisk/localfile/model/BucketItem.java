/*
 * Holds one media bucket: its id, display name, child count, the list of member file paths, and a
 * directory path derived from the first member. The fields are set once in the constructor. Each
 * getter first offers the call to the interceptor in $ic and returns the interceptor's value when
 * it gives a non-null result, otherwise the stored field.
 */
package com.baidu.netdisk.localfile.model;

import com.baidu.netdisk.utils.PathUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public class BucketItem {
    public static Interceptable $ic;
    public static final String TAG = "BucketItem";
    public transient FieldHolder $fh;
    public String bucketId;
    public String bucketName;
    public List<String> bucketPaths;
    public int childCount;
    public String path;

    /**
     * When the interceptor is set and raises bit 1 of the init context's flag, it runs the whole
     * constructor body itself, and the assignments below are skipped.
     */
    public BucketItem(int childCount, String bucketName, String bucketId, List<String> bucketPaths) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{childCount, bucketName, bucketId, bucketPaths};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.childCount = childCount;
        this.bucketName = bucketName;
        this.bucketId = bucketId;
        this.bucketPaths = bucketPaths;
        // bucketPaths must hold at least one entry: an empty list throws here and a null list
        // fails on get. path becomes whatever PathUtils.getParentDirectory returns for the first
        // entry; the other entries are not consulted.
        this.path = PathUtils.getParentDirectory(bucketPaths.get(0));
    }

    public int getChildCount() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return this.childCount;
    }

    public String getBucketName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.bucketName;
    }

    public String getBucketId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.bucketId;
    }

    /**
     * Returns the same list object the constructor received, so changes made through it are
     * visible in this item and to whoever passed it in.
     */
    public List<String> getBucketPaths() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (List) result.objValue;
            }
        }
        return this.bucketPaths;
    }

    public String getPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048580, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return this.path;
    }
}
