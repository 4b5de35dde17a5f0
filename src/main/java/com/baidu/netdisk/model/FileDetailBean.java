package com.baidu.netdisk.model;

/**
 * The details of an outside file opened in the image preview (ImagePreviewOpener's uri preview
 * hands it on); its callers read none of it yet.
 */
public class FileDetailBean {
}
