/*
 * Maps a detail entity to an int view type by its template name: "video" gives 1, "loading" gives
 * 2, and anything else gives 0. Only the static getItemType carries logic, and it first lets the
 * interceptor $ic supply the answer.
 */
package com.baidu.netdisk.videofeed.detail.data;

import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailBaseEntity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * item类型定义
 */
public class VideoItemTypes {
    public static Interceptable $ic;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_LOADING = 2;

    public static final String TPL_VIDEO = "video";
    public static final String TPL_LOADING = "loading";

    public transient FieldHolder $fh;

    public VideoItemTypes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static int getItemType(VideoDetailBaseEntity entity) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, entity)) != null) {
            return invokeL.intValue;
        }
        // A null entity maps to 0, the same value as TYPE_UNKNOWN.
        if (entity == null) {
            return 0;
        }
        // A switch on a String calls hashCode on it, so an entity whose getTplName returns null
        // throws NullPointerException here instead of reaching TYPE_UNKNOWN.
        switch (entity.getTplName()) {
            case TPL_VIDEO: {
                return TYPE_VIDEO;
            }
            case TPL_LOADING: {
                return TYPE_LOADING;
            }
        }
        // Names are matched exactly and case-sensitively, so "Video" or "video " both end up here.
        return TYPE_UNKNOWN;
    }
}
