/*
 * Holds the name strings of four database triggers; the trigger SQL itself is not built here.
 */
package com.baidu.netdisk.cloudimage.storage.db;

/**
 * 触发器
 *
 */
public interface Triggers {

    String imageTagDeleteTrigger = "image_tag_delete";
    String imageFaceDeleteTrigger = "image_face_delete";
    String imageTagParentPathUpdateTrigger = "image_tag_parentpath_update";
    String imageFaceParentPathUpdateTrigger = "image_face_parentpath_update";
}
