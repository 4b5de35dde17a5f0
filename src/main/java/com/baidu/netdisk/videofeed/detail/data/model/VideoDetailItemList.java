/*
 * Wraps a list of VideoDetailItem entries with a flag saying whether more follow. Gson fills
 * hasMore from the JSON key has_more and fills list from a key of the same name.
 */
package com.baidu.netdisk.videofeed.detail.data.model;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoDetailItemList implements Serializable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Left null when the JSON has no list key, since the constructor does not create one.
     */
    public List<VideoDetailItem> list;
    /**
     * Without this annotation Gson would look for a key named hasMore; a response without has_more
     * leaves the field false.
     */
    @SerializedName("has_more")
    public boolean hasMore;

    public VideoDetailItemList() {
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
}
