/*
 * Receives the result of an original-info request: either the filled VideoPlayInfo, or the video
 * type, error kind, status code and message of a failure.
 */
package com.baidu.netdisk.preview.video.controller;

import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoInfoError;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.VideoType;
import com.baidu.netdisk.preview.video.convert.VideoPlayInfo;

public interface IGetOriginalInfoListener {

    void onOriginalInfoLoaded(VideoPlayInfo playInfo);

    void onOriginalInfoFailed(VideoType videoType, VideoInfoError errType, int statusCode, String errorMsg);

}
