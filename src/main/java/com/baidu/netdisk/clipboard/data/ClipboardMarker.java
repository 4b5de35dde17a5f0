package com.baidu.netdisk.clipboard.data;

/**
 * 一个marker
 */
public interface ClipboardMarker {
}
