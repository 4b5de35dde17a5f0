package com.baidu.netdisk.cloudimage.io.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 用来体现图片分类的Model
 *
 */

public class ImageTypeInfo {

    /**
     * 分类名称
     */
    @SerializedName("type_name")
    public String typeName;
    /**
     * 对应此分类下的列表集合
     */
    @SerializedName("tags")
    public ArrayList<ImageTag> tags;
}
