/*
 * Video sources expose their server-side path through this single method.
 */
package com.baidu.netdisk.preview.video;

public interface IBaseVideoSource {
    String getServerPath();
}
